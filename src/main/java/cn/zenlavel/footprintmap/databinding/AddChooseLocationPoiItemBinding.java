/*
 * Gives typed access to the add_choose_location_poi_item layout: a ConstraintLayout root and two
 * TextViews, tvAdress and tvTitle. Inflating goes through bind, which looks up both TextViews in
 * that order and throws on the first one it cannot find.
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

public final class AddChooseLocationPoiItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAdress;

  @NonNull
  public final TextView tvTitle;

  public AddChooseLocationPoiItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAdress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAdress = tvAdress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddChooseLocationPoiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddChooseLocationPoiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_choose_location_poi_item, parent, false);
    // A true flag requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddChooseLocationPoiItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvAdress is checked first, so when both views are absent the exception names tv_adress.
      id = R.id.tv_adress;
      TextView tvAdress = ViewBindings.findChildViewById(rootView, id);
      if (tvAdress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new AddChooseLocationPoiItemBinding((ConstraintLayout) rootView, tvAdress, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
