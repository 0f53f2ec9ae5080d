/*
 * Wraps one inflated item layout and exposes its five required child views as public final fields,
 * so callers reach them without their own lookups. Both inflate methods build the view tree and
 * hand it to bind. bind looks up each child in a fixed order and only then calls the private
 * constructor. A missing child ends bind with a NullPointerException naming that child, so any
 * returned binding holds every view.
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

public final class ActivityAirdevicesItem1Binding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind casts it to LinearLayout, so a
   * layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout airdeviceItem;

  @NonNull
  public final ImageView deviceType;

  @NonNull
  public final TextView landlordName;

  @NonNull
  public final TextView lockName;

  @NonNull
  public final TextView tvTime;

  private ActivityAirdevicesItem1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout airdeviceItem, @NonNull ImageView deviceType,
      @NonNull TextView landlordName, @NonNull TextView lockName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.airdeviceItem = airdeviceItem;
    this.deviceType = deviceType;
    this.landlordName = landlordName;
    this.lockName = lockName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirdevicesItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirdevicesItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root rather than parent,
    // which bind needs; parent only supplies layout parameters. Attaching is done below, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_airdevices_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirdevicesItem1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in declaration order, so if device_type and lockName are both absent the message
    // names device_type and the later lookups never run.
    missingId: {
      id = R.id.airdevice_item;
      LinearLayout airdeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (airdeviceItem == null) {
        break missingId;
      }

      id = R.id.device_type;
      ImageView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      id = R.id.landlordName;
      TextView landlordName = ViewBindings.findChildViewById(rootView, id);
      if (landlordName == null) {
        break missingId;
      }

      id = R.id.lockName;
      TextView lockName = ViewBindings.findChildViewById(rootView, id);
      if (lockName == null) {
        break missingId;
      }

      id = R.id.tv_Time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ActivityAirdevicesItem1Binding((LinearLayout) rootView, airdeviceItem, deviceType,
          landlordName, lockName, tvTime);
    }
    // Gives the full resource name for the message, for example
    // "com.zalrozo.airbnk_guest:id/tv_Time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
