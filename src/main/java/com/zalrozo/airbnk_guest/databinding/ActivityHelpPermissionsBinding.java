/*
 * Binds activity_help_permissions: a LinearLayout root holding an about_back LinearLayout, a
 * detail_lockname TextView, an imageViewpic1 ImageView and the TextViews tvopenble and
 * tvpermissions. inflate passes the inflated root to bind, which resolves the five children in
 * order. bind returns a binding only when all are present and otherwise throws, naming the first
 * absent ID.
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

import com.zalrozo.airbnk_guest.R;

public final class ActivityHelpPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutBack;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final ImageView imageViewpic1;

  @NonNull
  public final TextView tvopenble;

  @NonNull
  public final TextView tvpermissions;

  /**
   * Private, so every instance comes from bind after all five lookups returned non-null views.
   */
  private ActivityHelpPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutBack, @NonNull TextView detailLockname,
      @NonNull ImageView imageViewpic1, @NonNull TextView tvopenble, @NonNull TextView tvpermissions) {
    this.rootView = rootView;
    this.aboutBack = aboutBack;
    this.detailLockname = detailLockname;
    this.imageViewpic1 = imageViewpic1;
    this.tvopenble = tvopenble;
    this.tvpermissions = tvpermissions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root; addView attaches it when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_help_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpPermissionsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookup order is about_back, detail_lockname, imageViewpic1, tvopenble, tvpermissions. With
    // tvopenble missing, id stays R.id.tvopenble, and tvpermissions is never checked.
    missingId: {
      id = R.id.about_back;
      LinearLayout aboutBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutBack == null) {
        break missingId;
      }

      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.imageViewpic1;
      ImageView imageViewpic1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewpic1 == null) {
        break missingId;
      }

      id = R.id.tvopenble;
      TextView tvopenble = ViewBindings.findChildViewById(rootView, id);
      if (tvopenble == null) {
        break missingId;
      }

      id = R.id.tvpermissions;
      TextView tvpermissions = ViewBindings.findChildViewById(rootView, id);
      if (tvpermissions == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityHelpPermissionsBinding((LinearLayout) rootView, aboutBack, detailLockname,
          imageViewpic1, tvopenble, tvpermissions);
    }
    // Reached by break only; the message carries the full resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
