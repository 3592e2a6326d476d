/*
 * Gives typed access to the four child views of the mine_rank_list_item layout, whose
 * ConstraintLayout root holds a CircleImageView avatar and three text views, built either by
 * inflating the layout or by binding an already inflated view.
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

public final class MineRankListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvRankLabel;

  @NonNull
  public final TextView tvNum;

  /**
   * Stores the views exactly as passed; only bind checks that each was found before calling here.
   */
  public MineRankListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull TextView tvCity, @NonNull TextView tvRankLabel,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.tvCity = tvCity;
    this.tvRankLabel = tvRankLabel;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineRankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineRankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching happens below so that the returned root
    // is the item view, not parent.
    View root = inflater.inflate(R.layout.mine_rank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineRankListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in field order, avatar first, and the first null jumps past the return to the
    // throw.
    missingId: {
      id = R.id.civ_avatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRankLabel == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type makes this cast throw
      // ClassCastException.
      return new MineRankListItemBinding((ConstraintLayout) rootView, civAvatar, tvCity, tvRankLabel,
          tvNum);
    }
    // id is the last id tried, so the name resolved here is the one whose lookup returned null,
    // for example package:id/tv_num when only tv_num is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
