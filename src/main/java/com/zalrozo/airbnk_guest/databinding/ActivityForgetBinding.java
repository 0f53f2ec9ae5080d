/*
 * Binds the password-recovery screen, with its four buttons, three text fields, back area,
 * visibility image and title held as final fields. Inflation and binding run in one chain: inflate
 * creates the tree, optionally attaches it, and calls bind. bind looks up all ten children in
 * declaration order and throws a NullPointerException naming the first one absent. Callers
 * therefore can use every field without null checks, but they must supply a layout whose root is a
 * LinearLayout.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityForgetBinding implements ViewBinding {
  /**
   * Root of the screen tree, returned by getRoot; it is the same object that was passed to bind,
   * after a cast.
   */
  private final LinearLayout rootView;

  public final Button forgetBtnCaptcha;

  public final Button forgetBtnConfirm;

  public final Button forgetBtnSection;

  public final Button forgetBtnSwitch;

  public final EditText forgetEtCaptcha;

  public final EditText forgetEtMobile;

  public final EditText forgetEtPassword;

  public final LinearLayout llback;

  public final ImageView showpwd;

  public final TextView urltitle;

  /**
   * Private so that instances come only from bind, which guarantees that all ten arguments were
   * found.
   */
  private ActivityForgetBinding(LinearLayout rootView, Button forgetBtnCaptcha,
      Button forgetBtnConfirm, Button forgetBtnSection, Button forgetBtnSwitch,
      EditText forgetEtCaptcha, EditText forgetEtMobile, EditText forgetEtPassword,
      LinearLayout llback, ImageView showpwd, TextView urltitle) {
    this.rootView = rootView;
    this.forgetBtnCaptcha = forgetBtnCaptcha;
    this.forgetBtnConfirm = forgetBtnConfirm;
    this.forgetBtnSection = forgetBtnSection;
    this.forgetBtnSwitch = forgetBtnSwitch;
    this.forgetEtCaptcha = forgetEtCaptcha;
    this.forgetEtMobile = forgetEtMobile;
    this.forgetEtPassword = forgetEtPassword;
    this.llback = llback;
    this.showpwd = showpwd;
    this.urltitle = urltitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach; the root keeps only the layout params declared in its own
   * XML.
   */
  public static ActivityForgetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityForgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then calling addView below gives the same tree as attaching
    // directly, while still returning the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityForgetBinding bind(View rootView) {
    int id;
    // The lookups follow field order, so when several ids are missing, the error always names the
    // one that comes earliest here; for example, a layout lacking both forget_et_mobile and
    // showpwd reports forget_et_mobile.
    missingId: {
      id = R.id.forget_btn_captcha;
      Button forgetBtnCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtnCaptcha == null) {
        break missingId;
      }

      id = R.id.forget_btn_confirm;
      Button forgetBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtnConfirm == null) {
        break missingId;
      }

      id = R.id.forget_btn_section;
      Button forgetBtnSection = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtnSection == null) {
        break missingId;
      }

      id = R.id.forget_btn_switch;
      Button forgetBtnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtnSwitch == null) {
        break missingId;
      }

      // Every step repeats the same pattern: record the id, search beneath rootView, and break on
      // null; a view of the wrong class fails with ClassCastException at the assignment instead of
      // breaking.
      id = R.id.forget_et_captcha;
      EditText forgetEtCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (forgetEtCaptcha == null) {
        break missingId;
      }

      id = R.id.forget_et_mobile;
      EditText forgetEtMobile = ViewBindings.findChildViewById(rootView, id);
      if (forgetEtMobile == null) {
        break missingId;
      }

      id = R.id.forget_et_password;
      EditText forgetEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetEtPassword == null) {
        break missingId;
      }

      id = R.id.llback;
      LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
      if (llback == null) {
        break missingId;
      }

      id = R.id.showpwd;
      ImageView showpwd = ViewBindings.findChildViewById(rootView, id);
      if (showpwd == null) {
        break missingId;
      }

      id = R.id.urltitle;
      TextView urltitle = ViewBindings.findChildViewById(rootView, id);
      if (urltitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the root cast is the last check and
      // fails if the root is not a LinearLayout.
      return new ActivityForgetBinding((LinearLayout) rootView, forgetBtnCaptcha, forgetBtnConfirm,
          forgetBtnSection, forgetBtnSwitch, forgetEtCaptcha, forgetEtMobile, forgetEtPassword,
          llback, showpwd, urltitle);
    }
    // The id here is the one recorded by the step that broke out, and getResourceName renders it
    // as package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
