/*
 * Binds the dialog_custom_info layout, a LinearLayout root holding two buttons and two text views.
 * inflate produces the tree and hands its root to bind. bind checks the four ids in a fixed order,
 * starting with dialog_common_btn_left, and builds the binding only if all are present. It shares
 * three of its ids with DialogCustomInfo1Binding but reads them from its own tree.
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

public final class DialogCustomInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one field absent from DialogCustomInfo1Binding. Since bind requires it,
   * dialog_custom_info1 cannot be bound with this class unless that layout contains this id.
   */
  @NonNull
  public final Button dialogCommonBtnLeft;

  @NonNull
  public final Button dialogCommonBtnRight;

  @NonNull
  public final TextView dialogCommonTvContent;

  @NonNull
  public final TextView dialogCommonTvTitle;

  /**
   * Private, so every instance comes from bind with all four views already verified non-null.
   */
  private DialogCustomInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCommonBtnLeft, @NonNull Button dialogCommonBtnRight,
      @NonNull TextView dialogCommonTvContent, @NonNull TextView dialogCommonTvTitle) {
    this.rootView = rootView;
    this.dialogCommonBtnLeft = dialogCommonBtnLeft;
    this.dialogCommonBtnRight = dialogCommonBtnRight;
    this.dialogCommonTvContent = dialogCommonTvContent;
    this.dialogCommonTvTitle = dialogCommonTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and container LayoutParams do not apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's LinearLayout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_custom_info, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomInfoBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    missingId: {
      // Checked first, so a layout missing several of these views reports dialog_common_btn_left
      // before the rest.
      id = R.id.dialog_common_btn_left;
      Button dialogCommonBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonBtnLeft == null) {
        break missingId;
      }

      id = R.id.dialog_common_btn_right;
      Button dialogCommonBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonBtnRight == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_content;
      TextView dialogCommonTvContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTvContent == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_title;
      TextView dialogCommonTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The LinearLayout cast fails with
      // ClassCastException if the root type differs.
      return new DialogCustomInfoBinding((LinearLayout) rootView, dialogCommonBtnLeft,
          dialogCommonBtnRight, dialogCommonTvContent, dialogCommonTvTitle);
    }
    // Converts the numeric id into a resource name, such as package:id/dialog_common_btn_left, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
