/*
 * Binds the custom tab layout, a LinearLayout root with an ImageView icon and a TextView label, so
 * callers can reach both through imgTab and tvTab. The inflate overloads load gm_tab_custom_view
 * and pass the result to bind, which creates the instance only when both children exist.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class GmTabCustomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final TextView tvTab;

  private GmTabCustomViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTab,
      @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.imgTab = imgTab;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmTabCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached tab view, since the parent is null and attaching is off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmTabCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gm_tab_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmTabCustomViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A missing img_tab is reported before tv_tab is even searched; a missing tv_tab alone is
    // reported with its own id.
    missingId: {
      id = R.id.img_tab;
      ImageView imgTab = ViewBindings.findChildViewById(rootView, id);
      if (imgTab == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      return new GmTabCustomViewBinding((LinearLayout) rootView, imgTab, tvTab);
    }
    // The exception carries the resource name, so a layout without a required id fails at bind
    // rather than later, when a field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
