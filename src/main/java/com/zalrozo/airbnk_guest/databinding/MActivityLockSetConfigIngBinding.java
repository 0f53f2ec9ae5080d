/*
 * Binds the small m_activity_lock_set_config_ing layout: a root LinearLayout, the SimpleDraweeView
 * img_animation and the LinearLayout llback. inflate defers to bind, which builds the object only
 * after both ids are found and otherwise throws a NullPointerException naming the missing one.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;

public final class MActivityLockSetConfigIngBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imgAnimation;

  @NonNull
  public final LinearLayout llback;

  private MActivityLockSetConfigIngBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView imgAnimation, @NonNull LinearLayout llback) {
    this.rootView = rootView;
    this.imgAnimation = imgAnimation;
    this.llback = llback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityLockSetConfigIngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityLockSetConfigIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_activity_lock_set_config_ing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityLockSetConfigIngBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // img_animation is searched first. If both views are absent, the error names img_animation.
    missingId: {
      id = R.id.img_animation;
      SimpleDraweeView imgAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imgAnimation == null) {
        break missingId;
      }

      id = R.id.llback;
      LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
      if (llback == null) {
        break missingId;
      }

      // Both lookups succeeded at this point. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new MActivityLockSetConfigIngBinding((LinearLayout) rootView, imgAnimation, llback);
    }
    // id holds whichever lookup failed, and getResourceName turns it into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
