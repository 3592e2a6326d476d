/*
 * Inflates a list item layout holding one TextView and wraps it in typed references. Both inflate
 * overloads funnel into bind, which finds the child by id, casts the root to LinearLayout and
 * throws a NullPointerException naming the id if the child is absent.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.R;

public final class ItemLightUpMapCityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView checkbox;

  public ItemLightUpMapCityBinding(@NonNull LinearLayout rootView, @NonNull TextView checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLightUpMapCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLightUpMapCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards still gives root layout
    // params built from parent. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(cn.zenlavel.footprintmap.R.layout.item_light_up_map_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightUpMapCityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // This id is read from the imported com.lxj.xpopup R class, while the layout above is taken
      // from the app's own R.
      id = R.id.checkbox;
      TextView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      return new ItemLightUpMapCityBinding((LinearLayout) rootView, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
