/*
 * Binds the four required views of the activity_gateway_name layout. inflate builds the tree and
 * passes its root to bind, which looks each view up by id and keeps all four in final fields. It
 * throws a NullPointerException naming the first id it cannot find.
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

public final class ActivityGatewayNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final Button modifyInfoConfirm;

  @NonNull
  public final EditText modifyName;

  @NonNull
  public final LinearLayout nameBack;

  /**
   * Reached only from bind once all four views are found, so each argument is non-null.
   */
  private ActivityGatewayNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailLockname, @NonNull Button modifyInfoConfirm,
      @NonNull EditText modifyName, @NonNull LinearLayout nameBack) {
    this.rootView = rootView;
    this.detailLockname = detailLockname;
    this.modifyInfoConfirm = modifyInfoConfirm;
    this.modifyName = modifyName;
    this.nameBack = nameBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not parent. Attaching
    // happens on the next lines and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gateway_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayNameBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      // Checked in the order detail_lockname, modify_info_confirm, modify_name, name_back. If
      // modify_name and name_back were both absent, only modify_name would be named in the error.
      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.modify_info_confirm;
      Button modifyInfoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifyInfoConfirm == null) {
        break missingId;
      }

      id = R.id.modify_name;
      EditText modifyName = ViewBindings.findChildViewById(rootView, id);
      if (modifyName == null) {
        break missingId;
      }

      id = R.id.name_back;
      LinearLayout nameBack = ViewBindings.findChildViewById(rootView, id);
      if (nameBack == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; otherwise this throws
      // ClassCastException.
      return new ActivityGatewayNameBinding((LinearLayout) rootView, detailLockname,
          modifyInfoConfirm, modifyName, nameBack);
    }
    // Resolves the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
