/*
 * Binds a layout with a LinearLayout root to a Fresco SimpleDraweeView and a LinearLayout child.
 * Both inflate overloads end in bind, which finds img_animation and then llback. bind either
 * returns a filled holder or throws, naming the first absent id.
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

public final class MActivityLockRecoveringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imgAnimation;

  @NonNull
  public final LinearLayout llback;

  private MActivityLockRecoveringBinding(@NonNull LinearLayout rootView,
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
  public static MActivityLockRecoveringBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag mean the returned root is detached, and the caller must add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityLockRecoveringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_activity_lock_recovering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityLockRecoveringBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.img_animation;
      // The declared SimpleDraweeView type is enforced at this assignment, so a plain ImageView
      // under this id throws ClassCastException instead of being treated as missing.
      SimpleDraweeView imgAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imgAnimation == null) {
        break missingId;
      }

      id = R.id.llback;
      LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
      if (llback == null) {
        break missingId;
      }

      // Both references point into rootView's tree and are set only after both lookups returned
      // non-null.
      return new MActivityLockRecoveringBinding((LinearLayout) rootView, imgAnimation, llback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
