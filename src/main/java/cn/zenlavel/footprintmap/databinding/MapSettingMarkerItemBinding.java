/*
 * Wraps an inflated map_setting_marker_item layout in typed view references. inflate builds the
 * tree from the layout resource, bind finds the two required ImageViews under the root, and the
 * constructor only stores them. The root also serves as contentLayout, so both fields point to the
 * same ConstraintLayout.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;

public final class MapSettingMarkerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView markerImage;

  @NonNull
  public final ImageView markerIcon;

  public MapSettingMarkerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView markerImage,
      @NonNull ImageView markerIcon) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.markerImage = markerImage;
    this.markerIcon = markerIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSettingMarkerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSettingMarkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then attaches by
    // hand; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.map_setting_marker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSettingMarkerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root itself is contentLayout, so rootView must be a ConstraintLayout or this cast
      // throws ClassCastException before any lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // id is set before each lookup so that after a break it names the view that failed; if
      // marker is found but marker_icon is not, id ends as R.id.marker_icon.
      id = R.id.marker;
      ImageView markerImage = ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      id = R.id.marker_icon;
      ImageView markerIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerIcon == null) {
        break missingId;
      }

      return new MapSettingMarkerItemBinding((ConstraintLayout) rootView, contentLayout,
          markerImage, markerIcon);
    }
    // Converts the id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
