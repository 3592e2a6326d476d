/*
 * Wraps an inflated map_setting_mode_dialog layout in typed references to a RadioGroup and four
 * RadioButtons. inflate creates the tree and hands it to bind, which resolves each required view
 * under the root in a fixed order. bind either returns an instance or throws, naming the first
 * view not found. contentLayout and rootView are the same LinearLayout.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;

public final class MapSettingModeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton optionOneButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RadioButton optionTwoButton;

  @NonNull
  public final RadioButton optionThreeButton;

  @NonNull
  public final RadioGroup modeGroup;

  @NonNull
  public final RadioButton optionFourButton;

  public MapSettingModeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton optionOneButton, @NonNull LinearLayout contentLayout,
      @NonNull RadioButton optionTwoButton, @NonNull RadioButton optionThreeButton,
      @NonNull RadioGroup modeGroup, @NonNull RadioButton optionFourButton) {
    this.rootView = rootView;
    this.optionOneButton = optionOneButton;
    this.contentLayout = contentLayout;
    this.optionTwoButton = optionTwoButton;
    this.optionThreeButton = optionThreeButton;
    this.modeGroup = modeGroup;
    this.optionFourButton = optionFourButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSettingModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSettingModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added to parent
    // by hand below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.map_setting_mode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSettingModeDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order option_one_btn, option_two_btn, option_three_btn, radio_group,
      // option_four_btn, and id keeps the last one tried; with all three earlier buttons present
      // but radio_group absent, the exception names radio_group.
      id = R.id.option_one_btn;
      RadioButton optionOneButton = ViewBindings.findChildViewById(rootView, id);
      if (optionOneButton == null) {
        break missingId;
      }

      // The cast happens after the first lookup, so a root that is not a LinearLayout throws
      // ClassCastException only if option_one_btn was found.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.option_two_btn;
      RadioButton optionTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoButton == null) {
        break missingId;
      }

      id = R.id.option_three_btn;
      RadioButton optionThreeButton = ViewBindings.findChildViewById(rootView, id);
      if (optionThreeButton == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup modeGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeGroup == null) {
        break missingId;
      }

      id = R.id.option_four_btn;
      RadioButton optionFourButton = ViewBindings.findChildViewById(rootView, id);
      if (optionFourButton == null) {
        break missingId;
      }

      return new MapSettingModeDialogBinding((LinearLayout) rootView, optionOneButton,
          contentLayout, optionTwoButton, optionThreeButton, modeGroup, optionFourButton);
    }
    // The resource name of the id left by the break is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
