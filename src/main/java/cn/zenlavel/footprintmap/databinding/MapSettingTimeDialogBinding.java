/*
 * Wraps an inflated map_setting_time_dialog layout in typed references to a seek bar and a value
 * TextView, with the LinearLayout root doubling as contentLayout. inflate builds the tree, and
 * bind looks up both children in order and either returns an instance or throws naming the first
 * missing id.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;

public final class MapSettingTimeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatSeekBar timeSeekBar;

  @NonNull
  public final TextView timeValueView;

  public MapSettingTimeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatSeekBar timeSeekBar,
      @NonNull TextView timeValueView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.timeSeekBar = timeSeekBar;
    this.timeValueView = timeValueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSettingTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSettingTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.map_setting_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSettingTimeDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast precedes the lookups, so a wrong root type throws ClassCastException even if both
      // children exist.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // seek_bar is tried before time_value_view, so if both are missing the message names
      // seek_bar.
      id = R.id.seek_bar;
      AppCompatSeekBar timeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (timeSeekBar == null) {
        break missingId;
      }

      id = R.id.time_value_view;
      TextView timeValueView = ViewBindings.findChildViewById(rootView, id);
      if (timeValueView == null) {
        break missingId;
      }

      return new MapSettingTimeDialogBinding((LinearLayout) rootView, contentLayout, timeSeekBar,
          timeValueView);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
