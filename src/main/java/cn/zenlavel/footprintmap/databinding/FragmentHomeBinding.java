/*
 * Binds the home-screen layout to typed final fields. Its CoordinatorLayout root holds an app bar
 * with a collapsing toolbar, a banner, several TextViews, a header LinearLayout, a Toolbar, a
 * TabLayout and a ViewPager2. inflate creates the view unattached, adds it to the parent if asked,
 * then calls bind. bind looks up twelve children in a fixed order and throws on the first missing
 * one, naming its id. It builds the binding only when all twelve are present, and it stores the
 * root twice, as rootView and as coordinatorLayout.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.zenlavel.footprintmap.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView bannerTitleView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Holds the same object as rootView; bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView headLayoutTextView;

  /**
   * Filled from the head_layout id.
   */
  @NonNull
  public final LinearLayout headView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final TextView searchTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed TabLayout despite its name; bind fills it from the tab_layout id.
   */
  @NonNull
  public final TabLayout tvTitle;

  @NonNull
  public final ViewPager2 viewpager;

  public FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView addressText,
      @NonNull AppBarLayout appBar, @NonNull Banner banner, @NonNull TextView bannerTitleView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView headLayoutTextView,
      @NonNull LinearLayout headView, @NonNull TextView hintTextView,
      @NonNull TextView searchTextView, @NonNull Toolbar toolbar, @NonNull TabLayout tvTitle,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.appBar = appBar;
    this.banner = banner;
    this.bannerTitleView = bannerTitleView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.headLayoutTextView = headLayoutTextView;
    this.headView = headView;
    this.hintTextView = hintTextView;
    this.searchTextView = searchTextView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that the inflater can make layout params; attaching later calls
    // addView on it, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookup order decides which id is reported. With both toolbar and viewpager missing, the
    // break after the toolbar lookup leaves id at toolbar, and viewpager is never searched.
    missingId: {
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_title_view;
      TextView bannerTitleView = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleView == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // This cast has no id and no null check. If the root is not a CoordinatorLayout, it throws
      // ClassCastException at once, before the remaining seven lookups run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.head_layout_text_view;
      TextView headLayoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (headLayoutTextView == null) {
        break missingId;
      }

      id = R.id.head_layout;
      LinearLayout headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.hint_text_view;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.search_text_view;
      TextView searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and coordinatorLayout end up holding the same
      // reference.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, addressText, appBar, banner,
          bannerTitleView, collapsingToolbarLayout, coordinatorLayout, headLayoutTextView, headView,
          hintTextView, searchTextView, toolbar, tvTitle, viewpager);
    }
    // getResourceName turns the int id into package:type/name form for the message; it throws
    // Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
