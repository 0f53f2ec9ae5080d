/*
 * Binds the fixed password add layout, exposing thirteen views under a LinearLayout root. These
 * are two ImageViews, two LinearLayouts, three Buttons, a Fresco SimpleDraweeView, an EditText,
 * the app's PasswordView and three TextViews. Both inflate overloads build the tree and pass it to
 * bind. bind resolves the ids one by one in a fixed order and returns a binding only when every
 * view is present; otherwise it throws naming the first missing id. A binding therefore never
 * holds a null field.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.PasswordView;

/**
 * A view binding class for the layout: {@code R.layout.activity_fixedpassword_add}
 */
public final class ActivityFixedpasswordAddBinding implements ViewBinding {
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
  public final Button btnSetWifi;

  @NonNull
  public final ImageView imgReconnect;

  /**
   * Declared as Fresco's SimpleDraweeView, so the layout must place a SimpleDraweeView or subclass
   * under R.id.img_state for bind to succeed.
   */
  @NonNull
  public final SimpleDraweeView imgState;

  @NonNull
  public final LinearLayout lpasswordRemark;

  @NonNull
  public final EditText remark;

  /**
   * Typed as the app's PasswordView; the view under R.id.scv_edittext must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PasswordView scvEdittext;

  @NonNull
  public final TextView title;

  /**
   * Bound from R.id.tv_password_1_10, as the lookup in bind shows.
   */
  @NonNull
  public final TextView tvPassword110;

  @NonNull
  public final TextView tvState;

  /**
   * Private and reached only from bind, with the thirteen views passed in field order.
   */
  private ActivityFixedpasswordAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addlength, @NonNull LinearLayout back, @NonNull Button btnCreate,
      @NonNull Button btnOk, @NonNull Button btnSetWifi, @NonNull ImageView imgReconnect,
      @NonNull SimpleDraweeView imgState, @NonNull LinearLayout lpasswordRemark,
      @NonNull EditText remark, @NonNull PasswordView scvEdittext, @NonNull TextView title,
      @NonNull TextView tvPassword110, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.addlength = addlength;
    this.back = back;
    this.btnCreate = btnCreate;
    this.btnOk = btnOk;
    this.btnSetWifi = btnSetWifi;
    this.imgReconnect = imgReconnect;
    this.imgState = imgState;
    this.lpasswordRemark = lpasswordRemark;
    this.remark = remark;
    this.scvEdittext = scvEdittext;
    this.title = title;
    this.tvPassword110 = tvPassword110;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFixedpasswordAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view, so it is added to parent at most once, by addView.
   * Calling this with attachToParent true and a null parent throws at addView.
   */
  @NonNull
  public static ActivityFixedpasswordAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fixedpassword_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup returns the view typed as its local variable. A view of an unrelated class under
   * one of these ids throws ClassCastException at the assignment instead of taking the
   * missing-view path.
   */
  @NonNull
  public static ActivityFixedpasswordAddBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // With thirteen lookups, order matters for the report. If btn_ok and tv_state were both
    // absent, addlength, back and btn_create would pass, id would stay R.id.btn_ok, and the nine
    // later ids, tv_state included, would not be looked up.
    missingId: {
      id = R.id.addlength;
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

      id = R.id.btn_set_wifi;
      Button btnSetWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWifi == null) {
        break missingId;
      }

      id = R.id.img_reconnect;
      ImageView imgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (imgReconnect == null) {
        break missingId;
      }

      id = R.id.img_state;
      SimpleDraweeView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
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

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return views; the cast still requires the root
      // itself to be a LinearLayout.
      return new ActivityFixedpasswordAddBinding((LinearLayout) rootView, addlength, back,
          btnCreate, btnOk, btnSetWifi, imgReconnect, imgState, lpasswordRemark, remark,
          scvEdittext, title, tvPassword110, tvState);
    }
    // Turns the failing integer id into its package:type/entry resource name so the exception
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
