/*
 * Binds the eleven required child views of the activity_gateway_settings layout to typed final
 * fields. inflate builds the tree from that layout and hands its root to bind, which looks up each
 * child by id in a fixed order and passes them to the private constructor. A null lookup stops
 * bind at that id and throws a NullPointerException naming it, so a returned binding always has
 * every field set.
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

/**
 * Final with a private constructor, so instances come only from inflate or bind.
 */
public final class ActivityGatewaySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  /**
   * The only Button here. If the element with this id is another type, bind fails with
   * ClassCastException at its lookup rather than with the missing-view error.
   */
  @NonNull
  public final Button delete;

  @NonNull
  public final TextView detailName;

  @NonNull
  public final LinearLayout name;

  @NonNull
  public final LinearLayout status;

  @NonNull
  public final LinearLayout transfer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final LinearLayout wifissid;

  /**
   * Stores references only; bind has already checked each one for null.
   */
  private ActivityGatewaySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull Button delete, @NonNull TextView detailName,
      @NonNull LinearLayout name, @NonNull LinearLayout status, @NonNull LinearLayout transfer,
      @NonNull TextView tvName, @NonNull TextView tvOnline, @NonNull TextView tvSerialNumber,
      @NonNull TextView tvWifi, @NonNull LinearLayout wifissid) {
    this.rootView = rootView;
    this.back = back;
    this.delete = delete;
    this.detailName = detailName;
    this.name = name;
    this.status = status;
    this.transfer = transfer;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
    this.tvSerialNumber = tvSerialNumber;
    this.tvWifi = tvWifi;
    this.wifissid = wifissid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root rather than parent. Passing
    // parent still gives the root layout parameters from it.
    View root = inflater.inflate(R.layout.activity_gateway_settings, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the value bound below, and requires a non-null parent when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewaySettingsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      // The order of checks decides which id is reported. If both name and status were absent, the
      // lookup for name fails first and status is never tried.
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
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

      id = R.id.status;
      LinearLayout status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.transfer;
      LinearLayout transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.wifissid;
      LinearLayout wifissid = ViewBindings.findChildViewById(rootView, id);
      if (wifissid == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The root cast requires the layout's top element to
      // be a LinearLayout.
      return new ActivityGatewaySettingsBinding((LinearLayout) rootView, back, delete, detailName,
          name, status, transfer, tvName, tvOnline, tvSerialNumber, tvWifi, wifissid);
    }
    // Turns the id of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
