/*
 * Wraps the page_tab_large layout, whose only view is its TextView root, so there are no id
 * lookups and no missing-view error. inflate creates the view and passes it to bind, which guards
 * against null and casts it.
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

public final class PageTabLargeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PageTabLargeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageTabLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageTabLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_tab_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTabLargeBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so this check turns one into an exception
    // naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the top-level view is not a TextView.
    return new PageTabLargeBinding((TextView) rootView);
  }
}
