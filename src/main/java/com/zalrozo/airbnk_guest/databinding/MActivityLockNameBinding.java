/*
 * Holds references to four views inside a LinearLayout root: a TextView, a Button, an EditText and
 * a LinearLayout. Every instance comes from bind, reached directly or through either inflate
 * overload. bind checks detail_lockname, modify_info_confirm, modify_lock_name and name_back in
 * that order and stops at the first absent one, so callers can read every public field without
 * null checks.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class MActivityLockNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final Button modifyInfoConfirm;

  @NonNull
  public final EditText modifyLockName;

  @NonNull
  public final LinearLayout nameBack;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument
   * exists.
   */
  private MActivityLockNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailLockname, @NonNull Button modifyInfoConfirm,
      @NonNull EditText modifyLockName, @NonNull LinearLayout nameBack) {
    this.rootView = rootView;
    this.detailLockname = detailLockname;
    this.modifyInfoConfirm = modifyInfoConfirm;
    this.modifyLockName = modifyLockName;
    this.nameBack = nameBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityLockNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityLockNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_activity_lock_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityLockNameBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are absent the error names the earliest.
      // For example, a layout lacking both modify_info_confirm and name_back reports
      // modify_info_confirm.
      id = R.id.modify_info_confirm;
      Button modifyInfoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifyInfoConfirm == null) {
        break missingId;
      }

      id = R.id.modify_lock_name;
      // findChildViewById is generic and its result is cast at this assignment, so a view of
      // another class under this id fails with ClassCastException rather than being reported as
      // missing.
      EditText modifyLockName = ViewBindings.findChildViewById(rootView, id);
      if (modifyLockName == null) {
        break missingId;
      }

      id = R.id.name_back;
      LinearLayout nameBack = ViewBindings.findChildViewById(rootView, id);
      if (nameBack == null) {
        break missingId;
      }

      return new MActivityLockNameBinding((LinearLayout) rootView, detailLockname,
          modifyInfoConfirm, modifyLockName, nameBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
