/*
 * Wraps an inflated map_setting_show_dialog layout in typed references to two CheckBoxes, an
 * ImageView, two RadioGroups with five RadioButtons, a seek bar and a TextView. inflate builds the
 * tree and passes it to bind, which resolves twelve children under the root in a fixed order. bind
 * stops at the first child that is missing and throws with its resource name. The root
 * LinearLayout is stored twice, as rootView and as optionsLayout, and the constructor only stores
 * references.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;

public final class MapSettingShowDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final ImageView previewImage;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  /**
   * Found under the id radio_group; lookups are scoped to this root, so the same id used in
   * another layout does not interfere.
   */
  @NonNull
  public final RadioGroup firstRadioGroup;

  @NonNull
  public final RadioButton thirdRadioButton;

  @NonNull
  public final RadioButton fourthRadioButton;

  @NonNull
  public final RadioButton fifthRadioButton;

  @NonNull
  public final RadioGroup secondRadioGroup;

  @NonNull
  public final AppCompatSeekBar opacitySeekBar;

  @NonNull
  public final TextView valueTextView;

  public MapSettingShowDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox firstCheckBox, @NonNull ImageView previewImage,
      @NonNull LinearLayout optionsLayout, @NonNull CheckBox secondCheckBox,
      @NonNull RadioButton firstRadioButton, @NonNull RadioButton secondRadioButton,
      @NonNull RadioGroup firstRadioGroup, @NonNull RadioButton thirdRadioButton,
      @NonNull RadioButton fourthRadioButton, @NonNull RadioButton fifthRadioButton,
      @NonNull RadioGroup secondRadioGroup, @NonNull AppCompatSeekBar opacitySeekBar,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.firstCheckBox = firstCheckBox;
    this.previewImage = previewImage;
    this.optionsLayout = optionsLayout;
    this.secondCheckBox = secondCheckBox;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.firstRadioGroup = firstRadioGroup;
    this.thirdRadioButton = thirdRadioButton;
    this.fourthRadioButton = fourthRadioButton;
    this.fifthRadioButton = fifthRadioButton;
    this.secondRadioGroup = secondRadioGroup;
    this.opacitySeekBar = opacitySeekBar;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSettingShowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSettingShowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; the root is added afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.map_setting_show_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSettingShowDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the order popup_check_box, preview_image, in_map_check_box, the two in_map
      // buttons, radio_group, the three out_map buttons, out_map_options_group, seek_bar,
      // value_text_view; the exception names only the first missing one even if several are
      // absent.
      id = R.id.popup_check_box;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // Taken from the root after two lookups succeed, so a root that is not a LinearLayout fails
      // here with ClassCastException only when popup_check_box and preview_image exist.
      LinearLayout optionsLayout = (LinearLayout) rootView;

      id = R.id.in_map_check_box;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = R.id.in_map_option_one_btn;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.in_map_option_two_btn;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup firstRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioGroup == null) {
        break missingId;
      }

      id = R.id.out_map_option_one_btn;
      RadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = R.id.out_map_option_two_btn;
      RadioButton fourthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthRadioButton == null) {
        break missingId;
      }

      id = R.id.out_map_option_three_btn;
      RadioButton fifthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthRadioButton == null) {
        break missingId;
      }

      id = R.id.out_map_options_group;
      RadioGroup secondRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioGroup == null) {
        break missingId;
      }

      // Example: if every view before seek_bar is present but seek_bar is missing, id is
      // R.id.seek_bar at the break and the message ends with its id/seek_bar resource name.
      id = R.id.seek_bar;
      AppCompatSeekBar opacitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeekBar == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; by now the earlier cast has already
      // succeeded.
      return new MapSettingShowDialogBinding((LinearLayout) rootView, firstCheckBox, previewImage,
          optionsLayout, secondCheckBox, firstRadioButton, secondRadioButton, firstRadioGroup,
          thirdRadioButton, fourthRadioButton, fifthRadioButton, secondRadioGroup, opacitySeekBar,
          valueTextView);
    }
    // Converts the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
