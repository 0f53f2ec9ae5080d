/*
 * Gives typed access to the views in the activity_mydevice_detail layout, so callers use fields
 * instead of looking each view up by id. A caller gets an instance either from inflate, which
 * inflates the layout and passes the new tree to bind, or from bind directly with a tree that is
 * already inflated. bind finds every required child by id before the private constructor stores
 * them, so an instance is only built when all 24 children are present. If any one is missing, bind
 * throws instead of returning a partly filled binding.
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
 * The fields are final and set once, so an instance always describes the one tree it was bound to;
 * a new tree needs a new instance from bind.
 */
public final class ActivityMydeviceDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the view handed to bind, cast to
   * LinearLayout, so it is the top element of the layout rather than one of its children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actRoomDetailFingerprint;

  @NonNull
  public final LinearLayout actRoomDetailMemberManage;

  @NonNull
  public final LinearLayout actRoomDetailOpenRecord;

  @NonNull
  public final LinearLayout actRoomDetailOpenSettings;

  @NonNull
  public final LinearLayout actRoomDetailShare;

  @NonNull
  public final ImageView applyRecords;

  /**
   * BatteryView is the app's own view class, so its behaviour comes from that class and not from
   * the Android widget set.
   */
  @NonNull
  public final BatteryView bsPower;

  @NonNull
  public final LinearLayout detailBack;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final ImageView imgBlueDevice;

  /**
   * SimpleDraweeView is a Fresco image view, unlike the plain ImageView fields around it.
   */
  @NonNull
  public final SimpleDraweeView imgDeviceStatus;

  @NonNull
  public final ImageView imgMemberManage;

  @NonNull
  public final ImageView imgOpenRecord;

  @NonNull
  public final ImageView imgOpenSettings;

  @NonNull
  public final ImageView imgRoomFingerprint;

  @NonNull
  public final ImageView imgRoomManage;

  @NonNull
  public final TextView mydeviceLock;

  @NonNull
  public final TextView mydeviceUnlock;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMember1;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRoomFingerprint;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final LinearLayout viewMain;

  private ActivityMydeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actRoomDetailFingerprint,
      @NonNull LinearLayout actRoomDetailMemberManage,
      @NonNull LinearLayout actRoomDetailOpenRecord,
      @NonNull LinearLayout actRoomDetailOpenSettings,
      @NonNull LinearLayout actRoomDetailShare, @NonNull ImageView applyRecords,
      @NonNull BatteryView bsPower, @NonNull LinearLayout detailBack,
      @NonNull TextView detailLockname, @NonNull ImageView imgBlueDevice,
      @NonNull SimpleDraweeView imgDeviceStatus, @NonNull ImageView imgMemberManage,
      @NonNull ImageView imgOpenRecord, @NonNull ImageView imgOpenSettings,
      @NonNull ImageView imgRoomFingerprint, @NonNull ImageView imgRoomManage,
      @NonNull TextView mydeviceLock, @NonNull TextView mydeviceUnlock, @NonNull TextView tvMember,
      @NonNull TextView tvMember1, @NonNull TextView tvRecord,
      @NonNull TextView tvRoomFingerprint, @NonNull TextView tvSettings,
      @NonNull LinearLayout viewMain) {
    // The constructor only copies references; no lookups happen here, so the order of assignment
    // has no effect.
    this.rootView = rootView;
    this.actRoomDetailFingerprint = actRoomDetailFingerprint;
    this.actRoomDetailMemberManage = actRoomDetailMemberManage;
    this.actRoomDetailOpenRecord = actRoomDetailOpenRecord;
    this.actRoomDetailOpenSettings = actRoomDetailOpenSettings;
    this.actRoomDetailShare = actRoomDetailShare;
    this.applyRecords = applyRecords;
    this.bsPower = bsPower;
    this.detailBack = detailBack;
    this.detailLockname = detailLockname;
    this.imgBlueDevice = imgBlueDevice;
    this.imgDeviceStatus = imgDeviceStatus;
    this.imgMemberManage = imgMemberManage;
    this.imgOpenRecord = imgOpenRecord;
    this.imgOpenSettings = imgOpenSettings;
    this.imgRoomFingerprint = imgRoomFingerprint;
    this.imgRoomManage = imgRoomManage;
    this.mydeviceLock = mydeviceLock;
    this.mydeviceUnlock = mydeviceUnlock;
    this.tvMember = tvMember;
    this.tvMember1 = tvMember1;
    this.tvRecord = tvRecord;
    this.tvRoomFingerprint = tvRoomFingerprint;
    this.tvSettings = tvSettings;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout given to bind, so its children are exactly the ones held in
    // the public fields.
    return rootView;
  }

  @NonNull
  public static ActivityMydeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes have no parent to build layout
    // params from, so the inflated tree stands alone until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMydeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build layout params
    // for the root, and attaching is done by hand below. If attachToParent is true while parent is
    // null, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_mydevice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so both paths check the same children.
    return bind(root);
  }

  @NonNull
  public static ActivityMydeviceDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the throw at the
    // end. Lookups run one after another and stop at the first null, so later views are never
    // checked. For example, if bs_power is absent, the first six lookups succeed, the seventh
    // breaks out, and the message names bs_power.
    missingId: {
      id = R.id.act_room_detail_fingerprint;
      // findChildViewById is generic, so the result is cast to the declared type here; a view of
      // another class under this id fails with a ClassCastException at this assignment, not
      // through the missingId path.
      LinearLayout actRoomDetailFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (actRoomDetailFingerprint == null) {
        break missingId;
      }

      id = R.id.act_room_detail_member_manage;
      LinearLayout actRoomDetailMemberManage = ViewBindings.findChildViewById(rootView, id);
      if (actRoomDetailMemberManage == null) {
        break missingId;
      }

      id = R.id.act_room_detail_open_record;
      LinearLayout actRoomDetailOpenRecord = ViewBindings.findChildViewById(rootView, id);
      if (actRoomDetailOpenRecord == null) {
        break missingId;
      }

      id = R.id.act_room_detail_open_settings;
      LinearLayout actRoomDetailOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (actRoomDetailOpenSettings == null) {
        break missingId;
      }

      id = R.id.act_room_detail_share;
      LinearLayout actRoomDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (actRoomDetailShare == null) {
        break missingId;
      }

      id = R.id.applyRecords;
      ImageView applyRecords = ViewBindings.findChildViewById(rootView, id);
      if (applyRecords == null) {
        break missingId;
      }

      id = R.id.bs_power;
      // Same null check as the other lookups, so a layout without bs_power cannot produce a
      // binding whose bsPower is null.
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

      id = R.id.img_open_settings;
      ImageView imgOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenSettings == null) {
        break missingId;
      }

      id = R.id.img_room_fingerprint;
      ImageView imgRoomFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (imgRoomFingerprint == null) {
        break missingId;
      }

      id = R.id.img_room_manage;
      ImageView imgRoomManage = ViewBindings.findChildViewById(rootView, id);
      if (imgRoomManage == null) {
        break missingId;
      }

      id = R.id.mydevice_lock;
      TextView mydeviceLock = ViewBindings.findChildViewById(rootView, id);
      if (mydeviceLock == null) {
        break missingId;
      }

      id = R.id.mydevice_unlock;
      TextView mydeviceUnlock = ViewBindings.findChildViewById(rootView, id);
      if (mydeviceUnlock == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_member1;
      TextView tvMember1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMember1 == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_room_fingerprint;
      TextView tvRoomFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomFingerprint == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.view_main;
      // view_main is a child looked up like the others; the root itself comes from the rootView
      // parameter, not from any id.
      LinearLayout viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned views. The cast assumes the layout's top element
      // is a LinearLayout; any other root class fails here with a ClassCastException, after every
      // lookup has already succeeded.
      return new ActivityMydeviceDetailBinding((LinearLayout) rootView, actRoomDetailFingerprint,
          actRoomDetailMemberManage, actRoomDetailOpenRecord, actRoomDetailOpenSettings,
          actRoomDetailShare, applyRecords, bsPower, detailBack, detailLockname, imgBlueDevice,
          imgDeviceStatus, imgMemberManage, imgOpenRecord, imgOpenSettings, imgRoomFingerprint,
          imgRoomManage, mydeviceLock, mydeviceUnlock, tvMember, tvMember1, tvRecord,
          tvRoomFingerprint, tvSettings, viewMain);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers never receive a binding with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
