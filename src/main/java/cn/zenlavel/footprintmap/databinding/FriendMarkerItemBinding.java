/*
 * Wraps the friend_marker_item layout, a LinearLayout root holding a CircleImageView with id
 * avatar_image. The inflate overloads inflate the layout and end in bind. bind finds the avatar
 * under the root and returns a holder whose getRoot is the item view to place on screen.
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
import cn.zenlavel.footprintmap.view.CircleImageView;

public final class FriendMarkerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CircleImageView avatarImage;

  public FriendMarkerItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull CircleImageView avatarImage) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FriendMarkerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendMarkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is attached by addView
    // only when attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.friend_marker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendMarkerItemBinding bind(@NonNull View rootView) {
    // On a missing view, falls through to report the id that was not found.
    int id;
    missingId: {
      // If no avatar_image is found, control leaves the block with id still set. The message then
      // carries its full resource name from getResourceName.
      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new FriendMarkerItemBinding((LinearLayout) rootView, avatarImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
