/*
 * Binds the s_activity_account_security layout: a LinearLayout root holding five LinearLayouts
 * with account prefixes, four TextViews prefixed accountTv, a LinearLayout named back and a
 * TextView named urltitle. Callers either inflate the layout through inflate or pass an existing
 * tree to bind, and both paths end in bind. bind resolves the eleven children by id in a fixed
 * order and constructs the holder only when all of them were found. Every field is final, and
 * getRoot returns the root given at construction.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class SActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountBindAccount;

  @NonNull
  public final LinearLayout accountBindWechat;

  @NonNull
  public final LinearLayout accountChangeCode;

  @NonNull
  public final LinearLayout accountChangeMail;

  @NonNull
  public final LinearLayout accountChangeMobile;

  @NonNull
  public final TextView accountTvAccount;

  @NonNull
  public final TextView accountTvMail;

  @NonNull
  public final TextView accountTvPhone;

  @NonNull
  public final TextView accountTvWechat;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView urltitle;

  /**
   * Takes the root followed by the children in the same order bind finds them; being private, it
   * only ever receives views bind has already checked.
   */
  private SActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountBindAccount, @NonNull LinearLayout accountBindWechat,
      @NonNull LinearLayout accountChangeCode, @NonNull LinearLayout accountChangeMail,
      @NonNull LinearLayout accountChangeMobile, @NonNull TextView accountTvAccount,
      @NonNull TextView accountTvMail, @NonNull TextView accountTvPhone,
      @NonNull TextView accountTvWechat, @NonNull LinearLayout back, @NonNull TextView urltitle) {
    this.rootView = rootView;
    this.accountBindAccount = accountBindAccount;
    this.accountBindWechat = accountBindWechat;
    this.accountChangeCode = accountChangeCode;
    this.accountChangeMail = accountChangeMail;
    this.accountChangeMobile = accountChangeMobile;
    this.accountTvAccount = accountTvAccount;
    this.accountTvMail = accountTvMail;
    this.accountTvPhone = accountTvPhone;
    this.accountTvWechat = accountTvWechat;
    this.back = back;
    this.urltitle = urltitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent, so the root's own layout parameters are not resolved
    // against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterward means attachToParent true requires a
    // non-null parent; with false the caller gets a detached root whose layout parameters still
    // come from parent.
    View root = inflater.inflate(R.layout.s_activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step sets id and then searches the descendants of rootView; the first null breaks out
      // of the block with id still naming that view. For example, if only account_tv_phone is
      // missing, the seven lookups before it succeed and account_tv_wechat, back and urltitle are
      // skipped.
      id = R.id.account_bind_account;
      LinearLayout accountBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAccount == null) {
        break missingId;
      }

      id = R.id.account_bind_wechat;
      LinearLayout accountBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (accountBindWechat == null) {
        break missingId;
      }

      id = R.id.account_change_code;
      LinearLayout accountChangeCode = ViewBindings.findChildViewById(rootView, id);
      if (accountChangeCode == null) {
        break missingId;
      }

      id = R.id.account_change_mail;
      LinearLayout accountChangeMail = ViewBindings.findChildViewById(rootView, id);
      if (accountChangeMail == null) {
        break missingId;
      }

      id = R.id.account_change_mobile;
      LinearLayout accountChangeMobile = ViewBindings.findChildViewById(rootView, id);
      if (accountChangeMobile == null) {
        break missingId;
      }

      id = R.id.account_tv_account;
      TextView accountTvAccount = ViewBindings.findChildViewById(rootView, id);
      if (accountTvAccount == null) {
        break missingId;
      }

      id = R.id.account_tv_mail;
      TextView accountTvMail = ViewBindings.findChildViewById(rootView, id);
      if (accountTvMail == null) {
        break missingId;
      }

      id = R.id.account_tv_phone;
      TextView accountTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (accountTvPhone == null) {
        break missingId;
      }

      id = R.id.account_tv_wechat;
      TextView accountTvWechat = ViewBindings.findChildViewById(rootView, id);
      if (accountTvWechat == null) {
        break missingId;
      }

      // back and urltitle are searched among the descendants of this layout's root like the other
      // views, so they must be inside this layout rather than in a surrounding view.
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.urltitle;
      TextView urltitle = ViewBindings.findChildViewById(rootView, id);
      if (urltitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top-level view
      // is another type.
      return new SActivityAccountSecurityBinding((LinearLayout) rootView, accountBindAccount,
          accountBindWechat, accountChangeCode, accountChangeMail, accountChangeMobile,
          accountTvAccount, accountTvMail, accountTvPhone, accountTvWechat, back, urltitle);
    }
    // Reached only through a break; getResourceName gives the id's full resource name, which the
    // message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
