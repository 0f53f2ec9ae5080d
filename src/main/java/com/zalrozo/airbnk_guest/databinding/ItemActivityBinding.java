/*
 * Gives typed access to an activity row of layout item_activity: an icon ImageView and three
 * TextViews for title, subtitle and date under a LinearLayout root. Inflation hands the new view
 * to bind, which looks up the four children in order and passes them to the private constructor. A
 * row object exists only when all four ids resolve.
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

public final class ItemActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityIcon;

  @NonNull
  public final TextView tvActivityDate;

  @NonNull
  public final TextView tvActivitySubtitle;

  @NonNull
  public final TextView tvActivityTitle;

  private ItemActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActivityIcon,
      @NonNull TextView tvActivityDate, @NonNull TextView tvActivitySubtitle,
      @NonNull TextView tvActivityTitle) {
    this.rootView = rootView;
    this.ivActivityIcon = ivActivityIcon;
    this.tvActivityDate = tvActivityDate;
    this.tvActivitySubtitle = tvActivitySubtitle;
    this.tvActivityTitle = tvActivityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a row with no parent; such a view has no layout params from a container until
    // something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params sized for that
    // parent; attaching, if requested, follows as a separate step.
    View root = inflater.inflate(R.layout.item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is icon, date, subtitle, title; with the date and the title both missing, only the
    // date id appears in the exception.
    missingId: {
      id = R.id.iv_activity_icon;
      ImageView ivActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityIcon == null) {
        break missingId;
      }

      id = R.id.tv_activity_date;
      TextView tvActivityDate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDate == null) {
        break missingId;
      }

      id = R.id.tv_activity_subtitle;
      TextView tvActivitySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySubtitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      // All four views are found below rootView, while the cast checks rootView itself, which must
      // be a LinearLayout.
      return new ItemActivityBinding((LinearLayout) rootView, ivActivityIcon, tvActivityDate,
          tvActivitySubtitle, tvActivityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
