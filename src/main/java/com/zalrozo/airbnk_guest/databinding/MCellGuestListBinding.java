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
 * Binds a list-cell layout with a LinearLayout root to five typed children: an image header, a
 * nested LinearLayout and three text views. Callers get an instance from either inflate method,
 * which both route through bind, or by calling bind on a view inflated elsewhere. bind fills the
 * fields only when every child is found, so no field is ever null on a returned instance.
 */
public final class MCellGuestListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A SimpleDraweeView rather than a plain ImageView, so images are set through its own drawee
   * API.
   */
  @NonNull
  public final SimpleDraweeView imgHeader;

  /**
   * Typed as a LinearLayout, and the bind cast fails if the layout declares another view type
   * under this id.
   */
  @NonNull
  public final LinearLayout llguesitem;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvUserName;

  private MCellGuestListBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView imgHeader, @NonNull LinearLayout llguesitem,
      @NonNull TextView remark, @NonNull TextView tvDate, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgHeader = imgHeader;
    this.llguesitem = llguesitem;
    this.remark = remark;
    this.tvDate = tvDate;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MCellGuestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because the add is done here by hand
   * after inflating with attach false. With it false the root is returned unattached but still
   * carries layout params built for parent.
   */
  @NonNull
  public static MCellGuestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_cell_guest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five children are looked up in a fixed order and the first one absent ends the search. For
   * example, if img_header is present but llguesitem is missing, the error names llguesitem and
   * the three text views are never looked up.
   */
  @NonNull
  public static MCellGuestListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.img_header;
      SimpleDraweeView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.llguesitem;
      LinearLayout llguesitem = ViewBindings.findChildViewById(rootView, id);
      if (llguesitem == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new MCellGuestListBinding((LinearLayout) rootView, imgHeader, llguesitem, remark,
          tvDate, tvUserName);
    }
    // The label and this local share a name, which Java allows because labels have their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
