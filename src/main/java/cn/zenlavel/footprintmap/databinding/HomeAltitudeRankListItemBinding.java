/*
 * Holds direct references to the views of the altitude ranking list item layout so callers can
 * read and set them without their own lookups. Both inflate overloads end in bind, and a caller
 * can also pass an already inflated view to bind. bind looks up five children by ID in a fixed
 * order and stops at the first one that is absent, throwing with that ID's resource name.
 * Otherwise it stores the root and the five children in final fields.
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

public final class HomeAltitudeRankListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView altitude;

  /**
   * Filled from the view with ID tv_nickname, not from an ID named after the field.
   */
  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView num;

  public HomeAltitudeRankListItemBinding(@NonNull ConstraintLayout root,
      @NonNull CircleImageView avatar, @NonNull TextView address, @NonNull TextView altitude,
      @NonNull TextView rank, @NonNull TextView num) {
    this.root = root;
    this.avatar = avatar;
    this.address = address;
    this.altitude = altitude;
    this.rank = rank;
    this.num = num;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeAltitudeRankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout parameters, then adds
   * the view itself when asked; a true flag with a null parent fails at addView.
   */
  @NonNull
  public static HomeAltitudeRankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_altitude_rank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAltitudeRankListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the ID that was missing. For example, if tv_altitude is absent, the avatar and address
    // lookups succeed and the exception names tv_altitude.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tv_altitude;
      TextView altitude = ViewBindings.findChildViewById(rootView, id);
      if (altitude == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      return new HomeAltitudeRankListItemBinding((ConstraintLayout) rootView, avatar, address,
          altitude, rank, num);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
