/*
 * Wraps the view tree of the activity_mydevices_item layout in an object that holds typed
 * references to its LinearLayout root and eight child views. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated view to bind. Both paths
 * end in bind, which finds every child by id and builds the instance through the private
 * constructor. Each reference is final and set once, so a binding stays tied to the tree it was
 * built from.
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

public final class ActivityMydevicesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bleopenlock;

  @NonNull
  public final ImageView deviceType;

  @NonNull
  public final TextView lockName;

  @NonNull
  public final LinearLayout mydeviceItem;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvLandlordName;

  @NonNull
  public final TextView tvLocksn;

  private ActivityMydevicesItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bleopenlock, @NonNull ImageView deviceType, @NonNull TextView lockName,
      @NonNull LinearLayout mydeviceItem, @NonNull TextView tvCollect, @NonNull TextView tvDelete,
      @NonNull TextView tvLandlordName, @NonNull TextView tvLocksn) {
    this.rootView = rootView;
    this.bleopenlock = bleopenlock;
    this.deviceType = deviceType;
    this.lockName = lockName;
    this.mydeviceItem = mydeviceItem;
    this.tvCollect = tvCollect;
    this.tvDelete = tvDelete;
    this.tvLandlordName = tvLandlordName;
    this.tvLocksn = tvLocksn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMydevicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMydevicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attaching it would return the parent
    // rather than the layout root, and bind needs the root. The parent is passed only so layout
    // parameters can be built. Attaching happens by hand below, and a null parent with
    // attachToParent true makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_mydevices_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMydevicesItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup and breaks out on null, so after the block id
    // holds the first missing view in lookup order. For example, if bleopenlock and device_type
    // are found but lockName is not, the error names lockName and the later views are never
    // searched.
    missingId: {
      id = R.id.bleopenlock;
      ImageView bleopenlock = ViewBindings.findChildViewById(rootView, id);
      if (bleopenlock == null) {
        break missingId;
      }

      id = R.id.device_type;
      ImageView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      id = R.id.lockName;
      TextView lockName = ViewBindings.findChildViewById(rootView, id);
      if (lockName == null) {
        break missingId;
      }

      id = R.id.mydevice_item;
      LinearLayout mydeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (mydeviceItem == null) {
        break missingId;
      }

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

      id = R.id.tv_landlord_name;
      TextView tvLandlordName = ViewBindings.findChildViewById(rootView, id);
      if (tvLandlordName == null) {
        break missingId;
      }

      id = R.id.tv_locksn;
      TextView tvLocksn = ViewBindings.findChildViewById(rootView, id);
      if (tvLocksn == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMydevicesItemBinding((LinearLayout) rootView, bleopenlock, deviceType,
          lockName, mydeviceItem, tvCollect, tvDelete, tvLandlordName, tvLocksn);
    }
    // Reached only through a break. The numeric id becomes its resource name so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
