/*
 * Wraps an inflated mine_bind_account_dialog layout whose root is a BLLinearLayout, exposing two
 * TextViews. inflate builds the tree and passes it to bind, which finds both TextViews in order
 * and casts the root only when building the instance.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;

import com.noober.background.view.BLLinearLayout;

public final class MineBindAccountDialogBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final TextView accountNameView;

  @NonNull
  public final TextView bindActionView;

  public MineBindAccountDialogBinding(@NonNull BLLinearLayout rootView,
      @NonNull TextView accountNameView, @NonNull TextView bindActionView) {
    this.rootView = rootView;
    this.accountNameView = accountNameView;
    this.bindActionView = bindActionView;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineBindAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineBindAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; when attachToParent is true the
    // root is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.mine_bind_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineBindAccountDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // account_name_view is checked first, so when both are missing the message names it.
      id = R.id.account_name_view;
      TextView accountNameView = ViewBindings.findChildViewById(rootView, id);
      if (accountNameView == null) {
        break missingId;
      }

      id = R.id.bind_action_view;
      TextView bindActionView = ViewBindings.findChildViewById(rootView, id);
      if (bindActionView == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type throws ClassCastException only after
      // both TextViews are found.
      return new MineBindAccountDialogBinding((BLLinearLayout) rootView, accountNameView,
          bindActionView);
    }
    // Its resource name, not the raw number, completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
