/*
 * Wraps the home_ad_item layout, whose root is a FrameLayout. bind exposes that one root under two
 * names, rootLayout and adFrame. inflate builds the view and passes it to bind, which null-checks
 * and casts it but looks up no child.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.zenlavel.footprintmap.R;

public final class HomeAdItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout adFrame;

  /**
   * Accepts two views, but bind passes the same FrameLayout for both arguments.
   */
  public HomeAdItemBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout adFrame) {
    this.rootLayout = rootLayout;
    this.adFrame = adFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params and attached by addView only on request; a
    // null parent then throws.
    View root = inflater.inflate(R.layout.home_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAdItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adFrame is the root itself, not a child found by id. So adFrame and rootLayout refer to the
    // same object, and changes through one field show through the other.
    FrameLayout adFrame = (FrameLayout) rootView;

    return new HomeAdItemBinding((FrameLayout) rootView, adFrame);
  }
}
