/*
 * Gives typed access to a layout holding an XRecyclerView and a SmartRefreshLayout under a
 * LinearLayout root. The one-argument inflate delegates to the three-argument one with no parent,
 * which inflates, optionally attaches, and then hands the root to bind. bind resolves both
 * children in a fixed order and either returns a holder with every field set or throws.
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

public final class MActivityLockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView mCommonRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private MActivityLockListBinding(@NonNull LinearLayout rootView,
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
  public static MActivityLockListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so layout_
    // attributes on the root element are dropped until the caller attaches the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityLockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_activity_lock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityLockListBinding bind(@NonNull View rootView) {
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

      return new MActivityLockListBinding((LinearLayout) rootView, mCommonRecyclerView,
          refreshLayout);
    }
    // The id is turned into its full resource name, in the package:id/entry form, so the message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
