/*
 * Binds the share-list layout, whose LinearLayout root contains an XRecyclerView and a
 * SmartRefreshLayout, to two final fields. The inflate overloads load gm_activity_share_list and
 * call bind, which requires both children to be present and returns a new instance holding them.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;

/**
 * 分享信息列表界面
 */
public final class GmActivityShareListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView mCommonRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private GmActivityShareListBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerView mCommonRecyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.mCommonRecyclerView = mCommonRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmActivityShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmActivityShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView step below does that only when
    // asked, so a null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.gm_activity_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmActivityShareListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The list is looked up before the refresh layout, so if both are absent the error names
      // mCommonRecyclerView.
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

      // Reached only when both lookups succeeded; the root itself must be a LinearLayout for this
      // cast to hold.
      return new GmActivityShareListBinding((LinearLayout) rootView, mCommonRecyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
