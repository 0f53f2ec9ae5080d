/*
 * Gives typed access to the share-edit layout's three buttons, its phone input field and the
 * llback container, all under a LinearLayout root. Inflation loads gm_activity_share_edit and
 * delegates to bind, which resolves each child by id and builds the instance through the private
 * constructor. A missing child stops binding with a NullPointerException naming that id.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class GmActivityShareEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSection;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnSwitch;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llback;

  private GmActivityShareEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnSection,
      @NonNull Button btnSend, @NonNull Button btnSwitch, @NonNull EditText etPhone,
      @NonNull LinearLayout llback) {
    this.rootView = rootView;
    this.btnSection = btnSection;
    this.btnSend = btnSend;
    this.btnSwitch = btnSwitch;
    this.etPhone = etPhone;
    this.llback = llback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmActivityShareEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root, the same as calling the three-argument overload with a null
    // parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmActivityShareEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gm_activity_share_edit, parent, false);
    if (attachToParent) {
      // The view is attached here rather than by the inflater, after inflation has already used
      // parent for layout params; a true flag with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmActivityShareEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run btn_section, btn_send, btn_switch, et_phone, llback; the first null one breaks
    // out, leaving its id for the error message below.
    missingId: {
      id = R.id.btn_section;
      Button btnSection = ViewBindings.findChildViewById(rootView, id);
      if (btnSection == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.llback;
      LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
      if (llback == null) {
        break missingId;
      }

      return new GmActivityShareEditBinding((LinearLayout) rootView, btnSection, btnSend, btnSwitch,
          etPhone, llback);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, e.g.
    // the et_phone id becomes a name ending in id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
