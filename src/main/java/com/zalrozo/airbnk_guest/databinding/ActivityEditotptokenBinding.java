/*
 * Binds the activity_editotptoken layout to eight required child views: two buttons, three text
 * views, two edit texts and a linear layout. The inflate overloads build the view tree and pass it
 * to bind, after adding the root to a parent only when asked. bind resolves each child in
 * declaration order and constructs the instance only when all eight are found, so its public
 * fields are non-null for the life of the object. The first missing id is reported in a
 * NullPointerException.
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

public final class ActivityEditotptokenBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot and set from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteInfoConfirm;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final EditText inputtokenpwd;

  @NonNull
  public final EditText inputtokensn;

  @NonNull
  public final Button modifyInfoConfirm;

  @NonNull
  public final LinearLayout nameBack;

  @NonNull
  public final TextView tvctoken;

  @NonNull
  public final TextView tvtoken;

  /**
   * The parameters follow the same order as the lookups in bind, which is the only caller.
   */
  private ActivityEditotptokenBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteInfoConfirm, @NonNull TextView detailLockname,
      @NonNull EditText inputtokenpwd, @NonNull EditText inputtokensn,
      @NonNull Button modifyInfoConfirm, @NonNull LinearLayout nameBack,
      @NonNull TextView tvctoken, @NonNull TextView tvtoken) {
    this.rootView = rootView;
    this.deleteInfoConfirm = deleteInfoConfirm;
    this.detailLockname = detailLockname;
    this.inputtokenpwd = inputtokenpwd;
    this.inputtokensn = inputtokensn;
    this.modifyInfoConfirm = modifyInfoConfirm;
    this.nameBack = nameBack;
    this.tvctoken = tvctoken;
    this.tvtoken = tvtoken;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditotptokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the inflated root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditotptokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A parent, if given, only supplies layout params, and the
    // explicit addView below attaches it. With attachToParent true and parent null, addView
    // throws.
    View root = inflater.inflate(R.layout.activity_editotptoken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a bind failure can leave the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditotptokenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, and only the first failure is reported. With both inputtokenpwd
      // and tvtoken missing, the message names inputtokenpwd because it is checked earlier.
      id = R.id.delete_info_confirm;
      Button deleteInfoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (deleteInfoConfirm == null) {
        break missingId;
      }

      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.inputtokenpwd;
      // The generic lookup is cast to EditText on assignment. A view of another type with this id
      // throws ClassCastException rather than the missing-view error.
      EditText inputtokenpwd = ViewBindings.findChildViewById(rootView, id);
      if (inputtokenpwd == null) {
        break missingId;
      }

      id = R.id.inputtokensn;
      EditText inputtokensn = ViewBindings.findChildViewById(rootView, id);
      if (inputtokensn == null) {
        break missingId;
      }

      id = R.id.modify_info_confirm;
      Button modifyInfoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifyInfoConfirm == null) {
        break missingId;
      }

      id = R.id.name_back;
      LinearLayout nameBack = ViewBindings.findChildViewById(rootView, id);
      if (nameBack == null) {
        break missingId;
      }

      id = R.id.tvctoken;
      TextView tvctoken = ViewBindings.findChildViewById(rootView, id);
      if (tvctoken == null) {
        break missingId;
      }

      id = R.id.tvtoken;
      TextView tvtoken = ViewBindings.findChildViewById(rootView, id);
      if (tvtoken == null) {
        break missingId;
      }

      // Nine positional arguments must line up with the constructor. The root cast requires a
      // LinearLayout at the top of the layout.
      return new ActivityEditotptokenBinding((LinearLayout) rootView, deleteInfoConfirm,
          detailLockname, inputtokenpwd, inputtokensn, modifyInfoConfirm, nameBack, tvctoken,
          tvtoken);
    }
    // getResourceName turns the numeric id left by the break into text such as
    // package:id/name_back before it goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
