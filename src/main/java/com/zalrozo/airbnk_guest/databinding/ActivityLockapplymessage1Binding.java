/*
 * Binds the activity_lockapplymessage1 layout to four typed views: a TextView, a RecyclerView, a
 * SmartRefreshLayout and a LinearLayout at sharelock_back. The inflate methods end in bind, which
 * checks the views in order and throws a NullPointerException naming the first id it cannot find.
 * The ids match those bound by ActivityLockapplymessageBinding, but there sharelock_back is an
 * ImageView, so each binding fits only its own layout.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrozo.airbnk_guest.R;

public final class ActivityLockapplymessage1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed LinearLayout here; if the layout puts a different view class at sharelock_back, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout sharelockBack;

  private ActivityLockapplymessage1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView recordTitle, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout sharelockBack) {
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
  public static ActivityLockapplymessage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockapplymessage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; when attachToParent is true, the
    // root is added afterwards, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_lockapplymessage1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockapplymessage1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookup order record_title, recyclerView, refresh_layout, sharelock_back decides which id
    // is reported; if both refresh_layout and sharelock_back are absent, the message names
    // refresh_layout.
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
      LinearLayout sharelockBack = ViewBindings.findChildViewById(rootView, id);
      if (sharelockBack == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed, and the cast requires the root to be a
      // LinearLayout.
      return new ActivityLockapplymessage1Binding((LinearLayout) rootView, recordTitle, recyclerView,
          refreshLayout, sharelockBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
