/*
 * Binds the profile-screen layout to typed final fields. Its ScrollView root holds an avatar
 * image, several layouts, name and signature texts, seven count TextViews, level views and a
 * WebView. inflate creates the view unattached, adds it to the parent if asked, then calls bind.
 * bind looks up eighteen children in a fixed order. On the first one missing it throws, naming
 * that id; otherwise it passes all of them, with the root, to the constructor.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;
import cn.zenlavel.footprintmap.view.CircleImageView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * The view with the avatarImage id must be the project's CircleImageView or a subclass of it,
   * because the lookup result is assigned to this type.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final RelativeLayout clTop;

  @NonNull
  public final LinearLayout lyNum;

  @NonNull
  public final LinearLayout lyNumText;

  @NonNull
  public final LinearLayout lyState;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numCollectTv;

  @NonNull
  public final TextView numFansTv;

  @NonNull
  public final TextView numFocusTv;

  @NonNull
  public final TextView numIntegralTv;

  @NonNull
  public final TextView numLoveTv;

  @NonNull
  public final TextView numTraceTv;

  @NonNull
  public final TextView numVisitTv;

  @NonNull
  public final TextView signText;

  @NonNull
  public final ImageView userLevelIv;

  /**
   * Filled from the user_level_rl id; userLevelIv and this layout are looked up separately, so
   * each id must exist in the layout.
   */
  @NonNull
  public final RelativeLayout userLevelRl;

  @NonNull
  public final TextView userLevelTv;

  @NonNull
  public final WebView viewMe;

  /**
   * The parameters come in the same order in which bind finds them. They are stored without
   * checks, so a direct caller must pass non-null views itself.
   */
  public FragmentMineBinding(@NonNull ScrollView rootView, @NonNull CircleImageView avatarImage,
      @NonNull RelativeLayout clTop, @NonNull LinearLayout lyNum, @NonNull LinearLayout lyNumText,
      @NonNull LinearLayout lyState, @NonNull TextView nameText, @NonNull TextView numCollectTv,
      @NonNull TextView numFansTv, @NonNull TextView numFocusTv, @NonNull TextView numIntegralTv,
      @NonNull TextView numLoveTv, @NonNull TextView numTraceTv, @NonNull TextView numVisitTv,
      @NonNull TextView signText, @NonNull ImageView userLevelIv,
      @NonNull RelativeLayout userLevelRl, @NonNull TextView userLevelTv,
      @NonNull WebView viewMe) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.clTop = clTop;
    this.lyNum = lyNum;
    this.lyNumText = lyNumText;
    this.lyState = lyState;
    this.nameText = nameText;
    this.numCollectTv = numCollectTv;
    this.numFansTv = numFansTv;
    this.numFocusTv = numFocusTv;
    this.numIntegralTv = numIntegralTv;
    this.numLoveTv = numLoveTv;
    this.numTraceTv = numTraceTv;
    this.numVisitTv = numVisitTv;
    this.signText = signText;
    this.userLevelIv = userLevelIv;
    this.userLevelRl = userLevelRl;
    this.userLevelTv = userLevelTv;
    this.viewMe = viewMe;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params during inflation; a true attachToParent then needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookup order decides which id is reported. If both nameText and viewMe are missing, id stays
    // at nameText, since the break skips the remaining twelve lookups.
    missingId: {
      id = R.id.avatarImage;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.cl_top;
      RelativeLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ly_num;
      LinearLayout lyNum = ViewBindings.findChildViewById(rootView, id);
      if (lyNum == null) {
        break missingId;
      }

      id = R.id.ly_num_text;
      LinearLayout lyNumText = ViewBindings.findChildViewById(rootView, id);
      if (lyNumText == null) {
        break missingId;
      }

      id = R.id.ly_state;
      LinearLayout lyState = ViewBindings.findChildViewById(rootView, id);
      if (lyState == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.numCollectTv;
      TextView numCollectTv = ViewBindings.findChildViewById(rootView, id);
      if (numCollectTv == null) {
        break missingId;
      }

      id = R.id.numFansTv;
      TextView numFansTv = ViewBindings.findChildViewById(rootView, id);
      if (numFansTv == null) {
        break missingId;
      }

      id = R.id.numFocusTv;
      TextView numFocusTv = ViewBindings.findChildViewById(rootView, id);
      if (numFocusTv == null) {
        break missingId;
      }

      id = R.id.numIntegralTv;
      TextView numIntegralTv = ViewBindings.findChildViewById(rootView, id);
      if (numIntegralTv == null) {
        break missingId;
      }

      id = R.id.numLoveTv;
      TextView numLoveTv = ViewBindings.findChildViewById(rootView, id);
      if (numLoveTv == null) {
        break missingId;
      }

      id = R.id.numTraceTv;
      TextView numTraceTv = ViewBindings.findChildViewById(rootView, id);
      if (numTraceTv == null) {
        break missingId;
      }

      id = R.id.numVisitTv;
      TextView numVisitTv = ViewBindings.findChildViewById(rootView, id);
      if (numVisitTv == null) {
        break missingId;
      }

      id = R.id.sign_text;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.user_level_iv;
      ImageView userLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (userLevelIv == null) {
        break missingId;
      }

      id = R.id.user_level_rl;
      RelativeLayout userLevelRl = ViewBindings.findChildViewById(rootView, id);
      if (userLevelRl == null) {
        break missingId;
      }

      // The TextView stored as userLevelTv is found by the vipTitleTv id, not by an id that
      // matches the field name.
      id = R.id.vipTitleTv;
      TextView userLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (userLevelTv == null) {
        break missingId;
      }

      id = R.id.viewMe;
      WebView viewMe = ViewBindings.findChildViewById(rootView, id);
      if (viewMe == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other root type throws
      // ClassCastException after all eighteen lookups succeed.
      return new FragmentMineBinding((ScrollView) rootView, avatarImage, clTop, lyNum, lyNumText,
          lyState, nameText, numCollectTv, numFansTv, numFocusTv, numIntegralTv, numLoveTv,
          numTraceTv, numVisitTv, signText, userLevelIv, userLevelRl, userLevelTv, viewMe);
    }
    // Reports the first missing id in package:type/name form, such as
    // "cn.zenlavel.footprintmap:id/viewMe".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
