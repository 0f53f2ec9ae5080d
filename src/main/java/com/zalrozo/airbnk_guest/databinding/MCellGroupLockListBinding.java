/*
 * Wraps one inflated list-cell layout whose root is a LinearLayout and which holds two text views,
 * so callers get typed fields instead of repeating id lookups. Both inflate methods end in bind,
 * and a view inflated elsewhere can be passed straight to bind. bind checks that each required
 * child is present before it calls the private constructor, so every instance has all three views
 * set.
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

public final class MCellGroupLockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLockName;

  @NonNull
  public final TextView tvLockNumber;

  private MCellGroupLockListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLockName, @NonNull TextView tvLockNumber) {
    this.rootView = rootView;
    this.tvLockName = tvLockName;
    this.tvLockNumber = tvLockNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MCellGroupLockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach false so the root gets layout params suited to
   * that parent without being added. The add happens only when asked for, so attachToParent true
   * with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static MCellGroupLockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_cell_group_lock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first absent child, so if both views are missing
   * the error names tv_lock_name. The root must itself be a LinearLayout or the cast at the return
   * throws ClassCastException.
   */
  @NonNull
  public static MCellGroupLockListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.tv_lock_name;
      TextView tvLockName = ViewBindings.findChildViewById(rootView, id);
      if (tvLockName == null) {
        break missingId;
      }

      id = R.id.tv_lock_number;
      TextView tvLockNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLockNumber == null) {
        break missingId;
      }

      return new MCellGroupLockListBinding((LinearLayout) rootView, tvLockName, tvLockNumber);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
