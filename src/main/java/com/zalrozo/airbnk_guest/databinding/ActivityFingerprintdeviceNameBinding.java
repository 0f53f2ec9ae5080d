/*
 * Binds the fingerprint device name layout, exposing a TextView, a Button, an EditText and a
 * LinearLayout under a LinearLayout root. The ids and view types match the fingerprint name
 * binding, but the inflate methods here create activity_fingerprintdevice_name. bind resolves the
 * four ids in order and either returns a complete binding or throws naming the first missing id.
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

/**
 * A view binding class for the layout: {@code R.layout.activity_fingerprintdevice_name}
 */
public final class ActivityFingerprintdeviceNameBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same view object bind received, cast to LinearLayout.
   */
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

  private ActivityFingerprintdeviceNameBinding(@NonNull LinearLayout rootView,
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

  /**
   * Equivalent to inflate(inflater, null, false): no parent layout parameters and no attaching.
   */
  @NonNull
  public static ActivityFingerprintdeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerprintdeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation itself; addView below is the only attaching
    // step, so it happens at most once. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fingerprintdevice_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerprintdeviceNameBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Every null lookup jumps straight to the throw, with id left at the failed lookup. If
    // detail_lockname is missing, the message names it, and none of the other three ids are
    // checked.
    missingId: {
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

      // Instances are only created here, after every lookup has returned a view, so all public
      // fields are non-null.
      return new ActivityFingerprintdeviceNameBinding((LinearLayout) rootView, detailLockname,
          modifyInfoConfirm, modifyName, nameBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
