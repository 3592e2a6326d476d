/*
 * Binds the activity_preview_route_horizontal layout to typed final fields, so callers reach its
 * views without their own lookups. inflate builds the view tree and passes its root to bind, and
 * bind can also be called on a tree inflated elsewhere. bind looks up seventeen children by id in
 * a fixed order. If one is absent, it throws with that id's resource name; otherwise every view
 * goes to the constructor. Field names here do not match the ids they come from, so bind is where
 * to see which view each field holds.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.view.AppMapView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class ActivityPreviewRouteHorizontalBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns; contentLayout refers to this same object,
   * because bind casts the root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the child found under backIv, not under an id named image.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final AppMapView mapView;

  @NonNull
  public final BLConstraintLayout backgroundLayout;

  /**
   * Never looked up by id: bind assigns the root view here, so writes through this field and
   * through rootView touch one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ConstraintLayout routeLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final BLTextView actionText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final BLTextView extraText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView footnoteText;

  /**
   * Stores each argument as given with no checks; bind calls it only after all seventeen lookups
   * have returned a view.
   */
  public ActivityPreviewRouteHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull AppMapView mapView,
      @NonNull BLConstraintLayout backgroundLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView iconView, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView infoText, @NonNull ImageView arrowImage,
      @NonNull ConstraintLayout routeLayout, @NonNull TextView distanceText,
      @NonNull BLTextView actionText, @NonNull ConstraintLayout footerLayout,
      @NonNull BLTextView extraText, @NonNull TextView timeText,
      @NonNull LinearLayout listContainer, @NonNull TextView statusText,
      @NonNull TextView footnoteText) {
    this.rootView = rootView;
    this.image = image;
    this.mapView = mapView;
    this.backgroundLayout = backgroundLayout;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
    this.arrowImage = arrowImage;
    this.routeLayout = routeLayout;
    this.distanceText = distanceText;
    this.actionText = actionText;
    this.footerLayout = footerLayout;
    this.extraText = extraText;
    this.timeText = timeText;
    this.listContainer = listContainer;
    this.statusText = statusText;
    this.footnoteText = footnoteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root comes back detached and its own layout_
   * attributes have no parent to resolve against; the caller places getRoot, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityPreviewRouteHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewRouteHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes LayoutInflater return the layout root rather than the parent,
    // while a non-null parent still supplies layout params for it; attaching is done by hand next,
    // and a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_preview_route_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewRouteHorizontalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Only a break reaches the code after this block, since the success path returns inside it.
    // Lookups stop at the first miss, so with both bmapView and numTv absent the message names
    // bmapView.
    missingId: {
      id = R.id.backIv;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.bmapView;
      AppMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.bottomLay;
      BLConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      // The root is cast instead of searched, so a root that is not a ConstraintLayout fails here
      // with ClassCastException after the first three lookups succeed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.imageIv;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.infoCityTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.infoDistanceTv;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.mapSettingTv;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.markerIv;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.modelLy;
      ConstraintLayout routeLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeLayout == null) {
        break missingId;
      }

      id = R.id.modelSettingTv;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.numTv;
      // Typed as BLTextView: a view of another class under numTv makes this assignment throw
      // ClassCastException, as the generic result is cast to the declared type; the null check
      // covers only absence.
      BLTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.saveLy;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.saveVideoTv;
      BLTextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.scaleSettingTv;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.settingLy;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.showSettingTv;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeSettingTv;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // Every argument is non-null here; the root is cast again for the rootView field.
      return new ActivityPreviewRouteHorizontalBinding((ConstraintLayout) rootView, image, mapView,
          backgroundLayout, contentLayout, iconView, titleText, subtitleText, infoText, arrowImage,
          routeLayout, distanceText, actionText, footerLayout, extraText, timeText, listContainer,
          statusText, footnoteText);
    }
    // getResourceName turns the failing id into its full resource name, such as one ending in
    // id/backIv, and itself throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
