/*
 * Wraps the mine_route_item layout, a ConstraintLayout with one marker image and one remark text,
 * and exposes both as final fields once bind has found them.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;

public final class MineRouteItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMarker;

  @NonNull
  public final TextView tvRemark;

  /**
   * Does no lookups or checks; bind is the path that ensures neither view is null.
   */
  public MineRouteItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMarker,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.ivMarker = ivMarker;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineRouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes are not turned into layout params,
    // since there is no container to create them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineRouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_route_item, parent, false);
    // Setting attachToParent without a parent makes the next line throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineRouteItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_marker;
      ImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      return new MineRouteItemBinding((ConstraintLayout) rootView, ivMarker, tvRemark);
    }
    // Reached only through a break; with the marker present but no remark view, id still holds
    // R.id.tv_remark, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
