/*
 * Binds the nearby-list layout, a NestedScrollView root holding a FrameLayout and the project's
 * BaseListView, to typed final fields. inflate creates the view unattached, adds it to the parent
 * if asked, then calls bind. bind checks both children in order and either builds the binding or
 * throws, naming the first missing id.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.view.BaseListView;

public final class FragmentNearbyBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The view with the listview id must be a BaseListView or a subclass of it, because the lookup
   * result is assigned to this type.
   */
  @NonNull
  public final BaseListView listview;

  public FragmentNearbyBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout frameLayout, @NonNull BaseListView listview) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.listview = listview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here; a true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If frame_layout is missing, id stays at frame_layout and the listview lookup never runs.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.listview;
      BaseListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView.
      return new FragmentNearbyBinding((NestedScrollView) rootView, frameLayout, listview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
