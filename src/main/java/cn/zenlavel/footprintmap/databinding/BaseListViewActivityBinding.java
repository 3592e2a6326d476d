/*
 * Binds the base_list_view_activity layout, a LinearLayout root holding a BaseListView and a
 * BaseTitleBarView, to typed fields. Both inflate overloads lead into bind. bind looks up listView
 * before titleBar and throws a NullPointerException naming the first ID it fails to find. The
 * constructor takes views that are already looked up and does no checks.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.view.BaseListView;
import cn.zenlavel.footprintmap.view.BaseTitleBarView;

public final class BaseListViewActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseListView listView;

  @NonNull
  public final BaseTitleBarView titleBar;

  public BaseListViewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BaseListView listView, @NonNull BaseTitleBarView titleBar) {
    this.rootView = rootView;
    this.listView = listView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit it. Attaching is left to the
    // addView call guarded by attachToParent.
    View root = inflater.inflate(R.layout.base_list_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListViewActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listView;
      // The generic lookup is cast by this assignment, so a view with this ID that is not a
      // BaseListView fails with ClassCastException.
      BaseListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Only reached when both lookups succeed.
      return new BaseListViewActivityBinding((LinearLayout) rootView, listView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
