/*
 * Connects the views of the activity_airdevice_detail_onlyopen layout to typed, final fields. Both
 * inflate overloads end in bind, which looks up each required id under the root and passes the
 * results to the private constructor. The first missing id ends binding with a
 * NullPointerException that names it. The root must be a LinearLayout, because bind casts to that
 * type at the end.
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

/**
 * Built only by bind, so every field is non-null in any instance, and each points at a view inside
 * the hierarchy returned by getRoot.
 */
public final class ActivityAirdeviceDetailOnlyopenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actRoomDetailOpenRecord;

  @NonNull
  public final LinearLayout airdeviceShare;

  /**
   * Uses the app's own BatteryView class; a view of another type under bs_power makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final BatteryView bsPower;

  @NonNull
  public final LinearLayout detailBack;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final ImageView imgBlueDevice;

  @NonNull
  public final SimpleDraweeView imgDeviceStatus;

  @NonNull
  public final ImageView imgMemberManage;

  @NonNull
  public final ImageView imgOpenRecord;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final LinearLayout xixi;

  /**
   * Argument order must match the call in bind. Several parameters share a type, so a swap still
   * compiles but binds the wrong views.
   */
  private ActivityAirdeviceDetailOnlyopenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actRoomDetailOpenRecord, @NonNull LinearLayout airdeviceShare,
      @NonNull BatteryView bsPower, @NonNull LinearLayout detailBack,
      @NonNull TextView detailLockname, @NonNull ImageView imgBlueDevice,
      @NonNull SimpleDraweeView imgDeviceStatus, @NonNull ImageView imgMemberManage,
      @NonNull ImageView imgOpenRecord, @NonNull TextView tvMember, @NonNull TextView tvRecord,
      @NonNull LinearLayout xixi) {
    this.rootView = rootView;
    this.actRoomDetailOpenRecord = actRoomDetailOpenRecord;
    this.airdeviceShare = airdeviceShare;
    this.bsPower = bsPower;
    this.detailBack = detailBack;
    this.detailLockname = detailLockname;
    this.imgBlueDevice = imgBlueDevice;
    this.imgDeviceStatus = imgDeviceStatus;
    this.imgMemberManage = imgMemberManage;
    this.imgOpenRecord = imgOpenRecord;
    this.tvMember = tvMember;
    this.tvRecord = tvRecord;
    this.xixi = xixi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirdeviceDetailOnlyopenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the XML root get no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirdeviceDetailOnlyopenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand because inflating with attachToRoot true would return the parent,
    // not the root that bind needs. Passing attachToParent as true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_airdevice_detail_onlyopen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirdeviceDetailOnlyopenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id naming it, and only success returns inside the block.
    // Ids are tried in this order, so of two missing ids the earlier one is reported, such as
    // airdevice_share before xixi.
    missingId: {
      id = R.id.act_room_detail_open_record;
      LinearLayout actRoomDetailOpenRecord = ViewBindings.findChildViewById(rootView, id);
      if (actRoomDetailOpenRecord == null) {
        break missingId;
      }

      id = R.id.airdevice_share;
      LinearLayout airdeviceShare = ViewBindings.findChildViewById(rootView, id);
      if (airdeviceShare == null) {
        break missingId;
      }

      id = R.id.bs_power;
      BatteryView bsPower = ViewBindings.findChildViewById(rootView, id);
      if (bsPower == null) {
        break missingId;
      }

      id = R.id.detail_back;
      LinearLayout detailBack = ViewBindings.findChildViewById(rootView, id);
      if (detailBack == null) {
        break missingId;
      }

      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.img_blue_device;
      ImageView imgBlueDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgBlueDevice == null) {
        break missingId;
      }

      id = R.id.img_device_status;
      SimpleDraweeView imgDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceStatus == null) {
        break missingId;
      }

      id = R.id.img_member_manage;
      ImageView imgMemberManage = ViewBindings.findChildViewById(rootView, id);
      if (imgMemberManage == null) {
        break missingId;
      }

      id = R.id.img_open_record;
      ImageView imgOpenRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenRecord == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.xixi;
      LinearLayout xixi = ViewBindings.findChildViewById(rootView, id);
      if (xixi == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type throws ClassCastException only
      // after every lookup has passed.
      return new ActivityAirdeviceDetailOnlyopenBinding((LinearLayout) rootView,
          actRoomDetailOpenRecord, airdeviceShare, bsPower, detailBack, detailLockname,
          imgBlueDevice, imgDeviceStatus, imgMemberManage, imgOpenRecord, tvMember, tvRecord, xixi);
    }
    // The message carries the full package:type/entry name; with xixi absent, it ends in id/xixi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
