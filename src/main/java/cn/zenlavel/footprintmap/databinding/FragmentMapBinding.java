/*
 * Binds the map-screen layout, a ConstraintLayout root holding an AppMapView and two text views,
 * one of them a BLTextView, to typed final fields. inflate creates the view unattached, adds it to
 * a parent if asked, then calls bind. bind finds the three children in order and either builds the
 * binding or throws, naming the first missing id.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.view.AppMapView;

import com.noober.background.view.BLTextView;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The generic lookup result is assigned to this type without a check, so the view with the map
   * id must be an AppMapView or a subclass of it; any other type fails with ClassCastException in
   * bind.
   */
  @NonNull
  public final AppMapView map;

  @NonNull
  public final BLTextView modifyTv;

  @NonNull
  public final TextView saveTv;

  public FragmentMapBinding(@NonNull ConstraintLayout rootView, @NonNull AppMapView map,
      @NonNull BLTextView modifyTv, @NonNull TextView saveTv) {
    this.rootView = rootView;
    this.map = map;
    this.modifyTv = modifyTv;
    this.saveTv = saveTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off gives the root layout params; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If several views are missing, only the first in the order map, modify_tv, save_tv is
    // reported, because the break skips the rest.
    missingId: {
      id = R.id.map;
      AppMapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.modify_tv;
      BLTextView modifyTv = ViewBindings.findChildViewById(rootView, id);
      if (modifyTv == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new FragmentMapBinding((ConstraintLayout) rootView, map, modifyTv, saveTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
