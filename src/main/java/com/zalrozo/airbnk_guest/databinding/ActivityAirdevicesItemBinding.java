/*
 * Wraps one inflated item layout and exposes seven required child views as public final fields: a
 * LinearLayout, an ImageView and five TextViews. Either inflate method produces the tree and
 * passes it to bind, which finds each child by id in declaration order before calling the private
 * constructor. The first child that cannot be found stops bind with a NullPointerException naming
 * its id, so a binding is never built with a missing view.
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

public final class ActivityAirdevicesItemBinding implements ViewBinding {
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
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTime;

  private ActivityAirdevicesItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout airdeviceItem, @NonNull ImageView deviceType,
      @NonNull TextView landlordName, @NonNull TextView lockName, @NonNull TextView tvCollect,
      @NonNull TextView tvDelete, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.airdeviceItem = airdeviceItem;
    this.deviceType = deviceType;
    this.landlordName = landlordName;
    this.lockName = lockName;
    this.tvCollect = tvCollect;
    this.tvDelete = tvDelete;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirdevicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout parameters for the root, and the view is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirdevicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true; with true, inflate would return
    // parent instead of the item root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_airdevices_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirdevicesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.airdevice_item;
      // The generic lookup result is cast to LinearLayout on assignment, so a view of another
      // class under this id throws ClassCastException instead of reaching the null check.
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

      // tv_collect and tv_delete are checked after lockName, so a layout lacking all three reports
      // lockName.
      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_Time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Every local here passed its null check; the root is cast to LinearLayout, which throws
      // ClassCastException if the layout's top view is another type.
      return new ActivityAirdevicesItemBinding((LinearLayout) rootView, airdeviceItem, deviceType,
          landlordName, lockName, tvCollect, tvDelete, tvTime);
    }
    // The exception reports the id by name, for example "com.zalrozo.airbnk_guest:id/tv_delete",
    // not by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
