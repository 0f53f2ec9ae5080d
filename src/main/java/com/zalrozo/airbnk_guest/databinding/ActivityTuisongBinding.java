/*
 * Binds the activity_tuisong layout. bind finds its three child views by id and throws a
 * NullPointerException that names the first one it cannot find, and both inflate overloads build
 * the tree before calling bind.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityTuisongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button btnConfig;

  @NonNull
  public final TextView urltitle;

  /**
   * Private; bind calls it only after all three views are found.
   */
  private ActivityTuisongBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull Button btnConfig, @NonNull TextView urltitle) {
    this.rootView = rootView;
    this.back = back;
    this.btnConfig = btnConfig;
    this.urltitle = urltitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuisongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuisongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; when attachToParent is true, addView does it, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.activity_tuisong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuisongBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order back, btn_config, urltitle. A null result breaks here, leaving id
    // on the missing view.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_config;
      Button btnConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnConfig == null) {
        break missingId;
      }

      id = R.id.urltitle;
      TextView urltitle = ViewBindings.findChildViewById(rootView, id);
      if (urltitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout.
      return new ActivityTuisongBinding((LinearLayout) rootView, back, btnConfig, urltitle);
    }
    // Example: if urltitle is absent, id is R.id.urltitle and the message ends in id/urltitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
