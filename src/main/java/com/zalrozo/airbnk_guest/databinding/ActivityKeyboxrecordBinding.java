/*
 * Gives typed access to the activity_keyboxrecord layout: three containers named
 * LinearLayoutitem0, LinearLayoutitem2 and LinearLayoutitem3, a back container, two buttons, an
 * editable remark field, a RecyclerView and two text views. inflate creates the hierarchy and
 * passes its root to bind, or a caller binds an existing root directly. bind checks ten ids one
 * after another, stops at the first that is absent and throws with its resource name. Only when
 * all ten are present does it build the object, whose fields then never change.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityKeyboxrecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutitem0;

  @NonNull
  public final LinearLayout LinearLayoutitem2;

  @NonNull
  public final LinearLayout LinearLayoutitem3;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnSetnumber;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText remark;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFnumber;

  private ActivityKeyboxrecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutitem0, @NonNull LinearLayout LinearLayoutitem2,
      @NonNull LinearLayout LinearLayoutitem3, @NonNull LinearLayout back, @NonNull Button btnOk,
      @NonNull Button btnSetnumber, @NonNull RecyclerView recyclerView, @NonNull EditText remark,
      @NonNull TextView title, @NonNull TextView tvFnumber) {
    this.rootView = rootView;
    this.LinearLayoutitem0 = LinearLayoutitem0;
    this.LinearLayoutitem2 = LinearLayoutitem2;
    this.LinearLayoutitem3 = LinearLayoutitem3;
    this.back = back;
    this.btnOk = btnOk;
    this.btnSetnumber = btnSetnumber;
    this.recyclerView = recyclerView;
    this.remark = remark;
    this.title = title;
    this.tvFnumber = tvFnumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyboxrecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyboxrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so root is the layout's own
    // LinearLayout, which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_keyboxrecord, parent, false);
    if (attachToParent) {
      // Adding by hand keeps the parent out of bind. It needs a non-null parent when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyboxrecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: with the three LinearLayoutitem views present and back absent, the fourth step
    // breaks with id set to R.id.back, and btn_ok onward are not looked up.
    missingId: {
      id = R.id.LinearLayoutitem0;
      LinearLayout LinearLayoutitem0 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutitem0 == null) {
        break missingId;
      }

      id = R.id.LinearLayoutitem2;
      LinearLayout LinearLayoutitem2 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutitem2 == null) {
        break missingId;
      }

      id = R.id.LinearLayoutitem3;
      LinearLayout LinearLayoutitem3 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutitem3 == null) {
        break missingId;
      }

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

      id = R.id.btn_setnumber;
      Button btnSetnumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSetnumber == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Searched below the root only, and the found view is cast to the androidx RecyclerView
      // type.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_fnumber;
      TextView tvFnumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFnumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all lookups, so a root of another type fails
      // only once every child has been found.
      return new ActivityKeyboxrecordBinding((LinearLayout) rootView, LinearLayoutitem0,
          LinearLayoutitem2, LinearLayoutitem3, back, btnOk, btnSetnumber, recyclerView, remark,
          title, tvFnumber);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
