/*
 * Binds the s_activity_modify_mail layout: a LinearLayout root with a LinearLayout named back, two
 * Buttons, two EditTexts and two TextViews. inflate creates the tree and hands it to bind, which
 * resolves the seven children by id in declaration order. The holder is constructed only when
 * every one of them is present, so callers can use each field without null checks.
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

public final class SActivityModifyMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button modifyEmailBtnConfirm;

  @NonNull
  public final TextView modifyEmailCurrent;

  @NonNull
  public final EditText modifyEmailNewEmail;

  @NonNull
  public final Button modifyMobileBtnCaptcha;

  @NonNull
  public final EditText modifyMobileEtCaptcha;

  @NonNull
  public final TextView urltitle;

  /**
   * Private; bind passes the root and then the children in the order it found them, each already
   * checked for null.
   */
  private SActivityModifyMailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull Button modifyEmailBtnConfirm, @NonNull TextView modifyEmailCurrent,
      @NonNull EditText modifyEmailNewEmail, @NonNull Button modifyMobileBtnCaptcha,
      @NonNull EditText modifyMobileEtCaptcha, @NonNull TextView urltitle) {
    this.rootView = rootView;
    this.back = back;
    this.modifyEmailBtnConfirm = modifyEmailBtnConfirm;
    this.modifyEmailCurrent = modifyEmailCurrent;
    this.modifyEmailNewEmail = modifyEmailNewEmail;
    this.modifyMobileBtnCaptcha = modifyMobileBtnCaptcha;
    this.modifyMobileEtCaptcha = modifyMobileEtCaptcha;
    this.urltitle = urltitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SActivityModifyMailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout parameters are not derived from a container and
    // the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SActivityModifyMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the addView call below does
    // it, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.s_activity_modify_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SActivityModifyMailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Before each search id is set to the view being sought, so a break leaves it pointing at
      // the first missing view; e.g. if modify_email_current is absent after back and
      // modify_email_btn_confirm were found, the message names modify_email_current and the last
      // four ids are never searched.
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.modify_email_btn_confirm;
      Button modifyEmailBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifyEmailBtnConfirm == null) {
        break missingId;
      }

      id = R.id.modify_email_current;
      TextView modifyEmailCurrent = ViewBindings.findChildViewById(rootView, id);
      if (modifyEmailCurrent == null) {
        break missingId;
      }

      id = R.id.modify_email_new_email;
      EditText modifyEmailNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (modifyEmailNewEmail == null) {
        break missingId;
      }

      // These two ids are required just like the email views; if the layout lacks either one, bind
      // throws naming it.
      id = R.id.modify_mobile_btn_captcha;
      Button modifyMobileBtnCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (modifyMobileBtnCaptcha == null) {
        break missingId;
      }

      id = R.id.modify_mobile_et_captcha;
      EditText modifyMobileEtCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (modifyMobileEtCaptcha == null) {
        break missingId;
      }

      id = R.id.urltitle;
      TextView urltitle = ViewBindings.findChildViewById(rootView, id);
      if (urltitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different top-level type throws ClassCastException
      // instead of the missing-view error.
      return new SActivityModifyMailBinding((LinearLayout) rootView, back, modifyEmailBtnConfirm,
          modifyEmailCurrent, modifyEmailNewEmail, modifyMobileBtnCaptcha, modifyMobileEtCaptcha,
          urltitle);
    }
    // getResourceName converts the id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
