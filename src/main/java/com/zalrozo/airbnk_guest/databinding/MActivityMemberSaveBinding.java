/*
 * Exposes the views of the m_activity_member_save layout as final fields. inflate builds the tree
 * and calls bind, which checks five IDs in turn and throws NullPointerException naming the first
 * absent one. The private constructor runs only when all five are present, so no partly filled
 * binding can exist.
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
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;

public final class MActivityMemberSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout here, whereas MActivityMemberEditBinding holds the view under the same
   * R.id.btnRight as an ImageView, so code shared between the two bindings cannot treat this field
   * as one type.
   */
  @NonNull
  public final LinearLayout btnRight;

  @NonNull
  public final SimpleDraweeView imgHeader;

  @NonNull
  public final LinearLayout llback;

  @NonNull
  public final XRecyclerView mCommonRecyclerView;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private: bind is the only caller, and it passes views already checked for null.
   */
  private MActivityMemberSaveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnRight,
      @NonNull SimpleDraweeView imgHeader, @NonNull LinearLayout llback,
      @NonNull XRecyclerView mCommonRecyclerView, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.imgHeader = imgHeader;
    this.llback = llback;
    this.mCommonRecyclerView = mCommonRecyclerView;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityMemberSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly; the
   * inflater itself is never asked to attach, so the root passed to bind is always the layout's
   * own.
   */
  @NonNull
  public static MActivityMemberSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_activity_member_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityMemberSaveBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.btnRight;
      LinearLayout btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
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

      id = R.id.mCommonRecyclerView;
      XRecyclerView mCommonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mCommonRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new MActivityMemberSaveBinding((LinearLayout) rootView, btnRight, imgHeader, llback,
          mCommonRecyclerView, tvUserName);
    }
    // For example, if img_header is absent, btnRight has already been found, the break fires with
    // id equal to R.id.img_header, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
