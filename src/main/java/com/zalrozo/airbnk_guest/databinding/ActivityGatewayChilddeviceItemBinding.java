/*
 * Binds the gateway child-device list item, giving callers direct fields for its container row,
 * name, serial text and online text. inflate creates the tree and passes it to bind, which
 * searches for the four children in turn and throws a NullPointerException naming the first one
 * missing. A returned binding therefore holds four non-null views under a LinearLayout root.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityGatewayChilddeviceItemBinding implements ViewBinding {
  /**
   * Outer view of the item, distinct from childdeviceItem, which is a LinearLayout found beneath
   * it.
   */
  private final LinearLayout rootView;

  public final LinearLayout childdeviceItem;

  public final TextView childdeviceName;

  public final TextView childdevicesn;

  public final TextView online;

  /**
   * Reached only from bind after all four lookups succeed.
   */
  private ActivityGatewayChilddeviceItemBinding(LinearLayout rootView,
      LinearLayout childdeviceItem, TextView childdeviceName, TextView childdevicesn,
      TextView online) {
    this.rootView = rootView;
    this.childdeviceItem = childdeviceItem;
    this.childdeviceName = childdeviceName;
    this.childdevicesn = childdevicesn;
    this.online = online;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGatewayChilddeviceItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it directly.
   */
  public static ActivityGatewayChilddeviceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; passing false keeps the inflated root as the
    // return value, and the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_gateway_childdevice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGatewayChilddeviceItemBinding bind(View rootView) {
    int id;
    // Labeled block: breaking out leaves id set to the view that was not found, and the code after
    // the block turns it into the error.
    missingId: {
      id = R.id.childdevice_item;
      LinearLayout childdeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (childdeviceItem == null) {
        break missingId;
      }

      id = R.id.childdeviceName;
      TextView childdeviceName = ViewBindings.findChildViewById(rootView, id);
      if (childdeviceName == null) {
        break missingId;
      }

      id = R.id.childdevicesn;
      TextView childdevicesn = ViewBindings.findChildViewById(rootView, id);
      if (childdevicesn == null) {
        break missingId;
      }

      id = R.id.online;
      TextView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      // The root cast runs after the child checks, so a wrong root type surfaces as
      // ClassCastException only in layouts whose four children are all present.
      return new ActivityGatewayChilddeviceItemBinding((LinearLayout) rootView, childdeviceItem,
          childdeviceName, childdevicesn, online);
    }
    // Converts the failed id into its resource name; for example, if online is the only absent
    // view, the message names online, because the first three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
