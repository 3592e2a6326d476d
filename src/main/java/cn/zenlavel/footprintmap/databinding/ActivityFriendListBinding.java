/*
 * Wraps the activity_friend_list layout: inflate creates the view tree and passes it to bind,
 * which finds the one required BaseListView child and builds a final holder that keeps the root
 * and that list together.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.view.BaseListView;

public final class ActivityFriendListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseListView friendList;

  public ActivityFriendListBinding(@NonNull LinearLayout rootView,
      @NonNull BaseListView friendList) {
    this.rootView = rootView;
    this.friendList = friendList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout parameters, while
    // attaching is done separately so the returned root is always the inflated view; parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendListBinding bind(@NonNull View rootView) {
    BaseListView friendList = ViewBindings.findChildViewById(rootView, 2131296367);
    if (friendList == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296367);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a LinearLayout; a view with another root type throws
    // ClassCastException here, after the child lookup has already passed.
    return new ActivityFriendListBinding((LinearLayout) rootView, friendList);
  }
}
