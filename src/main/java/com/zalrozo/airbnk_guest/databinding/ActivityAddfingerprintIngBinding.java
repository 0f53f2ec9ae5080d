/*
 * Binds the activity_addfingerprint_ing layout, whose root is a LinearLayout, to thirteen required
 * children: a LinearLayout, a Button, eight ImageViews and three TextViews. Inflation goes through
 * either inflate overload, both of which end in bind, and a root inflated elsewhere can go
 * straight to bind. bind looks the children up one by one and constructs the binding only after
 * all thirteen are found. The first absent id stops the search and becomes the subject of a
 * NullPointerException, so every field of a returned instance is non-null.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityAddfingerprintIngBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView finish;

  /**
   * jindu01 to jindu06 are six separate required ImageViews bound from the ids jindu_01 to
   * jindu_06; no array groups them, so code that walks them in order must name each field.
   */
  @NonNull
  public final ImageView jindu01;

  @NonNull
  public final ImageView jindu02;

  @NonNull
  public final ImageView jindu03;

  @NonNull
  public final ImageView jindu04;

  @NonNull
  public final ImageView jindu05;

  @NonNull
  public final ImageView jindu06;

  /**
   * Distinct from btnStart: this is the ImageView with id start, while btnStart is the Button with
   * id btn_start.
   */
  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  /**
   * Private and called only from bind, after all thirteen children were found; the parameters
   * follow the same order as the lookups.
   */
  private ActivityAddfingerprintIngBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull Button btnStart, @NonNull ImageView finish,
      @NonNull ImageView jindu01, @NonNull ImageView jindu02, @NonNull ImageView jindu03,
      @NonNull ImageView jindu04, @NonNull ImageView jindu05, @NonNull ImageView jindu06,
      @NonNull ImageView start, @NonNull TextView title, @NonNull TextView tv,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.back = back;
    this.btnStart = btnStart;
    this.finish = finish;
    this.jindu01 = jindu01;
    this.jindu02 = jindu02;
    this.jindu03 = jindu03;
    this.jindu04 = jindu04;
    this.jindu05 = jindu05;
    this.jindu06 = jindu06;
    this.start = start;
    this.title = title;
    this.tv = tv;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddfingerprintIngBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the new root has no container until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddfingerprintIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to create the root's layout params; the view is attached
    // separately, which keeps this call the same whatever attachToParent is.
    View root = inflater.inflate(R.layout.activity_addfingerprint_ing, parent, false);
    if (attachToParent) {
      // Adds the root as parent's last child; a true flag with a null parent cannot work here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddfingerprintIngBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The order of the lookups decides which id is reported. If jindu_04 is missing, the first
    // three jindu views are found, id is left at R.id.jindu_04, and start, title, tv and tv1 are
    // never searched.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.finish;
      ImageView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.jindu_01;
      ImageView jindu01 = ViewBindings.findChildViewById(rootView, id);
      if (jindu01 == null) {
        break missingId;
      }

      id = R.id.jindu_02;
      ImageView jindu02 = ViewBindings.findChildViewById(rootView, id);
      if (jindu02 == null) {
        break missingId;
      }

      id = R.id.jindu_03;
      ImageView jindu03 = ViewBindings.findChildViewById(rootView, id);
      if (jindu03 == null) {
        break missingId;
      }

      id = R.id.jindu_04;
      ImageView jindu04 = ViewBindings.findChildViewById(rootView, id);
      if (jindu04 == null) {
        break missingId;
      }

      id = R.id.jindu_05;
      ImageView jindu05 = ViewBindings.findChildViewById(rootView, id);
      if (jindu05 == null) {
        break missingId;
      }

      id = R.id.jindu_06;
      ImageView jindu06 = ViewBindings.findChildViewById(rootView, id);
      if (jindu06 == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // Every lookup succeeded; the cast throws ClassCastException if the layout's root is not a
      // LinearLayout.
      return new ActivityAddfingerprintIngBinding((LinearLayout) rootView, back, btnStart, finish,
          jindu01, jindu02, jindu03, jindu04, jindu05, jindu06, start, title, tv, tv1);
    }
    // id holds the child whose lookup returned null; getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
