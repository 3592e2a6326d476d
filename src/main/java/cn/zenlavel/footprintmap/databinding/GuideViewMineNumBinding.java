/*
 * Wraps the guide_view_mine_num layout and exposes only its LinearLayout root. The inflate
 * overloads inflate it and defer to bind, which does a null check and a cast.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.zenlavel.footprintmap.R;

public final class GuideViewMineNumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public GuideViewMineNumBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GuideViewMineNumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the returned root is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideViewMineNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by addView only on request. A null parent combined with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.guide_view_mine_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideViewMineNumBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced, so null is caught here and reported as rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GuideViewMineNumBinding((LinearLayout) rootView);
  }
}
