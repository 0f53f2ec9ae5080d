/*
 * Binds the item_activityall row, a LinearLayout with an icon ImageView and four TextViews for
 * title, subtitle, date and position. inflate loads the layout, bind resolves the five children in
 * a fixed order, and the private constructor stores them in final fields. Unlike
 * ItemActivityBinding it also requires tv_activity_position, so a layout without that view cannot
 * be bound here.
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

public final class ItemActivityallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityIcon;

  @NonNull
  public final TextView tvActivityDate;

  @NonNull
  public final TextView tvActivityPosition;

  @NonNull
  public final TextView tvActivitySubtitle;

  @NonNull
  public final TextView tvActivityTitle;

  private ItemActivityallBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActivityIcon,
      @NonNull TextView tvActivityDate, @NonNull TextView tvActivityPosition,
      @NonNull TextView tvActivitySubtitle, @NonNull TextView tvActivityTitle) {
    this.rootView = rootView;
    this.ivActivityIcon = ivActivityIcon;
    this.tvActivityDate = tvActivityDate;
    this.tvActivityPosition = tvActivityPosition;
    this.tvActivitySubtitle = tvActivitySubtitle;
    this.tvActivityTitle = tvActivityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the row comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activityall, parent, false);
    // A true flag requires a non-null parent, because the view is added here with addView rather
    // than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Five lookups, each setting id before searching; e.g. if tv_activity_position is absent, the
    // block exits after the icon and date were found and the message names tv_activity_position.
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

      id = R.id.tv_activity_position;
      TextView tvActivityPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityPosition == null) {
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

      return new ItemActivityallBinding((LinearLayout) rootView, ivActivityIcon, tvActivityDate,
          tvActivityPosition, tvActivitySubtitle, tvActivityTitle);
    }
    // Only reached through a break, so id is the failing lookup's id and never an unset value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
