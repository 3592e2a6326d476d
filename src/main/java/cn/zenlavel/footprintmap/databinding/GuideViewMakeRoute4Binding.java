/*
 * Wraps the guide_view_make_route_4 layout, a LinearLayout root with an ImageView of id jiantou.
 * The inflate overloads inflate and hand the root to bind. bind resolves jiantou before building
 * the holder, so both fields are non-null once construction succeeds. Callers use getRoot as the
 * guide view and jiantou for the image.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;

public final class GuideViewMakeRoute4Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView jiantou;

  /**
   * Stores the views unchecked; only bind guarantees jiantou was found under this root.
   */
  public GuideViewMakeRoute4Binding(@NonNull LinearLayout rootLayout, @NonNull ImageView jiantou) {
    this.rootLayout = rootLayout;
    this.jiantou = jiantou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GuideViewMakeRoute4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideViewMakeRoute4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but not attached. It is added only when
    // attachToParent is true, and a null parent then makes addView throw.
    View root = inflater.inflate(R.layout.guide_view_make_route_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideViewMakeRoute4Binding bind(@NonNull View rootView) {
    // On a missing view, falls through to report the id that was not found.
    int id;
    missingId: {
      // If the lookup returns null, the block is left with id still set to jiantou. The thrown
      // message then names that resource, so the failure points at the missing view.
      id = R.id.jiantou;
      ImageView jiantou = ViewBindings.findChildViewById(rootView, id);
      if (jiantou == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; anything else throws
      // ClassCastException.
      return new GuideViewMakeRoute4Binding((LinearLayout) rootView, jiantou);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
