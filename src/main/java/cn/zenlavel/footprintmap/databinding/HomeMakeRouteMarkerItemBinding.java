/*
 * Binds the route-making marker item layout, whose root is a LinearLayout holding one
 * CircleImageView with ID marker_image. Both inflate overloads finish in bind, which fails with a
 * NullPointerException naming marker_image if that child is absent.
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
import cn.zenlavel.footprintmap.view.CircleImageView;

public final class HomeMakeRouteMarkerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CircleImageView markerImage;

  public HomeMakeRouteMarkerItemBinding(@NonNull LinearLayout root,
      @NonNull CircleImageView markerImage) {
    this.root = root;
    this.markerImage = markerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Creates a detached view; with no parent, the inflater has no parent from which to build layout
   * parameters for the root view.
   */
  @NonNull
  public static HomeMakeRouteMarkerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMakeRouteMarkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_make_route_marker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMakeRouteMarkerItemBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is checked here, so reaching the code after this block always means
    // marker_image was not found.
    missingId: {
      id = R.id.marker_image;
      CircleImageView markerImage = ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new HomeMakeRouteMarkerItemBinding((LinearLayout) rootView, markerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
