/*
 * Binds the activity_sensedevice_name layout: a LinearLayout root holding a TextView, a Button, an
 * EditText and a LinearLayout, all required. inflate builds the tree and delegates to bind. bind
 * looks up the four ids in order and either builds an immutable binding or throws
 * NullPointerException naming the first id not found. Callers read the views through the public
 * final fields and the root through getRoot.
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

public final class ActivitySensedeviceNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final Button modifyInfoConfirm;

  @NonNull
  public final EditText modifyName;

  @NonNull
  public final LinearLayout nameBack;

  private ActivitySensedeviceNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailLockname, @NonNull Button modifyInfoConfirm,
      @NonNull EditText modifyName, @NonNull LinearLayout nameBack) {
    this.rootView = rootView;
    this.detailLockname = detailLockname;
    this.modifyInfoConfirm = modifyInfoConfirm;
    this.modifyName = modifyName;
    this.nameBack = nameBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensedeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensedeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation; attachToParent true with a null
    // parent throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.activity_sensedevice_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensedeviceNameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order is detail_lockname, modify_info_confirm, modify_name, name_back, and only the first
      // missing one reaches the error message.
      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.modify_info_confirm;
      Button modifyInfoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifyInfoConfirm == null) {
        break missingId;
      }

      id = R.id.modify_name;
      EditText modifyName = ViewBindings.findChildViewById(rootView, id);
      if (modifyName == null) {
        break missingId;
      }

      id = R.id.name_back;
      LinearLayout nameBack = ViewBindings.findChildViewById(rootView, id);
      if (nameBack == null) {
        break missingId;
      }

      // Runs only once all four views were found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivitySensedeviceNameBinding((LinearLayout) rootView, detailLockname,
          modifyInfoConfirm, modifyName, nameBack);
    }
    // id still holds the failing lookup, so a missing name_back yields a message ending in
    // id/name_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
