/*
 * Holds typed references to the views of the activity_timelockurl_add layout so callers need no id
 * lookups of their own. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up fifteen child views by id in a fixed order and calls the private constructor only when
 * all of them were found, so a returned binding has every view. If a view is absent, bind stops at
 * the first missing id and throws a NullPointerException that names it.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;

public final class ActivityTimelockurlAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch actOnetimeuseSwitch;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout btnEndTime;

  @NonNull
  public final Button btnOk;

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
  public final Spinner timespinner;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final LinearLayout viewOnetimeuse;

  /**
   * Private, so bind is the only way to create an instance; it only stores the views and checks
   * nothing itself.
   */
  private ActivityTimelockurlAddBinding(@NonNull LinearLayout rootView,
      @NonNull Switch actOnetimeuseSwitch, @NonNull LinearLayout back,
      @NonNull LinearLayout btnEndTime, @NonNull Button btnOk, @NonNull LinearLayout btnStartTime,
      @NonNull ImageView imgReconnect, @NonNull SimpleDraweeView imgState,
      @NonNull LinearLayout lpasswordRemark, @NonNull EditText remark, @NonNull Spinner timespinner,
      @NonNull TextView title, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvState, @NonNull LinearLayout viewOnetimeuse) {
    this.rootView = rootView;
    this.actOnetimeuseSwitch = actOnetimeuseSwitch;
    this.back = back;
    this.btnEndTime = btnEndTime;
    this.btnOk = btnOk;
    this.btnStartTime = btnStartTime;
    this.imgReconnect = imgReconnect;
    this.imgState = imgState;
    this.lpasswordRemark = lpasswordRemark;
    this.remark = remark;
    this.timespinner = timespinner;
    this.title = title;
    this.tvEndTime = tvEndTime;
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
  public static ActivityTimelockurlAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimelockurlAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // is done by the addView call below. If attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_timelockurl_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so a missing view throws after the root is
    // already attached.
    return bind(root);
  }

  @NonNull
  public static ActivityTimelockurlAddBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives a break and
    // identifies the lookup that failed.
    int id;
    // Each step sets id and then breaks out on null. Example: if btn_ok is absent, the first three
    // lookups succeed, id is left as R.id.btn_ok, and no later view is looked up.
    missingId: {
      id = R.id.act_onetimeuse_switch;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when no view has the id.
      Switch actOnetimeuseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (actOnetimeuseSwitch == null) {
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

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      id = R.id.timespinner;
      Spinner timespinner = ViewBindings.findChildViewById(rootView, id);
      if (timespinner == null) {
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

      // This cast throws a ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityTimelockurlAddBinding((LinearLayout) rootView, actOnetimeuseSwitch, back,
          btnEndTime, btnOk, btnStartTime, imgReconnect, imgState, lpasswordRemark, remark,
          timespinner, title, tvEndTime, tvStartTime, tvState, viewOnetimeuse);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message shows the missing view's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
