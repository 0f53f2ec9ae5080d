/*
 * Binds the activity_fingerprint_item layout's LinearLayout root and its two required children;
 * inflate builds the tree and bind either wraps the views or throws an exception naming the first
 * missing one.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityFingerprintItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fingerprintItem;

  @NonNull
  public final TextView fingerprintName;

  /**
   * Private, so only bind creates instances, and only after both views were found.
   */
  private ActivityFingerprintItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fingerprintItem, @NonNull TextView fingerprintName) {
    this.rootView = rootView;
    this.fingerprintItem = fingerprintItem;
    this.fingerprintName = fingerprintName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerprintItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerprintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed at false so that the inflater returns the new root rather than the
    // parent. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_fingerprint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerprintItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // fingerprint_item is checked first. If both views were absent, only fingerprint_item would be
    // named.
    missingId: {
      id = R.id.fingerprint_item;
      LinearLayout fingerprintItem = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintItem == null) {
        break missingId;
      }

      id = R.id.fingerprintName;
      TextView fingerprintName = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed. A root of another type
      // throws ClassCastException here.
      return new ActivityFingerprintItemBinding((LinearLayout) rootView, fingerprintItem,
          fingerprintName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, such as package:id/fingerprintName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
