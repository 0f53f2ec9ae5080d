/*
 * Wraps the activity_login_account layout in one object that gives typed access to its root
 * LinearLayout and six required child views. inflate builds the view tree and hands its root to
 * bind. bind looks up each child by id and either returns a fully populated instance or throws,
 * naming the first id it could not find.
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

public final class ActivityLoginAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginBtnBack;

  @NonNull
  public final Button loginConfirm;

  @NonNull
  public final EditText loginEditAccount;

  @NonNull
  public final EditText loginEditCode;

  @NonNull
  public final Button loginRegister;

  @NonNull
  public final TextView showPwdText;

  /**
   * Private, so bind is the only way to get an instance. Each field is assigned once here and
   * never changes, so it keeps the view found at bind time.
   */
  private ActivityLoginAccountBinding(@NonNull LinearLayout rootView, @NonNull Button loginBtnBack,
      @NonNull Button loginConfirm, @NonNull EditText loginEditAccount,
      @NonNull EditText loginEditCode, @NonNull Button loginRegister,
      @NonNull TextView showPwdText) {
    this.rootView = rootView;
    this.loginBtnBack = loginBtnBack;
    this.loginConfirm = loginConfirm;
    this.loginEditAccount = loginEditAccount;
    this.loginEditCode = loginEditCode;
    this.loginRegister = loginRegister;
    this.showPwdText = showPwdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes have nothing to resolve against and are not
   * turned into layout params.
   */
  @NonNull
  public static ActivityLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static ActivityLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the root gets matching layout params, but attach is false here. With
    // true, inflate would return parent instead of the new root, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_login_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAccountBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block straight to the error code after it, so reaching
    // the return means all six views were found. Example: if login_edit_code is missing, the back,
    // confirm and account lookups succeed, and id is left at R.id.login_edit_code.
    missingId: {
      id = R.id.login_btn_back;
      Button loginBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnBack == null) {
        break missingId;
      }

      id = R.id.login_confirm;
      Button loginConfirm = ViewBindings.findChildViewById(rootView, id);
      if (loginConfirm == null) {
        break missingId;
      }

      id = R.id.login_edit_account;
      EditText loginEditAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginEditAccount == null) {
        break missingId;
      }

      id = R.id.login_edit_code;
      EditText loginEditCode = ViewBindings.findChildViewById(rootView, id);
      if (loginEditCode == null) {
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

      // The cast requires the supplied root to be a LinearLayout; any other type fails here with a
      // ClassCastException even when every child was found.
      return new ActivityLoginAccountBinding((LinearLayout) rootView, loginBtnBack, loginConfirm,
          loginEditAccount, loginEditCode, loginRegister, showPwdText);
    }
    // Reached only through a break, so id is the first id in lookup order that came back null.
    // getResourceName turns it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
