/*
 * Binds the activity_track_detail layout, a LinearLayout root with a BaseListView child and a
 * BaseTitleBarView child, to typed fields. inflate builds the tree and calls bind, which finds
 * both children by integer literal ids in order and throws naming the first one missing.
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
import cn.zenlavel.footprintmap.view.BaseListView;
import cn.zenlavel.footprintmap.view.BaseTitleBarView;

public final class ActivityTrackDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseListView trackList;

  @NonNull
  public final BaseTitleBarView titleBar;

  public ActivityTrackDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BaseListView trackList, @NonNull BaseTitleBarView titleBar) {
    this.rootView = rootView;
    this.trackList = trackList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_track_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Only a break reaches the code after this block; if both children are absent the message
    // names the list's id, since it is checked first.
    missingId: {
      id = 2131296367;
      BaseListView trackList = ViewBindings.findChildViewById(rootView, id);
      if (trackList == null) {
        break missingId;
      }

      id = 2131296368;
      // Same literal that ActivityShareBinding and ActivityShareYearBinding use for their
      // titleBar.
      BaseTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityTrackDetailBinding((LinearLayout) rootView, trackList, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
