/*
 * Binds the activity_map_color_setting layout: a LinearLayout root with a BLTextView and a
 * RecyclerView, both of which must be present. inflate builds the tree from the app's layout,
 * optionally adds it to the parent and calls bind. bind finds each child or throws naming the
 * missing ID, so a returned binding never holds null views.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;
import com.noober.background.view.BLTextView;

public final class ActivityMapColorSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BLTextView saveButton;

  @NonNull
  public final RecyclerView colorList;

  public ActivityMapColorSettingBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView saveButton, @NonNull RecyclerView colorList) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.colorList = colorList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapColorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapColorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified app R because the simple name R in this file
    // refers to the imported library R class, which supplies the recyclerView ID used in bind.
    View root = inflater.inflate(cn.zenlavel.footprintmap.R.layout.activity_map_color_setting,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapColorSettingBinding bind(@NonNull View rootView) {
    // The BLTextView is checked before the list, so when both are missing the exception names only
    // this first ID.
    BLTextView saveButton = ViewBindings.findChildViewById(rootView, 2131296336);
    if (saveButton == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296336);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    RecyclerView colorList = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    if (colorList == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.recyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityMapColorSettingBinding((LinearLayout) rootView, saveButton, colorList);
  }
}
