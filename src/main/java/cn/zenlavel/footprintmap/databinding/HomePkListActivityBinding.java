/*
 * Binds the PK list screen layout: a LinearLayout root with a BaseListView, a submit Button and a
 * search EditText. bind finds them by the IDs list, submit_button and search_input, in that order,
 * and builds the binding only when all three exist. The first missing one is reported by resource
 * name in a NullPointerException.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.view.BaseListView;

public final class HomePkListActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BaseListView list;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText searchInput;

  public HomePkListActivityBinding(@NonNull LinearLayout root, @NonNull BaseListView list,
      @NonNull Button submitButton, @NonNull EditText searchInput) {
    this.root = root;
    this.list = list;
    this.submitButton = submitButton;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomePkListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePkListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_pk_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePkListActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      BaseListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.submit_button;
      // Each found view is cast to the declared type on assignment, so a wrong widget class under
      // an ID throws ClassCastException rather than reaching the missing-view error.
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a LinearLayout.
      return new HomePkListActivityBinding((LinearLayout) rootView, list, submitButton,
          searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
