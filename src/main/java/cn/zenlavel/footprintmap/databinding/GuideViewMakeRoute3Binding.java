/*
 * Wraps the guide_view_make_route_3 layout, whose root is a RelativeLayout and the only view
 * exposed. Both inflate overloads end in bind, which null-checks the root and casts it without any
 * child lookup.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.zenlavel.footprintmap.R;

public final class GuideViewMakeRoute3Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public GuideViewMakeRoute3Binding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GuideViewMakeRoute3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the result has no container layout
    // params until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideViewMakeRoute3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent helps the inflater pick layout params, but attaching happens only through addView
    // below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.guide_view_make_route_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideViewMakeRoute3Binding bind(@NonNull View rootView) {
    // Unlike the LinearLayout guides, the root must be a RelativeLayout here, or the cast below
    // throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GuideViewMakeRoute3Binding((RelativeLayout) rootView);
  }
}
