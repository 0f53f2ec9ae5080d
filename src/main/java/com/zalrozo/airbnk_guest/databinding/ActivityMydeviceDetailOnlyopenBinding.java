/*
 * Binds the activity_mydevice_detail_onlyopen layout, whose root is a LinearLayout, and exposes
 * twenty-one required child views as final fields, including a fingerprint row with its image and
 * label. Either inflate overload creates the tree and passes it to bind, or a caller binds an
 * existing tree directly. bind checks the IDs one at a time in field order and builds the object
 * only after all of them resolve. The first ID that does not resolve stops the search, and bind
 * throws a NullPointerException carrying that ID's resource name.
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

public final class ActivityMydeviceDetailOnlyopenBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to LinearLayout; getRoot returns this exact object,
   * which is the view to attach to the screen.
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
   * Declared as the app's BatteryView, so the bs_power element must be that class or a subclass;
   * any other type makes bind's assignment throw a ClassCastException.
   */
  @NonNull
  public final BatteryView bsPower;

  /**
   * Declared as a LinearLayout rather than an image view, so callers can attach listeners or reach
   * its children, but ImageView methods are not available on this field.
   */
  @NonNull
  public final LinearLayout detailBack;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final ImageView imgBlueDevice;

  /**
   * Declared as Fresco's SimpleDraweeView, so the img_device_status element must be of that type
   * for bind to return.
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
  public final TextView tvMember;

  @NonNull
  public final TextView tvMember1;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRoomFingerprint;

  @NonNull
  public final TextView tvSettings;

  /**
   * Private, so instances come only from bind, which passes it non-null views; the constructor
   * copies the references without checking them again.
   */
  private ActivityMydeviceDetailOnlyopenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actRoomDetailFingerprint,
      @NonNull LinearLayout actRoomDetailMemberManage,
      @NonNull LinearLayout actRoomDetailOpenRecord,
      @NonNull LinearLayout actRoomDetailOpenSettings, @NonNull LinearLayout actRoomDetailShare,
      @NonNull ImageView applyRecords, @NonNull BatteryView bsPower,
      @NonNull LinearLayout detailBack, @NonNull TextView detailLockname,
      @NonNull ImageView imgBlueDevice, @NonNull SimpleDraweeView imgDeviceStatus,
      @NonNull ImageView imgMemberManage, @NonNull ImageView imgOpenRecord,
      @NonNull ImageView imgOpenSettings, @NonNull ImageView imgRoomFingerprint,
      @NonNull ImageView imgRoomManage, @NonNull TextView tvMember, @NonNull TextView tvMember1,
      @NonNull TextView tvRecord, @NonNull TextView tvRoomFingerprint,
      @NonNull TextView tvSettings) {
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
    this.tvMember = tvMember;
    this.tvMember1 = tvMember1;
    this.tvRecord = tvRecord;
    this.tvRoomFingerprint = tvRoomFingerprint;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMydeviceDetailOnlyopenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which leaves the inflated root
    // detached and avoids the addView call in the overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMydeviceDetailOnlyopenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout's root, which bind
    // needs. The parent only supplies the layout parameters, and attaching is handled separately
    // just below.
    View root = inflater.inflate(R.layout.activity_mydevice_detail_onlyopen, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it; a
    // null parent with true throws a NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMydeviceDetailOnlyopenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its ID to id before the lookup, so a break leaves id naming the first view
    // that failed. For example, if only img_room_fingerprint is missing, the fifteen lookups
    // before it succeed and the exception names img_room_fingerprint.
    missingId: {
      id = R.id.act_room_detail_fingerprint;
      // findChildViewById returns null when no view beneath rootView has this ID; the typed
      // assignment casts whatever it finds to LinearLayout.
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

      // Runs only after all twenty-one lookups return non-null. The cast requires the layout's
      // root element to be a LinearLayout, or bind throws a ClassCastException here.
      return new ActivityMydeviceDetailOnlyopenBinding((LinearLayout) rootView,
          actRoomDetailFingerprint, actRoomDetailMemberManage, actRoomDetailOpenRecord,
          actRoomDetailOpenSettings, actRoomDetailShare, applyRecords, bsPower, detailBack,
          detailLockname, imgBlueDevice, imgDeviceStatus, imgMemberManage, imgOpenRecord,
          imgOpenSettings, imgRoomFingerprint, imgRoomManage, tvMember, tvMember1, tvRecord,
          tvRoomFingerprint, tvSettings);
    }
    // Turns the ID left by the failed lookup into its resource name so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so no binding with a null field is
    // ever returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
