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

/**
 * Holds typed references to the views of the horizontal route-preview layout, resolved once in
 * bind so callers skip repeated lookups. Every field is non-null once bind has returned.
 */
public final class ActivityPreviewRouteHorizontalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final AppMapView bmapView;

  @NonNull
  public final BLConstraintLayout bottomLay;

  /**
   * This is the root view itself rather than a separate child, so it and rootView are the same
   * object when built through bind.
   */
  @NonNull
  public final ConstraintLayout contentLay;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView infoCityTv;

  @NonNull
  public final TextView infoDistanceTv;

  @NonNull
  public final TextView mapSettingTv;

  @NonNull
  public final ImageView markerIv;

  @NonNull
  public final ConstraintLayout modelLy;

  @NonNull
  public final TextView modelSettingTv;

  @NonNull
  public final BLTextView numTv;

  @NonNull
  public final ConstraintLayout saveLy;

  @NonNull
  public final BLTextView saveVideoTv;

  @NonNull
  public final TextView scaleSettingTv;

  @NonNull
  public final LinearLayout settingLy;

  @NonNull
  public final TextView showSettingTv;

  @NonNull
  public final TextView timeSettingTv;

  public ActivityPreviewRouteHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull AppMapView bmapView,
      @NonNull BLConstraintLayout bottomLay, @NonNull ConstraintLayout contentLay,
      @NonNull ImageView imageIv, @NonNull TextView infoCityTv, @NonNull TextView infoDistanceTv,
      @NonNull TextView mapSettingTv, @NonNull ImageView markerIv,
      @NonNull ConstraintLayout modelLy, @NonNull TextView modelSettingTv,
      @NonNull BLTextView numTv, @NonNull ConstraintLayout saveLy,
      @NonNull BLTextView saveVideoTv, @NonNull TextView scaleSettingTv,
      @NonNull LinearLayout settingLy, @NonNull TextView showSettingTv,
      @NonNull TextView timeSettingTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bmapView = bmapView;
    this.bottomLay = bottomLay;
    this.contentLay = contentLay;
    this.imageIv = imageIv;
    this.infoCityTv = infoCityTv;
    this.infoDistanceTv = infoDistanceTv;
    this.mapSettingTv = mapSettingTv;
    this.markerIv = markerIv;
    this.modelLy = modelLy;
    this.modelSettingTv = modelSettingTv;
    this.numTv = numTv;
    this.saveLy = saveLy;
    this.saveVideoTv = saveVideoTv;
    this.scaleSettingTv = scaleSettingTv;
    this.settingLy = settingLy;
    this.showSettingTv = showSettingTv;
    this.timeSettingTv = timeSettingTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated layout root, which is the view to pass to setContentView or to add to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityPreviewRouteHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the layout's root element are not applied,
    // since the inflater has no container to generate them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewRouteHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root rather than
    // the parent, which is what bind needs. The parent still supplies layout parameters. If
    // attachToParent is true, parent must be non-null or addView throws.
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
    // Checks run in this order, so when several views are missing only the first one in this
    // sequence is reported.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bmapView;
      AppMapView bmapView = ViewBindings.findChildViewById(rootView, id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.bottomLay;
      BLConstraintLayout bottomLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout contentLay = (ConstraintLayout) rootView;

      id = R.id.imageIv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.infoCityTv;
      TextView infoCityTv = ViewBindings.findChildViewById(rootView, id);
      if (infoCityTv == null) {
        break missingId;
      }

      id = R.id.infoDistanceTv;
      TextView infoDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (infoDistanceTv == null) {
        break missingId;
      }

      id = R.id.mapSettingTv;
      TextView mapSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (mapSettingTv == null) {
        break missingId;
      }

      id = R.id.markerIv;
      ImageView markerIv = ViewBindings.findChildViewById(rootView, id);
      if (markerIv == null) {
        break missingId;
      }

      id = R.id.modelLy;
      ConstraintLayout modelLy = ViewBindings.findChildViewById(rootView, id);
      if (modelLy == null) {
        break missingId;
      }

      id = R.id.modelSettingTv;
      TextView modelSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (modelSettingTv == null) {
        break missingId;
      }

      id = R.id.numTv;
      BLTextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.saveLy;
      ConstraintLayout saveLy = ViewBindings.findChildViewById(rootView, id);
      if (saveLy == null) {
        break missingId;
      }

      id = R.id.saveVideoTv;
      BLTextView saveVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (saveVideoTv == null) {
        break missingId;
      }

      id = R.id.scaleSettingTv;
      TextView scaleSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (scaleSettingTv == null) {
        break missingId;
      }

      id = R.id.settingLy;
      LinearLayout settingLy = ViewBindings.findChildViewById(rootView, id);
      if (settingLy == null) {
        break missingId;
      }

      id = R.id.showSettingTv;
      TextView showSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (showSettingTv == null) {
        break missingId;
      }

      id = R.id.timeSettingTv;
      TextView timeSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (timeSettingTv == null) {
        break missingId;
      }

      // The same cast applies to the root parameter, so a root of any other type fails with
      // ClassCastException.
      return new ActivityPreviewRouteHorizontalBinding((ConstraintLayout) rootView, backIv, bmapView,
          bottomLay, contentLay, imageIv, infoCityTv, infoDistanceTv, mapSettingTv, markerIv,
          modelLy, modelSettingTv, numTv, saveLy, saveVideoTv, scaleSettingTv, settingLy,
          showSettingTv, timeSettingTv);
    }
    // Reached only by a break, so id holds the first missing view. getResourceName turns it into a
    // name of the form package:id/entry for the message. An id unknown to these resources makes it
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
