/*
 * Gives typed access to the views of the activity_sharelock layout: a switch, start and end time
 * rows with their text views, a send button, a lock-name text, a send-code row and a back row.
 * inflate builds the tree from the layout and passes the root to bind. bind resolves nine ids in a
 * fixed order and stops at the first absent one, throwing with its resource name. Only a full
 * match reaches the private constructor, which fills the final fields once, so each field of a
 * returned holder refers to a view of that one tree.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivitySharelockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the platform's android.widget.Switch. The layout element with this id must be that
   * type or a subclass, since the lookup's result is cast on assignment.
   */
  @NonNull
  public final Switch actCreateKeySwitch;

  @NonNull
  public final LinearLayout btnEndTime;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout btnStartTime;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final LinearLayout llSendCode;

  @NonNull
  public final LinearLayout sharelockBack;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  private ActivitySharelockBinding(@NonNull LinearLayout rootView,
      @NonNull Switch actCreateKeySwitch, @NonNull LinearLayout btnEndTime, @NonNull Button btnSend,
      @NonNull LinearLayout btnStartTime, @NonNull TextView detailLockname,
      @NonNull LinearLayout llSendCode, @NonNull LinearLayout sharelockBack,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.actCreateKeySwitch = actCreateKeySwitch;
    this.btnEndTime = btnEndTime;
    this.btnSend = btnSend;
    this.btnStartTime = btnStartTime;
    this.detailLockname = detailLockname;
    this.llSendCode = llSendCode;
    this.sharelockBack = sharelockBack;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharelockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharelockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns this layout's own root rather than the parent. The
    // manual addView that follows runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sharelock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharelockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters only for the error. With act_create_key_switch and tv_end_time both absent,
      // the exception names act_create_key_switch.
      id = R.id.act_create_key_switch;
      Switch actCreateKeySwitch = ViewBindings.findChildViewById(rootView, id);
      if (actCreateKeySwitch == null) {
        break missingId;
      }

      id = R.id.btn_end_time;
      LinearLayout btnEndTime = ViewBindings.findChildViewById(rootView, id);
      if (btnEndTime == null) {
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

      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.ll_send_code;
      LinearLayout llSendCode = ViewBindings.findChildViewById(rootView, id);
      if (llSendCode == null) {
        break missingId;
      }

      id = R.id.sharelock_back;
      LinearLayout sharelockBack = ViewBindings.findChildViewById(rootView, id);
      if (sharelockBack == null) {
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

      // Every local is non-null here. The root must be a LinearLayout or this cast throws.
      return new ActivitySharelockBinding((LinearLayout) rootView, actCreateKeySwitch, btnEndTime,
          btnSend, btnStartTime, detailLockname, llSendCode, sharelockBack, tvEndTime, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
