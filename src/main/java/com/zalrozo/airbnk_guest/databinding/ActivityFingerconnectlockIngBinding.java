/*
 * Gives typed access to five required views of the activity_fingerconnectlock_ing layout, among
 * them a SimpleDraweeView from the Fresco library. inflate creates the layout and passes its root
 * to bind. bind looks up back, img_animation, tv, tv1 and urltitle in that order, building the
 * binding only when all five are found and otherwise throwing for the first absent one.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;

public final class ActivityFingerconnectlockIngBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final SimpleDraweeView imgAnimation;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView urltitle;

  private ActivityFingerconnectlockIngBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull SimpleDraweeView imgAnimation, @NonNull TextView tv,
      @NonNull TextView tv1, @NonNull TextView urltitle) {
    this.rootView = rootView;
    this.back = back;
    this.imgAnimation = imgAnimation;
    this.tv = tv;
    this.tv1 = tv1;
    this.urltitle = urltitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerconnectlockIngBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerconnectlockIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied by hand after inflating, so bind always gets the layout root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fingerconnectlock_ing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerconnectlockIngBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.img_animation;
      // The view found here must be a SimpleDraweeView or a subclass. A plain image view with this
      // ID throws ClassCastException rather than taking the missing-view path.
      SimpleDraweeView imgAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imgAnimation == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.urltitle;
      TextView urltitle = ViewBindings.findChildViewById(rootView, id);
      if (urltitle == null) {
        break missingId;
      }

      return new ActivityFingerconnectlockIngBinding((LinearLayout) rootView, back, imgAnimation,
          tv, tv1, urltitle);
    }
    // Only a break reaches this line, so id is the failed lookup. With back and img_animation
    // present and tv absent, it names tv, and tv1 and urltitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
