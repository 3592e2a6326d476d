/*
 * Gives typed access to the views of the activity_road_letter layout, whose root is a
 * LinearLayout. inflate creates the tree and hands its root to bind. bind finds nine children by
 * id one after another and either returns a binding holding all ten views or throws naming the
 * first id it could not find. Each field has the same name as the id it is looked up by.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.view.AppMapView;
import cn.zenlavel.footprintmap.view.BaseTitleBarView;
import cn.zenlavel.footprintmap.view.RoundCornerImageView;

import cn.zenlavel.footprintmap.R;

public final class ActivityRoadLetterBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the given view to LinearLayout only after
   * all nine lookups pass, so a root of another type fails with ClassCastException at that last
   * step.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView letterImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BaseTitleBarView titleBar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppMapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout shareHeaderView;

  @NonNull
  public final TextView shareFooterView;

  /**
   * Assigns the arguments unchanged; bind calls it only once every lookup has returned a view.
   */
  public ActivityRoadLetterBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView letterImage, @NonNull TextView titleText,
      @NonNull BaseTitleBarView titleBar, @NonNull ImageView iconImage,
      @NonNull AppMapView mapView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout shareHeaderView,
      @NonNull TextView shareFooterView) {
    this.rootView = rootView;
    this.letterImage = letterImage;
    this.titleText = titleText;
    this.titleBar = titleBar;
    this.iconImage = iconImage;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.shareHeaderView = shareHeaderView;
    this.shareFooterView = shareFooterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and without attaching, so the root comes back detached
   * for the caller to place.
   */
  @NonNull
  public static ActivityRoadLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoadLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout root as the returned view. Passing attachToParent true
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_road_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the layout root itself, because the inflate above did not attach and so did not
    // return the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRoadLetterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Only a break reaches the code after this block, since the success path returns inside it.
    // Lookups stop at the first miss, so with titleBar and recyclerView both absent the message
    // names titleBar.
    missingId: {
      id = R.id.letterImage;
      RoundCornerImageView letterImage = ViewBindings.findChildViewById(rootView, id);
      if (letterImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Typed as BaseTitleBarView: a view of another class under titleBar makes this assignment
      // throw ClassCastException, as the generic result is cast to the declared type; the null
      // check covers only absence.
      BaseTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.mapView;
      AppMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.shareHeaderView;
      LinearLayout shareHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (shareHeaderView == null) {
        break missingId;
      }

      id = R.id.shareFooterView;
      TextView shareFooterView = ViewBindings.findChildViewById(rootView, id);
      if (shareFooterView == null) {
        break missingId;
      }

      return new ActivityRoadLetterBinding((LinearLayout) rootView, letterImage, titleText,
          titleBar, iconImage, mapView, recyclerView, contentLayout, shareHeaderView,
          shareFooterView);
    }
    // getResourceName maps the failing id to its full resource name for the message and itself
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
