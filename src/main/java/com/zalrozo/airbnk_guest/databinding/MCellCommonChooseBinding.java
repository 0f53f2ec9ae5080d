/*
 * Binds the m_cell_common_choose layout, a LinearLayout holding an image under R.id.img_tag and
 * text under R.id.tv_permission. inflate hands the root to bind. bind either throws
 * NullPointerException for the first of the two that is missing or returns a binding holding both.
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

public final class MCellCommonChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView tvPermission;

  private MCellCommonChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTag,
      @NonNull TextView tvPermission) {
    this.rootView = rootView;
    this.imgTag = imgTag;
    this.tvPermission = tvPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MCellCommonChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the root takes LayoutParams from that parent but is
   * not added to it, leaving the adding to the caller; with attachToParent true the parent must be
   * non-null.
   */
  @NonNull
  public static MCellCommonChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_cell_common_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MCellCommonChooseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.img_tag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      return new MCellCommonChooseBinding((LinearLayout) rootView, imgTag, tvPermission);
    }
    // For example, a layout with img_tag but without tv_permission leaves the block at the second
    // check, so the message names tv_permission.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
