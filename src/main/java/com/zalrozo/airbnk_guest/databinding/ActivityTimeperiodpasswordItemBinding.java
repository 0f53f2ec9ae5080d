/*
 * Binds the activity_timeperiodpassword_item layout: inflate creates the tree, and bind resolves
 * six child views by id and throws a NullPointerException that names the first one it cannot find.
 * The three-argument inflate lets a container supply layout params without attaching the root when
 * attachToParent is false.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityTimeperiodpasswordItemBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout copymessage;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout mydeviceItem;

  @NonNull
  public final TextView password;

  @NonNull
  public final TextView passwordnewline;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityTimeperiodpasswordItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout copymessage, @NonNull LinearLayout delete,
      @NonNull LinearLayout mydeviceItem, @NonNull TextView password,
      @NonNull TextView passwordnewline, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.copymessage = copymessage;
    this.delete = delete;
    this.mydeviceItem = mydeviceItem;
    this.password = password;
    this.passwordnewline = passwordnewline;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeperiodpasswordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeperiodpasswordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes the layout params. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_timeperiodpassword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeperiodpasswordItemBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the code after the labeled block knows which view was missing.
    int id;
    // The lookups run in a fixed order from copymessage to tv_time. The first null breaks out, and
    // later ids are not checked.
    missingId: {
      id = R.id.copymessage;
      LinearLayout copymessage = ViewBindings.findChildViewById(rootView, id);
      if (copymessage == null) {
        break missingId;
      }

      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.mydevice_item;
      LinearLayout mydeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (mydeviceItem == null) {
        break missingId;
      }

      id = R.id.password;
      TextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordnewline;
      TextView passwordnewline = ViewBindings.findChildViewById(rootView, id);
      if (passwordnewline == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a LinearLayout.
      return new ActivityTimeperiodpasswordItemBinding((LinearLayout) rootView, copymessage, delete,
          mydeviceItem, password, passwordnewline, tvTime);
    }
    // getResourceName gives a name such as package:id/delete for the failed id, and that name is
    // added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
