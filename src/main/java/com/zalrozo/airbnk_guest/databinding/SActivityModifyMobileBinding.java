/*
 * Holds direct references to the views of the s_activity_modify_mobile layout, so callers can
 * reach them without repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads, which pass the new tree to bind, or calls bind on a tree it already has. bind
 * checks the eight required views in a fixed order and builds the holder only if all of them are
 * found. If any view is missing, bind throws before an instance exists, so every public field of a
 * constructed binding is non-null.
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

public final class SActivityModifyMobileBinding implements ViewBinding {
  /**
   * This is the top-level LinearLayout of the inflated tree. It is reachable only through getRoot,
   * not as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button modifyMobileBtnCaptcha;

  @NonNull
  public final Button modifyMobileBtnConfirm;

  @NonNull
  public final Button modifyMobileBtnSection;

  @NonNull
  public final TextView modifyMobileCurrent;

  @NonNull
  public final EditText modifyMobileEtCaptcha;

  @NonNull
  public final EditText modifyMobileNewMobile;

  @NonNull
  public final TextView urltitle;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked that
   * each argument is non-null.
   */
  private SActivityModifyMobileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull Button modifyMobileBtnCaptcha, @NonNull Button modifyMobileBtnConfirm,
      @NonNull Button modifyMobileBtnSection, @NonNull TextView modifyMobileCurrent,
      @NonNull EditText modifyMobileEtCaptcha, @NonNull EditText modifyMobileNewMobile,
      @NonNull TextView urltitle) {
    this.rootView = rootView;
    this.back = back;
    this.modifyMobileBtnCaptcha = modifyMobileBtnCaptcha;
    this.modifyMobileBtnConfirm = modifyMobileBtnConfirm;
    this.modifyMobileBtnSection = modifyMobileBtnSection;
    this.modifyMobileCurrent = modifyMobileCurrent;
    this.modifyMobileEtCaptcha = modifyMobileEtCaptcha;
    this.modifyMobileNewMobile = modifyMobileNewMobile;
    this.urltitle = urltitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SActivityModifyMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached. The root element's layout parameters then
    // have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SActivityModifyMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, and
    // that root is the view bind expects. A non-null parent can still supply layout parameters,
    // and attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.s_activity_modify_mobile, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SActivityModifyMobileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. Reaching
    // the return inside the block means every lookup succeeded.
    missingId: {
      // The checks run in this order, so when several views are missing only the first one is
      // named. For example, if back and urltitle are both absent, the message names back.
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.modify_mobile_btn_captcha;
      Button modifyMobileBtnCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (modifyMobileBtnCaptcha == null) {
        break missingId;
      }

      id = R.id.modify_mobile_btn_confirm;
      Button modifyMobileBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifyMobileBtnConfirm == null) {
        break missingId;
      }

      id = R.id.modify_mobile_btn_section;
      Button modifyMobileBtnSection = ViewBindings.findChildViewById(rootView, id);
      if (modifyMobileBtnSection == null) {
        break missingId;
      }

      id = R.id.modify_mobile_current;
      TextView modifyMobileCurrent = ViewBindings.findChildViewById(rootView, id);
      if (modifyMobileCurrent == null) {
        break missingId;
      }

      id = R.id.modify_mobile_et_captcha;
      EditText modifyMobileEtCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (modifyMobileEtCaptcha == null) {
        break missingId;
      }

      id = R.id.modify_mobile_new_mobile;
      EditText modifyMobileNewMobile = ViewBindings.findChildViewById(rootView, id);
      if (modifyMobileNewMobile == null) {
        break missingId;
      }

      id = R.id.urltitle;
      TextView urltitle = ViewBindings.findChildViewById(rootView, id);
      if (urltitle == null) {
        break missingId;
      }

      // The cast assumes the root of the passed tree is a LinearLayout. Any other root type fails
      // here with a ClassCastException rather than with the missing-view error.
      return new SActivityModifyMobileBinding((LinearLayout) rootView, back, modifyMobileBtnCaptcha,
          modifyMobileBtnConfirm, modifyMobileBtnSection, modifyMobileCurrent,
          modifyMobileEtCaptcha, modifyMobileNewMobile, urltitle);
    }
    // id still holds the id of the lookup that failed. For example, if modify_mobile_current is
    // absent, id is R.id.modify_mobile_current, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
