/*
 * Binds the activity_lockapplymessage layout to a TextView, a RecyclerView, a SmartRefreshLayout
 * and an ImageView at sharelock_back. Both inflate methods inflate the layout and then call bind,
 * which looks up each view in a fixed order. The instance is built only when all four are present;
 * otherwise bind throws a NullPointerException with the full resource name of the first missing
 * id. The ids are the same as in ActivityLockapplymessage1Binding, but sharelock_back has a
 * different view type.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrozo.airbnk_guest.R;

public final class ActivityLockapplymessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Declared as ImageView, so bind's assignment throws ClassCastException if the layout places a
   * LinearLayout or any other class at sharelock_back.
   */
  @NonNull
  public final ImageView sharelockBack;

  private ActivityLockapplymessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recordTitle, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView sharelockBack) {
    this.rootView = rootView;
    this.recordTitle = recordTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sharelockBack = sharelockBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockapplymessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockapplymessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, and bind must receive that root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_lockapplymessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockapplymessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null result breaks out of this block with id still holding the id that failed, e.g.
    // recyclerView if only that view is absent, and control falls to the error lines below.
    missingId: {
      id = R.id.record_title;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sharelock_back;
      ImageView sharelockBack = ViewBindings.findChildViewById(rootView, id);
      if (sharelockBack == null) {
        break missingId;
      }

      return new ActivityLockapplymessageBinding((LinearLayout) rootView, recordTitle, recyclerView,
          refreshLayout, sharelockBack);
    }
    // getResourceName gives the package-qualified name of the failed id, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
