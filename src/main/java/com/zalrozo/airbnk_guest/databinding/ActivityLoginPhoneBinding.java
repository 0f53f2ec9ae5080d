/*
 * Wraps the activity_login_phone layout in one object exposing its root LinearLayout and nine
 * required children. The layout is inflated, and the root is passed to bind. bind checks each
 * child by id in order before creating the object. A missing child stops the checks at once and
 * leads to a NullPointerException that carries that child's resource name; the other children are
 * not reported.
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

public final class ActivityLoginPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button forgetBtnCaptcha;

  @NonNull
  public final Button loginBtnBack;

  @NonNull
  public final Button loginBtnSection;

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
   * Private, so only bind constructs this object, and only after all nine lookups returned
   * non-null views. The fields are final and are not reassigned.
   */
  private ActivityLoginPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button forgetBtnCaptcha, @NonNull Button loginBtnBack,
      @NonNull Button loginBtnSection, @NonNull Button loginBtnSwitch,
      @NonNull Button loginConfirm, @NonNull EditText loginEditCode,
      @NonNull EditText loginEditMobile, @NonNull TextView loginTvWarningText,
      @NonNull TextView showPwdText) {
    this.rootView = rootView;
    this.forgetBtnCaptcha = forgetBtnCaptcha;
    this.loginBtnBack = loginBtnBack;
    this.loginBtnSection = loginBtnSection;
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
   * Inflates without a parent or attaching, so the root's layout_ attributes are not turned into
   * layout params.
   */
  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional only when attachToParent is false; passing true with a null parent leads to
   * a NullPointerException at addView.
   */
  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the return value is the inflated root, not parent. The explicit
    // addView afterwards gives the same attached result while keeping the root for bind.
    View root = inflater.inflate(R.layout.activity_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPhoneBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The labeled block runs the nine lookups in a fixed order; any null breaks out with id set to
    // that lookup, skipping the return. Example: with login_btn_section missing,
    // forget_btn_captcha and login_btn_back are found, then the third check breaks with id equal
    // to R.id.login_btn_section.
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

      id = R.id.login_btn_section;
      // login_btn_section is required like every other child, so a layout without it cannot be
      // bound at all.
      Button loginBtnSection = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnSection == null) {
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

      // Fails with a ClassCastException if the supplied root is not a LinearLayout, even though
      // every child lookup succeeded.
      return new ActivityLoginPhoneBinding((LinearLayout) rootView, forgetBtnCaptcha, loginBtnBack,
          loginBtnSection, loginBtnSwitch, loginConfirm, loginEditCode, loginEditMobile,
          loginTvWarningText, showPwdText);
    }
    // Reached only by a break; getResourceName maps the numeric id to package:type/entry form so
    // the message names the view, for example package:id/login_btn_section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
