/*
 * Binds the activity_qr_code layout, a LinearLayout root with five required children: three
 * TextViews, an ImageView and a LinearLayout. inflate builds the tree and delegates to bind. bind
 * resolves each id in turn and either returns an immutable binding holding all five views or
 * throws NullPointerException naming the first id it could not find.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final LinearLayout qrcodeBack;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView share;

  private ActivityQrCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView detailLockname,
      @NonNull ImageView qrcode, @NonNull LinearLayout qrcodeBack, @NonNull TextView save,
      @NonNull TextView share) {
    this.rootView = rootView;
    this.detailLockname = detailLockname;
    this.qrcode = qrcode;
    this.qrcodeBack = qrcodeBack;
    this.save = save;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams here; attachment happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for error reporting: detail_lockname is tried first, then qrcode,
      // qrcode_back, save and share, and only the first missing one is named.
      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.qrcode;
      // A view with the qrcode id that is not an ImageView fails here with ClassCastException,
      // from the generic lookup's cast.
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.qrcode_back;
      LinearLayout qrcodeBack = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeBack == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout.
      return new ActivityQrCodeBinding((LinearLayout) rootView, detailLockname, qrcode, qrcodeBack,
          save, share);
    }
    // getResourceName gives the package:type/entry name, so a missing share yields a message
    // ending in id/share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
