/*
 * Binds the fingerprint settings layout: three LinearLayouts, three TextViews and a Button under a
 * LinearLayout root. Either inflate overload builds the tree and passes it to bind. bind checks
 * the seven ids in declaration order and stops at the first one missing. A binding object exists
 * only when every lookup succeeded, so callers can use any field without a null check.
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
 * A view binding class for the layout: {@code R.layout.activity_fingerprint_settings}
 */
public final class ActivityFingerprintSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button deleteInfoConfirm;

  @NonNull
  public final TextView detailName;

  @NonNull
  public final LinearLayout name;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout viewFname;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only with non-null
   * views.
   */
  private ActivityFingerprintSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull Button deleteInfoConfirm,
      @NonNull TextView detailName, @NonNull LinearLayout name, @NonNull TextView tvId,
      @NonNull TextView tvName, @NonNull LinearLayout viewFname) {
    this.rootView = rootView;
    this.back = back;
    this.deleteInfoConfirm = deleteInfoConfirm;
    this.detailName = detailName;
    this.name = name;
    this.tvId = tvId;
    this.tvName = tvName;
    this.viewFname = viewFname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerprintSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always runs with attachToParent false so that parent can lend layout parameters
   * without adding the view. The addView call then attaches it once; a true flag with a null
   * parent fails at addView.
   */
  @NonNull
  public static ActivityFingerprintSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fingerprint_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerprintSettingsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null ends the block. If tv_id and view_fname
    // were both absent, back, delete_info_confirm, detail_name and name would pass, and the
    // message would name tv_id alone; tv_name and view_fname would not be looked up.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.delete_info_confirm;
      Button deleteInfoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (deleteInfoConfirm == null) {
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

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_fname;
      LinearLayout viewFname = ViewBindings.findChildViewById(rootView, id);
      if (viewFname == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; any other root class makes this cast
      // throw before a binding is returned.
      return new ActivityFingerprintSettingsBinding((LinearLayout) rootView, back,
          deleteInfoConfirm, detailName, name, tvId, tvName, viewFname);
    }
    // getResourceName returns the full package:type/entry name, so the message carries the layout
    // id as written rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
