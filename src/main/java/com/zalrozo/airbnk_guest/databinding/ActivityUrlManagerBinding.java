/*
 * Gives callers typed references to the views of the activity_url_manager layout, so each view is
 * looked up once instead of on every use. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id and stops at the first one that is absent;
 * when all are found, it builds the instance through the private constructor. getRoot returns the
 * top-level LinearLayout, which is what an activity sets as its content view. Every field is final
 * and assigned once, so a binding always refers to the tree it was created from.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.SlideRecyclerView;

public final class ActivityUrlManagerBinding implements ViewBinding {
  /**
   * Top-level view of the layout; it is reached through getRoot rather than a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView imgPasswordAdd;

  @NonNull
  public final ImageView imgPasswordDel;

  @NonNull
  public final LinearLayout passwordAdd;

  @NonNull
  public final LinearLayout passwordDel;

  /**
   * Typed as the app's SlideRecyclerView. If the view with this id is some other class, the
   * unchecked cast in bind's assignment throws ClassCastException.
   */
  @NonNull
  public final SlideRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvPasswordAdd;

  @NonNull
  public final TextView tvPasswordDel;

  @NonNull
  public final TextView urltitle;

  private ActivityUrlManagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView imgPasswordAdd, @NonNull ImageView imgPasswordDel,
      @NonNull LinearLayout passwordAdd, @NonNull LinearLayout passwordDel,
      @NonNull SlideRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvPasswordAdd, @NonNull TextView tvPasswordDel,
      @NonNull TextView urltitle) {
    this.rootView = rootView;
    this.back = back;
    this.imgPasswordAdd = imgPasswordAdd;
    this.imgPasswordDel = imgPasswordDel;
    this.passwordAdd = passwordAdd;
    this.passwordDel = passwordDel;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvPasswordAdd = tvPasswordAdd;
    this.tvPasswordDel = tvPasswordDel;
    this.urltitle = urltitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no LayoutParams from a container and stays detached.
   */
  @NonNull
  public static ActivityUrlManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUrlManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, while parent still supplies
    // LayoutParams. With true, LayoutInflater would return parent instead, and bind would search
    // the wrong tree.
    View root = inflater.inflate(R.layout.activity_url_manager, parent, false);
    if (attachToParent) {
      // Whenever attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUrlManagerBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    missingId: {
      // Each step stores its id before looking it up, so after a break id holds the one that was
      // not found. Lookups search the descendants of rootView, not rootView itself.
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.img_password_add;
      ImageView imgPasswordAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgPasswordAdd == null) {
        break missingId;
      }

      id = R.id.img_password_del;
      ImageView imgPasswordDel = ViewBindings.findChildViewById(rootView, id);
      if (imgPasswordDel == null) {
        break missingId;
      }

      id = R.id.password_add;
      LinearLayout passwordAdd = ViewBindings.findChildViewById(rootView, id);
      if (passwordAdd == null) {
        break missingId;
      }

      id = R.id.password_del;
      LinearLayout passwordDel = ViewBindings.findChildViewById(rootView, id);
      if (passwordDel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_password_add;
      TextView tvPasswordAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordAdd == null) {
        break missingId;
      }

      id = R.id.tv_password_del;
      TextView tvPasswordDel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordDel == null) {
        break missingId;
      }

      id = R.id.urltitle;
      TextView urltitle = ViewBindings.findChildViewById(rootView, id);
      if (urltitle == null) {
        break missingId;
      }

      // This is reached only when all ten lookups succeed. The cast assumes the layout's top-level
      // view is a LinearLayout and throws ClassCastException otherwise.
      return new ActivityUrlManagerBinding((LinearLayout) rootView, back, imgPasswordAdd,
          imgPasswordDel, passwordAdd, passwordDel, recyclerView, refreshLayout, tvPasswordAdd,
          tvPasswordDel, urltitle);
    }
    // Turns the numeric id into its resource name, in the form package:id/back for a missing back
    // view, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
