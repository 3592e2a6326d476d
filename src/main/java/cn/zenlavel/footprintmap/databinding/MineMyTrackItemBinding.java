/*
 * Gives typed access to the views of the mine_my_track_item layout: a LinearLayout root holding a
 * menu icon, a nested RecyclerView and three text views. Both inflate overloads end in bind, which
 * finds each child by id and builds the instance, so bind is the one place where a missing view is
 * detected. The fields are final, so a binding keeps the same view references for its whole life.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;

import com.noober.background.view.BLTextView;

public final class MineMyTrackItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final BLTextView tvAddress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExtra;

  public MineMyTrackItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenu,
      @NonNull RecyclerView rvList, @NonNull BLTextView tvAddress, @NonNull TextView tvContent,
      @NonNull TextView tvExtra) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.rvList = rvList;
    this.tvAddress = tvAddress;
    this.tvContent = tvContent;
    this.tvExtra = tvExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineMyTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineMyTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params but returns the row
    // itself; with true, inflate would return parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.mine_my_track_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineMyTrackItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_address;
      BLTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new MineMyTrackItemBinding((LinearLayout) rootView, ivMenu, rvList, tvAddress,
          tvContent, tvExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing menu icon the message ends with the full resource name, of the form
    // package:id/iv_menu.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
