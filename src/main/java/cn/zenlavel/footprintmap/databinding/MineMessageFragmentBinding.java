/*
 * Wraps an inflated mine_message_fragment layout, exposing its ConstraintLayout root and one
 * BaseListView. inflate builds the tree and passes it to bind, which requires message_list_view
 * under the root and throws with that id's resource name when it is absent.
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

public final class MineMessageFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseListView messageListView;

  public MineMessageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseListView messageListView) {
    this.rootView = rootView;
    this.messageListView = messageListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a true attachToParent adds the root to parent afterwards, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.mine_message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineMessageFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This is the only required child, so any missing-view exception names message_list_view.
      id = R.id.message_list_view;
      BaseListView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a root that is not a ConstraintLayout
      // then throws ClassCastException.
      return new MineMessageFragmentBinding((ConstraintLayout) rootView, messageListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
