/*
 * Gives typed access to the activity_private layout, whose LinearLayout root holds one required
 * WebView under wv_private. inflate builds the tree and calls bind, which finds the WebView and
 * wraps it with the root in an immutable instance. If the WebView is absent, bind throws a
 * NullPointerException naming wv_private.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityPrivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView wvPrivate;

  private ActivityPrivateBinding(@NonNull LinearLayout rootView, @NonNull WebView wvPrivate) {
    this.rootView = rootView;
    this.wvPrivate = wvPrivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; when attachToParent is true the root is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.wv_private;
      WebView wvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (wvPrivate == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new ActivityPrivateBinding((LinearLayout) rootView, wvPrivate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
