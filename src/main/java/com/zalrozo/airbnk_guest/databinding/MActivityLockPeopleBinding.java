/*
 * Wraps a layout with a LinearLayout root, an XRecyclerView and a SmartRefreshLayout as a
 * ViewBinding. Either inflate overload produces the view tree and hands it to bind. bind resolves
 * mCommonRecyclerView first and refresh_layout second, so a tree lacking both reports
 * mCommonRecyclerView. The holder keeps no state beyond these final references into the one
 * inflated tree.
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

public final class MActivityLockPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView mCommonRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private MActivityLockPeopleBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerView mCommonRecyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.mCommonRecyclerView = mCommonRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and stored, so callers get the inflated tree's
    // top view without casting it themselves.
    return rootView;
  }

  @NonNull
  public static MActivityLockPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityLockPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_activity_lock_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityLockPeopleBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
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

      // Reached only when both lookups succeeded; the cast needs the root itself to be a
      // LinearLayout.
      return new MActivityLockPeopleBinding((LinearLayout) rootView, mCommonRecyclerView,
          refreshLayout);
    }
    // The message carries the full resource name of the first id that failed. NullPointerException
    // is the type callers see for any absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
