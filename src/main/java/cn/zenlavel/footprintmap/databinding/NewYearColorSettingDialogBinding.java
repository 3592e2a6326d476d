/*
 * Binds the new_year_color_setting_dialog layout, a LinearLayout holding three swatches typed only
 * as View. Because of that plain type, any view class in the layout satisfies each lookup, and
 * bind checks them in order 1, 2, 3, failing on the first absent one. Both inflate overloads
 * funnel into bind.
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

public final class NewYearColorSettingDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View colorSwatch1;

  @NonNull
  public final View colorSwatch2;

  @NonNull
  public final View colorSwatch3;

  /**
   * Stores the three swatches as given; only bind verifies they were found.
   */
  public NewYearColorSettingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull View colorSwatch1, @NonNull View colorSwatch2, @NonNull View colorSwatch3) {
    this.rootView = rootView;
    this.colorSwatch1 = colorSwatch1;
    this.colorSwatch2 = colorSwatch2;
    this.colorSwatch3 = colorSwatch3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewYearColorSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewYearColorSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the dialog root as the returned view; parent still supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.new_year_color_setting_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewYearColorSettingDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.color_swatch_1;
      View colorSwatch1 = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatch1 == null) {
        break missingId;
      }

      id = R.id.color_swatch_2;
      View colorSwatch2 = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatch2 == null) {
        break missingId;
      }

      id = R.id.color_swatch_3;
      View colorSwatch3 = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatch3 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new NewYearColorSettingDialogBinding((LinearLayout) rootView, colorSwatch1,
          colorSwatch2, colorSwatch3);
    }
    // With swatches 1 and 3 present but 2 absent, id is still R.id.color_swatch_2 here, so that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
