/*
 * Holds typed references to the root LinearLayout of the activity_add_fingerprintdevice layout and
 * to four of its descendants, so callers read fields instead of repeating id lookups. Both inflate
 * overloads end in bind, and bind can also take a root that was inflated elsewhere. bind resolves
 * every child before it constructs anything, so a returned instance always has all fields set;
 * otherwise a NullPointerException names the first id it could not find.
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

public final class ActivityAddFingerprintdeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button btnConfig;

  @NonNull
  public final EditText modifyFingerprintdeviceName;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every argument has been looked up and
   * checked.
   */
  private ActivityAddFingerprintdeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull Button btnConfig,
      @NonNull EditText modifyFingerprintdeviceName, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.btnConfig = btnConfig;
    this.modifyFingerprintdeviceName = modifyFingerprintdeviceName;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFingerprintdeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container and leaves the new root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFingerprintdeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while passing false lets the inflater build the root's layout params from
    // that parent without adding the view; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_add_fingerprintdevice, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFingerprintdeviceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_config;
      Button btnConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnConfig == null) {
        break missingId;
      }

      id = R.id.modify_fingerprintdevice_name;
      EditText modifyFingerprintdeviceName = ViewBindings.findChildViewById(rootView, id);
      if (modifyFingerprintdeviceName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityAddFingerprintdeviceBinding((LinearLayout) rootView, back, btnConfig,
          modifyFingerprintdeviceName, title);
    }
    // Reached only through a break, so id still holds the lookup that failed, e.g. R.id.btn_config
    // when back was found but the button was not; getResourceName turns it into the full name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
