/*
 * Holds typed references to eighteen views of a LinearLayout-rooted form layout: two Switches,
 * five LinearLayouts, four Buttons, three EditTexts, three TextViews and one ImageView. Either
 * inflate overload creates the tree and delegates to bind. bind finds each view by id in
 * declaration order and builds the holder through the private constructor only after all eighteen
 * are found. The first absent id aborts the whole bind with a NullPointerException that names it,
 * so callers never see a partly filled holder.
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

import com.zalrozo.airbnk_guest.R;

public final class MActivityCreateKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch actCreateKeySwitch;

  @NonNull
  public final Switch actCreateKeySwitch1;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout btnEndTime;

  @NonNull
  public final Button btnPeriod;

  @NonNull
  public final Button btnSection;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout btnStartTime;

  @NonNull
  public final Button btnSwitch;

  @NonNull
  public final ImageView contact;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPeriod;

  @NonNull
  public final LinearLayout llSendCode;

  @NonNull
  public final LinearLayout llSendCode1;

  @NonNull
  public final EditText remark;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Several parameters share a type, such as the three EditText ones, so a swapped argument in
   * bind would still compile and point a field at the wrong view; keep this list, the fields and
   * the call in bind in the same order.
   */
  private MActivityCreateKeyBinding(@NonNull LinearLayout rootView,
      @NonNull Switch actCreateKeySwitch, @NonNull Switch actCreateKeySwitch1,
      @NonNull LinearLayout back, @NonNull LinearLayout btnEndTime, @NonNull Button btnPeriod,
      @NonNull Button btnSection, @NonNull Button btnSend, @NonNull LinearLayout btnStartTime,
      @NonNull Button btnSwitch, @NonNull ImageView contact, @NonNull EditText etMobile,
      @NonNull EditText etPeriod, @NonNull LinearLayout llSendCode,
      @NonNull LinearLayout llSendCode1, @NonNull EditText remark, @NonNull TextView tvContact,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.actCreateKeySwitch = actCreateKeySwitch;
    this.actCreateKeySwitch1 = actCreateKeySwitch1;
    this.back = back;
    this.btnEndTime = btnEndTime;
    this.btnPeriod = btnPeriod;
    this.btnSection = btnSection;
    this.btnSend = btnSend;
    this.btnStartTime = btnStartTime;
    this.btnSwitch = btnSwitch;
    this.contact = contact;
    this.etMobile = etMobile;
    this.etPeriod = etPeriod;
    this.llSendCode = llSendCode;
    this.llSendCode1 = llSendCode1;
    this.remark = remark;
    this.tvContact = tvContact;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static MActivityCreateKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityCreateKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; passing parent still lets it create layout params of
    // the parent's type, and attaching happens below only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.m_activity_create_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityCreateKeyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Each step sets id before its lookup so that, on a break, id still holds the one that
      // failed; for example, if et_mobile is absent, the ten ids before it have resolved and id
      // holds R.id.et_mobile when the block is left.
      id = R.id.act_create_key_switch;
      Switch actCreateKeySwitch = ViewBindings.findChildViewById(rootView, id);
      if (actCreateKeySwitch == null) {
        break missingId;
      }

      id = R.id.act_create_key_switch1;
      Switch actCreateKeySwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (actCreateKeySwitch1 == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_end_time;
      LinearLayout btnEndTime = ViewBindings.findChildViewById(rootView, id);
      if (btnEndTime == null) {
        break missingId;
      }

      id = R.id.btn_period;
      Button btnPeriod = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriod == null) {
        break missingId;
      }

      id = R.id.btn_section;
      Button btnSection = ViewBindings.findChildViewById(rootView, id);
      if (btnSection == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_start_time;
      LinearLayout btnStartTime = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTime == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.contact;
      ImageView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_period;
      EditText etPeriod = ViewBindings.findChildViewById(rootView, id);
      if (etPeriod == null) {
        break missingId;
      }

      id = R.id.ll_send_code;
      LinearLayout llSendCode = ViewBindings.findChildViewById(rootView, id);
      if (llSendCode == null) {
        break missingId;
      }

      id = R.id.ll_send_code1;
      LinearLayout llSendCode1 = ViewBindings.findChildViewById(rootView, id);
      if (llSendCode1 == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast assumes the layout root
      // is a LinearLayout and throws ClassCastException otherwise.
      return new MActivityCreateKeyBinding((LinearLayout) rootView, actCreateKeySwitch,
          actCreateKeySwitch1, back, btnEndTime, btnPeriod, btnSection, btnSend, btnStartTime,
          btnSwitch, contact, etMobile, etPeriod, llSendCode, llSendCode1, remark, tvContact,
          tvEndTime, tvStartTime);
    }
    // Maps the failing int id back to its package:type/entry name, so the message reads Missing
    // required view with ID: followed by that name, for example ending in id/et_mobile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
