/*
 * Binds the six views of the activity_b101password_confirm layout to final fields: a back
 * container, a confirm button and four TextViews. inflate produces the root and passes it to bind.
 * bind fails fast on the first absent id, so a binding exists only when all six views were found.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityB101passwordConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSetupCode;

  @NonNull
  public final TextView tvfollow;

  @NonNull
  public final TextView tvfollow1;

  /**
   * Private constructor fed only by bind; the four TextView parameters share one type, so swapping
   * two of them would compile and silently bind the wrong views.
   */
  private ActivityB101passwordConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull Button btnConfirm, @NonNull TextView title,
      @NonNull TextView tvSetupCode, @NonNull TextView tvfollow, @NonNull TextView tvfollow1) {
    this.rootView = rootView;
    this.back = back;
    this.btnConfirm = btnConfirm;
    this.title = title;
    this.tvSetupCode = tvSetupCode;
    this.tvfollow = tvfollow;
    this.tvfollow1 = tvfollow1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityB101passwordConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityB101passwordConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent, since bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.activity_b101password_confirm, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null here; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityB101passwordConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      // The search covers rootView's descendants only, so an id placed on the root element itself
      // would not be found.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_setup_code;
      TextView tvSetupCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupCode == null) {
        break missingId;
      }

      id = R.id.tvfollow;
      TextView tvfollow = ViewBindings.findChildViewById(rootView, id);
      if (tvfollow == null) {
        break missingId;
      }

      id = R.id.tvfollow1;
      TextView tvfollow1 = ViewBindings.findChildViewById(rootView, id);
      if (tvfollow1 == null) {
        break missingId;
      }

      // All six views are present at this point; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityB101passwordConfirmBinding((LinearLayout) rootView, back, btnConfirm,
          title, tvSetupCode, tvfollow, tvfollow1);
    }
    // The resource name, such as "com.zalrozo.airbnk_guest:id/back", makes the error identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries the resource name, so the failure points straight at the layout
    // entry that must be added or renamed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
