/*
 * Turns the dialog_share layout into typed view references: inflate builds the tree and passes it
 * to bind, which finds four required children below the RelativeLayout root and stores them, with
 * the root, in an immutable holder. bind also works on a tree inflated elsewhere, and it throws
 * instead of returning a partial holder when any child is absent.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class DialogShareBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnCircle;

  @NonNull
  public final LinearLayout btnQq;

  @NonNull
  public final LinearLayout btnWechat;

  @NonNull
  public final Button cancelBtn;

  private DialogShareBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnCircle,
      @NonNull LinearLayout btnQq, @NonNull LinearLayout btnWechat, @NonNull Button cancelBtn) {
    this.rootView = rootView;
    this.btnCircle = btnCircle;
    this.btnQq = btnQq;
    this.btnWechat = btnWechat;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout parameters, and attachment happens in the next
    // step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order btn_circle, btn_qq, btn_wechat, cancel_btn. If btn_qq is the first
   * one absent, id holds R.id.btn_qq at the break and the message names it. The root must itself
   * be a RelativeLayout, or the cast throws.
   */
  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btn_circle;
      LinearLayout btnCircle = ViewBindings.findChildViewById(rootView, id);
      if (btnCircle == null) {
        break missingId;
      }

      id = R.id.btn_qq;
      LinearLayout btnQq = ViewBindings.findChildViewById(rootView, id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      LinearLayout btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      return new DialogShareBinding((RelativeLayout) rootView, btnCircle, btnQq, btnWechat,
          cancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
