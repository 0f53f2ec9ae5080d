/*
 * Wraps the page_tab_large4 layout, a lone TextView root with nothing beneath it to bind, so only
 * the root is stored. Both inflate overloads build the view and end in bind, which rejects null
 * and casts to TextView.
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

public final class PageTabLarge4Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PageTabLarge4Binding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageTabLarge4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageTabLarge4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_tab_large4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTabLarge4Binding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView rather than later on first use of the
    // holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's top-level view to be a TextView; anything else throws
    // ClassCastException.
    return new PageTabLarge4Binding((TextView) rootView);
  }
}
