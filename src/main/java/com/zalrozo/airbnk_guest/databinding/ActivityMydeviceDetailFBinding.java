/*
 * Binds the views of the activity_mydevice_detail_f layout into final, typed fields, along the
 * same path as ActivityMydeviceDetailBoxBinding. Both inflate overloads end in bind, which looks
 * up every required id under the root and either builds the binding or throws naming the first
 * missing id. The view set differs from the box variant: it adds act_connect_lock,
 * img_connect_lock and tv_connect_lock, and drops ids such as bs_power, caidan, status_view and
 * the pwd views. detail_back is an ImageView here.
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

import com.zalrozo.airbnk_guest.R;

/**
 * Immutable once built. The constructor is private, so bind is the only source of instances.
 */
public final class ActivityMydeviceDetailFBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actConnectLock;

  @NonNull
  public final LinearLayout actRoomDetailFingerprint;

  @NonNull
  public final LinearLayout actRoomDetailMemberManage;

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
   * An ImageView here, whereas the box binding types detail_back as a LinearLayout. A layout
   * change to either screen must keep the view class in step with this field.
   */
  @NonNull
  public final ImageView detailBack;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final ImageView imgConnectLock;

  @NonNull
  public final ImageView imgMemberManage;

  @NonNull
  public final ImageView imgOpenSettings;

  @NonNull
  public final ImageView imgRoomFingerprint;

  @NonNull
  public final ImageView imgRoomManage;

  @NonNull
  public final TextView tvConnectLock;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMember1;

  @NonNull
  public final TextView tvRoomFingerprint;

  @NonNull
  public final TextView tvSettings;

  /**
   * Called only from bind with non-null arguments. The parameters must stay in the same order as
   * bind's argument list, because neighbouring parameters of the same type would accept a swap
   * without a compile error.
   */
  private ActivityMydeviceDetailFBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actConnectLock, @NonNull LinearLayout actRoomDetailFingerprint,
      @NonNull LinearLayout actRoomDetailMemberManage,
      @NonNull LinearLayout actRoomDetailOpenSettings, @NonNull LinearLayout actRoomDetailShare,
      @NonNull ImageView applyRecords, @NonNull TextView boxNotice, @NonNull TextView boxPwd,
      @NonNull ImageView detailBack, @NonNull TextView detailLockname,
      @NonNull ImageView imgConnectLock, @NonNull ImageView imgMemberManage,
      @NonNull ImageView imgOpenSettings, @NonNull ImageView imgRoomFingerprint,
      @NonNull ImageView imgRoomManage, @NonNull TextView tvConnectLock, @NonNull TextView tvMember,
      @NonNull TextView tvMember1, @NonNull TextView tvRoomFingerprint,
      @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.actConnectLock = actConnectLock;
    this.actRoomDetailFingerprint = actRoomDetailFingerprint;
    this.actRoomDetailMemberManage = actRoomDetailMemberManage;
    this.actRoomDetailOpenSettings = actRoomDetailOpenSettings;
    this.actRoomDetailShare = actRoomDetailShare;
    this.applyRecords = applyRecords;
    this.boxNotice = boxNotice;
    this.boxPwd = boxPwd;
    this.detailBack = detailBack;
    this.detailLockname = detailLockname;
    this.imgConnectLock = imgConnectLock;
    this.imgMemberManage = imgMemberManage;
    this.imgOpenSettings = imgOpenSettings;
    this.imgRoomFingerprint = imgRoomFingerprint;
    this.imgRoomManage = imgRoomManage;
    this.tvConnectLock = tvConnectLock;
    this.tvMember = tvMember;
    this.tvMember1 = tvMember1;
    this.tvRoomFingerprint = tvRoomFingerprint;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMydeviceDetailFBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMydeviceDetailFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns the layout root itself, with parent used only for
    // layout params. The addView below performs any requested attachment.
    View root = inflater.inflate(R.layout.activity_mydevice_detail_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind. If bind then throws, a root requested with attachToParent true
    // remains inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMydeviceDetailFBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is written before each lookup, so a break leaves it on the failing view. Example: with
    // tv_connect_lock absent, every lookup before it succeeds, id becomes R.id.tv_connect_lock,
    // and the exception message names it.
    missingId: {
      id = R.id.act_connect_lock;
      // Searches below the root, not the root itself. A view under this id that is not a
      // LinearLayout fails here with a ClassCastException rather than being treated as missing.
      LinearLayout actConnectLock = ViewBindings.findChildViewById(rootView, id);
      if (actConnectLock == null) {
        break missingId;
      }

      id = R.id.act_room_detail_fingerprint;
      LinearLayout actRoomDetailFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (actRoomDetailFingerprint == null) {
        break missingId;
      }

      id = R.id.act_room_detail_member_manage;
      LinearLayout actRoomDetailMemberManage = ViewBindings.findChildViewById(rootView, id);
      if (actRoomDetailMemberManage == null) {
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

      id = R.id.img_connect_lock;
      ImageView imgConnectLock = ViewBindings.findChildViewById(rootView, id);
      if (imgConnectLock == null) {
        break missingId;
      }

      id = R.id.img_member_manage;
      ImageView imgMemberManage = ViewBindings.findChildViewById(rootView, id);
      if (imgMemberManage == null) {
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

      id = R.id.tv_connect_lock;
      TextView tvConnectLock = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectLock == null) {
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

      // Only reached when every lookup found its view. The root cast and constructor call happen
      // last.
      return new ActivityMydeviceDetailFBinding((LinearLayout) rootView, actConnectLock,
          actRoomDetailFingerprint, actRoomDetailMemberManage, actRoomDetailOpenSettings,
          actRoomDetailShare, applyRecords, boxNotice, boxPwd, detailBack, detailLockname,
          imgConnectLock, imgMemberManage, imgOpenSettings, imgRoomFingerprint, imgRoomManage,
          tvConnectLock, tvMember, tvMember1, tvRoomFingerprint, tvSettings);
    }
    // id is always set before any break, so this resolves the id that failed into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
