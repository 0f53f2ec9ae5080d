/*
 * Binds the network-failure layout, whose root is a RelativeLayout, to typed fields for its retry
 * button and message text. Both inflate overloads end in bind, which looks up each required child
 * by id and either builds the binding or throws an exception naming the first missing view.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ViewNetworkFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView viewErrorTvContent;

  private ViewNetworkFailedBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRetry,
      @NonNull TextView viewErrorTvContent) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.viewErrorTvContent = viewErrorTvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetworkFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so bind receives
    // the layout's own root rather than the parent; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.view_network_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetworkFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.view_error_tv_content;
      TextView viewErrorTvContent = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorTvContent == null) {
        break missingId;
      }

      // The cast expects the bound root to be the layout's RelativeLayout; any other view type
      // fails here with a ClassCastException.
      return new ViewNetworkFailedBinding((RelativeLayout) rootView, btnRetry, viewErrorTvContent);
    }
    // Reached only through a break, when id holds the first child not found, e.g. btn_retry if
    // both are absent; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
