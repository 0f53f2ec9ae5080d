/*
 * Binds the activity_otppassword_view2 layout: a RelativeLayout root with two TextViews, three
 * LinearLayouts and a FrameLayout, all found by id. The inflate overloads inflate the layout
 * without attaching it, optionally add it to a parent, and then delegate to bind. bind requires
 * all six children and reports the first missing one by resource name.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityOtppasswordView2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView otpNotice;

  @NonNull
  public final TextView otpPwd;

  @NonNull
  public final LinearLayout otpcopymessage;

  @NonNull
  public final LinearLayout otpsharelist;

  @NonNull
  public final FrameLayout pwd;

  @NonNull
  public final LinearLayout pwdView;

  private ActivityOtppasswordView2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView otpNotice, @NonNull TextView otpPwd, @NonNull LinearLayout otpcopymessage,
      @NonNull LinearLayout otpsharelist, @NonNull FrameLayout pwd,
      @NonNull LinearLayout pwdView) {
    this.rootView = rootView;
    this.otpNotice = otpNotice;
    this.otpPwd = otpPwd;
    this.otpcopymessage = otpcopymessage;
    this.otpsharelist = otpsharelist;
    this.pwd = pwd;
    this.pwdView = pwdView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtppasswordView2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtppasswordView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches, the view handed to bind is the layout root. addView on
    // a null parent would throw, so attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.activity_otppassword_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtppasswordView2Binding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error code with id still set. With
    // otpsharelist missing, for example, otp_notice, otp_pwd and otpcopymessage succeed, id stays
    // at R.id.otpsharelist, and pwd and pwd_view are never looked up.
    missingId: {
      id = R.id.otp_notice;
      TextView otpNotice = ViewBindings.findChildViewById(rootView, id);
      if (otpNotice == null) {
        break missingId;
      }

      id = R.id.otp_pwd;
      TextView otpPwd = ViewBindings.findChildViewById(rootView, id);
      if (otpPwd == null) {
        break missingId;
      }

      id = R.id.otpcopymessage;
      LinearLayout otpcopymessage = ViewBindings.findChildViewById(rootView, id);
      if (otpcopymessage == null) {
        break missingId;
      }

      id = R.id.otpsharelist;
      LinearLayout otpsharelist = ViewBindings.findChildViewById(rootView, id);
      if (otpsharelist == null) {
        break missingId;
      }

      id = R.id.pwd;
      // The declared type decides the cast on the found view, so a pwd view that is not a
      // FrameLayout gives ClassCastException, not the missing-view error.
      FrameLayout pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.pwd_view;
      LinearLayout pwdView = ViewBindings.findChildViewById(rootView, id);
      if (pwdView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityOtppasswordView2Binding((RelativeLayout) rootView, otpNotice, otpPwd,
          otpcopymessage, otpsharelist, pwd, pwdView);
    }
    // Runs only after a break, turning id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
