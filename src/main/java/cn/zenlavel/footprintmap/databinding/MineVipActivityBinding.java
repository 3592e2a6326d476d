/*
 * Binds the mine_vip_activity screen: a BLLinearLayout root with a container, a price text, a
 * RecyclerView of prices and a BaseTitleBarView. Most ids come from the app's R, but the
 * RecyclerView's comes from com.lxj.xpopupext.R. Either inflate overload ends in bind, which stops
 * at the first child it cannot find.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.view.BaseTitleBarView;

import com.noober.background.view.BLLinearLayout;

public final class MineVipActivityBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final BLLinearLayout layoutContainer;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final RecyclerView rvPrices;

  @NonNull
  public final BaseTitleBarView titleBar;

  public MineVipActivityBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLLinearLayout layoutContainer, @NonNull TextView tvPrice,
      @NonNull RecyclerView rvPrices, @NonNull BaseTitleBarView titleBar) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.tvPrice = tvPrice;
    this.rvPrices = rvPrices;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineVipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineVipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the view is attached below so that the returned root
    // stays the activity layout itself.
    View root = inflater.inflate(R.layout.mine_vip_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineVipActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookup order is container, price, price list, title bar, which decides which id the
      // exception names when several are absent.
      id = R.id.layoutContainer;
      BLLinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Taken from the xpopupext R class, so the RecyclerView in this layout has to carry that
      // recyclerView id for the lookup to succeed.
      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView rvPrices = ViewBindings.findChildViewById(rootView, id);
      if (rvPrices == null) {
        break missingId;
      }

      id = R.id.title_bar;
      BaseTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a BLLinearLayout, the type getRoot returns, or this cast throws
      // ClassCastException.
      return new MineVipActivityBinding((BLLinearLayout) rootView, layoutContainer, tvPrice,
          rvPrices, titleBar);
    }
    // For example, a layout lacking only the title bar yields a message ending in id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
