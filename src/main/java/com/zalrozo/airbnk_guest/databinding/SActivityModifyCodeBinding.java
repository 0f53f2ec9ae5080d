/*
 * Gives typed access to the s_activity_modify_code layout: a LinearLayout root holding a
 * LinearLayout named back, a Button, two EditTexts, two ImageViews and a TextView named urltitle.
 * inflate creates the tree and passes it to bind, which looks up the seven children by id and
 * throws if any is absent. An instance therefore exists only when all seven were found. Fields are
 * final and filled once in the private constructor.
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

public final class SActivityModifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button modifyCodeBtnConfirm;

  @NonNull
  public final EditText modifyCodeNewCode;

  @NonNull
  public final EditText modifyCodeRepeatCode;

  @NonNull
  public final ImageView showpwd;

  @NonNull
  public final ImageView showpwd1;

  @NonNull
  public final TextView urltitle;

  private SActivityModifyCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull Button modifyCodeBtnConfirm, @NonNull EditText modifyCodeNewCode,
      @NonNull EditText modifyCodeRepeatCode, @NonNull ImageView showpwd,
      @NonNull ImageView showpwd1, @NonNull TextView urltitle) {
    this.rootView = rootView;
    this.back = back;
    this.modifyCodeBtnConfirm = modifyCodeBtnConfirm;
    this.modifyCodeNewCode = modifyCodeNewCode;
    this.modifyCodeRepeatCode = modifyCodeRepeatCode;
    this.showpwd = showpwd;
    this.showpwd1 = showpwd1;
    this.urltitle = urltitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SActivityModifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout parameters and remains unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SActivityModifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so a true value with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.s_activity_modify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SActivityModifyCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before every lookup so that after a break it still names the missing
      // view; with back and modify_code_btn_confirm present but modify_code_new_code missing, the
      // message names modify_code_new_code and the last four lookups never run.
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.modify_code_btn_confirm;
      Button modifyCodeBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifyCodeBtnConfirm == null) {
        break missingId;
      }

      id = R.id.modify_code_new_code;
      EditText modifyCodeNewCode = ViewBindings.findChildViewById(rootView, id);
      if (modifyCodeNewCode == null) {
        break missingId;
      }

      id = R.id.modify_code_repeat_code;
      EditText modifyCodeRepeatCode = ViewBindings.findChildViewById(rootView, id);
      if (modifyCodeRepeatCode == null) {
        break missingId;
      }

      id = R.id.showpwd;
      ImageView showpwd = ViewBindings.findChildViewById(rootView, id);
      if (showpwd == null) {
        break missingId;
      }

      // showpwd and showpwd1 are separate ids, each required; finding one does not satisfy the
      // other.
      id = R.id.showpwd1;
      ImageView showpwd1 = ViewBindings.findChildViewById(rootView, id);
      if (showpwd1 == null) {
        break missingId;
      }

      id = R.id.urltitle;
      TextView urltitle = ViewBindings.findChildViewById(rootView, id);
      if (urltitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; another root type throws ClassCastException on
      // this cast.
      return new SActivityModifyCodeBinding((LinearLayout) rootView, back, modifyCodeBtnConfirm,
          modifyCodeNewCode, modifyCodeRepeatCode, showpwd, showpwd1, urltitle);
    }
    // getResourceName expands the failing numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
