/*
 * Binds activity_guest_list: a LinearLayout root holding a back control, a btnRight image, a
 * urltitle TextView, a SmartRefreshLayout and an XRecyclerView. inflate builds the view tree and
 * hands it to bind. bind looks up the five children in order and either returns a binding holding
 * all of them or throws, naming the first one absent. The fields never change after construction.
 */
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;

public final class ActivityGuestListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final XRecyclerView mCommonRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView urltitle;

  private ActivityGuestListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView btnRight, @NonNull XRecyclerView mCommonRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView urltitle) {
    this.rootView = rootView;
    this.back = back;
    this.btnRight = btnRight;
    this.mCommonRecyclerView = mCommonRecyclerView;
    this.refreshLayout = refreshLayout;
    this.urltitle = urltitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuestListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then optionally added with addView, so bind always receives the layout
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Order is back, btnRight, mCommonRecyclerView, refresh_layout, urltitle. If only urltitle is
    // missing, the four earlier lookups succeed and the message names urltitle.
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

      id = R.id.mCommonRecyclerView;
      // findChildViewById is generic, so the result is cast to XRecyclerView on assignment. A view
      // of a different type under this ID throws ClassCastException instead of taking the
      // missing-ID path.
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

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityGuestListBinding((LinearLayout) rootView, back, btnRight,
          mCommonRecyclerView, refreshLayout, urltitle);
    }
    // Reached only by a break; the int ID becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
