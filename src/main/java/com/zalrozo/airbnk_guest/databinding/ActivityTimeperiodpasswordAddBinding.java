/*
 * Binds the activity_timeperiodpassword_add layout: inflate builds the tree, and bind resolves
 * nineteen child views by id and then builds an immutable binding that holds all of them. These
 * views include a Fresco SimpleDraweeView and the app's PasswordView. The lookups run in a fixed
 * order. The first view that is missing ends the search, and bind throws a NullPointerException
 * with that view's resource name, so a caller never sees a partly filled binding.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.PasswordView;

public final class ActivityTimeperiodpasswordAddBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field below is assigned exactly once, in the constructor, from a lookup that bind
   * has confirmed is not null.
   */
  @NonNull
  public final Switch actOnetimeuseSwitch;

  @NonNull
  public final ImageView addlength;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final LinearLayout btnEndTime;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnSetWifi2;

  @NonNull
  public final LinearLayout btnStartTime;

  @NonNull
  public final ImageView imgReconnect;

  @NonNull
  public final SimpleDraweeView imgState;

  @NonNull
  public final LinearLayout lpasswordRemark;

  @NonNull
  public final EditText remark;

  @NonNull
  public final PasswordView scvEdittext;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPassword110;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final LinearLayout viewOnetimeuse;

  /**
   * Private constructor reached only from bind, after all nineteen lookups have succeeded; the
   * argument order must match the order of the fields it assigns.
   */
  private ActivityTimeperiodpasswordAddBinding(@NonNull LinearLayout rootView,
      @NonNull Switch actOnetimeuseSwitch, @NonNull ImageView addlength,
      @NonNull LinearLayout back, @NonNull Button btnCreate, @NonNull LinearLayout btnEndTime,
      @NonNull Button btnOk, @NonNull Button btnSetWifi2, @NonNull LinearLayout btnStartTime,
      @NonNull ImageView imgReconnect, @NonNull SimpleDraweeView imgState,
      @NonNull LinearLayout lpasswordRemark, @NonNull EditText remark,
      @NonNull PasswordView scvEdittext, @NonNull TextView title, @NonNull TextView tvEndTime,
      @NonNull TextView tvPassword110, @NonNull TextView tvStartTime, @NonNull TextView tvState,
      @NonNull LinearLayout viewOnetimeuse) {
    this.rootView = rootView;
    this.actOnetimeuseSwitch = actOnetimeuseSwitch;
    this.addlength = addlength;
    this.back = back;
    this.btnCreate = btnCreate;
    this.btnEndTime = btnEndTime;
    this.btnOk = btnOk;
    this.btnSetWifi2 = btnSetWifi2;
    this.btnStartTime = btnStartTime;
    this.imgReconnect = imgReconnect;
    this.imgState = imgState;
    this.lpasswordRemark = lpasswordRemark;
    this.remark = remark;
    this.scvEdittext = scvEdittext;
    this.title = title;
    this.tvEndTime = tvEndTime;
    this.tvPassword110 = tvPassword110;
    this.tvStartTime = tvStartTime;
    this.tvState = tvState;
    this.viewOnetimeuse = viewOnetimeuse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeperiodpasswordAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeperiodpasswordAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose, so that parent only provides layout params; attaching happens
    // next. When attachToParent is true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_timeperiodpassword_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeperiodpasswordAddBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found.
    int id;
    // A labeled block in place of nested ifs: any null result jumps straight past the return to
    // the code that throws.
    missingId: {
      id = R.id.act_onetimeuse_switch;
      Switch actOnetimeuseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (actOnetimeuseSwitch == null) {
        break missingId;
      }

      id = R.id.addlength;
      // The generic return type of findChildViewById means a view with this id but of a different
      // class causes a ClassCastException here, not a null.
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

      id = R.id.btn_end_time;
      LinearLayout btnEndTime = ViewBindings.findChildViewById(rootView, id);
      if (btnEndTime == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_set_wifi2;
      Button btnSetWifi2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWifi2 == null) {
        break missingId;
      }

      id = R.id.btn_start_time;
      LinearLayout btnStartTime = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTime == null) {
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
      // Same check for the app's PasswordView; the layout must declare scv_edittext as that class
      // or a subclass.
      PasswordView scvEdittext = ViewBindings.findChildViewById(rootView, id);
      if (scvEdittext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_password_1_10;
      TextView tvPassword110 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword110 == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.view_onetimeuse;
      LinearLayout viewOnetimeuse = ViewBindings.findChildViewById(rootView, id);
      if (viewOnetimeuse == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view. The root cast throws a
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityTimeperiodpasswordAddBinding((LinearLayout) rootView, actOnetimeuseSwitch,
          addlength, back, btnCreate, btnEndTime, btnOk, btnSetWifi2, btnStartTime, imgReconnect,
          imgState, lpasswordRemark, remark, scvEdittext, title, tvEndTime, tvPassword110,
          tvStartTime, tvState, viewOnetimeuse);
    }
    // Example: if tv_password_1_10 is absent, the seventeen earlier lookups succeed and id stays
    // R.id.tv_password_1_10, so the message ends in id/tv_password_1_10.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
