/*
 * Binds the activity_register_account layout, a LinearLayout root with seven required children:
 * two Buttons, four EditTexts and a TextView. inflate builds the tree from
 * R.layout.activity_register_account and calls bind. bind resolves the ids one by one, stops at
 * the first absent one with a NullPointerException naming it, and otherwise hands every view to
 * the private constructor. The binding is immutable, and callers read the views through its public
 * final fields and getRoot.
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

public final class ActivityRegisterAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginBtnBack;

  @NonNull
  public final EditText loginEditAccount;

  @NonNull
  public final EditText loginEditName;

  @NonNull
  public final EditText loginEditPassword;

  @NonNull
  public final EditText loginEditPassword2;

  @NonNull
  public final Button loginRegister;

  @NonNull
  public final TextView showPwdText;

  /**
   * Private, so bind is the only route to an instance, and each view passed here has been
   * confirmed non-null.
   */
  private ActivityRegisterAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button loginBtnBack, @NonNull EditText loginEditAccount,
      @NonNull EditText loginEditName, @NonNull EditText loginEditPassword,
      @NonNull EditText loginEditPassword2, @NonNull Button loginRegister,
      @NonNull TextView showPwdText) {
    this.rootView = rootView;
    this.loginBtnBack = loginBtnBack;
    this.loginEditAccount = loginEditAccount;
    this.loginEditName = loginEditName;
    this.loginEditPassword = loginEditPassword;
    this.loginEditPassword2 = loginEditPassword2;
    this.loginRegister = loginRegister;
    this.showPwdText = showPwdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_register_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterAccountBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order login_btn_back, login_edit_account, login_edit_name,
      // login_edit_password, login_edit_password2, login_register, showPwd_text, so the earliest
      // missing id in that order is the one reported.
      id = R.id.login_btn_back;
      Button loginBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnBack == null) {
        break missingId;
      }

      id = R.id.login_edit_account;
      EditText loginEditAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginEditAccount == null) {
        break missingId;
      }

      id = R.id.login_edit_name;
      EditText loginEditName = ViewBindings.findChildViewById(rootView, id);
      if (loginEditName == null) {
        break missingId;
      }

      id = R.id.login_edit_password;
      EditText loginEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginEditPassword == null) {
        break missingId;
      }

      // login_edit_password2 is a separate id from login_edit_password, and both must be present
      // for bind to succeed.
      id = R.id.login_edit_password2;
      EditText loginEditPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (loginEditPassword2 == null) {
        break missingId;
      }

      id = R.id.login_register;
      Button loginRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginRegister == null) {
        break missingId;
      }

      id = R.id.showPwd_text;
      TextView showPwdText = ViewBindings.findChildViewById(rootView, id);
      if (showPwdText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityRegisterAccountBinding((LinearLayout) rootView, loginBtnBack,
          loginEditAccount, loginEditName, loginEditPassword, loginEditPassword2, loginRegister,
          showPwdText);
    }
    // getResourceName turns the stored id into its package:type/entry name, so a missing
    // showPwd_text gives a message ending in id/showPwd_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
