/*
 * Wraps the fragment_track_map layout and exposes its ConstraintLayout root, a StatusView and a
 * WebView. Each inflate overload inflates the layout and passes the root to bind. bind resolves
 * both children by id before it builds the holder, so a holder never carries a null view. The
 * caller owns the returned views.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.view.StatusView;

public final class FragmentTrackMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final WebView webView;

  public FragmentTrackMapBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull StatusView statusView, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.statusView = statusView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentTrackMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is not attached here. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_track_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackMapBinding bind(@NonNull View rootView) {
    // On a missing view, falls through to report the id that was not found.
    int id;
    missingId: {
      // The children are checked in a fixed order, statusView then webView. id always holds the
      // lookup in progress, so if both are absent the exception names statusView, and webView is
      // never searched.
      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is some other ViewGroup type.
      return new FragmentTrackMapBinding((ConstraintLayout) rootView, statusView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
