/*
 * Binds the activity_add_wifigateway_bindname layout to its root LinearLayout and four required
 * children: a LinearLayout, a Button, an EditText and a TextView. The inflate overloads create the
 * view tree, and bind checks that each child exists before it constructs the binding. A caller
 * with an already inflated root can call bind directly, and the same checks apply.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityAddWifigatewayBindnameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button btnConfig;

  @NonNull
  public final EditText modifyGatewayName;

  @NonNull
  public final TextView title;

  /**
   * Reachable only from bind; every parameter has already been verified non-null there.
   */
  private ActivityAddWifigatewayBindnameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull Button btnConfig,
      @NonNull EditText modifyGatewayName, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.btnConfig = btnConfig;
    this.modifyGatewayName = modifyGatewayName;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWifigatewayBindnameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the only combination in which the missing parent
    // cannot cause addView to run.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWifigatewayBindnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent when one is given, but the view is never attached here;
    // that is left to the explicit addView step.
    View root = inflater.inflate(R.layout.activity_add_wifigateway_bindname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWifigatewayBindnameBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // If back and modify_gateway_name are both absent, the block exits at back, the first lookup,
    // so the message names only back.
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

      // The resource id modify_gateway_name becomes the field modifyGatewayName: underscores are
      // dropped and the following letters capitalised.
      id = R.id.modify_gateway_name;
      EditText modifyGatewayName = ViewBindings.findChildViewById(rootView, id);
      if (modifyGatewayName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor's arguments follow the lookup order; the cast requires a LinearLayout
      // root.
      return new ActivityAddWifigatewayBindnameBinding((LinearLayout) rootView, back, btnConfig,
          modifyGatewayName, title);
    }
    // getResourceName resolves the id left by the failing lookup into a full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
