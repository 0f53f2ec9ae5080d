/*
 * Holds the five required views of the s_cell_gatewaysenser_record_1 layout: an image, three text
 * views and a header container, all inside a LinearLayout root. inflate creates the tree and
 * passes it to bind, or bind is called directly on an existing tree. bind verifies each view in
 * order and returns the holder only when all of them are present. If one is missing, it throws a
 * NullPointerException naming that view instead.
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

public final class SCellGatewaysenserRecord1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView tvLockName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout viewHeader;

  /**
   * The constructor is private, so each instance comes from bind with all five views already
   * verified as non-null.
   */
  private SCellGatewaysenserRecord1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTag, @NonNull TextView tvLockName, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull LinearLayout viewHeader) {
    this.rootView = rootView;
    this.imgTag = imgTag;
    this.tvLockName = tvLockName;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SCellGatewaysenserRecord1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's layout parameters are not resolved against any
    // parent. The three-argument form, given a parent and false, keeps them while leaving the view
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SCellGatewaysenserRecord1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs, whether or not a
    // parent is supplied.
    View root = inflater.inflate(R.layout.s_cell_gatewaysenser_record_1, parent, false);
    // A true value needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SCellGatewaysenserRecord1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // img_tag is checked first and view_header last, so when several views are missing the
      // message names the earliest one in this order.
      id = R.id.img_tag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.tv_lock_name;
      TextView tvLockName = ViewBindings.findChildViewById(rootView, id);
      if (tvLockName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_header;
      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A tree with a different root type throws a
      // ClassCastException here.
      return new SCellGatewaysenserRecord1Binding((LinearLayout) rootView, imgTag, tvLockName,
          tvName, tvTime, viewHeader);
    }
    // Reached only after a break, so id is the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
