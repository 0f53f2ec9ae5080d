/*
 * Binds the activity_mydevice_detail_onlyopen1 layout and exposes its RelativeLayout root and
 * nineteen required child views as final fields. The inflate overloads build the view tree and
 * pass it to bind, and a caller that already holds the tree can call bind directly. bind looks up
 * each child by resource ID and calls the private constructor only after every lookup has
 * succeeded, so a returned binding never holds a null view. If any ID is absent, no object is
 * created and a NullPointerException naming that ID is thrown.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalrozo.airbnk_guest.views.BatteryView;

public final class ActivityMydeviceDetailOnlyopen1Binding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to RelativeLayout; getRoot returns this same object, so
   * it is the view a caller sets as content or adds to a container.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Declared as the app's BatteryView, so the bs_power element in the layout must be that class or
   * a subclass; otherwise the assignment in bind fails with a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final BatteryView bsPower;

  @NonNull
  public final ImageView detailBack;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final ImageView imgBlueDevice;

  /**
   * Declared as Fresco's SimpleDraweeView, so the img_device_status element must be of that type
   * for bind's typed assignment to succeed.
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
  public final ImageView imgRoomManage;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMember1;

  @NonNull
  public final TextView tvOpenStatus;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSettings;

  /**
   * Private, so bind is the only way to create an instance; it stores each argument unchanged and
   * checks nothing itself, because bind has already rejected every null lookup.
   */
  private ActivityMydeviceDetailOnlyopen1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actRoomDetailMemberManage,
      @NonNull LinearLayout actRoomDetailOpenRecord,
      @NonNull LinearLayout actRoomDetailOpenSettings, @NonNull LinearLayout actRoomDetailShare,
      @NonNull ImageView applyRecords, @NonNull BatteryView bsPower,
      @NonNull ImageView detailBack, @NonNull TextView detailLockname,
      @NonNull ImageView imgBlueDevice, @NonNull SimpleDraweeView imgDeviceStatus,
      @NonNull ImageView imgMemberManage, @NonNull ImageView imgOpenRecord,
      @NonNull ImageView imgOpenSettings, @NonNull ImageView imgRoomManage,
      @NonNull TextView tvMember, @NonNull TextView tvMember1, @NonNull TextView tvOpenStatus,
      @NonNull TextView tvRecord, @NonNull TextView tvSettings) {
    this.rootView = rootView;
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
    this.imgRoomManage = imgRoomManage;
    this.tvMember = tvMember;
    this.tvMember1 = tvMember1;
    this.tvOpenStatus = tvOpenStatus;
    this.tvRecord = tvRecord;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMydeviceDetailOnlyopen1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout parameters from the XML get no container
    // to resolve against and the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMydeviceDetailOnlyopen1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // the parent; the parent is still used to build the root's layout parameters before any
    // addView.
    View root = inflater.inflate(R.layout.activity_mydevice_detail_onlyopen1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it;
    // inflate(inflater, null, true) therefore throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMydeviceDetailOnlyopen1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its ID in id, and a failed lookup breaks out past the return, so
    // after the block id still holds the ID that failed. Lookups run in field order, so if
    // tv_member and tv_settings were both absent, the message would cite tv_member.
    missingId: {
      id = R.id.act_room_detail_member_manage;
      // findChildViewById searches the views beneath rootView and returns null when none has this
      // ID; the result is cast to the declared type when it is assigned.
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
      BatteryView bsPower = ViewBindings.findChildViewById(rootView, id);
      if (bsPower == null) {
        break missingId;
      }

      id = R.id.detail_back;
      ImageView detailBack = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.img_room_manage;
      ImageView imgRoomManage = ViewBindings.findChildViewById(rootView, id);
      if (imgRoomManage == null) {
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

      id = R.id.tv_open_status;
      TextView tvOpenStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenStatus == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views. The cast assumes the
      // layout's root element is a RelativeLayout, and any other root type throws a
      // ClassCastException here.
      return new ActivityMydeviceDetailOnlyopen1Binding((RelativeLayout) rootView,
          actRoomDetailMemberManage, actRoomDetailOpenRecord, actRoomDetailOpenSettings,
          actRoomDetailShare, applyRecords, bsPower, detailBack, detailLockname, imgBlueDevice,
          imgDeviceStatus, imgMemberManage, imgOpenRecord, imgOpenSettings, imgRoomManage, tvMember,
          tvMember1, tvOpenStatus, tvRecord, tvSettings);
    }
    // Converts the numeric ID left by the failed lookup into its resource name, so the message
    // identifies the view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
