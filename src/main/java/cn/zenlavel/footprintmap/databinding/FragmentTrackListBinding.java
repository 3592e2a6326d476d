/*
 * Wraps the fragment_track_list layout so callers get typed access to its ConstraintLayout root
 * and the BaseListView with id track_list. Both inflate overloads inflate the layout and hand the
 * root to bind. bind looks up the list under that root and builds the holder. Callers then use
 * getRoot as the content view and trackList for the list.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.view.BaseListView;

public final class FragmentTrackListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BaseListView trackList;

  /**
   * Only stores the two views and checks nothing, so trackList is not verified to sit inside
   * rootLayout unless the holder comes from bind.
   */
  public FragmentTrackListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BaseListView trackList) {
    this.rootLayout = rootLayout;
    this.trackList = trackList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentTrackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without adding
    // the root to it; the add happens just below. With attachToParent true and a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_track_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackListBinding bind(@NonNull View rootView) {
    // On a missing view, falls through to report the id that was not found.
    int id;
    missingId: {
      id = R.id.track_list;
      BaseListView trackList = ViewBindings.findChildViewById(rootView, id);
      if (trackList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentTrackListBinding((ConstraintLayout) rootView, trackList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
