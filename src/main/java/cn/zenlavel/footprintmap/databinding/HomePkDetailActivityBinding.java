/*
 * Binds the PK detail screen layout, a LinearLayout root with a title bar, a submit text, and two
 * sides each with an avatar, name and score. It also holds a container, three plain views and a
 * WebView. inflate loads the layout and passes it to bind, which looks up all thirteen children by
 * ID in a fixed order and throws a NullPointerException naming the first one it cannot find. The
 * binding is built only when every lookup succeeds.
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

import com.noober.background.view.BLTextView;

public final class HomePkDetailActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed only as View, so any view type with ID divider is accepted; the same holds for line and
   * spacer.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View line;

  @NonNull
  public final CircleImageView leftAvatar;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final TextView leftScore;

  @NonNull
  public final CircleImageView rightAvatar;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final TextView rightScore;

  @NonNull
  public final View spacer;

  /**
   * Typed as the BLTextView from com.noober.background.view, so the view with ID submit_text must
   * be that class or a subclass.
   */
  @NonNull
  public final BLTextView submitText;

  @NonNull
  public final BaseTitleBarView titleBar;

  @NonNull
  public final WebView webView;

  /**
   * Parameters follow the order in which bind looks the views up, which differs from the field
   * order, so callers building a binding directly must match this order.
   */
  public HomePkDetailActivityBinding(@NonNull LinearLayout root,
      @NonNull BaseTitleBarView titleBar, @NonNull BLTextView submitText, @NonNull View divider,
      @NonNull CircleImageView leftAvatar, @NonNull TextView leftName, @NonNull TextView leftScore,
      @NonNull CircleImageView rightAvatar, @NonNull TextView rightName,
      @NonNull TextView rightScore, @NonNull LinearLayout container, @NonNull View line,
      @NonNull View spacer, @NonNull WebView webView) {
    this.root = root;
    this.container = container;
    this.divider = divider;
    this.line = line;
    this.leftAvatar = leftAvatar;
    this.leftName = leftName;
    this.leftScore = leftScore;
    this.rightAvatar = rightAvatar;
    this.rightName = rightName;
    this.rightScore = rightScore;
    this.spacer = spacer;
    this.submitText = submitText;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomePkDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePkDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent decides below whether addView is called, and a
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.home_pk_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePkDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. If, say, the first eight views are found but
    // right_score is not, control jumps out with id equal to right_score and the thrown message
    // names it.
    missingId: {
      id = R.id.title_bar;
      BaseTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.submit_text;
      // The assignment casts the found view to BLTextView, so a view of another class under
      // submit_text throws ClassCastException instead of reaching the error path.
      BLTextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left_avatar;
      CircleImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.left_name;
      TextView leftName = ViewBindings.findChildViewById(rootView, id);
      if (leftName == null) {
        break missingId;
      }

      id = R.id.left_score;
      TextView leftScore = ViewBindings.findChildViewById(rootView, id);
      if (leftScore == null) {
        break missingId;
      }

      id = R.id.right_avatar;
      CircleImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.right_name;
      TextView rightName = ViewBindings.findChildViewById(rootView, id);
      if (rightName == null) {
        break missingId;
      }

      id = R.id.right_score;
      TextView rightScore = ViewBindings.findChildViewById(rootView, id);
      if (rightScore == null) {
        break missingId;
      }

      id = R.id.container;
      // container is a child view separate from root, which is the rootView passed in.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views; the root cast still
      // throws ClassCastException if the layout root is not a LinearLayout.
      return new HomePkDetailActivityBinding((LinearLayout) rootView, titleBar, submitText,
          divider, leftAvatar, leftName, leftScore, rightAvatar, rightName, rightScore, container,
          line, spacer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
