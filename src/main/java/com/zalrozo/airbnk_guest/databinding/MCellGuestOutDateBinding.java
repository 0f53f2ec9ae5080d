package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;

/**
 * Binds a list-cell layout whose LinearLayout root holds two tappable text views, an image header
 * and two more text views. Both inflate methods end in bind, and bind may also be called on a view
 * inflated elsewhere. bind returns an instance only once all five children are found, and
 * otherwise it throws and names the first one missing.
 */
public final class MCellGuestOutDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView, not a Button, so only TextView members are available through this field.
   */
  @NonNull
  public final TextView btnDelay;

  /**
   * Also a plain TextView, like the field above.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final SimpleDraweeView imgHeader;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGuestName;

  private MCellGuestOutDateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelay,
      @NonNull TextView btnDelete, @NonNull SimpleDraweeView imgHeader, @NonNull TextView tvDate,
      @NonNull TextView tvGuestName) {
    this.rootView = rootView;
    this.btnDelay = btnDelay;
    this.btnDelete = btnDelete;
    this.imgHeader = imgHeader;
    this.tvDate = tvDate;
    this.tvGuestName = tvGuestName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MCellGuestOutDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attach false and adds the root by hand when attachToParent is true.
   * That means a null parent with attachToParent true fails at addView, not in the inflater.
   */
  @NonNull
  public static MCellGuestOutDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_cell_guest_out_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order btn_delay, btn_delete, img_header, tv_date, tv_guest_name.
   * If btn_delete and tv_date are both absent, only btn_delete is reported, because the label
   * break skips the rest. A root that is not a LinearLayout throws ClassCastException in the
   * constructor call.
   */
  @NonNull
  public static MCellGuestOutDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_delay;
      TextView btnDelay = ViewBindings.findChildViewById(rootView, id);
      if (btnDelay == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.img_header;
      SimpleDraweeView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_guest_name;
      TextView tvGuestName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestName == null) {
        break missingId;
      }

      return new MCellGuestOutDateBinding((LinearLayout) rootView, btnDelay, btnDelete, imgHeader,
          tvDate, tvGuestName);
    }
    // Only the id assigned last before the break reaches here, which is why id is reassigned
    // before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
