/*
 * Binds the route list screen layout, a LinearLayout root holding a BaseListView. Both inflate
 * overloads load the layout and pass it to bind. bind requires the child with ID list and throws a
 * NullPointerException naming it when it is absent.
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

public final class HomeMyRouteListActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Filled from the view with ID list, not an ID named after this field.
   */
  @NonNull
  public final BaseListView routeList;

  public HomeMyRouteListActivityBinding(@NonNull LinearLayout root,
      @NonNull BaseListView routeList) {
    this.root = root;
    this.routeList = routeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeMyRouteListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMyRouteListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and honored by the explicit addView below, so a null
    // parent is only allowed when the flag is false.
    View root = inflater.inflate(R.layout.home_my_route_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMyRouteListActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      BaseListView routeList = ViewBindings.findChildViewById(rootView, id);
      if (routeList == null) {
        break missingId;
      }

      return new HomeMyRouteListActivityBinding((LinearLayout) rootView, routeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
