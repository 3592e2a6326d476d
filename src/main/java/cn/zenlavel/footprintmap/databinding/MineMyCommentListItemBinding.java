/*
 * Wraps an inflated mine_my_comment_list_item layout in typed references to a CircleImageView and
 * four TextViews under a ConstraintLayout root. inflate builds the tree and passes it to bind,
 * which resolves the five children in a fixed order. bind returns an instance or throws, naming
 * the first missing child. The constructor only stores the references.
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
import cn.zenlavel.footprintmap.view.CircleImageView;

public final class MineMyCommentListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImageView;

  @NonNull
  public final TextView commentContentView;

  @NonNull
  public final TextView commentTimeView;

  @NonNull
  public final TextView commentUserView;

  @NonNull
  public final TextView commentStatusView;

  public MineMyCommentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImageView, @NonNull TextView commentContentView,
      @NonNull TextView commentTimeView, @NonNull TextView commentUserView,
      @NonNull TextView commentStatusView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.commentContentView = commentContentView;
    this.commentTimeView = commentTimeView;
    this.commentUserView = commentUserView;
    this.commentStatusView = commentStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineMyCommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineMyCommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params while attaching stays false; the root is added by hand
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_my_comment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineMyCommentListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order is avatar_image_view, tv_content, comment_time_view, comment_user_view,
      // tv_status; if the avatar and tv_content are found but comment_time_view is not, id ends as
      // R.id.comment_time_view and the message names it.
      id = R.id.avatar_image_view;
      CircleImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      // Field names differ from the ids here: tv_content feeds commentContentView and tv_status
      // feeds commentStatusView.
      id = R.id.tv_content;
      TextView commentContentView = ViewBindings.findChildViewById(rootView, id);
      if (commentContentView == null) {
        break missingId;
      }

      id = R.id.comment_time_view;
      TextView commentTimeView = ViewBindings.findChildViewById(rootView, id);
      if (commentTimeView == null) {
        break missingId;
      }

      id = R.id.comment_user_view;
      TextView commentUserView = ViewBindings.findChildViewById(rootView, id);
      if (commentUserView == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView commentStatusView = ViewBindings.findChildViewById(rootView, id);
      if (commentStatusView == null) {
        break missingId;
      }

      // The root is cast last, so a root of another type fails with ClassCastException only after
      // all five children are found.
      return new MineMyCommentListItemBinding((ConstraintLayout) rootView, avatarImageView,
          commentContentView, commentTimeView, commentUserView, commentStatusView);
    }
    // Converts the id left by the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
