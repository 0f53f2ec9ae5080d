/*
 * Holds typed references to the five views that the activity_mydevice_detail_ff layout needs,
 * under a LinearLayout root. Both inflate overloads end in bind, which looks up each child id in a
 * fixed order. The private constructor runs only after every lookup has succeeded. A missing view
 * fails at once with a NullPointerException that names its id.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityMydeviceDetailFfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxNotice;

  @NonNull
  public final TextView boxPwd;

  @NonNull
  public final ImageView detailBack;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final LinearLayout llback;

  /**
   * Private, so bind is the only caller; it assigns without checks because bind has already
   * rejected every null view.
   */
  private ActivityMydeviceDetailFfBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxNotice, @NonNull TextView boxPwd, @NonNull ImageView detailBack,
      @NonNull TextView detailLockname, @NonNull LinearLayout llback) {
    this.rootView = rootView;
    this.boxNotice = boxNotice;
    this.boxPwd = boxPwd;
    this.detailBack = detailBack;
    this.detailLockname = detailLockname;
    this.llback = llback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMydeviceDetailFfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMydeviceDetailFfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with parent used only for layout params, so bind sees the same
    // root whether or not it is attached next.
    View root = inflater.inflate(R.layout.activity_mydevice_detail_ff, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; inflate(inflater) passes null
      // with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMydeviceDetailFfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.box_notice;
      TextView boxNotice = ViewBindings.findChildViewById(rootView, id);
      if (boxNotice == null) {
        break missingId;
      }

      id = R.id.box_pwd;
      TextView boxPwd = ViewBindings.findChildViewById(rootView, id);
      if (boxPwd == null) {
        break missingId;
      }

      id = R.id.detail_back;
      ImageView detailBack = ViewBindings.findChildViewById(rootView, id);
      if (detailBack == null) {
        break missingId;
      }

      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.llback;
      LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
      if (llback == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root class throws ClassCastException here.
      return new ActivityMydeviceDetailFfBinding((LinearLayout) rootView, boxNotice, boxPwd,
          detailBack, detailLockname, llback);
    }
    // Turns the numeric id into its full resource name, so a missing box_pwd yields a message
    // ending in "id/box_pwd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
