/*
 * Holds typed references to the views of the activity_b101password_add layout so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which hand the new root to bind, or passes an already inflated root to bind
 * directly. bind looks up ten views by id and throws on the first one that is absent. It builds
 * the object only after all ten are found, so every public field is non-null once an instance
 * exists. getRoot returns the LinearLayout that was bound.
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
import com.zalrozo.airbnk_guest.views.PasswordView;

public final class ActivityB101passwordAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addlength;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout lpasswordRemark;

  @NonNull
  public final EditText remark;

  /**
   * Declared as the app's PasswordView, so the layout element with id scv_edittext must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PasswordView scvEdittext;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPassword110;

  @NonNull
  public final TextView tvstaticpassword;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityB101passwordAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addlength, @NonNull LinearLayout back, @NonNull Button btnCreate,
      @NonNull Button btnOk, @NonNull LinearLayout lpasswordRemark, @NonNull EditText remark,
      @NonNull PasswordView scvEdittext, @NonNull TextView title, @NonNull TextView tvPassword110,
      @NonNull TextView tvstaticpassword) {
    this.rootView = rootView;
    this.addlength = addlength;
    this.back = back;
    this.btnCreate = btnCreate;
    this.btnOk = btnOk;
    this.lpasswordRemark = lpasswordRemark;
    this.remark = remark;
    this.scvEdittext = scvEdittext;
    this.title = title;
    this.tvPassword110 = tvPassword110;
    this.tvstaticpassword = tvstaticpassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityB101passwordAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityB101passwordAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the layout's own root, which bind needs,
    // instead of parent; parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_b101password_add, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityB101passwordAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addlength;
      // findChildViewById searches the views below rootView, never rootView itself, and this
      // assignment casts the result to ImageView.
      ImageView addlength = ViewBindings.findChildViewById(rootView, id);
      if (addlength == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_create;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.lpassword_remark;
      LinearLayout lpasswordRemark = ViewBindings.findChildViewById(rootView, id);
      if (lpasswordRemark == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.scv_edittext;
      PasswordView scvEdittext = ViewBindings.findChildViewById(rootView, id);
      if (scvEdittext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_password_1_10;
      TextView tvPassword110 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword110 == null) {
        break missingId;
      }

      id = R.id.tvstaticpassword;
      TextView tvstaticpassword = ViewBindings.findChildViewById(rootView, id);
      if (tvstaticpassword == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast needs rootView itself to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new ActivityB101passwordAddBinding((LinearLayout) rootView, addlength, back, btnCreate,
          btnOk, lpasswordRemark, remark, scvEdittext, title, tvPassword110, tvstaticpassword);
    }
    // Turns the id into its resource name, such as "com.zalrozo.airbnk_guest:id/addlength", so the
    // message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout lacking any required view fails here at bind
    // time instead of producing a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
