/*
 * Collects six views of a LinearLayout-rooted layout: two Buttons, an ImageView, a LinearLayout
 * and two TextViews. Instances are created only through bind, reached directly or from either
 * inflate overload, and bind fills the holder only after all six lookups succeed. The lookups run
 * in the order btn_how, btn_recover, img_tag, llback, tv_result_code, tv_title, which is also the
 * order the constructor takes them.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class MActivityLockRecoverFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHow;

  @NonNull
  public final Button btnRecover;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final LinearLayout llback;

  @NonNull
  public final TextView tvResultCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments must arrive in this order. btnHow and btnRecover share a type, as do tvResultCode
   * and tvTitle, so swapping either pair would still compile but bind the wrong views.
   */
  private MActivityLockRecoverFailedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnHow, @NonNull Button btnRecover, @NonNull ImageView imgTag,
      @NonNull LinearLayout llback, @NonNull TextView tvResultCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnHow = btnHow;
    this.btnRecover = btnRecover;
    this.imgTag = imgTag;
    this.llback = llback;
    this.tvResultCode = tvResultCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityLockRecoverFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityLockRecoverFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_activity_lock_recover_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityLockRecoverFailedBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The assignment precedes the lookup on every step. With img_tag absent, btn_how and
      // btn_recover resolve, id holds img_tag when the break fires, and the three later ids are
      // never assigned.
      id = R.id.btn_how;
      Button btnHow = ViewBindings.findChildViewById(rootView, id);
      if (btnHow == null) {
        break missingId;
      }

      id = R.id.btn_recover;
      Button btnRecover = ViewBindings.findChildViewById(rootView, id);
      if (btnRecover == null) {
        break missingId;
      }

      id = R.id.img_tag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.llback;
      LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
      if (llback == null) {
        break missingId;
      }

      id = R.id.tv_result_code;
      TextView tvResultCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MActivityLockRecoverFailedBinding((LinearLayout) rootView, btnHow, btnRecover,
          imgTag, llback, tvResultCode, tvTitle);
    }
    // getResourceName resolves through the root's Resources, so an id those resources cannot
    // resolve throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
