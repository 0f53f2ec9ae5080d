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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;

/**
 * Binds a member-choosing cell with a LinearLayout root to a drawee image header, a plain image
 * view and a name text view. Both inflate methods go through bind, which checks that each child is
 * present before it builds the instance. Callers that already hold an inflated view call bind
 * directly and get the same checks.
 */
public final class MCellMemberChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * SimpleDraweeView, so images are set through its drawee methods.
   */
  @NonNull
  public final SimpleDraweeView imgHeader;

  /**
   * A plain ImageView, unlike imgHeader, so it takes ordinary drawables or resources.
   */
  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView tvUserName;

  private MCellMemberChooseBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView imgHeader, @NonNull ImageView imgTag,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgHeader = imgHeader;
    this.imgTag = imgTag;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MCellMemberChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the view is added here after an
   * attach-false inflate. The parent is passed even when it is not attached so the root's layout
   * params fit it.
   */
  @NonNull
  public static MCellMemberChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_cell_member_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go img_header, img_tag, tv_user_name, and the first null breaks out. With only img_tag
   * missing, the message names img_tag and tv_user_name is not searched. The root is then cast to
   * LinearLayout, which throws if the layout root is of another type.
   */
  @NonNull
  public static MCellMemberChooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.img_header;
      SimpleDraweeView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.img_tag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new MCellMemberChooseBinding((LinearLayout) rootView, imgHeader, imgTag, tvUserName);
    }
    // The failure is reported as a NullPointerException carrying the full resource name, not a
    // null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
