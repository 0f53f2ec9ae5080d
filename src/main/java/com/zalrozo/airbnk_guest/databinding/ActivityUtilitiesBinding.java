/*
 * Binds the activity_utilities layout, whose root is a LinearLayout holding one text view and
 * three linear layouts. inflate produces the tree and hands it to bind. bind checks the four ids
 * in a fixed order and builds the binding only if all are present.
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

public final class ActivityUtilitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final LinearLayout sharelockBack;

  @NonNull
  public final LinearLayout viewPermission;

  private ActivityUtilitiesBinding(@NonNull LinearLayout rootView, @NonNull TextView recordTitle,
      @NonNull LinearLayout search, @NonNull LinearLayout sharelockBack,
      @NonNull LinearLayout viewPermission) {
    this.rootView = rootView;
    this.recordTitle = recordTitle;
    this.search = search;
    this.sharelockBack = sharelockBack;
    this.viewPermission = viewPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUtilitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: nothing is attached and no container LayoutParams apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUtilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view, which is what
    // bind expects. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_utilities, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUtilitiesBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    missingId: {
      // Because id is set before each lookup, the error path can report exactly which view was
      // missing.
      id = R.id.record_title;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.search;
      LinearLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.sharelock_back;
      LinearLayout sharelockBack = ViewBindings.findChildViewById(rootView, id);
      if (sharelockBack == null) {
        break missingId;
      }

      id = R.id.view_permission;
      LinearLayout viewPermission = ViewBindings.findChildViewById(rootView, id);
      if (viewPermission == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookups, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view error.
      return new ActivityUtilitiesBinding((LinearLayout) rootView, recordTitle, search,
          sharelockBack, viewPermission);
    }
    // The resource name makes the message readable, for example package:id/search when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
