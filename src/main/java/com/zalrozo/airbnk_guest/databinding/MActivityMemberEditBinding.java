/*
 * Gives typed access to the views of the m_activity_member_edit layout. Either inflate overload
 * builds the tree and passes its root to bind. bind looks up ten IDs one after another, in
 * alphabetical order of their names, and throws NullPointerException naming the first one that is
 * absent. Otherwise it hands every view to the private constructor. Instances hold only final
 * references to that one view tree.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;

public final class MActivityMemberEditBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts the incoming root to
   * LinearLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ImageView btnRightTwo;

  /**
   * Comes from R.id.img_header, not from an ID spelled like the field, so search the layout for
   * img_header when changing it.
   */
  @NonNull
  public final SimpleDraweeView imgHeader;

  @NonNull
  public final LinearLayout lybleopen;

  @NonNull
  public final LinearLayout lyotp;

  @NonNull
  public final XRecyclerView mCommonRecyclerView;

  @NonNull
  public final EditText remark;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView urltitle;

  private MActivityMemberEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView btnRight, @NonNull ImageView btnRightTwo,
      @NonNull SimpleDraweeView imgHeader, @NonNull LinearLayout lybleopen,
      @NonNull LinearLayout lyotp, @NonNull XRecyclerView mCommonRecyclerView,
      @NonNull EditText remark, @NonNull TextView tvUserName, @NonNull TextView urltitle) {
    this.rootView = rootView;
    this.back = back;
    this.btnRight = btnRight;
    this.btnRightTwo = btnRightTwo;
    this.imgHeader = imgHeader;
    this.lybleopen = lybleopen;
    this.lyotp = lyotp;
    this.mCommonRecyclerView = mCommonRecyclerView;
    this.remark = remark;
    this.tvUserName = tvUserName;
    this.urltitle = urltitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityMemberEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root instead of
   * parent, which is what bind must receive; parent, when given, still supplies LayoutParams.
   * Attaching is then done by addView, so attachToParent true with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static MActivityMemberEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_activity_member_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches with ViewBindings.findChildViewById, which looks only below rootView, so a root that
   * is not a ViewGroup finds nothing and fails at R.id.back.
   */
  @NonNull
  public static MActivityMemberEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btnRightTwo;
      ImageView btnRightTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnRightTwo == null) {
        break missingId;
      }

      id = R.id.img_header;
      SimpleDraweeView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.lybleopen;
      LinearLayout lybleopen = ViewBindings.findChildViewById(rootView, id);
      if (lybleopen == null) {
        break missingId;
      }

      id = R.id.lyotp;
      LinearLayout lyotp = ViewBindings.findChildViewById(rootView, id);
      if (lyotp == null) {
        break missingId;
      }

      id = R.id.mCommonRecyclerView;
      XRecyclerView mCommonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mCommonRecyclerView == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.urltitle;
      TextView urltitle = ViewBindings.findChildViewById(rootView, id);
      if (urltitle == null) {
        break missingId;
      }

      return new MActivityMemberEditBinding((LinearLayout) rootView, back, btnRight, btnRightTwo,
          imgHeader, lybleopen, lyotp, mCommonRecyclerView, remark, tvUserName, urltitle);
    }
    // Reached only through a break. For example, with lyotp absent the five earlier lookups
    // succeed and id was last set to R.id.lyotp; getResourceName turns it into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
