/*
 * Holds typed references to the views of the share-detail layout, so a screen can reach its
 * buttons, header image and text fields without doing its own lookups. Both inflate overloads load
 * gm_activity_share_detail and hand the root to bind. bind finds each child in a fixed order and
 * is the only caller of the private constructor. Every field is final, so an instance keeps the
 * views found at bind time for its whole life.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;

/**
 * 分享分享信息详情界面
 */
public final class GmActivityShareDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnStopKey;

  @NonNull
  public final SimpleDraweeView imgHeader;

  @NonNull
  public final LinearLayout llback;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvUserName;

  private GmActivityShareDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnStopKey, @NonNull SimpleDraweeView imgHeader,
      @NonNull LinearLayout llback, @NonNull TextView tvContact, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnStopKey = btnStopKey;
    this.imgHeader = imgHeader;
    this.llback = llback;
    this.tvContact = tvContact;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmActivityShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmActivityShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below lets the parent supply layout params
    // during inflation, while attaching stays under the caller's flag; if attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.gm_activity_share_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmActivityShareDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so a break carries the id of the view that was
    // absent; with several absent, the earliest in this order (btn_delete first) is reported.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_stop_key;
      Button btnStopKey = ViewBindings.findChildViewById(rootView, id);
      if (btnStopKey == null) {
        break missingId;
      }

      id = R.id.img_header;
      SimpleDraweeView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.llback;
      LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
      if (llback == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new GmActivityShareDetailBinding((LinearLayout) rootView, btnDelete, btnStopKey,
          imgHeader, llback, tvContact, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
