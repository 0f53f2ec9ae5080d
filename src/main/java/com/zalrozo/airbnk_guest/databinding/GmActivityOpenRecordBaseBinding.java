/*
 * Binds the gm_activity_open_record_base layout, a LinearLayout root holding three LinearLayouts
 * and four TextViews that bind must all find. Either inflate overload builds the tree and hands it
 * to bind, and bind can also be applied directly to an existing tree. In both cases a missing
 * child throws instead of yielding a holder.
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

public final class GmActivityOpenRecordBaseBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; getRoot is its only accessor and returns this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llToday;

  @NonNull
  public final LinearLayout llback;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView urltitle;

  /**
   * The four TextView parameters are positionally interchangeable, so the order tvLast, tvNext,
   * tvToday, urltitle must match what bind passes.
   */
  private GmActivityOpenRecordBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llToday, @NonNull LinearLayout llback,
      @NonNull LinearLayout mainLinearLayout, @NonNull TextView tvLast, @NonNull TextView tvNext,
      @NonNull TextView tvToday, @NonNull TextView urltitle) {
    this.rootView = rootView;
    this.llToday = llToday;
    this.llback = llback;
    this.mainLinearLayout = mainLinearLayout;
    this.tvLast = tvLast;
    this.tvNext = tvNext;
    this.tvToday = tvToday;
    this.urltitle = urltitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmActivityOpenRecordBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmActivityOpenRecordBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches: the parent is only consulted for layout parameters, and
    // attachToParent true relies on a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.gm_activity_open_record_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are seven lookups, in the order ll_today, llback, main_linear_layout, tv_last, tv_next,
   * tv_today, urltitle. With the first three present and tv_last missing, the break leaves id at
   * R.id.tv_last and the remaining three are never searched.
   */
  @NonNull
  public static GmActivityOpenRecordBaseBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ll_today;
      LinearLayout llToday = ViewBindings.findChildViewById(rootView, id);
      if (llToday == null) {
        break missingId;
      }

      id = R.id.llback;
      LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
      if (llback == null) {
        break missingId;
      }

      id = R.id.main_linear_layout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView tvLast = ViewBindings.findChildViewById(rootView, id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.urltitle;
      TextView urltitle = ViewBindings.findChildViewById(rootView, id);
      if (urltitle == null) {
        break missingId;
      }

      return new GmActivityOpenRecordBaseBinding((LinearLayout) rootView, llToday, llback,
          mainLinearLayout, tvLast, tvNext, tvToday, urltitle);
    }
    // The numeric id is converted to its resource name so the exception text identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
