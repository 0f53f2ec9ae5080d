/*
 * Typed holder for the views of the m_activity_member_manage layout. inflate builds the tree, and
 * bind looks up five IDs in order, then either throws at the first missing one or calls the
 * private constructor. The binding keeps no state beyond those five views and the root.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;

public final class MActivityMemberManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout llBtnIncease;

  @NonNull
  public final XRecyclerView mCommonRecyclerView;

  /**
   * Found under R.id.refresh_layout; its declared type is SmartRefreshLayout, so the element under
   * that ID must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView urltitle;

  private MActivityMemberManageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull LinearLayout llBtnIncease, @NonNull XRecyclerView mCommonRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView urltitle) {
    this.rootView = rootView;
    this.back = back;
    this.llBtnIncease = llBtnIncease;
    this.mCommonRecyclerView = mCommonRecyclerView;
    this.refreshLayout = refreshLayout;
    this.urltitle = urltitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes produce no LayoutParams; whoever later
   * adds the root to a container supplies them.
   */
  @NonNull
  public static MActivityMemberManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_activity_member_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed before anything is built; a view already found is thrown away if a
   * later one is missing.
   */
  @NonNull
  public static MActivityMemberManageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.llBtnIncease;
      LinearLayout llBtnIncease = ViewBindings.findChildViewById(rootView, id);
      if (llBtnIncease == null) {
        break missingId;
      }

      id = R.id.mCommonRecyclerView;
      XRecyclerView mCommonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mCommonRecyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.urltitle;
      TextView urltitle = ViewBindings.findChildViewById(rootView, id);
      if (urltitle == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; it is only reached after all
      // five lookups succeed, so a missing ID is reported before a wrong root type.
      return new MActivityMemberManageBinding((LinearLayout) rootView, back, llBtnIncease,
          mCommonRecyclerView, refreshLayout, urltitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
