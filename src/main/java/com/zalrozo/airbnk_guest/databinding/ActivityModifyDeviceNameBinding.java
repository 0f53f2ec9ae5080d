/*
 * Wraps the activity_modify_device_name layout in one object exposing its root LinearLayout and
 * four required children: a TextView, an EditText, a Button and a LinearLayout. inflate builds the
 * tree, and bind finds the four children by id in a fixed order. bind returns the object only if
 * all four exist; otherwise it throws a NullPointerException naming the first missing id.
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

public final class ActivityModifyDeviceNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final EditText modifyDeviceName;

  @NonNull
  public final Button modifyInfoConfirm;

  @NonNull
  public final LinearLayout nameBack;

  /**
   * Private, so only bind creates instances, each holding four views already checked for null.
   */
  private ActivityModifyDeviceNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailLockname, @NonNull EditText modifyDeviceName,
      @NonNull Button modifyInfoConfirm, @NonNull LinearLayout nameBack) {
    this.rootView = rootView;
    this.detailLockname = detailLockname;
    this.modifyDeviceName = modifyDeviceName;
    this.modifyInfoConfirm = modifyInfoConfirm;
    this.nameBack = nameBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not applied as layout params.
   */
  @NonNull
  public static ActivityModifyDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the addView call below uses it.
   */
  @NonNull
  public static ActivityModifyDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than parent, which is what
    // bind must search.
    View root = inflater.inflate(R.layout.activity_modify_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyDeviceNameBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out with id unchanged, skipping the constructor. Example: if
    // modify_info_confirm is missing, detail_lockname and modify_device_name are found, the third
    // check breaks, and name_back is never looked up.
    missingId: {
      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.modify_device_name;
      EditText modifyDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (modifyDeviceName == null) {
        break missingId;
      }

      id = R.id.modify_info_confirm;
      Button modifyInfoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifyInfoConfirm == null) {
        break missingId;
      }

      id = R.id.name_back;
      LinearLayout nameBack = ViewBindings.findChildViewById(rootView, id);
      if (nameBack == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityModifyDeviceNameBinding((LinearLayout) rootView, detailLockname,
          modifyDeviceName, modifyInfoConfirm, nameBack);
    }
    // id is the failed lookup; its package:type/entry name, for example
    // package:id/modify_info_confirm, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
