/*
 * Wraps the activity_login_email layout in one object exposing its root LinearLayout and eight
 * required children as public final fields. inflate creates the view tree from the layout resource
 * and passes its root to bind. bind resolves the children in a fixed order and builds the object
 * only when every one exists; otherwise it throws a NullPointerException that names the missing
 * id.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityLoginEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button forgetBtnCaptcha;

  @NonNull
  public final Button loginBtnBack;

  @NonNull
  public final Button loginBtnSwitch;

  @NonNull
  public final Button loginConfirm;

  @NonNull
  public final EditText loginEditCode;

  @NonNull
  public final EditText loginEditMobile;

  @NonNull
  public final TextView loginTvWarningText;

  @NonNull
  public final TextView showPwdText;

  /**
   * The only constructor is private, so instances come solely from bind, where every argument has
   * already been checked against null.
   */
  private ActivityLoginEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button forgetBtnCaptcha, @NonNull Button loginBtnBack, @NonNull Button loginBtnSwitch,
      @NonNull Button loginConfirm, @NonNull EditText loginEditCode,
      @NonNull EditText loginEditMobile, @NonNull TextView loginTvWarningText,
      @NonNull TextView showPwdText) {
    this.rootView = rootView;
    this.forgetBtnCaptcha = forgetBtnCaptcha;
    this.loginBtnBack = loginBtnBack;
    this.loginBtnSwitch = loginBtnSwitch;
    this.loginConfirm = loginConfirm;
    this.loginEditCode = loginEditCode;
    this.loginEditMobile = loginEditMobile;
    this.loginTvWarningText = loginTvWarningText;
    this.showPwdText = showPwdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; the root's layout_ attributes are then not
   * applied as layout params.
   */
  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or the addView call below throws.
   */
  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of this call on purpose. Asking inflate to attach would make it return
    // parent, not the inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_login_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginEmailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Each lookup first stores its id, so whichever check breaks out leaves id pointing at the
    // view that was missing. Example: if forget_btn_captcha and login_confirm are both absent, the
    // first check breaks, and only forget_btn_captcha is reported.
    missingId: {
      id = R.id.forget_btn_captcha;
      Button forgetBtnCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtnCaptcha == null) {
        break missingId;
      }

      id = R.id.login_btn_back;
      Button loginBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnBack == null) {
        break missingId;
      }

      id = R.id.login_btn_switch;
      Button loginBtnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnSwitch == null) {
        break missingId;
      }

      id = R.id.login_confirm;
      Button loginConfirm = ViewBindings.findChildViewById(rootView, id);
      if (loginConfirm == null) {
        break missingId;
      }

      id = R.id.login_edit_code;
      EditText loginEditCode = ViewBindings.findChildViewById(rootView, id);
      if (loginEditCode == null) {
        break missingId;
      }

      id = R.id.login_edit_mobile;
      EditText loginEditMobile = ViewBindings.findChildViewById(rootView, id);
      if (loginEditMobile == null) {
        break missingId;
      }

      id = R.id.login_tv_warning_text;
      TextView loginTvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (loginTvWarningText == null) {
        break missingId;
      }

      id = R.id.showPwd_text;
      TextView showPwdText = ViewBindings.findChildViewById(rootView, id);
      if (showPwdText == null) {
        break missingId;
      }

      // The casted root must really be a LinearLayout, or a ClassCastException is thrown after all
      // eight lookups have passed.
      return new ActivityLoginEmailBinding((LinearLayout) rootView, forgetBtnCaptcha, loginBtnBack,
          loginBtnSwitch, loginConfirm, loginEditCode, loginEditMobile, loginTvWarningText,
          showPwdText);
    }
    // Only the break path reaches here. The resource name gives a readable id such as
    // package:id/login_tv_warning_text instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
