/*
 * Holds typed references to the views of the activity_childdevice_settings layout so callers skip
 * repeated id lookups. A caller either inflates the layout through an inflate overload, which ends
 * in bind, or passes an already inflated tree to bind directly. bind checks each required child
 * before building the object, so every public field is assigned exactly once and is non-null from
 * then on.
 */
package com.zalrozo.airbnk_guest.databinding;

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

import com.zalrozo.airbnk_guest.R;

public final class ActivityChilddeviceSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is the view handed to bind, cast to LinearLayout, and getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button deleteInfoConfirm;

  @NonNull
  public final TextView detailName;

  @NonNull
  public final LinearLayout name;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityChilddeviceSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull Button deleteInfoConfirm,
      @NonNull TextView detailName, @NonNull LinearLayout name, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.back = back;
    this.deleteInfoConfirm = deleteInfoConfirm;
    this.detailName = detailName;
    this.name = name;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChilddeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChilddeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. The parent then only supplies layout
    // params during inflation, and attaching is done by hand below. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_childdevice_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChilddeviceSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.delete_info_confirm;
      Button deleteInfoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (deleteInfoConfirm == null) {
        break missingId;
      }

      id = R.id.detail_name;
      TextView detailName = ViewBindings.findChildViewById(rootView, id);
      if (detailName == null) {
        break missingId;
      }

      id = R.id.name;
      LinearLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast means the root of the tree passed to bind must be a LinearLayout; any other root
      // type throws ClassCastException even when all five children were found.
      return new ActivityChilddeviceSettingsBinding((LinearLayout) rootView, back, deleteInfoConfirm,
          detailName, name, tvName);
    }
    // Reached only by a break, with id holding the first id in check order that was not found.
    // getResourceName turns it into a string of the form package:id/back, so the message names the
    // view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
