/*
 * Gives typed access to the two required views of the activity_fingerdevice_chooselock layout, a
 * LinearLayout named back and a RecyclerView. inflate builds the layout and hands its root to
 * bind. bind returns a binding holding both views or throws, naming the first one it could not
 * find.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityFingerdeviceChooselockBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot and cast to LinearLayout by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityFingerdeviceChooselockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.back = back;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerdeviceChooselockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerdeviceChooselockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand so that bind receives the layout root. Requesting
    // attachment requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_fingerdevice_chooselock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerdeviceChooselockBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Searches only beneath the root. A view with this ID that is not a RecyclerView throws
      // ClassCastException here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityFingerdeviceChooselockBinding((LinearLayout) rootView, back, recyclerView);
    }
    // If back is absent, the first break leaves id at R.id.back and recyclerView is never looked
    // up. Otherwise the failed lookup is the recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
