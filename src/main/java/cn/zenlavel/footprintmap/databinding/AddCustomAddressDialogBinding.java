/*
 * Wraps the add_custom_address_dialog layout in typed fields: a BLLinearLayout root, a BLTextView
 * named ok, and four EditText fields for title, nation, province and city. The inflate overloads
 * build the view tree and hand it to bind. bind looks up the five children and throws if any is
 * absent, so every field of an instance it returns is set.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zenlavel.footprintmap.R;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class AddCustomAddressDialogBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final BLTextView ok;

  @NonNull
  public final EditText cityEdt;

  @NonNull
  public final EditText nationEdt;

  @NonNull
  public final EditText provinceEdt;

  @NonNull
  public final EditText titleEdt;

  public AddCustomAddressDialogBinding(@NonNull BLLinearLayout rootView, @NonNull BLTextView ok,
      @NonNull EditText cityEdt, @NonNull EditText nationEdt, @NonNull EditText provinceEdt,
      @NonNull EditText titleEdt) {
    this.rootView = rootView;
    this.ok = ok;
    this.cityEdt = cityEdt;
    this.nationEdt = nationEdt;
    this.provinceEdt = provinceEdt;
    this.titleEdt = titleEdt;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCustomAddressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCustomAddressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only shapes the root's layout params at this point. Attaching
    // happens below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.add_custom_address_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCustomAddressDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ok, cityEdt, nationEdt, provinceEdt, titleEdt. The first one not
    // found decides which ID appears in the error.
    missingId: {
      id = R.id.ok;
      BLTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.cityEdt;
      EditText cityEdt = ViewBindings.findChildViewById(rootView, id);
      if (cityEdt == null) {
        break missingId;
      }

      id = R.id.nationEdt;
      EditText nationEdt = ViewBindings.findChildViewById(rootView, id);
      if (nationEdt == null) {
        break missingId;
      }

      id = R.id.provinceEdt;
      EditText provinceEdt = ViewBindings.findChildViewById(rootView, id);
      if (provinceEdt == null) {
        break missingId;
      }

      id = R.id.titleEdt;
      EditText titleEdt = ViewBindings.findChildViewById(rootView, id);
      if (titleEdt == null) {
        break missingId;
      }

      // Argument order must match the constructor: root, ok, then the city, nation, province and
      // title fields. The four EditTexts share one type, so swapping two of them would still
      // compile.
      return new AddCustomAddressDialogBinding((BLLinearLayout) rootView, ok, cityEdt, nationEdt,
          provinceEdt, titleEdt);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
