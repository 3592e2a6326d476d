/*
 * Inflates the route-preview layout and hands back its root view for the screen to use as its
 * content.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.zenlavel.footprintmap.R;

/**
 * The portrait route-preview layout (activity_preview_route). Its screen looks its views up by id, so only the root is
 * held here.
 */
public final class ActivityPreviewRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityPreviewRouteBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout's root must be a ConstraintLayout or this cast fails, and with no parent given,
    // no parent applies the root's XML layout params here.
    return new ActivityPreviewRouteBinding(
        (ConstraintLayout) inflater.inflate(R.layout.activity_preview_route, null, false));
  }
}
