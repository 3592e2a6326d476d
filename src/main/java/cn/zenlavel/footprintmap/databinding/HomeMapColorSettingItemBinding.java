/*
 * Binds the map color setting item layout: one ImageView and three TextViews under a
 * ConstraintLayout root. inflate produces the view and hands it to bind. bind resolves the
 * children in the order color_image, color_name, editTv, title_text and builds the binding only
 * when all four exist.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;

public final class HomeMapColorSettingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView colorImage;

  @NonNull
  public final TextView colorName;

  /**
   * Declared as a TextView and filled from the view with ID editTv, so that view must be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView editText;

  /**
   * Filled from the view with ID title_text.
   */
  @NonNull
  public final TextView valueText;

  public HomeMapColorSettingItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView colorImage, @NonNull TextView colorName, @NonNull TextView editText,
      @NonNull TextView valueText) {
    this.root = root;
    this.colorImage = colorImage;
    this.colorName = colorName;
    this.editText = editText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeMapColorSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since the inflated view is added to
   * it directly.
   */
  @NonNull
  public static HomeMapColorSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_map_color_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMapColorSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // If, say, color_image and color_name are found but editTv is not, control leaves here with id
    // set to editTv and the exception message names that resource.
    missingId: {
      id = R.id.color_image;
      ImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.color_name;
      TextView colorName = ViewBindings.findChildViewById(rootView, id);
      if (colorName == null) {
        break missingId;
      }

      id = R.id.editTv;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new HomeMapColorSettingItemBinding((ConstraintLayout) rootView, colorImage, colorName,
          editText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
