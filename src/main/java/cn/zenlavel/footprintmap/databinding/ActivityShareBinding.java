/*
 * Binds the activity_share layout, a LinearLayout root with five required children, to typed
 * fields. The children are found by integer literal ids, which must equal the ids in the inflated
 * tree for bind to succeed. bind checks them in a fixed order and throws on the first one missing,
 * or returns a binding with all six views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.view.BaseTitleBarView;
import cn.zenlavel.footprintmap.view.CircleImageView;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final BaseTitleBarView titleBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final WebView webView;

  /**
   * Stores the views as given; bind calls it only after each lookup has found a view.
   */
  public ActivityShareBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull BaseTitleBarView titleBar,
      @NonNull LinearLayout contentLayout, @NonNull TextView shareText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
    this.shareText = shareText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so that bind receives the layout root rather than the parent; attaching
    // follows by hand and throws NullPointerException if attachToParent is true with a null
    // parent.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Only a break reaches the code after this block. Lookups stop at the first miss, so with
    // titleBar's and webView's ids both absent the message names titleBar's.
    missingId: {
      id = 2131296362;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131296368;
      BaseTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131296931;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297074;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = 2131297197;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a LinearLayout fails with
      // ClassCastException after all five lookups pass.
      return new ActivityShareBinding((LinearLayout) rootView, avatarImage, titleBar, contentLayout,
          shareText, webView);
    }
    // The literal is turned back into its resource name at runtime for the message; an id unknown
    // to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
