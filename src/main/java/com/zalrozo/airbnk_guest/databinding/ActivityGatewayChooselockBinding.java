/*
 * Binds the gateway lock-selection screen: a back area, a recycler list and an add text view, held
 * as final fields. inflate builds the tree and always finishes in bind, which resolves the three
 * children in order and throws a NullPointerException naming the first one absent.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityGatewayChooselockBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout back;

  /**
   * Plain RecyclerView here, while the fixed-password manager layout uses the same recyclerView id
   * name for a SlideRecyclerView; each binding reads the id only in its own layout.
   */
  public final RecyclerView recyclerView;

  public final TextView tvAdd;

  private ActivityGatewayChooselockBinding(LinearLayout rootView, LinearLayout back,
      RecyclerView recyclerView, TextView tvAdd) {
    this.rootView = rootView;
    this.back = back;
    this.recyclerView = recyclerView;
    this.tvAdd = tvAdd;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGatewayChooselockBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is done here rather than by the inflater, so the method returns the root view for bind
   * instead of the parent; attachToParent true with a null parent throws at addView.
   */
  public static ActivityGatewayChooselockBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gateway_chooselock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGatewayChooselockBinding bind(View rootView) {
    int id;
    // id is updated before each search so that, after a break, it names the missing view; for
    // example, if back is present but recyclerView is absent, tv_add is never looked up and
    // recyclerView is reported.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // Reached only with all three views found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityGatewayChooselockBinding((LinearLayout) rootView, back, recyclerView,
          tvAdd);
    }
    // Turns the missing id into its package:type/name text for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
