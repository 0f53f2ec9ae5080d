/*
 * Holds the five required views of the s_cell_lockapplymessage1 layout: a SimpleDraweeView, three
 * text views and a LinearLayout named touch, all under a LinearLayout root. inflate builds the
 * tree and passes it to bind, which looks up each view in a fixed order. bind returns the holder
 * only when every view is found and otherwise throws a NullPointerException naming the first
 * missing one.
 */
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

public final class SCellLockapplymessage1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imgHeader;

  @NonNull
  public final TextView sn;

  @NonNull
  public final LinearLayout touch;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUserName;

  /**
   * The constructor is private, so instances exist only after bind has found all five views.
   */
  private SCellLockapplymessage1Binding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView imgHeader, @NonNull TextView sn, @NonNull LinearLayout touch,
      @NonNull TextView tvPhone, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgHeader = imgHeader;
    this.sn = sn;
    this.touch = touch;
    this.tvPhone = tvPhone;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SCellLockapplymessage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is detached and its layout parameters have no parent to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SCellLockapplymessage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the cell's own root, so bind receives that root
    // and not the parent.
    View root = inflater.inflate(R.layout.s_cell_lockapplymessage1, parent, false);
    // A true value requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SCellLockapplymessage1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these checks sets which view is reported. For example, if img_header and
      // tv_phone are both missing, only img_header is named.
      id = R.id.img_header;
      SimpleDraweeView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.sn;
      TextView sn = ViewBindings.findChildViewById(rootView, id);
      if (sn == null) {
        break missingId;
      }

      id = R.id.touch;
      LinearLayout touch = ViewBindings.findChildViewById(rootView, id);
      if (touch == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the root of the passed tree is one. Otherwise a
      // ClassCastException is thrown here.
      return new SCellLockapplymessage1Binding((LinearLayout) rootView, imgHeader, sn, touch,
          tvPhone, tvUserName);
    }
    // The id from the failed lookup is resolved to its full resource name and added to the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
