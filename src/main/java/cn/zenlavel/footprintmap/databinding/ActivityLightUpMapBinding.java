/*
 * Holds the five required child views of the activity_light_up_map layout together with its
 * LinearLayout root. inflate builds the tree without attaching it, optionally adds it to the
 * parent, then calls bind. bind looks each child up beneath the root in a fixed order and throws
 * on the first one that is absent, so a returned binding has every field non-null. Fields are
 * final and set once, so each binding stays tied to the single tree it was built from.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.view.BaseTitleBarView;

import com.lxj.xpopupext.R;
import com.noober.background.view.BLTextView;

public final class ActivityLightUpMapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseTitleBarView titleBar;

  @NonNull
  public final BLTextView actionText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WebView webView;

  /**
   * Arguments are positional, and recyclerView comes before statusText here, unlike the field
   * order, so a direct caller must follow this parameter list rather than the declarations above.
   */
  public ActivityLightUpMapBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitleBarView titleBar, @NonNull BLTextView actionText,
      @NonNull RecyclerView recyclerView, @NonNull TextView statusText,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.actionText = actionText;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightUpMapBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the inflater has no parent to build layout parameters from,
    // so the root's XML size attributes are not applied until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightUpMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(cn.zenlavel.footprintmap.R.layout.activity_light_up_map,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightUpMapBinding bind(@NonNull View rootView) {
    // Each lookup searches the root's descendants by ID; when one is absent, getResourceName turns
    // the ID into its resource name for the message, and the thrown exception stops binding before
    // later views are checked.
    BaseTitleBarView titleBar = ViewBindings.findChildViewById(rootView, 2131296368);
    if (titleBar == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296368);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    BLTextView actionText = ViewBindings.findChildViewById(rootView, 2131296395);
    if (actionText == null) {
      String missingId =
          rootView.getResources().getResourceName(2131296395);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This ID comes from the imported R class, while the layout above is named through the fully
    // qualified app R, because the simple name R in this file refers to the import.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    if (recyclerView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.recyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView statusText = ViewBindings.findChildViewById(rootView, 2131297050);
    if (statusText == null) {
      String missingId =
          rootView.getResources().getResourceName(2131297050);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    WebView webView = ViewBindings.findChildViewById(rootView, 2131297197);
    if (webView == null) {
      String missingId =
          rootView.getResources().getResourceName(2131297197);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityLightUpMapBinding((LinearLayout) rootView, titleBar, actionText,
        recyclerView, statusText, webView);
  }
}
