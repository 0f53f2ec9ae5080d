/*
 * Binds the dialog_custom_info1 layout, whose LinearLayout root holds one button and two text
 * views. inflate builds the tree and passes it to bind. bind looks up the three ids in order and
 * throws, naming the first one missing. Unlike DialogCustomInfoBinding, it has no
 * dialog_common_btn_left lookup.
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

public final class DialogCustomInfo1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The dialog_common_* ids are shared with dialog_custom_info. Lookups are confined to this
   * root's descendants, so each binding reads its own layout's views.
   */
  @NonNull
  public final Button dialogCommonBtnRight;

  @NonNull
  public final TextView dialogCommonTvContent;

  @NonNull
  public final TextView dialogCommonTvTitle;

  private DialogCustomInfo1Binding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCommonBtnRight, @NonNull TextView dialogCommonTvContent,
      @NonNull TextView dialogCommonTvTitle) {
    this.rootView = rootView;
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
  public static DialogCustomInfo1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomInfo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching to parent happens
    // explicitly next.
    View root = inflater.inflate(R.layout.dialog_custom_info1, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomInfo1Binding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    missingId: {
      // id is set before every lookup, so after a break it still identifies the view that was not
      // found.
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

      // Built only after all three lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogCustomInfo1Binding((LinearLayout) rootView, dialogCommonBtnRight,
          dialogCommonTvContent, dialogCommonTvTitle);
    }
    // The resource name, such as package:id/dialog_common_tv_title, makes the exception message
    // point at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
