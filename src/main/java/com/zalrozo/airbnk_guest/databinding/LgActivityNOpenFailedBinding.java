/*
 * Gives typed, final access to seven views of a LinearLayout-rooted layout: the llback
 * LinearLayout and six TextViews. Control runs from either inflate overload into bind, which
 * resolves each id in a fixed order and calls the private constructor only when all seven were
 * found. A missing view ends the lookup at once, so the thrown message names only the first absent
 * id even if several are gone.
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

import com.zalrozo.airbnk_guest.R;

public final class LgActivityNOpenFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llback;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeContent;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvResultCode;

  private LgActivityNOpenFailedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llback,
      @NonNull TextView tvCode, @NonNull TextView tvCodeContent, @NonNull TextView tvCodeTitle,
      @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTitle,
      @NonNull TextView tvResultCode) {
    this.rootView = rootView;
    this.llback = llback;
    this.tvCode = tvCode;
    this.tvCodeContent = tvCodeContent;
    this.tvCodeTitle = tvCodeTitle;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTitle = tvMsgTitle;
    this.tvResultCode = tvResultCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root gets no container-specific layout params
   * until it is added somewhere.
   */
  @NonNull
  public static LgActivityNOpenFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgActivityNOpenFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here and addView below is called on parent directly, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.lg_activity_n_open_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgActivityNOpenFailedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // The order of these lookups decides what is reported: if tv_code and tv_msg_title were both
      // absent, the exception would name tv_code because it is checked first.
      id = R.id.llback;
      LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
      if (llback == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_code_content;
      TextView tvCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeContent == null) {
        break missingId;
      }

      id = R.id.tv_code_title;
      TextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_result_code;
      TextView tvResultCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCode == null) {
        break missingId;
      }

      return new LgActivityNOpenFailedBinding((LinearLayout) rootView, llback, tvCode,
          tvCodeContent, tvCodeTitle, tvMsgContent, tvMsgTitle, tvResultCode);
    }
    // getResourceName turns the int id back into a package:type/entry string, so a missing
    // tv_result_code gives a message ending in id/tv_result_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
