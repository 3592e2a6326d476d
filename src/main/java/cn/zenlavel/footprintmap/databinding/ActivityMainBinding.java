/*
 * Binds the activity_main layout, whose LinearLayout root holds a BottomNavigationView and a
 * ViewPager2. bind resolves those two children or throws, and reuses the root itself as the
 * content field, so rootView and content are one object. inflate passes the tree to bind after
 * adding it to a parent only when asked.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.zenlavel.footprintmap.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The parameter order is root, content, bottomNav, pager, which differs from the field
   * declaration order; root and content share a type, so swapping them in a call would still
   * compile.
   */
  public ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull BottomNavigationView bottomNav,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.content = content;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflation rather than by the inflater, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The root layout also serves as the content container.
    LinearLayout content = (LinearLayout) rootView;

    BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, R.id.bottomNav);
    if (bottomNav == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.bottomNav);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.pager);
    if (pager == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.pager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Passing content twice sets both rootView and content to the root, so getRoot and the content
    // field always return the same view.
    return new ActivityMainBinding(content, content, bottomNav, pager);
  }
}
