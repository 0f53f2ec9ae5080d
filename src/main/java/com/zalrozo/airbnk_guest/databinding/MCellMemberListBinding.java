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

/**
 * Binds a member-list cell with a LinearLayout root to a drawee image header and three text views.
 * Both inflate methods delegate to bind, and bind can also wrap a view inflated elsewhere. bind
 * assigns the fields only once every child is found, so all four are non-null on any instance it
 * returns.
 */
public final class MCellMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * SimpleDraweeView, so images are set through its drawee methods and not through plain ImageView
   * setters.
   */
  @NonNull
  public final SimpleDraweeView imgHeader;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUserName;

  private MCellMemberListBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView imgHeader, @NonNull TextView remark, @NonNull TextView tvPhone,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgHeader = imgHeader;
    this.remark = remark;
    this.tvPhone = tvPhone;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MCellMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent with attach false, giving it layout params for that
   * parent, and is added by hand only when attachToParent is true. In that case a null parent
   * throws a NullPointerException at addView.
   */
  @NonNull
  public static MCellMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_cell_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in the order img_header, remark, tv_phone, tv_user_name. For example, a
   * layout that lacks tv_phone and tv_user_name fails naming tv_phone, since the break ends the
   * search at the first miss. The root must be a LinearLayout for the final cast.
   */
  @NonNull
  public static MCellMemberListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.img_header;
      SimpleDraweeView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new MCellMemberListBinding((LinearLayout) rootView, imgHeader, remark, tvPhone,
          tvUserName);
    }
    // getResourceName expands the int id into its package:type/entry form so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
