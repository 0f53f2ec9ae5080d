/*
 * Binds a layout whose root is a LinearLayout to typed references for its two LinearLayout
 * children, llback and mainLinearLayout. Both inflate overloads end in bind. bind looks up each
 * child by id and builds the immutable holder, so a caller gets either every reference filled or
 * an exception.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class MActivityListBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llback;

  @NonNull
  public final LinearLayout mainLinearLayout;

  private MActivityListBaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llback,
      @NonNull LinearLayout mainLinearLayout) {
    this.rootView = rootView;
    this.llback = llback;
    this.mainLinearLayout = mainLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout params for the root
    // without attaching it. The root is added by hand below, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.m_activity_list_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityListBaseBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.llback;
      LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
      if (llback == null) {
        break missingId;
      }

      id = R.id.main_linear_layout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      // The cast needs the root view itself to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new MActivityListBaseBinding((LinearLayout) rootView, llback, mainLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
