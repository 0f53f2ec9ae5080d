/*
 * Gives typed access to the seven required views of the activity_erp_map layout, whose root is a
 * LinearLayout. inflate builds the layout and passes the root to bind. bind checks each ID in turn
 * and either returns a binding holding all seven views or throws for the first one absent.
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

import com.zalrozo.airbnk_guest.R;

public final class ActivityErpMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout colTitleContainer;

  @NonNull
  public final LinearLayout gridContainer;

  @NonNull
  public final LinearLayout ivBack;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView tvCheckout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvInBox;

  private ActivityErpMapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout colTitleContainer, @NonNull LinearLayout gridContainer,
      @NonNull LinearLayout ivBack, @NonNull LinearLayout tabContainer,
      @NonNull TextView tvCheckout, @NonNull TextView tvEmpty, @NonNull TextView tvInBox) {
    this.rootView = rootView;
    this.colTitleContainer = colTitleContainer;
    this.gridContainer = gridContainer;
    this.ivBack = ivBack;
    this.tabContainer = tabContainer;
    this.tvCheckout = tvCheckout;
    this.tvEmpty = tvEmpty;
    this.tvInBox = tvInBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErpMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErpMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, so the inflated root, not the parent, is
    // what reaches bind. A parent is required when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_erp_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to the parent stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityErpMapBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.col_title_container;
      // Only descendants are searched, so the root itself never satisfies this ID. A view found
      // with this ID must be a LinearLayout, or the assignment throws ClassCastException.
      LinearLayout colTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (colTitleContainer == null) {
        break missingId;
      }

      id = R.id.grid_container;
      LinearLayout gridContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      LinearLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tv_checkout;
      TextView tvCheckout = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_in_box;
      TextView tvInBox = ViewBindings.findChildViewById(rootView, id);
      if (tvInBox == null) {
        break missingId;
      }

      return new ActivityErpMapBinding((LinearLayout) rootView, colTitleContainer, gridContainer,
          ivBack, tabContainer, tvCheckout, tvEmpty, tvInBox);
    }
    // Reached only by a break, so id names the failed lookup. If tv_empty alone is absent, the six
    // earlier lookups succeed and the message reports tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
