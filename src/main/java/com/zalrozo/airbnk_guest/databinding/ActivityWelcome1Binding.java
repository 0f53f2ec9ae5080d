/*
 * Binds the activity_welcome1 layout, whose top-level view is a RelativeLayout exposed both as
 * activityGuide and through getRoot. inflate builds the tree and passes its root to bind. bind
 * takes activityGuide straight from the root and then looks up four descendants by id, raising an
 * error naming the first one that is missing.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalrozo.airbnk_guest.R;

public final class ActivityWelcome1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityGuide;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ImageView ivRed1;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final ViewPager vpGuide;

  private ActivityWelcome1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityGuide, @NonNull ImageView ivRed, @NonNull ImageView ivRed1,
      @NonNull Button startBtn, @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.activityGuide = activityGuide;
    this.ivRed = ivRed;
    this.ivRed1 = ivRed1;
    this.startBtn = startBtn;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcome1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself; attaching to parent is then done
    // explicitly.
    View root = inflater.inflate(R.layout.activity_welcome1, parent, false);
    if (attachToParent) {
      // parent must not be null here, since attachToParent true dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcome1Binding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    missingId: {
      // The root doubles as activityGuide, so this step needs no lookup and can never reach the
      // missing-view error. If the root is not a RelativeLayout, it throws ClassCastException
      // instead.
      RelativeLayout activityGuide = (RelativeLayout) rootView;

      // The first of four lookups, run in a fixed order, so a layout missing several of these
      // views reports iv_red before the others.
      id = R.id.iv_red;
      ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.iv_red1;
      ImageView ivRed1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRed1 == null) {
        break missingId;
      }

      id = R.id.start_btn;
      Button startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // rootView is passed twice, so activityGuide and getRoot() return the same RelativeLayout
      // object.
      return new ActivityWelcome1Binding((RelativeLayout) rootView, activityGuide, ivRed, ivRed1,
          startBtn, vpGuide);
    }
    // Converts id to its resource name, such as package:id/vp_guide, so the exception identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
