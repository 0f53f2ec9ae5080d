/*
 * Wraps one inflation of the connected-lock item layout, exposing an ImageView, a LinearLayout and
 * two TextViews. The inflate overloads create the view tree and hand it to bind. bind resolves the
 * four ids in order and builds the binding only when all are present; otherwise it throws
 * NullPointerException with the missing id's resource name. Each call to inflate yields a new,
 * independent tree and binding.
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

/**
 * A view binding class for the layout: {@code R.layout.activity_fingerprintconnectedlock_item}
 */
public final class ActivityFingerprintconnectedlockItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView connected;

  @NonNull
  public final LinearLayout fingerConnectedLockItem;

  @NonNull
  public final TextView lockName;

  @NonNull
  public final TextView lockSn;

  private ActivityFingerprintconnectedlockItemBinding(@NonNull LinearLayout rootView,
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
  public static ActivityFingerprintconnectedlockItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent only decides whether addView is called afterwards. The inflater itself is told
   * not to attach, so a non-null parent affects only layout parameters. When the flag is true,
   * parent must be non-null.
   */
  @NonNull
  public static ActivityFingerprintconnectedlockItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fingerprintconnectedlock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose root is a LinearLayout containing these ids, not only
   * on views from the inflate methods here.
   */
  @NonNull
  public static ActivityFingerprintconnectedlockItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Ids lockName and lockSn are looked up last. If only lockSn is missing, the three earlier
    // lookups pass and id is R.id.lockSn when control leaves the block.
    missingId: {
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

      // Reached only with four non-null views; a root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new ActivityFingerprintconnectedlockItemBinding((LinearLayout) rootView, connected,
          fingerConnectedLockItem, lockName, lockSn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
