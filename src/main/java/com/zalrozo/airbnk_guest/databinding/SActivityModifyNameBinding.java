/*
 * Binds the five required views of the s_activity_modify_name layout into final fields, so callers
 * need not look them up. The inflate overloads build the tree and hand it to bind, and bind can
 * also be called on an existing tree. bind either returns a holder whose fields are all non-null
 * or throws a NullPointerException naming the first missing view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class SActivityModifyNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final LinearLayout llpersonalInfoNameBack;

  @NonNull
  public final Button modifyInfoConfirm;

  @NonNull
  public final EditText modifyInfoUserName;

  @NonNull
  public final ImageView personalInfoNameBack;

  /**
   * The constructor is private, so each instance comes from bind with all five views already
   * checked.
   */
  private SActivityModifyNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailLockname, @NonNull LinearLayout llpersonalInfoNameBack,
      @NonNull Button modifyInfoConfirm, @NonNull EditText modifyInfoUserName,
      @NonNull ImageView personalInfoNameBack) {
    this.rootView = rootView;
    this.detailLockname = detailLockname;
    this.llpersonalInfoNameBack = llpersonalInfoNameBack;
    this.modifyInfoConfirm = modifyInfoConfirm;
    this.modifyInfoUserName = modifyInfoUserName;
    this.personalInfoNameBack = personalInfoNameBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SActivityModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without layout parameters resolved against
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SActivityModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root, which bind needs.
    // Attaching to the parent happens afterwards.
    View root = inflater.inflate(R.layout.s_activity_modify_name, parent, false);
    // When this is true the parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SActivityModifyNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are missing:
      // detail_lockname is tried first and personalInfoName_back last.
      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.llpersonalInfoName_back;
      LinearLayout llpersonalInfoNameBack = ViewBindings.findChildViewById(rootView, id);
      if (llpersonalInfoNameBack == null) {
        break missingId;
      }

      id = R.id.modify_info_confirm;
      Button modifyInfoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifyInfoConfirm == null) {
        break missingId;
      }

      id = R.id.modify_info_user_name;
      EditText modifyInfoUserName = ViewBindings.findChildViewById(rootView, id);
      if (modifyInfoUserName == null) {
        break missingId;
      }

      id = R.id.personalInfoName_back;
      ImageView personalInfoNameBack = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoNameBack == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element is one. Otherwise a
      // ClassCastException is thrown here instead of the missing-view error.
      return new SActivityModifyNameBinding((LinearLayout) rootView, detailLockname,
          llpersonalInfoNameBack, modifyInfoConfirm, modifyInfoUserName, personalInfoNameBack);
    }
    // The id of the lookup that failed is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
