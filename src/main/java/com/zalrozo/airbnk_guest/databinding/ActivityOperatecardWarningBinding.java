/*
 * Binds the activity_operatecard_warning layout to typed fields: a LinearLayout root, a Button, a
 * TextView for the lock name, a reconnect ImageView, a Fresco SimpleDraweeView plus a TextView for
 * state, and two layouts. Instances come only from bind, and both inflate overloads call it after
 * inflating. bind looks up the seven children in a fixed order and stops at the first one that is
 * missing, reporting its resource name in a NullPointerException.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;

public final class ActivityOperatecardWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfig;

  @NonNull
  public final LinearLayout configBack;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final ImageView imgReconnect;

  @NonNull
  public final SimpleDraweeView imgState;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final RelativeLayout viewDevicestate;

  private ActivityOperatecardWarningBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfig, @NonNull LinearLayout configBack,
      @NonNull TextView detailLockname, @NonNull ImageView imgReconnect,
      @NonNull SimpleDraweeView imgState, @NonNull TextView tvState,
      @NonNull RelativeLayout viewDevicestate) {
    this.rootView = rootView;
    this.btnConfig = btnConfig;
    this.configBack = configBack;
    this.detailLockname = detailLockname;
    this.imgReconnect = imgReconnect;
    this.imgState = imgState;
    this.tvState = tvState;
    this.viewDevicestate = viewDevicestate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperatecardWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperatecardWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Attaching is a separate addView
    // call that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_operatecard_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperatecardWarningBinding bind(@NonNull View rootView) {
    int id;
    // If btn_config and config_back are found but detail_lockname is not, id is left at
    // R.id.detail_lockname and the break skips the remaining four lookups.
    missingId: {
      id = R.id.btn_config;
      Button btnConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnConfig == null) {
        break missingId;
      }

      id = R.id.config_back;
      LinearLayout configBack = ViewBindings.findChildViewById(rootView, id);
      if (configBack == null) {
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
      // The lookup's return type is inferred from this variable, so a view with this id that is
      // not a SimpleDraweeView raises ClassCastException instead of the missing-view message.
      SimpleDraweeView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.view_devicestate;
      RelativeLayout viewDevicestate = ViewBindings.findChildViewById(rootView, id);
      if (viewDevicestate == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ActivityOperatecardWarningBinding((LinearLayout) rootView, btnConfig, configBack,
          detailLockname, imgReconnect, imgState, tvState, viewDevicestate);
    }
    // Only a break reaches this point, and id then still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
