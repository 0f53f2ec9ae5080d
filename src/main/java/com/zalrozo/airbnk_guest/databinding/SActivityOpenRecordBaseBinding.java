/*
 * Holds the seven required views of the s_activity_open_record_base layout: two LinearLayout
 * containers besides the root, a back control, the text views tvLast, tvNext and tvToday, and a
 * title view. inflate creates the tree and passes it to bind. bind checks each view in turn and
 * constructs the holder only when all of them are present. A failed check throws a
 * NullPointerException that names the view, so no binding with a null field can be built.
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

public final class SActivityOpenRecordBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout llToday;

  /**
   * This field is found by id among the root's descendants, so it is a different view from the one
   * getRoot returns.
   */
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
   * The constructor is private, so the only way to get an instance is through bind, after all
   * seven lookups have succeeded.
   */
  private SActivityOpenRecordBaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull LinearLayout llToday, @NonNull LinearLayout mainLinearLayout,
      @NonNull TextView tvLast, @NonNull TextView tvNext, @NonNull TextView tvToday,
      @NonNull TextView urltitle) {
    this.rootView = rootView;
    this.back = back;
    this.llToday = llToday;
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
  public static SActivityOpenRecordBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with a null parent and no attachment. The caller must add the
    // root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SActivityOpenRecordBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the call returns the layout's root and not the
    // parent. A non-null parent still provides layout parameters.
    View root = inflater.inflate(R.layout.s_activity_open_record_base, parent, false);
    // A true value needs a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SActivityOpenRecordBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Each later check runs only if every earlier one passed. For example, if ll_today is
      // missing, main_linear_layout and the text views are never looked up.
      id = R.id.ll_today;
      LinearLayout llToday = ViewBindings.findChildViewById(rootView, id);
      if (llToday == null) {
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

      // The root is cast to LinearLayout. A tree with any other root type fails here with a
      // ClassCastException.
      return new SActivityOpenRecordBaseBinding((LinearLayout) rootView, back, llToday,
          mainLinearLayout, tvLast, tvNext, tvToday, urltitle);
    }
    // Because id was updated just before each lookup, it names the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
