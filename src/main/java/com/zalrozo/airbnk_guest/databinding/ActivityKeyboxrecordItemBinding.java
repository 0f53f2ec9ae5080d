/*
 * Binds one activity_keyboxrecord_item hierarchy to typed fields: four LinearLayouts (delete,
 * keyboxrecordItem, keyboxrecordItem2, keyboxrecordItemname) and five TextViews (tvTime,
 * viewKeynumber, viewKeyopname, viewKeyremark, viewType). inflate creates the hierarchy and hands
 * its root to bind. bind needs all nine ids below that root, checked in a fixed order, and throws
 * naming the first absent one. A built binding only holds final references, and getRoot returns
 * the outer LinearLayout.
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

public final class ActivityKeyboxrecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout keyboxrecordItem;

  @NonNull
  public final LinearLayout keyboxrecordItem2;

  @NonNull
  public final LinearLayout keyboxrecordItemname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView viewKeynumber;

  @NonNull
  public final TextView viewKeyopname;

  @NonNull
  public final TextView viewKeyremark;

  @NonNull
  public final TextView viewType;

  /**
   * Reached only from bind once all nine views are found, so none of the fields is ever null.
   */
  private ActivityKeyboxrecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout delete, @NonNull LinearLayout keyboxrecordItem,
      @NonNull LinearLayout keyboxrecordItem2, @NonNull LinearLayout keyboxrecordItemname,
      @NonNull TextView tvTime, @NonNull TextView viewKeynumber, @NonNull TextView viewKeyopname,
      @NonNull TextView viewKeyremark, @NonNull TextView viewType) {
    this.rootView = rootView;
    this.delete = delete;
    this.keyboxrecordItem = keyboxrecordItem;
    this.keyboxrecordItem2 = keyboxrecordItem2;
    this.keyboxrecordItemname = keyboxrecordItemname;
    this.tvTime = tvTime;
    this.viewKeynumber = viewKeynumber;
    this.viewKeyopname = viewKeyopname;
    this.viewKeyremark = viewKeyremark;
    this.viewType = viewType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyboxrecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyboxrecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is this item's root. With true, inflate would
    // return parent and bind would search the parent instead.
    View root = inflater.inflate(R.layout.activity_keyboxrecord_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyboxrecordItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order starts with delete and ends with view_type. If delete and tv_time are both
    // absent, only delete is reported.
    missingId: {
      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // keyboxrecord_item is searched below the root only, so the root LinearLayout cannot stand
      // in for it even if it carried that id.
      id = R.id.keyboxrecord_item;
      LinearLayout keyboxrecordItem = ViewBindings.findChildViewById(rootView, id);
      if (keyboxrecordItem == null) {
        break missingId;
      }

      id = R.id.keyboxrecord_item2;
      LinearLayout keyboxrecordItem2 = ViewBindings.findChildViewById(rootView, id);
      if (keyboxrecordItem2 == null) {
        break missingId;
      }

      id = R.id.keyboxrecord_itemname;
      LinearLayout keyboxrecordItemname = ViewBindings.findChildViewById(rootView, id);
      if (keyboxrecordItemname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_keynumber;
      TextView viewKeynumber = ViewBindings.findChildViewById(rootView, id);
      if (viewKeynumber == null) {
        break missingId;
      }

      id = R.id.view_keyopname;
      TextView viewKeyopname = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyopname == null) {
        break missingId;
      }

      id = R.id.view_keyremark;
      TextView viewKeyremark = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyremark == null) {
        break missingId;
      }

      id = R.id.view_type;
      TextView viewType = ViewBindings.findChildViewById(rootView, id);
      if (viewType == null) {
        break missingId;
      }

      // Nine views plus the root go in constructor order. With four LinearLayouts and five
      // TextViews, a swapped pair of the same type would compile unnoticed.
      return new ActivityKeyboxrecordItemBinding((LinearLayout) rootView, delete, keyboxrecordItem,
          keyboxrecordItem2, keyboxrecordItemname, tvTime, viewKeynumber, viewKeyopname,
          viewKeyremark, viewType);
    }
    // id still holds the value from the step that broke out, so the name is that of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
