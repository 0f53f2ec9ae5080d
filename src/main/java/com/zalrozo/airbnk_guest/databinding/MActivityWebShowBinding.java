/*
 * Holds the three views of the m_activity_web_show layout: a LinearLayout, a ProgressBar and a
 * WebView. Either inflate overload passes its new root to bind. bind finds each ID in turn and
 * either throws NullPointerException naming the first that is missing or builds the binding.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class MActivityWebShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llback;

  @NonNull
  public final ProgressBar myProgressBar;

  /**
   * The android.webkit.WebView under R.id.webview; it is created during inflation, before bind
   * checks anything, so it exists even when bind then throws.
   */
  @NonNull
  public final WebView webview;

  private MActivityWebShowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llback,
      @NonNull ProgressBar myProgressBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.llback = llback;
    this.myProgressBar = myProgressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityWebShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityWebShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_activity_web_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found early is discarded when a later lookup fails; for instance, a missing webview is
   * reported after llback and myProgressBar were already found.
   */
  @NonNull
  public static MActivityWebShowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.llback;
      LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
      if (llback == null) {
        break missingId;
      }

      id = R.id.myProgressBar;
      ProgressBar myProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (myProgressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Requires the layout's top element to be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new MActivityWebShowBinding((LinearLayout) rootView, llback, myProgressBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
