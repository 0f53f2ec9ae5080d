/*
 * Binds the gm_activity_open_record layout, whose root is a SmartRefreshLayout holding an
 * XRecyclerView from this app. bind needs only that one child to be found, and the holder's two
 * SmartRefreshLayout references are one and the same object.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;

public final class GmActivityOpenRecordBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final XRecyclerView mCommonRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private GmActivityOpenRecordBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull XRecyclerView mCommonRecyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.mCommonRecyclerView = mCommonRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmActivityOpenRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmActivityOpenRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; that happens through addView only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.gm_activity_open_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the root's descendants, not the root itself, so the refresh layout
   * cannot be found that way. A root of another type throws a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static GmActivityOpenRecordBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.mCommonRecyclerView;
      XRecyclerView mCommonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mCommonRecyclerView == null) {
        break missingId;
      }

      // The root view is itself the refresh layout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new GmActivityOpenRecordBinding((SmartRefreshLayout) rootView, mCommonRecyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
