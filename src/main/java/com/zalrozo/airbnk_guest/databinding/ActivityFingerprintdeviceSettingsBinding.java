/*
 * Binds the fingerprint device settings layout, exposing nine views: five LinearLayouts, a Button
 * and three TextViews under a LinearLayout root. Either inflate overload builds the tree and
 * passes it to bind. bind looks up each id in declaration order and throws as soon as one is
 * missing, reporting it by resource name. A returned binding therefore always holds every view,
 * and getRoot hands back the same root bind received.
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

/**
 * A view binding class for the layout: {@code R.layout.activity_fingerprintdevice_settings}
 */
public final class ActivityFingerprintdeviceSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout btnGetpwdmodel;

  @NonNull
  public final LinearLayout btnSynctime;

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

  /**
   * Private and called only from bind, with the nine views bind found, in the same order as the
   * fields.
   */
  private ActivityFingerprintdeviceSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull LinearLayout btnGetpwdmodel,
      @NonNull LinearLayout btnSynctime, @NonNull Button delete, @NonNull TextView detailName,
      @NonNull LinearLayout name, @NonNull LinearLayout transfer, @NonNull TextView tvName,
      @NonNull TextView tvSerialNumber) {
    this.rootView = rootView;
    this.back = back;
    this.btnGetpwdmodel = btnGetpwdmodel;
    this.btnSynctime = btnSynctime;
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
  public static ActivityFingerprintdeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only shapes the root's layout parameters during inflation. The view is
   * added to it by the explicit addView, so passing true with a null parent throws there.
   */
  @NonNull
  public static ActivityFingerprintdeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fingerprintdevice_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a LinearLayout whose subtree contains all nine ids with compatible
   * view classes. Here R.id.delete must resolve to a Button; a view of another class under that id
   * makes the typed assignment throw ClassCastException.
   */
  @NonNull
  public static ActivityFingerprintdeviceSettingsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The order of checks decides which id is reported. If btn_synctime and tv_serial_number were
    // both absent, back and btn_getpwdmodel would pass, id would stop at R.id.btn_synctime, and
    // the later six ids would not be looked up.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_getpwdmodel;
      LinearLayout btnGetpwdmodel = ViewBindings.findChildViewById(rootView, id);
      if (btnGetpwdmodel == null) {
        break missingId;
      }

      id = R.id.btn_synctime;
      LinearLayout btnSynctime = ViewBindings.findChildViewById(rootView, id);
      if (btnSynctime == null) {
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

      // Reached only when all nine lookups returned views; the cast requires the root itself to be
      // a LinearLayout.
      return new ActivityFingerprintdeviceSettingsBinding((LinearLayout) rootView, back,
          btnGetpwdmodel, btnSynctime, delete, detailName, name, transfer, tvName, tvSerialNumber);
    }
    // Resolves the failing integer id to its resource name before building the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
