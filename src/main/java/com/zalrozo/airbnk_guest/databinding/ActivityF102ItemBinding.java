/*
 * Wraps the activity_f102_item layout, whose LinearLayout root must contain two required
 * descendants, item and sn. inflate builds the layout and passes its root to bind, which either
 * returns a binding holding both views or throws for the first one absent.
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

public final class ActivityF102ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView sn;

  /**
   * Private, so bind is the only way to get an instance, and bind reaches it only after both
   * lookups succeed.
   */
  private ActivityF102ItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView sn) {
    this.rootView = rootView;
    this.item = item;
    this.sn = sn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityF102ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF102ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root rather than the parent. It adds
    // the root to the parent only on request, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_f102_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityF102ItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item;
      // Looks only below the root. A view found with this ID must be a LinearLayout, or the
      // assignment throws ClassCastException.
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.sn;
      TextView sn = ViewBindings.findChildViewById(rootView, id);
      if (sn == null) {
        break missingId;
      }

      return new ActivityF102ItemBinding((LinearLayout) rootView, item, sn);
    }
    // If item is absent, the first break leaves id at R.id.item and sn is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
