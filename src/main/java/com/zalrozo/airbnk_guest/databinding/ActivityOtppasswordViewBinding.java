/*
 * Binds the activity_otppassword_view layout: a RelativeLayout root holding two TextViews, three
 * LinearLayouts and a FrameLayout. Inflation goes through one of the inflate overloads and ends in
 * bind, which can also be called directly on an existing view. bind fills the final fields only
 * when every child is found, and otherwise throws NullPointerException naming the first missing
 * id.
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

public final class ActivityOtppasswordViewBinding implements ViewBinding {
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

  private ActivityOtppasswordViewBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityOtppasswordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtppasswordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so the returned view is the root and not the
    // parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_otppassword_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtppasswordViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is otp_notice, otp_pwd, otpcopymessage, otpsharelist, pwd, pwd_view, and the
    // first null breaks out. If only pwd_view is absent, five lookups succeed before id is left at
    // R.id.pwd_view.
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
      // The lookup's type comes from this variable, so a pwd view of another class fails with
      // ClassCastException rather than the missing-view message.
      FrameLayout pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.pwd_view;
      LinearLayout pwdView = ViewBindings.findChildViewById(rootView, id);
      if (pwdView == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the layout root to be of that type.
      return new ActivityOtppasswordViewBinding((RelativeLayout) rootView, otpNotice, otpPwd,
          otpcopymessage, otpsharelist, pwd, pwdView);
    }
    // Only a break reaches this point. The failing id is turned into a resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
