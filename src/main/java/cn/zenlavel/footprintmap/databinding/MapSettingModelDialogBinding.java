/*
 * Wraps an inflated map_setting_model_dialog layout in typed references to two TextViews under a
 * LinearLayout root that also serves as contentLayout. inflate builds the tree and passes it to
 * bind, which returns an instance only when both TextViews are found.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;

public final class MapSettingModelDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView modelNameView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView modelDescView;

  public MapSettingModelDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView modelNameView, @NonNull LinearLayout contentLayout,
      @NonNull TextView modelDescView) {
    this.rootView = rootView;
    this.modelNameView = modelNameView;
    this.contentLayout = contentLayout;
    this.modelDescView = modelDescView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSettingModelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSettingModelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done explicitly below and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.map_setting_model_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSettingModelDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // model_name_view is checked before model_desc_view, so when both are missing the exception
      // names model_name_view.
      id = R.id.model_name_view;
      TextView modelNameView = ViewBindings.findChildViewById(rootView, id);
      if (modelNameView == null) {
        break missingId;
      }

      // This cast runs only after model_name_view is found; a root that is not a LinearLayout then
      // throws ClassCastException instead of the missing-view exception.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.model_desc_view;
      TextView modelDescView = ViewBindings.findChildViewById(rootView, id);
      if (modelDescView == null) {
        break missingId;
      }

      return new MapSettingModelDialogBinding((LinearLayout) rootView, modelNameView, contentLayout,
          modelDescView);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
