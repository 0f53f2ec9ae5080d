/*
 * Wraps the page_tab_tab_small layout, which consists of a single TextView root and no children,
 * so the holder keeps only that view. inflate inflates the layout and hands it to bind, which
 * refuses null and casts the root to TextView.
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

public final class PageTabTabSmallBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PageTabTabSmallBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageTabTabSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageTabTabSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_tab_tab_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTabTabSmallBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView when given null, before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A top-level view of any other type than TextView throws ClassCastException on this cast.
    return new PageTabTabSmallBinding((TextView) rootView);
  }
}
