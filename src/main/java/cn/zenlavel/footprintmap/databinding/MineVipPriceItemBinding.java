/*
 * Binds the mine_vip_price_item layout, a BLLinearLayout holding a price text and a discount text.
 * Unlike the text views, containerView is not looked up: an instance from bind holds the same root
 * object in both rootView and containerView. bind finds the two text views by id and throws on the
 * first one missing.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;

import com.noober.background.view.BLLinearLayout;

public final class MineVipPriceItemBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final BLLinearLayout containerView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvDiscount;

  /**
   * containerView is stored separately even though bind passes the root for it.
   */
  public MineVipPriceItemBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLLinearLayout containerView, @NonNull TextView tvPrice,
      @NonNull TextView tvDiscount) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.tvPrice = tvPrice;
    this.tvDiscount = tvDiscount;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineVipPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineVipPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, which keeps this item's root as the view bind
    // receives.
    View root = inflater.inflate(R.layout.mine_vip_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineVipPriceItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The root is cast directly, so a root of another type fails here with ClassCastException
      // before any lookup.
      BLLinearLayout containerView = (BLLinearLayout) rootView;

      id = R.id.priceTv;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when the price text exists, so a missing discount reports tv_discount in the
      // message.
      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      return new MineVipPriceItemBinding((BLLinearLayout) rootView, containerView, tvPrice,
          tvDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
