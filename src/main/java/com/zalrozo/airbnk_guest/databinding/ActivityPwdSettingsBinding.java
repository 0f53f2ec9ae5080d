/*
 * Binds the activity_pwd_settings layout. inflate turns R.layout.activity_pwd_settings into a
 * LinearLayout-rooted tree, and bind looks up nine views by id, six LinearLayouts followed by
 * three TextViews, before the private constructor stores them. Lookups run in a fixed order, and
 * the first missing id ends bind with a NullPointerException that names that id, so a returned
 * binding has every field set. Callers reach the root through getRoot and the children through the
 * public final fields, which never change after construction.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityPwdSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout btnOneTimePwd;

  @NonNull
  public final LinearLayout btnStaticPwd;

  @NonNull
  public final LinearLayout btnTimePwd;

  @NonNull
  public final LinearLayout deletePwd;

  @NonNull
  public final LinearLayout deletePwdwifi;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final TextView tvLockName;

  @NonNull
  public final TextView tvdeletePwdwifi;

  /**
   * Private, so every instance comes from bind with all nine views already found.
   */
  private ActivityPwdSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull LinearLayout btnOneTimePwd, @NonNull LinearLayout btnStaticPwd,
      @NonNull LinearLayout btnTimePwd, @NonNull LinearLayout deletePwd,
      @NonNull LinearLayout deletePwdwifi, @NonNull TextView detailLockname,
      @NonNull TextView tvLockName, @NonNull TextView tvdeletePwdwifi) {
    this.rootView = rootView;
    this.back = back;
    this.btnOneTimePwd = btnOneTimePwd;
    this.btnStaticPwd = btnStaticPwd;
    this.btnTimePwd = btnTimePwd;
    this.deletePwd = deletePwd;
    this.deletePwdwifi = deletePwdwifi;
    this.detailLockname = detailLockname;
    this.tvLockName = tvLockName;
    this.tvdeletePwdwifi = tvdeletePwdwifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwdSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false during inflation, so the parent only supplies LayoutParams;
    // adding happens below, and attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_pwd_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // back is checked first, so it is the id reported whenever it is missing, whichever later
      // ids are also absent.
      id = R.id.back;
      // The generic lookup casts to LinearLayout at this assignment, so a view with this id but
      // another class throws ClassCastException.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_one_time_pwd;
      LinearLayout btnOneTimePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnOneTimePwd == null) {
        break missingId;
      }

      id = R.id.btn_static_pwd;
      LinearLayout btnStaticPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnStaticPwd == null) {
        break missingId;
      }

      id = R.id.btn_time_pwd;
      LinearLayout btnTimePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnTimePwd == null) {
        break missingId;
      }

      id = R.id.delete_pwd;
      LinearLayout deletePwd = ViewBindings.findChildViewById(rootView, id);
      if (deletePwd == null) {
        break missingId;
      }

      id = R.id.delete_pwdwifi;
      LinearLayout deletePwdwifi = ViewBindings.findChildViewById(rootView, id);
      if (deletePwdwifi == null) {
        break missingId;
      }

      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.tv_lock_name;
      TextView tvLockName = ViewBindings.findChildViewById(rootView, id);
      if (tvLockName == null) {
        break missingId;
      }

      id = R.id.tvdelete_pwdwifi;
      TextView tvdeletePwdwifi = ViewBindings.findChildViewById(rootView, id);
      if (tvdeletePwdwifi == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityPwdSettingsBinding((LinearLayout) rootView, back, btnOneTimePwd,
          btnStaticPwd, btnTimePwd, deletePwd, deletePwdwifi, detailLockname, tvLockName,
          tvdeletePwdwifi);
    }
    // Only break missingId leads here; id still holds the failing lookup, so a missing
    // tv_lock_name gives a message ending in id/tv_lock_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
