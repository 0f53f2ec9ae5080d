/*
 * Holds typed references to the views of the activity_mydevice_detail_box layout so that callers
 * do not have to look up ids again. Both inflate overloads end in bind. Callers can also pass an
 * already inflated root straight to bind. bind resolves every required id under that root in a
 * fixed order and builds the instance only when all of them are present; otherwise it throws,
 * naming the first missing id. After construction nothing changes: every reference is final and is
 * set once in the private constructor.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. The constructor
 * is private, so instances come only from bind, directly or through inflate.
 */
public final class ActivityMydeviceDetailBoxBinding implements ViewBinding {
  /**
   * The layout root itself, exposed only through getRoot. bind casts the given root to
   * LinearLayout only after every child lookup has succeeded, so a missing child is reported
   * before a wrong root type would be.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actRoomDetailFingerprint;

  @NonNull
  public final LinearLayout actRoomDetailMemberManage;

  @NonNull
  public final LinearLayout actRoomDetailModetype;

  @NonNull
  public final LinearLayout actRoomDetailOpenRecord;

  @NonNull
  public final LinearLayout actRoomDetailOpenSettings;

  @NonNull
  public final LinearLayout actRoomDetailShare;

  @NonNull
  public final ImageView applyRecords;

  @NonNull
  public final TextView boxNotice;

  @NonNull
  public final TextView boxPwd;

  /**
   * Typed as the app's BatteryView. bind assigns whatever view carries bs_power to this type, so a
   * layout that puts the id on another view class fails with a ClassCastException, not with the
   * missing-view error.
   */
  @NonNull
  public final BatteryView bsPower;

  @NonNull
  public final LinearLayout caidan;

  /**
   * Bound as a LinearLayout here, while ActivityMydeviceDetailFBinding binds the same detail_back
   * id as an ImageView. Code shared by both screens can only treat this field as a plain View.
   */
  @NonNull
  public final LinearLayout detailBack;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final ImageView imgBlueDevice;

  /**
   * Typed as Fresco's SimpleDraweeView rather than a plain ImageView, so callers can load images
   * into it through that library's setImageURI and controller methods.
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
  public final ImageView imgRoomModetype;

  @NonNull
  public final ImageView imgSetPwd;

  @NonNull
  public final FrameLayout pwd;

  @NonNull
  public final LinearLayout pwdView;

  @NonNull
  public final LinearLayout setPwd;

  @NonNull
  public final RelativeLayout statusView;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMember1;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRoomFingerprint;

  @NonNull
  public final TextView tvRoomModetype;

  @NonNull
  public final TextView tvSetPwd;

  @NonNull
  public final TextView tvSettings;

  /**
   * Only bind calls this, and only after each argument has been checked non-null. The parameter
   * order must match bind's argument list exactly. Many parameters share a type (LinearLayout,
   * ImageView, TextView), so a swapped pair would still compile and silently bind one view under
   * the other's name.
   */
  private ActivityMydeviceDetailBoxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actRoomDetailFingerprint, @NonNull LinearLayout actRoomDetailMemberManage,
      @NonNull LinearLayout actRoomDetailModetype, @NonNull LinearLayout actRoomDetailOpenRecord,
      @NonNull LinearLayout actRoomDetailOpenSettings, @NonNull LinearLayout actRoomDetailShare,
      @NonNull ImageView applyRecords, @NonNull TextView boxNotice, @NonNull TextView boxPwd,
      @NonNull BatteryView bsPower, @NonNull LinearLayout caidan, @NonNull LinearLayout detailBack,
      @NonNull TextView detailLockname, @NonNull ImageView imgBlueDevice,
      @NonNull SimpleDraweeView imgDeviceStatus, @NonNull ImageView imgMemberManage,
      @NonNull ImageView imgOpenRecord, @NonNull ImageView imgOpenSettings,
      @NonNull ImageView imgRoomFingerprint, @NonNull ImageView imgRoomManage,
      @NonNull ImageView imgRoomModetype, @NonNull ImageView imgSetPwd, @NonNull FrameLayout pwd,
      @NonNull LinearLayout pwdView, @NonNull LinearLayout setPwd,
      @NonNull RelativeLayout statusView, @NonNull TextView tvMember, @NonNull TextView tvMember1,
      @NonNull TextView tvRecord, @NonNull TextView tvRoomFingerprint,
      @NonNull TextView tvRoomModetype, @NonNull TextView tvSetPwd, @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.actRoomDetailFingerprint = actRoomDetailFingerprint;
    this.actRoomDetailMemberManage = actRoomDetailMemberManage;
    this.actRoomDetailModetype = actRoomDetailModetype;
    this.actRoomDetailOpenRecord = actRoomDetailOpenRecord;
    this.actRoomDetailOpenSettings = actRoomDetailOpenSettings;
    this.actRoomDetailShare = actRoomDetailShare;
    this.applyRecords = applyRecords;
    this.boxNotice = boxNotice;
    this.boxPwd = boxPwd;
    this.bsPower = bsPower;
    this.caidan = caidan;
    this.detailBack = detailBack;
    this.detailLockname = detailLockname;
    this.imgBlueDevice = imgBlueDevice;
    this.imgDeviceStatus = imgDeviceStatus;
    this.imgMemberManage = imgMemberManage;
    this.imgOpenRecord = imgOpenRecord;
    this.imgOpenSettings = imgOpenSettings;
    this.imgRoomFingerprint = imgRoomFingerprint;
    this.imgRoomManage = imgRoomManage;
    this.imgRoomModetype = imgRoomModetype;
    this.imgSetPwd = imgSetPwd;
    this.pwd = pwd;
    this.pwdView = pwdView;
    this.setPwd = setPwd;
    this.statusView = statusView;
    this.tvMember = tvMember;
    this.tvMember1 = tvMember1;
    this.tvRecord = tvRecord;
    this.tvRoomFingerprint = tvRoomFingerprint;
    this.tvRoomModetype = tvRoomModetype;
    this.tvSetPwd = tvSetPwd;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMydeviceDetailBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root therefore gets no layout params from
    // a container, and the caller must add it wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMydeviceDetailBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent only supplies layout params. Attaching, when
    // asked for, is done by the explicit addView below. With attachToRoot true,
    // LayoutInflater.inflate would return the parent instead of the layout root, and bind would
    // then get the wrong view.
    View root = inflater.inflate(R.layout.activity_mydevice_detail_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run by this point. So if bind throws for a missing view, a root
    // requested with attachToParent true stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMydeviceDetailBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup below stores the id before calling findChildViewById, so on a break id still
    // names the view that failed. Example: if box_notice is absent, the six act_room_detail_*
    // views and applyRecords resolve, id becomes R.id.box_notice, its null check breaks out, and
    // the code after the block reports that id.
    missingId: {
      id = R.id.act_room_detail_fingerprint;
      // findChildViewById searches the root's descendants, not the root itself. Its generic return
      // type means that a view found under the right id but of the wrong class fails right here
      // with a ClassCastException instead of taking the null path.
      LinearLayout actRoomDetailFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (actRoomDetailFingerprint == null) {
        break missingId;
      }

      id = R.id.act_room_detail_member_manage;
      LinearLayout actRoomDetailMemberManage = ViewBindings.findChildViewById(rootView, id);
      if (actRoomDetailMemberManage == null) {
        break missingId;
      }

      id = R.id.act_room_detail_modetype;
      LinearLayout actRoomDetailModetype = ViewBindings.findChildViewById(rootView, id);
      if (actRoomDetailModetype == null) {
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

      id = R.id.box_notice;
      TextView boxNotice = ViewBindings.findChildViewById(rootView, id);
      if (boxNotice == null) {
        break missingId;
      }

      id = R.id.box_pwd;
      TextView boxPwd = ViewBindings.findChildViewById(rootView, id);
      if (boxPwd == null) {
        break missingId;
      }

      id = R.id.bs_power;
      // The assignment to BatteryView is where a class mismatch on bs_power surfaces.
      BatteryView bsPower = ViewBindings.findChildViewById(rootView, id);
      if (bsPower == null) {
        break missingId;
      }

      id = R.id.caidan;
      LinearLayout caidan = ViewBindings.findChildViewById(rootView, id);
      if (caidan == null) {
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
      // Same lookup pattern; this assignment fixes the SimpleDraweeView type for
      // img_device_status.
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

      id = R.id.img_room_modetype;
      ImageView imgRoomModetype = ViewBindings.findChildViewById(rootView, id);
      if (imgRoomModetype == null) {
        break missingId;
      }

      id = R.id.img_set_pwd;
      ImageView imgSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (imgSetPwd == null) {
        break missingId;
      }

      id = R.id.pwd;
      // pwd, pwd_view and set_pwd are each looked up on their own from the root. How they are
      // nested inside the layout does not matter to bind, only that each id exists somewhere below
      // the root.
      FrameLayout pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.pwd_view;
      LinearLayout pwdView = ViewBindings.findChildViewById(rootView, id);
      if (pwdView == null) {
        break missingId;
      }

      id = R.id.set_pwd;
      LinearLayout setPwd = ViewBindings.findChildViewById(rootView, id);
      if (setPwd == null) {
        break missingId;
      }

      id = R.id.status_view;
      RelativeLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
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

      id = R.id.tv_room_modetype;
      TextView tvRoomModetype = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomModetype == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd;
      TextView tvSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwd == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      // Last required lookup. Only when this one also succeeds does control fall through to the
      // constructor call instead of breaking out.
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The argument order here mirrors the
      // constructor's parameter list one for one.
      return new ActivityMydeviceDetailBoxBinding((LinearLayout) rootView,
          actRoomDetailFingerprint, actRoomDetailMemberManage, actRoomDetailModetype,
          actRoomDetailOpenRecord, actRoomDetailOpenSettings, actRoomDetailShare, applyRecords,
          boxNotice, boxPwd, bsPower, caidan, detailBack, detailLockname, imgBlueDevice,
          imgDeviceStatus, imgMemberManage, imgOpenRecord, imgOpenSettings, imgRoomFingerprint,
          imgRoomManage, imgRoomModetype, imgSetPwd, pwd, pwdView, setPwd, statusView, tvMember,
          tvMember1, tvRecord, tvRoomFingerprint, tvRoomModetype, tvSetPwd, tvSettings);
    }
    // Runs only after a break, and id is assigned before every break, so it always holds the
    // failed id. getResourceName turns the int into its full package:type/entry name for the
    // message, which is more useful than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
