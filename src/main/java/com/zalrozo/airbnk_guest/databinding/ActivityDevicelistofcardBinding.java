/*
 * Binds the activity_devicelistofcard layout to ten required child views held in final fields:
 * five linear layouts, two text views, an edit text, a button and a recycler view. Inflation and
 * binding run in one direction: inflate builds the tree, then bind looks up each child by id in a
 * fixed order. bind either returns a fully populated instance or throws on the first child it
 * cannot find, so no partly filled binding ever exists.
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

public final class ActivityDevicelistofcardBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot so callers can hand it to setContentView
   * or a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText cardNo;

  @NonNull
  public final LinearLayout endTime;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout sn;

  @NonNull
  public final LinearLayout startTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSn;

  /**
   * Takes the root plus the ten children in the same order bind looks them up; private, so bind is
   * the only way in.
   */
  private ActivityDevicelistofcardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull Button btnOk, @NonNull EditText cardNo,
      @NonNull LinearLayout endTime, @NonNull LinearLayout item,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout sn,
      @NonNull LinearLayout startTime, @NonNull TextView title, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.back = back;
    this.btnOk = btnOk;
    this.cardNo = cardNo;
    this.endTime = endTime;
    this.item = item;
    this.recyclerView = recyclerView;
    this.sn = sn;
    this.startTime = startTime;
    this.title = title;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicelistofcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, the usual form when the result
    // goes straight to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicelistofcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, even with a parent given, so the parent affects only the
    // layout params. This keeps attachment in the single addView call below. That call throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_devicelistofcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child is reported after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDevicelistofcardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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

      id = R.id.cardNo;
      // findChildViewById is generic, so this assignment carries an implicit cast to EditText. If
      // the layout gives cardNo to a view of another type, the result is a ClassCastException here
      // rather than the missing-view error.
      EditText cardNo = ViewBindings.findChildViewById(rootView, id);
      if (cardNo == null) {
        break missingId;
      }

      id = R.id.endTime;
      LinearLayout endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The same implicit cast applies: the view found under recyclerView must be a RecyclerView.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sn;
      LinearLayout sn = ViewBindings.findChildViewById(rootView, id);
      if (sn == null) {
        break missingId;
      }

      id = R.id.startTime;
      LinearLayout startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // Fields are filled positionally, so the argument order must stay in step with the
      // constructor. The root cast requires the layout's top-level element to be a LinearLayout.
      return new ActivityDevicelistofcardBinding((LinearLayout) rootView, back, btnOk, cardNo,
          endTime, item, recyclerView, sn, startTime, title, tvSn);
    }
    // For example, if btn_ok is absent but back is present, id holds R.id.btn_ok here, and the
    // exception text ends with the resource name id/btn_ok, prefixed by the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
