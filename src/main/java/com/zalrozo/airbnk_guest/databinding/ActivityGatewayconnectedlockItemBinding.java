/*
 * Binds the four required child views of the activity_gatewayconnectedlock_item layout, whose root
 * is cast to LinearLayout. inflate builds the tree and passes its root to bind, which finds each
 * child by id. bind stops at the first one missing with a NullPointerException naming it, and
 * otherwise returns a binding holding all four.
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

public final class ActivityGatewayconnectedlockItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView connected;

  /**
   * Looked up below the root by id, so it is a different view from the one getRoot returns, even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout fingerConnectedLockItem;

  @NonNull
  public final TextView lockName;

  @NonNull
  public final TextView lockSn;

  private ActivityGatewayconnectedlockItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView connected, @NonNull LinearLayout fingerConnectedLockItem,
      @NonNull TextView lockName, @NonNull TextView lockSn) {
    this.rootView = rootView;
    this.connected = connected;
    this.fingerConnectedLockItem = fingerConnectedLockItem;
    this.lockName = lockName;
    this.lockSn = lockSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayconnectedlockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayconnectedlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root, as bind requires.
    // When attachToParent is true the next lines add it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_gatewayconnectedlock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayconnectedlockItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      // Checked in this order. With both lockName and lockSn absent, only lockName is reported
      // because the search stops there.
      id = R.id.connected;
      ImageView connected = ViewBindings.findChildViewById(rootView, id);
      if (connected == null) {
        break missingId;
      }

      id = R.id.finger_connected_lock_item;
      LinearLayout fingerConnectedLockItem = ViewBindings.findChildViewById(rootView, id);
      if (fingerConnectedLockItem == null) {
        break missingId;
      }

      id = R.id.lockName;
      TextView lockName = ViewBindings.findChildViewById(rootView, id);
      if (lockName == null) {
        break missingId;
      }

      id = R.id.lockSn;
      TextView lockSn = ViewBindings.findChildViewById(rootView, id);
      if (lockSn == null) {
        break missingId;
      }

      // Reached only after all four lookups found their views.
      return new ActivityGatewayconnectedlockItemBinding((LinearLayout) rootView, connected,
          fingerConnectedLockItem, lockName, lockSn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
