/*
 * Binds the activity_share_year layout, a RelativeLayout root with fourteen required children, to
 * typed fields. inflate builds the tree and calls bind, which looks the children up by integer
 * literal ids in a fixed order. If one is absent, bind throws with that id's resource name;
 * otherwise all fifteen views go to the constructor. The literals must equal the ids in the
 * inflated tree for bind to succeed.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.view.BaseTitleBarView;
import cn.zenlavel.footprintmap.view.CircleImageView;

public final class ActivityShareYearBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final BaseTitleBarView titleBar;

  @NonNull
  public final TextView yearText;

  /**
   * Typed only as View, so any view class carrying its id satisfies the lookup; the same holds for
   * monthDivider and bottomDivider.
   */
  @NonNull
  public final View yearDivider;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final View monthDivider;

  @NonNull
  public final TextView dayText;

  /**
   * Typed as Button: a view of another class under this id makes the assignment in bind throw
   * ClassCastException rather than report a missing view.
   */
  @NonNull
  public final Button shareButton;

  /**
   * Found under the same literal that ActivityShareBinding uses for its contentLayout field; here
   * contentLayout comes from a different literal.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView captionText;

  /**
   * Stores the views unchanged; bind calls it only after every lookup has found a view.
   */
  public ActivityShareYearBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull BaseTitleBarView titleBar,
      @NonNull TextView yearText, @NonNull View yearDivider, @NonNull TextView monthText,
      @NonNull View monthDivider, @NonNull TextView dayText, @NonNull Button shareButton,
      @NonNull LinearLayout buttonContainer, @NonNull View bottomDivider,
      @NonNull TextView footerText, @NonNull LinearLayout contentLayout,
      @NonNull WebView webView, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.titleBar = titleBar;
    this.yearText = yearText;
    this.yearDivider = yearDivider;
    this.monthText = monthText;
    this.monthDivider = monthDivider;
    this.dayText = dayText;
    this.shareButton = shareButton;
    this.buttonContainer = buttonContainer;
    this.bottomDivider = bottomDivider;
    this.footerText = footerText;
    this.contentLayout = contentLayout;
    this.webView = webView;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so LayoutInflater returns the layout root, which bind needs; a non-null
    // parent still lends it layout params, and a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_share_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareYearBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Only a break reaches the code after this block, as the success path returns inside it.
    // Lookups stop at the first miss, so with the dayText and webView ids both absent the message
    // names dayText's.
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

      id = 2131296746;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      id = 2131296770;
      View yearDivider = ViewBindings.findChildViewById(rootView, id);
      if (yearDivider == null) {
        break missingId;
      }

      id = 2131296771;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = 2131296788;
      View monthDivider = ViewBindings.findChildViewById(rootView, id);
      if (monthDivider == null) {
        break missingId;
      }

      id = 2131296789;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = 2131296930;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = 2131296931;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = 2131297165;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131297166;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131297167;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297197;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = 2131297199;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen lookups, so a root that is not a
      // RelativeLayout fails with ClassCastException at this last step.
      return new ActivityShareYearBinding((RelativeLayout) rootView, avatarImage, titleBar,
          yearText, yearDivider, monthText, monthDivider, dayText, shareButton, buttonContainer,
          bottomDivider, footerText, contentLayout, webView, captionText);
    }
    // getResourceName maps the failing literal back to its resource name for the message, and
    // throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
