/*
 * Wraps one inflated activity_keyboxaddrecord_item hierarchy, exposing its image, inner
 * LinearLayout and number text as final fields. inflate builds the hierarchy and passes its root
 * to bind, which requires all three views and otherwise throws naming the first one missing.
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

public final class ActivityKeyboxaddrecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgKeybox;

  @NonNull
  public final LinearLayout keyboxaddrecordItem;

  @NonNull
  public final TextView viewKeynumber;

  private ActivityKeyboxaddrecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgKeybox, @NonNull LinearLayout keyboxaddrecordItem,
      @NonNull TextView viewKeynumber) {
    this.rootView = rootView;
    this.imgKeybox = imgKeybox;
    this.keyboxaddrecordItem = keyboxaddrecordItem;
    this.viewKeynumber = viewKeynumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyboxaddrecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyboxaddrecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item's own root, not the parent, for
    // bind to search. Any attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_keyboxaddrecord_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyboxaddrecordItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order img_keybox, keyboxaddrecord_item, view_keynumber, which decides the
    // id reported when more than one is absent.
    missingId: {
      id = R.id.img_keybox;
      ImageView imgKeybox = ViewBindings.findChildViewById(rootView, id);
      if (imgKeybox == null) {
        break missingId;
      }

      // Searched only below the root, so the root itself cannot satisfy this id even though it is
      // also a LinearLayout.
      id = R.id.keyboxaddrecord_item;
      LinearLayout keyboxaddrecordItem = ViewBindings.findChildViewById(rootView, id);
      if (keyboxaddrecordItem == null) {
        break missingId;
      }

      id = R.id.view_keynumber;
      TextView viewKeynumber = ViewBindings.findChildViewById(rootView, id);
      if (viewKeynumber == null) {
        break missingId;
      }

      return new ActivityKeyboxaddrecordItemBinding((LinearLayout) rootView, imgKeybox,
          keyboxaddrecordItem, viewKeynumber);
    }
    // Reached only through a break, with id holding the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
