/*
 * Gives typed access to the views of the activity_fingerdevice_manager_f layout, so callers need
 * no id lookups of their own. Both inflate overloads build the view tree and pass its root to
 * bind. Bind looks up each required child by id and either hands them all to the private
 * constructor or throws an exception naming the first one it could not find. Every field is final
 * and set once, so an instance always points at the same views.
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
 * The constructor is private, so inflate and bind are the only ways to get an instance, and every
 * public view field is therefore non-null.
 */
public final class ActivityFingerdeviceManagerFBinding implements ViewBinding {
  /**
   * This is the view that bind was given, cast to LinearLayout; it is kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  /**
   * Typed as the app's BatteryView, so the view with the bs_power id must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final BatteryView bsPower;

  @NonNull
  public final LinearLayout connectLock;

  @NonNull
  public final LinearLayout connectedLock;

  @NonNull
  public final TextView connectedLockName;

  @NonNull
  public final LinearLayout deletePwd;

  @NonNull
  public final LinearLayout fixedPassword;

  @NonNull
  public final ImageView imgMemberManage;

  @NonNull
  public final ImageView imgReconnect;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final SimpleDraweeView imgState;

  @NonNull
  public final LinearLayout memberManage;

  @NonNull
  public final LinearLayout oneTimePwd;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final LinearLayout timePeriodPassword;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvConnectLock;

  @NonNull
  public final TextView tvDeleteAllPwd;

  @NonNull
  public final TextView tvFixedPwd;

  @NonNull
  public final TextView tvMember1;

  @NonNull
  public final TextView tvOnetimePwd;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTimeperiodPwd;

  /**
   * The parameter order must match the argument order in bind exactly. Many parameters share a
   * type, so swapping two would still compile but would wire the wrong view to a field.
   */
  private ActivityFingerdeviceManagerFBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull BatteryView bsPower,
      @NonNull LinearLayout connectLock, @NonNull LinearLayout connectedLock,
      @NonNull TextView connectedLockName, @NonNull LinearLayout deletePwd,
      @NonNull LinearLayout fixedPassword, @NonNull ImageView imgMemberManage,
      @NonNull ImageView imgReconnect, @NonNull ImageView imgSettings,
      @NonNull SimpleDraweeView imgState, @NonNull LinearLayout memberManage,
      @NonNull LinearLayout oneTimePwd, @NonNull LinearLayout settings,
      @NonNull LinearLayout timePeriodPassword, @NonNull TextView title,
      @NonNull TextView tvConnectLock, @NonNull TextView tvDeleteAllPwd,
      @NonNull TextView tvFixedPwd, @NonNull TextView tvMember1, @NonNull TextView tvOnetimePwd,
      @NonNull TextView tvSettings, @NonNull TextView tvState, @NonNull TextView tvTimeperiodPwd) {
    this.rootView = rootView;
    this.back = back;
    this.bsPower = bsPower;
    this.connectLock = connectLock;
    this.connectedLock = connectedLock;
    this.connectedLockName = connectedLockName;
    this.deletePwd = deletePwd;
    this.fixedPassword = fixedPassword;
    this.imgMemberManage = imgMemberManage;
    this.imgReconnect = imgReconnect;
    this.imgSettings = imgSettings;
    this.imgState = imgState;
    this.memberManage = memberManage;
    this.oneTimePwd = oneTimePwd;
    this.settings = settings;
    this.timePeriodPassword = timePeriodPassword;
    this.title = title;
    this.tvConnectLock = tvConnectLock;
    this.tvDeleteAllPwd = tvDeleteAllPwd;
    this.tvFixedPwd = tvFixedPwd;
    this.tvMember1 = tvMember1;
    this.tvOnetimePwd = tvOnetimePwd;
    this.tvSettings = tvSettings;
    this.tvState = tvState;
    this.tvTimeperiodPwd = tvTimeperiodPwd;
  }

  /**
   * With inflate(inflater), this root has no parent, and the caller must add it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout parameters from, so the root's
   * layout attributes in the XML are not applied.
   */
  @NonNull
  public static ActivityFingerdeviceManagerFBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerdeviceManagerFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is fixed at false because, when it attaches, LayoutInflater
    // returns the parent instead of the new view, and bind would then get the wrong root. Parent
    // is still passed so that it can build layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_fingerdevice_manager_f, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order. If both bs_power and title were absent, only bs_power is
   * reported.
   */
  @NonNull
  public static ActivityFingerdeviceManagerFBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id in place. The return
    // inside the block means the code after the block runs only on failure.
    missingId: {
      id = R.id.back;
      // The result is assigned to the declared type, so a view with this id but an incompatible
      // class throws ClassCastException rather than being reported as missing.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bs_power;
      BatteryView bsPower = ViewBindings.findChildViewById(rootView, id);
      if (bsPower == null) {
        break missingId;
      }

      id = R.id.connect_lock;
      LinearLayout connectLock = ViewBindings.findChildViewById(rootView, id);
      if (connectLock == null) {
        break missingId;
      }

      id = R.id.connected_lock;
      LinearLayout connectedLock = ViewBindings.findChildViewById(rootView, id);
      if (connectedLock == null) {
        break missingId;
      }

      id = R.id.connected_lock_name;
      TextView connectedLockName = ViewBindings.findChildViewById(rootView, id);
      if (connectedLockName == null) {
        break missingId;
      }

      id = R.id.delete_pwd;
      LinearLayout deletePwd = ViewBindings.findChildViewById(rootView, id);
      if (deletePwd == null) {
        break missingId;
      }

      id = R.id.fixed_password;
      LinearLayout fixedPassword = ViewBindings.findChildViewById(rootView, id);
      if (fixedPassword == null) {
        break missingId;
      }

      id = R.id.img_member_manage;
      ImageView imgMemberManage = ViewBindings.findChildViewById(rootView, id);
      if (imgMemberManage == null) {
        break missingId;
      }

      id = R.id.img_reconnect;
      ImageView imgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (imgReconnect == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.img_state;
      SimpleDraweeView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.member_manage;
      LinearLayout memberManage = ViewBindings.findChildViewById(rootView, id);
      if (memberManage == null) {
        break missingId;
      }

      id = R.id.one_time_pwd;
      LinearLayout oneTimePwd = ViewBindings.findChildViewById(rootView, id);
      if (oneTimePwd == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.time_period_password;
      LinearLayout timePeriodPassword = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodPassword == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_connect_lock;
      TextView tvConnectLock = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectLock == null) {
        break missingId;
      }

      id = R.id.tv_delete_all_pwd;
      TextView tvDeleteAllPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAllPwd == null) {
        break missingId;
      }

      id = R.id.tv_fixed_pwd;
      TextView tvFixedPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedPwd == null) {
        break missingId;
      }

      id = R.id.tv_member1;
      TextView tvMember1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMember1 == null) {
        break missingId;
      }

      id = R.id.tv_onetime_pwd;
      TextView tvOnetimePwd = ViewBindings.findChildViewById(rootView, id);
      if (tvOnetimePwd == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_timeperiod_pwd;
      TextView tvTimeperiodPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeperiodPwd == null) {
        break missingId;
      }

      // The cast comes after all lookups succeed, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view error.
      return new ActivityFingerdeviceManagerFBinding((LinearLayout) rootView, back, bsPower,
          connectLock, connectedLock, connectedLockName, deletePwd, fixedPassword, imgMemberManage,
          imgReconnect, imgSettings, imgState, memberManage, oneTimePwd, settings,
          timePeriodPassword, title, tvConnectLock, tvDeleteAllPwd, tvFixedPwd, tvMember1,
          tvOnetimePwd, tvSettings, tvState, tvTimeperiodPwd);
    }
    // getResourceName returns a name of the form package:id/entry, so a missing bs_power produces
    // a message ending in :id/bs_power.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is always thrown and never returned as null, so no partly bound instance can
    // reach a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
