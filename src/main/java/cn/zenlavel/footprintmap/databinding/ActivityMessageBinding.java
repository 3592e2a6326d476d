/*
 * Binds the activity_message layout, a LinearLayout root holding an ImageView, a TabLayout and a
 * ViewPager2. inflate creates the tree, adds it to the parent only when asked, and calls bind.
 * bind resolves the three children in that order, throws a NullPointerException naming the first
 * missing ID, and otherwise builds a holder whose fields stay fixed to this tree.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.zenlavel.footprintmap.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  public ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView addIcon,
      @NonNull TabLayout tabs, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's XML layout parameters; the container that
    // later adds the view supplies default ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    ImageView addIcon = ViewBindings.findChildViewById(rootView, 2131296613);
    if (addIcon == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296613);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The generic lookup is cast to TabLayout on assignment, so a view of another class with this
    // ID throws ClassCastException rather than the missing-view exception.
    TabLayout tabs = ViewBindings.findChildViewById(rootView, 2131297007);
    if (tabs == null) {
      String missingId =
          rootView.getResources().getResourceName(2131297007);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ViewPager2 pager = ViewBindings.findChildViewById(rootView, 2131297181);
    if (pager == null) {
      String missingId =
          rootView.getResources().getResourceName(2131297181);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout; any other root type fails here, after all three children
    // were found.
    return new ActivityMessageBinding((LinearLayout) rootView, addIcon, tabs, pager);
  }
}
