/*
 * Binds a layout with a LinearLayout root to its single required child, main_linear_layout. With
 * only one lookup, bind checks and throws inline, and both inflate overloads end there.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class MActivityLockPeopleBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLinearLayout;

  private MActivityLockPeopleBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLinearLayout) {
    this.rootView = rootView;
    this.mainLinearLayout = mainLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityLockPeopleBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityLockPeopleBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_activity_lock_people_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityLockPeopleBaseBinding bind(@NonNull View rootView) {
    // The lookup searches only the root's descendants, so the root's own id never satisfies it. A
    // root that is not a ViewGroup yields null and leads to the exception below.
    int id = R.id.main_linear_layout;
    LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
    if (mainLinearLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only after the check above, so mainLinearLayout is never null in a built instance;
    // the cast still requires the root to be a LinearLayout.
    return new MActivityLockPeopleBaseBinding((LinearLayout) rootView, mainLinearLayout);
  }
}
