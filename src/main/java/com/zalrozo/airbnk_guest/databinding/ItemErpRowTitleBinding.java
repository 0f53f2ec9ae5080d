/*
 * Binds item_erp_row_title, a layout whose root is itself a TextView, so no child lookup is done
 * and the root doubles as the tvRowTitle field. Inflation goes through bind as in the other
 * bindings, but bind here has no missing-id path.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrozo.airbnk_guest.R;

public final class ItemErpRowTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvRowTitle;

  private ItemErpRowTitleBinding(@NonNull TextView rootView, @NonNull TextView tvRowTitle) {
    this.rootView = rootView;
    this.tvRowTitle = tvRowTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErpRowTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErpRowTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_erp_row_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErpRowTitleBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the lookup failure path; a null root throws a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvRowTitle = (TextView) rootView;

    // Both constructor arguments are the same view, so rootView and tvRowTitle always refer to one
    // TextView.
    return new ItemErpRowTitleBinding((TextView) rootView, tvRowTitle);
  }
}
