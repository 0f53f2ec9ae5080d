/*
 * Binds a small gateway manager layout holding a back image, a delete confirmation button and a
 * recycler list. inflate creates the tree and calls bind, which looks up the three children in
 * order and throws a NullPointerException naming the first one absent. A returned binding
 * therefore has three non-null views under a LinearLayout root.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityGatewayManagerBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * An ImageView here, while ActivityGatewayManager1Binding maps the back id name to a
   * LinearLayout; each binding casts according to its own layout.
   */
  public final ImageView back;

  public final Button deleteInfoConfirm;

  public final RecyclerView recyclerView;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ActivityGatewayManagerBinding(LinearLayout rootView, ImageView back,
      Button deleteInfoConfirm, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.back = back;
    this.deleteInfoConfirm = deleteInfoConfirm;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGatewayManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGatewayManagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach false so that the root receives the parent's layout params
    // and remains the value handed to bind.
    View root = inflater.inflate(R.layout.activity_gateway_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGatewayManagerBinding bind(View rootView) {
    int id;
    // Breaking from this block skips the constructor; id then still holds the id of the view that
    // was not found.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.delete_info_confirm;
      Button deleteInfoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (deleteInfoConfirm == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout, even when all
      // three children were found.
      return new ActivityGatewayManagerBinding((LinearLayout) rootView, back, deleteInfoConfirm,
          recyclerView);
    }
    // For example, with back present and delete_info_confirm missing, the search stops there and
    // the message names delete_info_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
