/*
 * Binds the activity_getpwdsoftversion layout: a LinearLayout root holding four TextViews, a
 * detail_back LinearLayout and a detail_lockname TextView. The four TextViews are boxSnofpwdmodel,
 * boxVersionofpwdmodel and a Title view for each. Both inflate overloads end in bind, which looks
 * up the six children in a fixed order. bind either builds the binding or throws, naming the first
 * ID it could not find. After construction nothing changes, and callers only read the public
 * fields.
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

public final class ActivityGetpwdsoftversionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxSnofpwdmodel;

  @NonNull
  public final TextView boxSnofpwdmodelTitle;

  @NonNull
  public final TextView boxVersionofpwdmodel;

  @NonNull
  public final TextView boxVersionofpwdmodelTitle;

  @NonNull
  public final LinearLayout detailBack;

  @NonNull
  public final TextView detailLockname;

  private ActivityGetpwdsoftversionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxSnofpwdmodel, @NonNull TextView boxSnofpwdmodelTitle,
      @NonNull TextView boxVersionofpwdmodel, @NonNull TextView boxVersionofpwdmodelTitle,
      @NonNull LinearLayout detailBack, @NonNull TextView detailLockname) {
    this.rootView = rootView;
    this.boxSnofpwdmodel = boxSnofpwdmodel;
    this.boxSnofpwdmodelTitle = boxSnofpwdmodelTitle;
    this.boxVersionofpwdmodel = boxVersionofpwdmodel;
    this.boxVersionofpwdmodelTitle = boxVersionofpwdmodelTitle;
    this.detailBack = detailBack;
    this.detailLockname = detailLockname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetpwdsoftversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetpwdsoftversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here on purpose. The returned view must be the layout root for
    // bind, and attaching is done through addView below.
    View root = inflater.inflate(R.layout.activity_getpwdsoftversion, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetpwdsoftversionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run box_snofpwdmodel, its title, box_versionofpwdmodel, its title, detail_back, then
    // detail_lockname. The first null leaves the block with id set to that entry, and the later
    // views are never searched.
    missingId: {
      id = R.id.box_snofpwdmodel;
      TextView boxSnofpwdmodel = ViewBindings.findChildViewById(rootView, id);
      if (boxSnofpwdmodel == null) {
        break missingId;
      }

      id = R.id.box_snofpwdmodel_title;
      TextView boxSnofpwdmodelTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxSnofpwdmodelTitle == null) {
        break missingId;
      }

      id = R.id.box_versionofpwdmodel;
      TextView boxVersionofpwdmodel = ViewBindings.findChildViewById(rootView, id);
      if (boxVersionofpwdmodel == null) {
        break missingId;
      }

      id = R.id.box_versionofpwdmodel_title;
      TextView boxVersionofpwdmodelTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxVersionofpwdmodelTitle == null) {
        break missingId;
      }

      id = R.id.detail_back;
      LinearLayout detailBack = ViewBindings.findChildViewById(rootView, id);
      if (detailBack == null) {
        break missingId;
      }

      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityGetpwdsoftversionBinding((LinearLayout) rootView, boxSnofpwdmodel,
          boxSnofpwdmodelTitle, boxVersionofpwdmodel, boxVersionofpwdmodelTitle, detailBack,
          detailLockname);
    }
    // Only the break path gets here. The numeric ID is resolved to its resource name for the
    // message; for example, a missing detail_back gives a name ending in id/detail_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
