/*
 * Binds the activity_add_wifigatewaying layout, whose root is a LinearLayout, to twelve required
 * children: three LinearLayouts, two EditTexts, four ImageViews and three TextViews. Either
 * inflate overload inflates the layout and hands the root to bind, and bind can also take a root
 * inflated by the caller. bind searches for each child in a fixed order and builds the binding
 * only when all twelve exist. Otherwise it throws a NullPointerException naming the first id it
 * could not find, so no instance ever holds a null field.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

/**
 * Immutable after construction: every reference is final, so the binding reflects the view tree as
 * it was when bind ran.
 */
public final class ActivityAddWifigatewayingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout confirmAdd;

  @NonNull
  public final LinearLayout confirmAdd2;

  @NonNull
  public final EditText etWifiaccount;

  @NonNull
  public final EditText etWifipwd;

  @NonNull
  public final ImageView imgBlueDevice;

  @NonNull
  public final ImageView imgWaiting;

  @NonNull
  public final ImageView imgWaiting2;

  @NonNull
  public final ImageView showpwd;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAdd2;

  /**
   * Parameter order must match the call in bind; because several parameters share a type, two
   * swapped arguments of the same type would still compile and silently cross the fields.
   */
  private ActivityAddWifigatewayingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull LinearLayout confirmAdd,
      @NonNull LinearLayout confirmAdd2, @NonNull EditText etWifiaccount,
      @NonNull EditText etWifipwd, @NonNull ImageView imgBlueDevice, @NonNull ImageView imgWaiting,
      @NonNull ImageView imgWaiting2, @NonNull ImageView showpwd, @NonNull TextView title,
      @NonNull TextView tvAdd, @NonNull TextView tvAdd2) {
    this.rootView = rootView;
    this.back = back;
    this.confirmAdd = confirmAdd;
    this.confirmAdd2 = confirmAdd2;
    this.etWifiaccount = etWifiaccount;
    this.etWifipwd = etWifipwd;
    this.imgBlueDevice = imgBlueDevice;
    this.imgWaiting = imgWaiting;
    this.imgWaiting2 = imgWaiting2;
    this.showpwd = showpwd;
    this.title = title;
    this.tvAdd = tvAdd;
    this.tvAdd2 = tvAdd2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWifigatewayingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWifigatewayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the inflater uses it only to create layout params for the root; the
    // false flag defers attaching to the addView below.
    View root = inflater.inflate(R.layout.activity_add_wifigatewaying, parent, false);
    if (attachToParent) {
      // Appends the new root to parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWifigatewayingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores the id before searching, so a break leaves id on the failing child. For
    // example, if et_wifipwd and showpwd are both absent, the block exits at et_wifipwd, the fifth
    // lookup, and showpwd is never searched.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirmAdd;
      LinearLayout confirmAdd = ViewBindings.findChildViewById(rootView, id);
      if (confirmAdd == null) {
        break missingId;
      }

      id = R.id.confirmAdd2;
      LinearLayout confirmAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (confirmAdd2 == null) {
        break missingId;
      }

      id = R.id.et_wifiaccount;
      EditText etWifiaccount = ViewBindings.findChildViewById(rootView, id);
      if (etWifiaccount == null) {
        break missingId;
      }

      id = R.id.et_wifipwd;
      EditText etWifipwd = ViewBindings.findChildViewById(rootView, id);
      if (etWifipwd == null) {
        break missingId;
      }

      id = R.id.img_blue_device;
      ImageView imgBlueDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgBlueDevice == null) {
        break missingId;
      }

      id = R.id.img_waiting;
      ImageView imgWaiting = ViewBindings.findChildViewById(rootView, id);
      if (imgWaiting == null) {
        break missingId;
      }

      id = R.id.img_waiting2;
      ImageView imgWaiting2 = ViewBindings.findChildViewById(rootView, id);
      if (imgWaiting2 == null) {
        break missingId;
      }

      id = R.id.showpwd;
      ImageView showpwd = ViewBindings.findChildViewById(rootView, id);
      if (showpwd == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The resource id tv_Add keeps its capital letter; the field name only drops the underscore,
      // giving tvAdd.
      id = R.id.tv_Add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_Add2;
      TextView tvAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityAddWifigatewayingBinding((LinearLayout) rootView, back, confirmAdd,
          confirmAdd2, etWifiaccount, etWifipwd, imgBlueDevice, imgWaiting, imgWaiting2, showpwd,
          title, tvAdd, tvAdd2);
    }
    // Only breaks from the labelled block reach here, so id is always the first child that was
    // missing, never a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
