/*
 * Binds the add-screen layout to typed final fields: a ConstraintLayout root holding a
 * FrameLayout, Button, CheckBox, EditText, ImageView, RecyclerView and two TextViews. inflate
 * always builds the view unattached, adds it to the parent if asked, then hands it to bind. bind
 * is also the entry point for a view inflated elsewhere. It checks the eight children in a fixed
 * order and builds the binding only when every one is found; otherwise it throws, naming the first
 * missing id.
 */
package cn.zenlavel.footprintmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.R;

public final class FragmentAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSelector;

  @NonNull
  public final Button fragmentAddButton;

  @NonNull
  public final CheckBox fragmentAddCheckbox;

  @NonNull
  public final EditText fragmentAddEdittext;

  @NonNull
  public final ImageView fragmentAddImageview;

  @NonNull
  public final RecyclerView fragmentAddRecyclerview;

  @NonNull
  public final TextView fragmentAddTextPrimary;

  @NonNull
  public final TextView fragmentAddTextSecondary;

  public FragmentAddBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flSelector,
      @NonNull Button fragmentAddButton, @NonNull CheckBox fragmentAddCheckbox,
      @NonNull EditText fragmentAddEdittext, @NonNull ImageView fragmentAddImageview,
      @NonNull RecyclerView fragmentAddRecyclerview, @NonNull TextView fragmentAddTextPrimary,
      @NonNull TextView fragmentAddTextSecondary) {
    this.rootView = rootView;
    this.flSelector = flSelector;
    this.fragmentAddButton = fragmentAddButton;
    this.fragmentAddCheckbox = fragmentAddCheckbox;
    this.fragmentAddEdittext = fragmentAddEdittext;
    this.fragmentAddImageview = fragmentAddImageview;
    this.fragmentAddRecyclerview = fragmentAddRecyclerview;
    this.fragmentAddTextPrimary = fragmentAddTextPrimary;
    this.fragmentAddTextSecondary = fragmentAddTextSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is fully qualified because the plain name R in this file refers to the
    // imported com.lxj.xpopup class.
    View root = inflater.inflate(cn.zenlavel.footprintmap.R.layout.fragment_add, parent, false);
    // Inflation passed parent only so that layout params could be made; a true attachToParent
    // needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookup order decides which id is reported. For example, if the button is missing, id is left
    // at fragment_add_button, and the CheckBox and later lookups never run.
    missingId: {
      id = cn.zenlavel.footprintmap.R.id.fl_selector;
      FrameLayout flSelector = ViewBindings.findChildViewById(rootView, id);
      if (flSelector == null) {
        break missingId;
      }

      id = cn.zenlavel.footprintmap.R.id.fragment_add_button;
      Button fragmentAddButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddButton == null) {
        break missingId;
      }

      // The CheckBox is found by the checkbox id from the imported com.lxj.xpopup R class. Every
      // other id in this method is spelled out from the app's own R.
      id = R.id.checkbox;
      CheckBox fragmentAddCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddCheckbox == null) {
        break missingId;
      }

      id = cn.zenlavel.footprintmap.R.id.fragment_add_edittext;
      EditText fragmentAddEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddEdittext == null) {
        break missingId;
      }

      id = cn.zenlavel.footprintmap.R.id.fragment_add_imageview;
      ImageView fragmentAddImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddImageview == null) {
        break missingId;
      }

      id = cn.zenlavel.footprintmap.R.id.fragment_add_recyclerview;
      RecyclerView fragmentAddRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddRecyclerview == null) {
        break missingId;
      }

      id = cn.zenlavel.footprintmap.R.id.fragment_add_text_primary;
      TextView fragmentAddTextPrimary = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddTextPrimary == null) {
        break missingId;
      }

      id = cn.zenlavel.footprintmap.R.id.fragment_add_text_secondary;
      TextView fragmentAddTextSecondary = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddTextSecondary == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. A different root type throws
      // ClassCastException even when all eight children were found.
      return new FragmentAddBinding((ConstraintLayout) rootView, flSelector, fragmentAddButton,
          fragmentAddCheckbox, fragmentAddEdittext, fragmentAddImageview, fragmentAddRecyclerview,
          fragmentAddTextPrimary, fragmentAddTextSecondary);
    }
    // Turns the int id into a readable name, so a missing fl_selector reports
    // "cn.zenlavel.footprintmap:id/fl_selector" instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a binding with an empty slot, keeps every @NonNull field
    // of a returned binding filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
