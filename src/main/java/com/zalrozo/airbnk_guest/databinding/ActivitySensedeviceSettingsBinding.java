/*
 * Wraps the activity_sensedevice_settings layout in a typed holder. inflate builds the view tree
 * from that layout and hands its root to bind, which looks up seven child views by id and stores
 * them, with the root, in final fields. Callers reach the widgets through the public fields and
 * the tree through getRoot. Instances are created only through bind, so every field of a returned
 * holder is filled; a layout lacking one of the ids makes bind throw instead of returning a
 * partial holder.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivitySensedeviceSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button delete;

  @NonNull
  public final TextView detailName;

  @NonNull
  public final LinearLayout name;

  @NonNull
  public final LinearLayout transfer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSerialNumber;

  private ActivitySensedeviceSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull Button delete, @NonNull TextView detailName,
      @NonNull LinearLayout name, @NonNull LinearLayout transfer, @NonNull TextView tvName,
      @NonNull TextView tvSerialNumber) {
    this.rootView = rootView;
    this.back = back;
    this.delete = delete;
    this.detailName = detailName;
    this.name = name;
    this.transfer = transfer;
    this.tvName = tvName;
    this.tvSerialNumber = tvSerialNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensedeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensedeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here and done by hand below. The parent is still passed so the
    // inflater can build layout parameters for the root from it. When attachToParent is true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_sensedevice_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensedeviceSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      // Lookups run in this fixed order, so when several ids are absent the error names the
      // earliest. For example, with both back and delete missing, it reports back.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.detail_name;
      TextView detailName = ViewBindings.findChildViewById(rootView, id);
      if (detailName == null) {
        break missingId;
      }

      id = R.id.name;
      LinearLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.transfer;
      LinearLayout transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      return new ActivitySensedeviceSettingsBinding((LinearLayout) rootView, back, delete,
          detailName, name, transfer, tvName, tvSerialNumber);
    }
    // getResourceName gives the package-qualified name of the id, and the exception carries it so
    // the missing view can be traced to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
