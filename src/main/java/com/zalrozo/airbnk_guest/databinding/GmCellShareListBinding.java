/*
 * Wraps one share-list cell, a LinearLayout holding a SimpleDraweeView header image and a
 * user-name TextView. The usual path is to inflate gm_cell_share_list and then call bind. bind can
 * also be given a cell view that is already inflated, and either way it fails with a
 * NullPointerException naming the first child id it cannot find.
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

public final class GmCellShareListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imgHeader;

  @NonNull
  public final TextView tvUserName;

  private GmCellShareListBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView imgHeader, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgHeader = imgHeader;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmCellShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmCellShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the cell's layout params come from it, but the cell is attached only
    // through the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.gm_cell_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmCellShareListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // img_header is checked before tv_user_name; the id variable always holds the id of the lookup
    // that failed when control leaves this block.
    missingId: {
      id = R.id.img_header;
      SimpleDraweeView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new GmCellShareListBinding((LinearLayout) rootView, imgHeader, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
