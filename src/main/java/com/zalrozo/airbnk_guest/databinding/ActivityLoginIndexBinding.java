/*
 * Wraps the activity_login_index layout in one object holding its root LinearLayout and seven
 * required child views. inflate turns the layout resource into views and passes the root to bind.
 * bind finds each child by id and returns the filled object, or throws a NullPointerException with
 * the first missing id's name. The field types fix which view classes the layout must supply.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityLoginIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginBtnLanguage;

  @NonNull
  public final TextView loginIndexBtnAccount;

  @NonNull
  public final TextView loginIndexBtnEmail;

  @NonNull
  public final TextView loginIndexBtnPhone;

  @NonNull
  public final LinearLayout loginIndexBtnWechat;

  @NonNull
  public final LinearLayout loginIndexUserContract;

  @NonNull
  public final TextView tvwelcome;

  /**
   * Private, so every instance comes from bind with all seven views present; the fields are final
   * and stay fixed for the object's life.
   */
  private ActivityLoginIndexBinding(@NonNull LinearLayout rootView,
      @NonNull Button loginBtnLanguage, @NonNull TextView loginIndexBtnAccount,
      @NonNull TextView loginIndexBtnEmail, @NonNull TextView loginIndexBtnPhone,
      @NonNull LinearLayout loginIndexBtnWechat, @NonNull LinearLayout loginIndexUserContract,
      @NonNull TextView tvwelcome) {
    this.rootView = rootView;
    this.loginBtnLanguage = loginBtnLanguage;
    this.loginIndexBtnAccount = loginIndexBtnAccount;
    this.loginIndexBtnEmail = loginIndexBtnEmail;
    this.loginIndexBtnPhone = loginIndexBtnPhone;
    this.loginIndexBtnWechat = loginIndexBtnWechat;
    this.loginIndexUserContract = loginIndexUserContract;
    this.tvwelcome = tvwelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout params from the root's XML attributes are not generated.
   */
  @NonNull
  public static ActivityLoginIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only together with attachToParent false; otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityLoginIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the new root rather than parent,
    // which bind needs; attaching happens separately just below.
    View root = inflater.inflate(R.layout.activity_login_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginIndexBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this label skips the constructor call and lands on the error path with id
    // still holding the failed lookup. Lookups stop at the first null, so later ids are never
    // checked in that case.
    missingId: {
      id = R.id.login_btn_language;
      Button loginBtnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnLanguage == null) {
        break missingId;
      }

      id = R.id.login_index_btn_account;
      // findChildViewById is generic, so the declared local type decides the cast. If
      // login_index_btn_account were some other view class, a ClassCastException would occur at
      // this assignment.
      TextView loginIndexBtnAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginIndexBtnAccount == null) {
        break missingId;
      }

      id = R.id.login_index_btn_email;
      TextView loginIndexBtnEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginIndexBtnEmail == null) {
        break missingId;
      }

      id = R.id.login_index_btn_phone;
      TextView loginIndexBtnPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginIndexBtnPhone == null) {
        break missingId;
      }

      id = R.id.login_index_btn_wechat;
      // login_index_btn_wechat and login_index_user_contract are taken as LinearLayout, not
      // TextView, so the layout must declare them with that type.
      LinearLayout loginIndexBtnWechat = ViewBindings.findChildViewById(rootView, id);
      if (loginIndexBtnWechat == null) {
        break missingId;
      }

      id = R.id.login_index_user_contract;
      LinearLayout loginIndexUserContract = ViewBindings.findChildViewById(rootView, id);
      if (loginIndexUserContract == null) {
        break missingId;
      }

      id = R.id.tvwelcome;
      TextView tvwelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvwelcome == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout, or this cast fails with a
      // ClassCastException.
      return new ActivityLoginIndexBinding((LinearLayout) rootView, loginBtnLanguage,
          loginIndexBtnAccount, loginIndexBtnEmail, loginIndexBtnPhone, loginIndexBtnWechat,
          loginIndexUserContract, tvwelcome);
    }
    // id here is the first null lookup. Example: if tvwelcome alone is missing, the six lookups
    // before it pass, and the message ends with package:id/tvwelcome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
