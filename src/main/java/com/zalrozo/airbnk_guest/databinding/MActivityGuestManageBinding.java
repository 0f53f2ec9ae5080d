/*
 * Exposes fourteen views of a LinearLayout-rooted layout as typed final fields: five
 * LinearLayouts, seven TextViews, one Button and one ImageView. Each inflate overload creates the
 * tree and calls bind, which resolves the ids in a fixed order and invokes the private constructor
 * only after every lookup succeeds. The first id that cannot be found ends bind with a
 * NullPointerException naming it, so no instance ever holds a null field.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class MActivityGuestManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actGuestManageChangePeriod;

  @NonNull
  public final LinearLayout actGuestManageDailyPassword;

  @NonNull
  public final LinearLayout actGuestManageDeleteKey;

  @NonNull
  public final LinearLayout actGuestManageDeletePassword;

  @NonNull
  public final TextView actGuestManageTvContact;

  @NonNull
  public final TextView actGuestManageTvDate;

  @NonNull
  public final TextView actGuestManageTvName;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button btnDelete;

  /**
   * A TextView rather than a Button, so only View and TextView methods apply to it.
   */
  @NonNull
  public final TextView btnStartDailyPwd;

  @NonNull
  public final ImageView imgDeletePwd;

  @NonNull
  public final TextView tvDeletePwd;

  @NonNull
  public final TextView tvStopKey;

  @NonNull
  public final TextView urltitle;

  /**
   * Seven parameters are TextViews and five are LinearLayouts, so swapping two of the same type in
   * the call from bind would compile yet bind the wrong view; the order here, in the fields and in
   * that call must stay the same.
   */
  private MActivityGuestManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actGuestManageChangePeriod,
      @NonNull LinearLayout actGuestManageDailyPassword,
      @NonNull LinearLayout actGuestManageDeleteKey,
      @NonNull LinearLayout actGuestManageDeletePassword,
      @NonNull TextView actGuestManageTvContact, @NonNull TextView actGuestManageTvDate,
      @NonNull TextView actGuestManageTvName, @NonNull LinearLayout back,
      @NonNull Button btnDelete, @NonNull TextView btnStartDailyPwd,
      @NonNull ImageView imgDeletePwd, @NonNull TextView tvDeletePwd, @NonNull TextView tvStopKey,
      @NonNull TextView urltitle) {
    this.rootView = rootView;
    this.actGuestManageChangePeriod = actGuestManageChangePeriod;
    this.actGuestManageDailyPassword = actGuestManageDailyPassword;
    this.actGuestManageDeleteKey = actGuestManageDeleteKey;
    this.actGuestManageDeletePassword = actGuestManageDeletePassword;
    this.actGuestManageTvContact = actGuestManageTvContact;
    this.actGuestManageTvDate = actGuestManageTvDate;
    this.actGuestManageTvName = actGuestManageTvName;
    this.back = back;
    this.btnDelete = btnDelete;
    this.btnStartDailyPwd = btnStartDailyPwd;
    this.imgDeletePwd = imgDeletePwd;
    this.tvDeletePwd = tvDeletePwd;
    this.tvStopKey = tvStopKey;
    this.urltitle = urltitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root without container-specific layout params.
   */
  @NonNull
  public static MActivityGuestManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityGuestManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // container; the addView below runs only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.m_activity_guest_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityGuestManageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // id is reassigned before every lookup so the break leaves it pointing at the failed view;
      // for example, if btn_delete is missing, the eight ids before it have resolved and id holds
      // R.id.btn_delete.
      id = R.id.act_guest_manage_change_period;
      LinearLayout actGuestManageChangePeriod = ViewBindings.findChildViewById(rootView, id);
      if (actGuestManageChangePeriod == null) {
        break missingId;
      }

      id = R.id.act_guest_manage_daily_password;
      LinearLayout actGuestManageDailyPassword = ViewBindings.findChildViewById(rootView, id);
      if (actGuestManageDailyPassword == null) {
        break missingId;
      }

      id = R.id.act_guest_manage_delete_key;
      LinearLayout actGuestManageDeleteKey = ViewBindings.findChildViewById(rootView, id);
      if (actGuestManageDeleteKey == null) {
        break missingId;
      }

      id = R.id.act_guest_manage_delete_password;
      LinearLayout actGuestManageDeletePassword = ViewBindings.findChildViewById(rootView, id);
      if (actGuestManageDeletePassword == null) {
        break missingId;
      }

      id = R.id.act_guest_manage_tv_contact;
      TextView actGuestManageTvContact = ViewBindings.findChildViewById(rootView, id);
      if (actGuestManageTvContact == null) {
        break missingId;
      }

      id = R.id.act_guest_manage_tv_date;
      TextView actGuestManageTvDate = ViewBindings.findChildViewById(rootView, id);
      if (actGuestManageTvDate == null) {
        break missingId;
      }

      id = R.id.act_guest_manage_tv_name;
      TextView actGuestManageTvName = ViewBindings.findChildViewById(rootView, id);
      if (actGuestManageTvName == null) {
        break missingId;
      }

      // back is found anywhere below rootView, not only among its direct children, since
      // findChildViewById searches each child's subtree.
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_start_daily_pwd;
      TextView btnStartDailyPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDailyPwd == null) {
        break missingId;
      }

      id = R.id.img_delete_pwd;
      ImageView imgDeletePwd = ViewBindings.findChildViewById(rootView, id);
      if (imgDeletePwd == null) {
        break missingId;
      }

      id = R.id.tv_delete_pwd;
      TextView tvDeletePwd = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletePwd == null) {
        break missingId;
      }

      id = R.id.tv_stop_key;
      TextView tvStopKey = ViewBindings.findChildViewById(rootView, id);
      if (tvStopKey == null) {
        break missingId;
      }

      // urltitle is the last lookup, so it is reported only when all thirteen earlier views were
      // found.
      id = R.id.urltitle;
      TextView urltitle = ViewBindings.findChildViewById(rootView, id);
      if (urltitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new MActivityGuestManageBinding((LinearLayout) rootView, actGuestManageChangePeriod,
          actGuestManageDailyPassword, actGuestManageDeleteKey, actGuestManageDeletePassword,
          actGuestManageTvContact, actGuestManageTvDate, actGuestManageTvName, back, btnDelete,
          btnStartDailyPwd, imgDeletePwd, tvDeletePwd, tvStopKey, urltitle);
    }
    // Converts the int id into its package:type/entry resource name, so the exception text ends
    // in, for instance, id/btn_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
