/*
 * Binds the base_list_view layout, whose root is a StatusView wrapping a SmartRefreshLayout and a
 * RecyclerView. inflate builds the tree from the app's layout and hands it to bind. bind finds the
 * RecyclerView and the refresh layout and throws naming the first ID it cannot find. Otherwise it
 * builds the binding, with the root also exposed as statusView.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.view.StatusView;

import com.lxj.xpopupext.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BaseListViewBinding implements ViewBinding {
  @NonNull
  public final StatusView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusView statusView;

  public BaseListViewBinding(@NonNull StatusView rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StatusView statusView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public StatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID is written with its full package because the R imported in this file belongs
    // to com.lxj.xpopupext, not to the app.
    View root = inflater.inflate(cn.zenlavel.footprintmap.R.layout.base_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recyclerView ID is read from the imported library R class, while refreshLayout below
      // uses the app's R.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = cn.zenlavel.footprintmap.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // statusView is the root itself rather than a child, so it needs no lookup, and rootView and
      // statusView refer to the same object.
      StatusView statusView = (StatusView) rootView;

      return new BaseListViewBinding((StatusView) rootView, recyclerView, refreshLayout,
          statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
