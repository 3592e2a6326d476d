/*
 * Wraps a large settings dialog layout that mixes radio buttons, recycler lists, an edit field, a
 * check box and several container layouts. inflate always finishes in bind, which resolves
 * twenty-one children one after another in field order and builds the holder only when every
 * lookup succeeds. The first absent id ends the search and goes into the exception message, so
 * later ids are never checked. Every field is a final reference into the one view tree under
 * rootView.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;

import com.noober.background.view.BLRadioButton;
import com.noober.background.view.BLTextView;

/**
 * Holds one final reference per bound view plus the root, and none of them is null once bind
 * returns.
 */
public final class MapMarkerSettingDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final BLTextView textTop;

  @NonNull
  public final BLRadioButton customModel;

  @NonNull
  public final LinearLayout layoutCustom;

  @NonNull
  public final BLTextView textCustom;

  @NonNull
  public final RecyclerView recyclerCustom;

  @NonNull
  public final ImageView imageCustomLeft;

  @NonNull
  public final ImageView imageCustomRight;

  @NonNull
  public final BLTextView textMenu;

  @NonNull
  public final RelativeLayout menuLy;

  @NonNull
  public final BLRadioButton model;

  @NonNull
  public final LinearLayout layoutModel;

  @NonNull
  public final LinearLayout layoutModelExtra;

  @NonNull
  public final RecyclerView recyclerModel;

  @NonNull
  public final RelativeLayout previewLy;

  @NonNull
  public final RadioGroup groupPreview;

  /**
   * The id for this field is taken from the com.lxj.xpopupext R class, unlike the other twenty
   * child ids, which come from the app's R.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final BLRadioButton track;

  @NonNull
  public final LinearLayout layoutTrack;

  /**
   * Arguments are stored as given, in field order. The constructor does no lookups or null checks,
   * so bind is the path that guarantees each reference is present.
   */
  public MapMarkerSettingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageTop, @NonNull BLTextView textTop,
      @NonNull BLRadioButton customModel, @NonNull LinearLayout layoutCustom,
      @NonNull BLTextView textCustom, @NonNull RecyclerView recyclerCustom,
      @NonNull ImageView imageCustomLeft, @NonNull ImageView imageCustomRight,
      @NonNull BLTextView textMenu, @NonNull RelativeLayout menuLy, @NonNull BLRadioButton model,
      @NonNull LinearLayout layoutModel, @NonNull LinearLayout layoutModelExtra,
      @NonNull RecyclerView recyclerModel, @NonNull RelativeLayout previewLy,
      @NonNull RadioGroup groupPreview, @NonNull RecyclerView recyclerView,
      @NonNull EditText editText, @NonNull CheckBox checkBox, @NonNull BLRadioButton track,
      @NonNull LinearLayout layoutTrack) {
    this.rootView = rootView;
    this.imageTop = imageTop;
    this.textTop = textTop;
    this.customModel = customModel;
    this.layoutCustom = layoutCustom;
    this.textCustom = textCustom;
    this.recyclerCustom = recyclerCustom;
    this.imageCustomLeft = imageCustomLeft;
    this.imageCustomRight = imageCustomRight;
    this.textMenu = textMenu;
    this.menuLy = menuLy;
    this.model = model;
    this.layoutModel = layoutModel;
    this.layoutModelExtra = layoutModelExtra;
    this.recyclerModel = recyclerModel;
    this.previewLy = previewLy;
    this.groupPreview = groupPreview;
    this.recyclerView = recyclerView;
    this.editText = editText;
    this.checkBox = checkBox;
    this.track = track;
    this.layoutTrack = layoutTrack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_ attributes on the XML root are not applied, because the
   * inflater has no parent to build layout params from.
   */
  @NonNull
  public static MapMarkerSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then optionally added, so root gets layout params from
    // parent either way. attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.map_marker_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind can be called on any view tree that is already inflated, not only one from inflate. That
   * tree must carry this layout's ids and have a RelativeLayout root.
   */
  @NonNull
  public static MapMarkerSettingDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.image_top;
      // Each lookup searches only below rootView. A match whose class differs from the declared
      // local type throws ClassCastException at the assignment instead of breaking out.
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.text_top;
      BLTextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      // customModel, textMenu, menuLy, model, previewLy, groupPreview, editText and checkBox use
      // camelCase ids that match their field names. The snake_case ids map to camelCase fields.
      id = R.id.customModel;
      BLRadioButton customModel = ViewBindings.findChildViewById(rootView, id);
      if (customModel == null) {
        break missingId;
      }

      id = R.id.layout_custom;
      LinearLayout layoutCustom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustom == null) {
        break missingId;
      }

      id = R.id.text_custom;
      BLTextView textCustom = ViewBindings.findChildViewById(rootView, id);
      if (textCustom == null) {
        break missingId;
      }

      id = R.id.recycler_custom;
      RecyclerView recyclerCustom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCustom == null) {
        break missingId;
      }

      id = R.id.image_custom_left;
      ImageView imageCustomLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageCustomLeft == null) {
        break missingId;
      }

      id = R.id.image_custom_right;
      ImageView imageCustomRight = ViewBindings.findChildViewById(rootView, id);
      if (imageCustomRight == null) {
        break missingId;
      }

      id = R.id.textMenu;
      BLTextView textMenu = ViewBindings.findChildViewById(rootView, id);
      if (textMenu == null) {
        break missingId;
      }

      id = R.id.menuLy;
      RelativeLayout menuLy = ViewBindings.findChildViewById(rootView, id);
      if (menuLy == null) {
        break missingId;
      }

      id = R.id.model;
      BLRadioButton model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.layout_model;
      LinearLayout layoutModel = ViewBindings.findChildViewById(rootView, id);
      if (layoutModel == null) {
        break missingId;
      }

      id = R.id.layout_model_extra;
      LinearLayout layoutModelExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutModelExtra == null) {
        break missingId;
      }

      id = R.id.recycler_model;
      RecyclerView recyclerModel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerModel == null) {
        break missingId;
      }

      id = R.id.previewLy;
      RelativeLayout previewLy = ViewBindings.findChildViewById(rootView, id);
      if (previewLy == null) {
        break missingId;
      }

      id = R.id.groupPreview;
      RadioGroup groupPreview = ViewBindings.findChildViewById(rootView, id);
      if (groupPreview == null) {
        break missingId;
      }

      // This lookup uses the library R id, so the layout must give its RecyclerView that exact id
      // or bind stops here and reports it.
      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.track;
      BLRadioButton track = ViewBindings.findChildViewById(rootView, id);
      if (track == null) {
        break missingId;
      }

      id = R.id.layout_track;
      LinearLayout layoutTrack = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrack == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The root cast still throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new MapMarkerSettingDialogBinding((RelativeLayout) rootView, imageTop, textTop,
          customModel, layoutCustom, textCustom, recyclerCustom, imageCustomLeft, imageCustomRight,
          textMenu, menuLy, model, layoutModel, layoutModelExtra, recyclerModel, previewLy,
          groupPreview, recyclerView, editText, checkBox, track, layoutTrack);
    }
    // id holds the lookup that failed. For example, if editText and checkBox are both absent, only
    // editText is named, because the search stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
