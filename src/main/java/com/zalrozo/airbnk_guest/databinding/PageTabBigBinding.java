/*
 * Wraps the page_tab_big layout, whose root is a single TextView with no child views to look up,
 * so the holder keeps only that root. inflate builds the layout and passes it to bind, which
 * checks for null and casts the root.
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

public final class PageTabBigBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PageTabBigBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageTabBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageTabBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_tab_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTabBigBinding bind(@NonNull View rootView) {
    // Checks for null explicitly despite the annotation, so a null from a caller fails here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new PageTabBigBinding((TextView) rootView);
  }
}
