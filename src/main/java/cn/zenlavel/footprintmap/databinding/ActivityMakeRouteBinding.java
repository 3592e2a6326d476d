/*
 * Binds the activity_make_route layout, a ConstraintLayout root with twenty-two required
 * descendants: an AppMapView, an edit text, a RecyclerView, a CheckBox, image views, text views,
 * nested layouts and two plain views. inflate produces the tree, optionally adds it to a parent,
 * then calls bind. bind looks each child up by ID in a fixed order and throws a
 * NullPointerException naming the first absent one. The constructor runs only when every lookup
 * succeeds, so all public fields of a returned binding are non-null and stay fixed to that one
 * inflated tree.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.view.AppMapView;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ActivityMakeRouteBinding implements ViewBinding {
  /**
   * The root is held as its concrete ConstraintLayout type, so getRoot returns it without a
   * further cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView swapIcon;

  @NonNull
  public final AppMapView mapView;

  @NonNull
  public final LinearLayout routeLayout;

  /**
   * Declared as plain View, so a widget of any class with this ID satisfies the lookup, whereas
   * the typed fields need their exact class or a subclass.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final BLTextView originText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView label;

  @NonNull
  public final BLEditText searchInput;

  @NonNull
  public final ImageView clearSearchIcon;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final BLTextView confirmButton;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final BLTextView modeButton;

  @NonNull
  public final BLTextView walkButton;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final BLLinearLayout searchLayout;

  @NonNull
  public final TextView stepText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View bottomDivider;

  /**
   * The twenty-three arguments are positional and many share a type (six TextViews, four
   * BLTextViews, three ImageViews, two Views), so a reordered call still compiles but wires the
   * wrong views; keep calls in step with this list.
   */
  public ActivityMakeRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView backIcon, @NonNull ImageView swapIcon,
      @NonNull AppMapView mapView, @NonNull LinearLayout routeLayout, @NonNull View divider,
      @NonNull BLTextView originText, @NonNull CheckBox checkBox, @NonNull TextView label,
      @NonNull BLEditText searchInput, @NonNull ImageView clearSearchIcon,
      @NonNull RecyclerView resultList, @NonNull BLTextView confirmButton,
      @NonNull TextView tipText, @NonNull BLTextView modeButton, @NonNull BLTextView walkButton,
      @NonNull TextView distanceText, @NonNull TextView durationText,
      @NonNull BLLinearLayout searchLayout, @NonNull TextView stepText,
      @NonNull TextView hintText, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.container = container;
    this.backIcon = backIcon;
    this.swapIcon = swapIcon;
    this.mapView = mapView;
    this.routeLayout = routeLayout;
    this.divider = divider;
    this.originText = originText;
    this.checkBox = checkBox;
    this.label = label;
    this.searchInput = searchInput;
    this.clearSearchIcon = clearSearchIcon;
    this.resultList = resultList;
    this.confirmButton = confirmButton;
    this.tipText = tipText;
    this.modeButton = modeButton;
    this.walkButton = walkButton;
    this.distanceText = distanceText;
    this.durationText = durationText;
    this.searchLayout = searchLayout;
    this.stepText = stepText;
    this.hintText = hintText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's XML layout_width and layout_height
    // into layout parameters; a container that adds the view later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters that
    // suit that parent while leaving the decision to attach to the caller; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_make_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeRouteBinding bind(@NonNull View rootView) {
    // Lookups search beneath the root rather than the root itself, and the generic result is cast
    // to the declared type on assignment, so a view with this ID but an unrelated class throws
    // ClassCastException here instead of yielding null.
    FrameLayout container = ViewBindings.findChildViewById(rootView, 2131296332);
    if (container == null) {
      // getResourceName turns the numeric ID into its package:type/name form for the message; if
      // the ID is not defined in the current resources it throws Resources.NotFoundException
      // instead.
      String missingId =
          rootView.getResources().getResourceName(2131296332);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView backIcon = ViewBindings.findChildViewById(rootView, 2131296338);
    if (backIcon == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296338);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView swapIcon = ViewBindings.findChildViewById(rootView, 2131296364);
    if (swapIcon == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296364);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // AppMapView is required by type, so swapping it in the layout for another map class makes
    // binding fail at this step.
    AppMapView mapView = ViewBindings.findChildViewById(rootView, 2131296376);
    if (mapView == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296376);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    LinearLayout routeLayout = ViewBindings.findChildViewById(rootView, 2131296378);
    if (routeLayout == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296378);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    View divider = ViewBindings.findChildViewById(rootView, 2131296414);
    if (divider == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296414);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    BLTextView originText = ViewBindings.findChildViewById(rootView, 2131296466);
    if (originText == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296466);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // bind only reads the tree and changes none of it, so a failure at any step leaves the layout
    // as it was, and the views already found are simply discarded.
    CheckBox checkBox = ViewBindings.findChildViewById(rootView, 2131296468);
    if (checkBox == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296468);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView label = ViewBindings.findChildViewById(rootView, 2131296483);
    if (label == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296483);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The edit text must be a BLEditText or a subclass; a plain EditText with this ID throws
    // ClassCastException on assignment.
    BLEditText searchInput = ViewBindings.findChildViewById(rootView, 2131296526);
    if (searchInput == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296526);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView clearSearchIcon = ViewBindings.findChildViewById(rootView, 2131296618);
    if (clearSearchIcon == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296618);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    RecyclerView resultList = ViewBindings.findChildViewById(rootView, 2131296656);
    if (resultList == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296656);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    BLTextView confirmButton = ViewBindings.findChildViewById(rootView, 2131296745);
    if (confirmButton == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296745);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tipText = ViewBindings.findChildViewById(rootView, 2131296751);
    if (tipText == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296751);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Four of the lookups require BLTextView; a plain TextView at any of those IDs fails the cast.
    BLTextView modeButton = ViewBindings.findChildViewById(rootView, 2131296831);
    if (modeButton == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296831);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    BLTextView walkButton = ViewBindings.findChildViewById(rootView, 2131296863);
    if (walkButton == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296863);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView distanceText = ViewBindings.findChildViewById(rootView, 2131296880);
    if (distanceText == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296880);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView durationText = ViewBindings.findChildViewById(rootView, 2131296892);
    if (durationText == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296892);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This ID is referenced through its R field rather than a numeric literal, so it is resolved
    // from the app R class imported above.
    BLLinearLayout searchLayout = ViewBindings.findChildViewById(rootView, R.id.searchLy);
    if (searchLayout == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.searchLy);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView stepText = ViewBindings.findChildViewById(rootView, 2131296911);
    if (stepText == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296911);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView hintText = ViewBindings.findChildViewById(rootView, 2131296957);
    if (hintText == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296957);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Like divider, this local is plain View and accepts any view class carrying the ID; it is the
    // last lookup before construction.
    View bottomDivider = ViewBindings.findChildViewById(rootView, 2131296997);
    if (bottomDivider == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296997);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast is checked only here, after every lookup, so a tree with all children present
    // but a different root type throws ClassCastException at this point.
    return new ActivityMakeRouteBinding((ConstraintLayout) rootView, container,
        backIcon, swapIcon, mapView, routeLayout, divider, originText, checkBox, label,
        searchInput, clearSearchIcon, resultList, confirmButton, tipText,
        modeButton, walkButton, distanceText, durationText, searchLayout,
        stepText, hintText, bottomDivider);
  }
}
