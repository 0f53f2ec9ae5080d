/*
 * Binds the activity_add_wifigateway layout, whose root is a LinearLayout, to four required
 * children: an ImageView, a LinearLayout, a SimpleDraweeView and a TextView. Either inflate
 * overload inflates the layout and hands the root to bind. bind looks up each child in turn and
 * then either builds the binding or throws a NullPointerException that carries the missing id's
 * resource name.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;

public final class ActivityAddWifigatewayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout confirmAddGateway;

  /**
   * findChildViewById returns a generic type, so if the view with this id is not a
   * SimpleDraweeView, the assignment in bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final SimpleDraweeView imgW100config;

  @NonNull
  public final TextView title;

  private ActivityAddWifigatewayBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout confirmAddGateway, @NonNull SimpleDraweeView imgW100config,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.confirmAddGateway = confirmAddGateway;
    this.imgW100config = imgW100config;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWifigatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the root's layout params are then left for the
    // caller to supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWifigatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below, not by the inflater, which keeps the
    // inflate call the same in both cases.
    View root = inflater.inflate(R.layout.activity_add_wifigateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWifigatewayBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // This id is used in camel case exactly as written, unlike the underscored ids around it
      // such as img_w100config.
      id = R.id.confirmAddGateway;
      LinearLayout confirmAddGateway = ViewBindings.findChildViewById(rootView, id);
      if (confirmAddGateway == null) {
        break missingId;
      }

      id = R.id.img_w100config;
      SimpleDraweeView imgW100config = ViewBindings.findChildViewById(rootView, id);
      if (imgW100config == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast assumes the layout root is a LinearLayout.
      return new ActivityAddWifigatewayBinding((LinearLayout) rootView, back, confirmAddGateway,
          imgW100config, title);
    }
    // id still names the lookup that broke out of the block, e.g. R.id.img_w100config if only that
    // image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
