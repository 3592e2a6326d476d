/*
 * Binds the mine_sync_track_dialog layout, a LinearLayout with an add button, a BaseListView and a
 * title text. The layout and the list_view id come from the app's R, written out in full, while
 * the add and title ids come from the imported com.lxj.xpopup R class. Inflation and binding both
 * end in bind, which fails on the first view it cannot find.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.view.BaseListView;

import com.lxj.xpopup.R;

public final class MineSyncTrackDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final BaseListView listView;

  @NonNull
  public final TextView tvTitle;

  public MineSyncTrackDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull BaseListView listView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.listView = listView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineSyncTrackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineSyncTrackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified name is needed because the simple name R here refers to the imported
    // com.lxj.xpopup class.
    View root = inflater.inflate(cn.zenlavel.footprintmap.R.layout.mine_sync_track_dialog,
        parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineSyncTrackDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Resolved against the imported R class, as is the title id below.
      id = R.id.add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = cn.zenlavel.footprintmap.R.id.list_view;
      BaseListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A LinearLayout root is required; other root types throw ClassCastException on this cast.
      return new MineSyncTrackDialogBinding((LinearLayout) rootView, btnAdd, listView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
