/*
 * Wraps a layout whose root is a LinearLayout and exposes only that root, since bind looks up no
 * child views. The inflate overloads produce the view tree and pass it to bind, which returns a
 * holder around it.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrozo.airbnk_guest.R;

public final class LayerFrendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayerFrendsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerFrendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerFrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layer_frends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerFrendsBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a root that is not a LinearLayout fails
    // later at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayerFrendsBinding((LinearLayout) rootView);
  }
}
