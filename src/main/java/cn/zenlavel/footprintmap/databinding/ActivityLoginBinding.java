/*
 * Binds the activity_login layout, a ConstraintLayout root holding a FrameLayout and three
 * TextViews. The one-argument inflate passes null and false to the three-argument version, which
 * inflates, optionally attaches and then calls bind. bind resolves all four children or throws,
 * and only then casts the root. A binding can also be made from an already inflated view by
 * calling bind alone, as long as that view has the same children.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final TextView bottomText;

  public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView topText, @NonNull TextView middleText,
      @NonNull TextView bottomText) {
    this.rootView = rootView;
    this.container = container;
    this.topText = topText;
    this.middleText = middleText;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; adding the view through addView afterwards keeps the
    // returned root equal to the inflated view, and a null parent with attachToParent true makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Lookups run in the order container, top, middle, bottom, so when several children are
    // missing only the first one is named in the exception message.
    FrameLayout container = ViewBindings.findChildViewById(rootView, 2131296332);
    if (container == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296332);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView topText = ViewBindings.findChildViewById(rootView, 2131296944);
    if (topText == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296944);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView middleText = ViewBindings.findChildViewById(rootView, 2131296945);
    if (middleText == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296945);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView bottomText = ViewBindings.findChildViewById(rootView, 2131296946);
    if (bottomText == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296946);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting to ConstraintLayout throws ClassCastException when bind is given a tree whose root
    // is another type, even if all four children were found.
    return new ActivityLoginBinding((ConstraintLayout) rootView, container, topText, middleText,
        bottomText);
  }

}
