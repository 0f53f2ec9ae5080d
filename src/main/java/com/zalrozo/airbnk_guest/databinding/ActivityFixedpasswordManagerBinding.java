/*
 * Binds the fixed-password manager screen, exposing its add image, back area, sliding list,
 * refresh container and title as final fields. Both inflate overloads end in bind, which resolves
 * the five children in a fixed order and stops at the first absent one with a NullPointerException
 * naming that id. As a result, a binding that is returned always carries every view.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.SlideRecyclerView;

public final class ActivityFixedpasswordManagerBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Here the add id is an ImageView, while the gateway manager layout uses the same id name for a
   * LinearLayout; each binding takes its field type from its own layout.
   */
  public final ImageView add;

  public final LinearLayout back;

  public final SlideRecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final TextView title;

  private ActivityFixedpasswordManagerBinding(LinearLayout rootView, ImageView add,
      LinearLayout back, SlideRecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView title) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a tree that is neither attached nor given parent layout params.
   */
  public static ActivityFixedpasswordManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFixedpasswordManagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attaching
    // is done by hand just after, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fixedpassword_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFixedpasswordManagerBinding bind(View rootView) {
    int id;
    // A break from this labeled block skips the constructor and falls through to the error path
    // with id still set to the view that was not found.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findChildViewById returns a generic type, so the check against SlideRecyclerView happens
      // at this assignment: a layout element of another class throws ClassCastException here
      // rather than returning null.
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityFixedpasswordManagerBinding((LinearLayout) rootView, add, back,
          recyclerView, refreshLayout, title);
    }
    // Builds the message from the id left by the failed step; for example, a missing refresh
    // container reports the refresh_layout name, because add, back and recyclerView were already
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
