/*
 * Binds the activity_disabledcard_manage layout to two linear layouts and two text views stored in
 * final fields. A caller goes through inflate, which inflates and optionally attaches before
 * calling bind, or calls bind on an existing tree. bind looks up the four children in a fixed
 * order and throws on the first it cannot find, so a returned instance has every field set.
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

public final class ActivityDisabledcardManageBinding implements ViewBinding {
  /**
   * Root view of the layout; getRoot is the only way out of the object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout undisableCard;

  /**
   * Private constructor; bind is the only caller and checks each argument against null first.
   */
  private ActivityDisabledcardManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull TextView cardNo, @NonNull TextView title,
      @NonNull LinearLayout undisableCard) {
    this.rootView = rootView;
    this.back = back;
    this.cardNo = cardNo;
    this.title = title;
    this.undisableCard = undisableCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisabledcardManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisabledcardManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means a supplied parent lends only layout
    // params during inflation. If attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.activity_disabledcard_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisabledcardManageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cardNo;
      // The lookup's result is cast to TextView by this assignment. A view of another type with
      // this id throws ClassCastException instead of the missing-view error.
      TextView cardNo = ViewBindings.findChildViewById(rootView, id);
      if (cardNo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.undisable_card;
      LinearLayout undisableCard = ViewBindings.findChildViewById(rootView, id);
      if (undisableCard == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new ActivityDisabledcardManageBinding((LinearLayout) rootView, back, cardNo, title,
          undisableCard);
    }
    // id holds the first missing id, for example R.id.title when back and cardNo exist but title
    // does not. getResourceName then yields package:id/title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
