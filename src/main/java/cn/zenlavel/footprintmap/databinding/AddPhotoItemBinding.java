/*
 * Binds the add_photo_item layout, a ConstraintLayout with two ImageViews, ivDel and ivPhoto, to
 * typed fields. inflate always goes through bind, which builds an instance only when both images
 * are found.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;

public final class AddPhotoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivPhoto;

  public AddPhotoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDel,
      @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given. The parent's role is limited to the root's
    // layout params, and addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.add_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivDel is looked up before ivPhoto, so when both are absent the error names iv_del.
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new AddPhotoItemBinding((ConstraintLayout) rootView, ivDel, ivPhoto);
    }
    // This line is reached only through a break, with id holding the ID of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
