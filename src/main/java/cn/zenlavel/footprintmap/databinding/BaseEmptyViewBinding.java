/*
 * Maps the base_empty_view layout to a ConstraintLayout root and one TextView, emptyRetryText.
 * Both inflate overloads defer to bind, which throws when that TextView is absent rather than
 * returning a binding with a null field.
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

public final class BaseEmptyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyRetryText;

  public BaseEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyRetryText) {
    this.rootView = rootView;
    this.emptyRetryText = emptyRetryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, and a supplied parent only affects layout params.
    // attachToParent true needs that parent to be non-null for addView.
    View root = inflater.inflate(R.layout.base_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required child, the only ID this error path can report is empty_retry_text.
      id = R.id.empty_retry_text;
      TextView emptyRetryText = ViewBindings.findChildViewById(rootView, id);
      if (emptyRetryText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new BaseEmptyViewBinding((ConstraintLayout) rootView, emptyRetryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
