/*
 * Binds the activity_keyboxconfig_add layout's back container, OK button, number input and two
 * text views to final fields. The inflate methods create the hierarchy and hand its root to bind.
 * bind returns a binding only when all five ids are found and otherwise throws naming the first
 * absent one.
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

public final class ActivityKeyboxconfigAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText editNumber;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewKeynumber;

  private ActivityKeyboxconfigAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull Button btnOk, @NonNull EditText editNumber,
      @NonNull TextView title, @NonNull TextView viewKeynumber) {
    this.rootView = rootView;
    this.back = back;
    this.btnOk = btnOk;
    this.editNumber = editNumber;
    this.title = title;
    this.viewKeynumber = viewKeynumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyboxconfigAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyboxconfigAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to that parent,
    // while inflate still returns the new root.
    View root = inflater.inflate(R.layout.activity_keyboxconfig_add, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but this branch calls addView on it, so attaching needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyboxconfigAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is back, btn_ok, edit_number, title, view_keynumber. If both btn_ok and title are
    // absent, the message names btn_ok.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edit_number;
      // Assigning to EditText casts the found view, so a plain TextView under edit_number fails
      // with ClassCastException before the null check.
      EditText editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_keynumber;
      TextView viewKeynumber = ViewBindings.findChildViewById(rootView, id);
      if (viewKeynumber == null) {
        break missingId;
      }

      return new ActivityKeyboxconfigAddBinding((LinearLayout) rootView, back, btnOk, editNumber,
          title, viewKeynumber);
    }
    // Thrown with the resolved resource name, so no partially filled binding ever reaches a
    // caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
