/*
 * Binds a layout whose root is itself a SmartRefreshLayout containing an XRecyclerView. inflate
 * builds the tree from s_activity_open_record_v6 and passes it to bind. bind looks up only the
 * recycler view and reuses the root as the refresh layout. As a result, rootView and refreshLayout
 * refer to the same object, and getRoot returns that refresh layout.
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

public final class SActivityOpenRecordV6Binding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final XRecyclerView mCommonRecyclerView;

  /**
   * This is the same instance as rootView, because bind fills both from the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private SActivityOpenRecordV6Binding(@NonNull SmartRefreshLayout rootView,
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
  public static SActivityOpenRecordV6Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SActivityOpenRecordV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root, which bind then casts to the
    // refresh layout.
    View root = inflater.inflate(R.layout.s_activity_open_record_v6, parent, false);
    // A true value requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SActivityOpenRecordV6Binding bind(@NonNull View rootView) {
    // The root itself is the refresh layout; only the recycler view is looked up.
    int id;
    missingId: {
      id = R.id.mCommonRecyclerView;
      XRecyclerView mCommonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mCommonRecyclerView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root of the passed tree is not a
      // SmartRefreshLayout. That failure happens here, not through the missing-view path.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new SActivityOpenRecordV6Binding((SmartRefreshLayout) rootView, mCommonRecyclerView,
          refreshLayout);
    }
    // This line is reached only when the recycler view lookup fails, so id is always
    // R.id.mCommonRecyclerView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
