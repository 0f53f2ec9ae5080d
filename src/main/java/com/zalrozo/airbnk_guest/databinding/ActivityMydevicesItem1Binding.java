/*
 * Binds the activity_mydevices_item1 layout, whose root is a LinearLayout, and exposes six
 * required child views as final fields. inflate creates the tree and passes it to bind, which
 * looks up each child by ID. The object is created only when all six lookups succeed; otherwise
 * bind throws a NullPointerException that names the first missing ID.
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

public final class ActivityMydevicesItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bleopenlock;

  @NonNull
  public final ImageView deviceType;

  @NonNull
  public final TextView lockName;

  /**
   * Found by searching beneath the root, so this is a separate LinearLayout inside the tree, not
   * the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout mydeviceItem;

  @NonNull
  public final TextView tvLandlordName;

  @NonNull
  public final TextView tvLocksn;

  private ActivityMydevicesItem1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView bleopenlock, @NonNull ImageView deviceType, @NonNull TextView lockName,
      @NonNull LinearLayout mydeviceItem, @NonNull TextView tvLandlordName,
      @NonNull TextView tvLocksn) {
    this.rootView = rootView;
    this.bleopenlock = bleopenlock;
    this.deviceType = deviceType;
    this.lockName = lockName;
    this.mydeviceItem = mydeviceItem;
    this.tvLandlordName = tvLandlordName;
    this.tvLocksn = tvLocksn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMydevicesItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMydevicesItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mydevices_item1, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView, so
    // callers that attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMydevicesItem1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and each one records its ID in id first, so a break leaves id
    // naming the missing view; if lockName and tv_locksn were both absent, lockName would be
    // reported.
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

      // Reached only when all six lookups succeeded; the cast requires the layout's root element
      // to be a LinearLayout.
      return new ActivityMydevicesItem1Binding((LinearLayout) rootView, bleopenlock, deviceType,
          lockName, mydeviceItem, tvLandlordName, tvLocksn);
    }
    // Looks up the resource name of the ID that failed, so the message identifies the absent view
    // by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
