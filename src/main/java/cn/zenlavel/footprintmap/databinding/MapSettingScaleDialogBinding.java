/*
 * Wraps an inflated map_setting_scale_dialog layout in a typed reference to its seek bar, with the
 * LinearLayout root doubling as contentLayout. inflate creates the tree and bind resolves the seek
 * bar, throwing when it is absent.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;

public final class MapSettingScaleDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatSeekBar scaleSeekBar;

  public MapSettingScaleDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatSeekBar scaleSeekBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.scaleSeekBar = scaleSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSettingScaleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSettingScaleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only shapes layout params; a true attachToParent then adds the
    // root to parent, which must not be null.
    View root = inflater.inflate(R.layout.map_setting_scale_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSettingScaleDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with ClassCastException before the
      // seek_bar lookup.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // seek_bar is the only required child, so a failure message can only name seek_bar.
      id = R.id.seek_bar;
      AppCompatSeekBar scaleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (scaleSeekBar == null) {
        break missingId;
      }

      return new MapSettingScaleDialogBinding((LinearLayout) rootView, contentLayout,
          scaleSeekBar);
    }
    // Resolves the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
