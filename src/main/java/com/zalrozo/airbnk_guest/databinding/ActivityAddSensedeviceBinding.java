/*
 * Binds the activity_add_sensedevice layout, whose root is a LinearLayout, to four required
 * children, one of which, back, is an ImageView. Callers get an instance through either inflate
 * overload, both of which end in bind, or by calling bind on a root they inflated themselves. An
 * instance with a missing child never exists, because bind throws instead of constructing.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityAddSensedeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnConfig;

  @NonNull
  public final EditText modifySensedeviceName;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only once all four children were found.
   */
  private ActivityAddSensedeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull Button btnConfig, @NonNull EditText modifySensedeviceName, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.btnConfig = btnConfig;
    this.modifySensedeviceName = modifySensedeviceName;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSensedeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so placing getRoot() in a view hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSensedeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; the view is attached by the
    // addView below and never by the inflater.
    View root = inflater.inflate(R.layout.activity_add_sensedevice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSensedeviceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.back;
      // The lookups run in a fixed order and stop at the first null, so when several ids are
      // absent only the earliest is reported; with back missing, the later three are never
      // searched.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_config;
      Button btnConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnConfig == null) {
        break missingId;
      }

      id = R.id.modify_sensedevice_name;
      EditText modifySensedeviceName = ViewBindings.findChildViewById(rootView, id);
      if (modifySensedeviceName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even after
      // every child was found.
      return new ActivityAddSensedeviceBinding((LinearLayout) rootView, back, btnConfig,
          modifySensedeviceName, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
