/*
 * Wraps the inflated activity_gatewaymagnet_settings layout, whose root is a LinearLayout, and
 * exposes its eight required child views as typed final fields, including a BatteryView and a
 * SimpleDraweeView. Both inflate overloads inflate the layout detached and pass it to bind. bind
 * is the only caller of the private constructor, so every instance holds non-null references to
 * all eight views. bind resolves the children in a fixed order and throws on the first one that is
 * absent, so a layout lacking any of these IDs fails when the binding is created rather than when
 * a field is used later.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.BatteryView;

public final class ActivityGatewaymagnetSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final BatteryView bsPower;

  @NonNull
  public final LinearLayout btnConfigMagnet;

  @NonNull
  public final LinearLayout btnConnectLock;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final ImageView imgReconnect;

  @NonNull
  public final SimpleDraweeView imgState;

  @NonNull
  public final TextView tvState;

  private ActivityGatewaymagnetSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull BatteryView bsPower,
      @NonNull LinearLayout btnConfigMagnet, @NonNull LinearLayout btnConnectLock,
      @NonNull TextView detailLockname, @NonNull ImageView imgReconnect,
      @NonNull SimpleDraweeView imgState, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.back = back;
    this.bsPower = bsPower;
    this.btnConfigMagnet = btnConfigMagnet;
    this.btnConnectLock = btnConnectLock;
    this.detailLockname = detailLockname;
    this.imgReconnect = imgReconnect;
    this.imgState = imgState;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewaymagnetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's own layout params are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewaymagnetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. Inflating
    // with attach true would return the parent instead of the layout root, and bind needs the
    // layout root. Passing parent still lets layout params be built for that container type.
    View root = inflater.inflate(R.layout.activity_gatewaymagnet_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewaymagnetSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // IDs are checked in field order, and that order decides what is reported. If both
    // img_reconnect and tv_state are absent, id still holds R.id.img_reconnect when the block is
    // left, so only img_reconnect is named.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bs_power;
      BatteryView bsPower = ViewBindings.findChildViewById(rootView, id);
      if (bsPower == null) {
        break missingId;
      }

      id = R.id.btn_config_magnet;
      LinearLayout btnConfigMagnet = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigMagnet == null) {
        break missingId;
      }

      id = R.id.btn_connect_lock;
      LinearLayout btnConnectLock = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectLock == null) {
        break missingId;
      }

      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.img_reconnect;
      ImageView imgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (imgReconnect == null) {
        break missingId;
      }

      id = R.id.img_state;
      SimpleDraweeView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new ActivityGatewaymagnetSettingsBinding((LinearLayout) rootView, back, bsPower,
          btnConfigMagnet, btnConnectLock, detailLockname, imgReconnect, imgState, tvState);
    }
    // Reached only through a break. getResourceName turns the int ID into its full
    // package:id/entry name, so the message ends in something like id/img_reconnect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
