/*
 * Binds a layout that has no child lookups: its root LinearLayout is exposed both through getRoot
 * and through a public field. Both inflate methods end in bind, which only checks for null and
 * casts the view.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrozo.airbnk_guest.R;

public final class MFragmentListBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final LinearLayout mainLinearLayout;

  private MFragmentListBaseBinding(@NonNull LinearLayout rootView,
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
  public static MFragmentListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the view is added here after an
   * attach-false inflate.
   */
  @NonNull
  public static MFragmentListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_fragment_list_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are no child ids to check, so the explicit null test stands in for the missing-view
   * error and throws with the message rootView. Any non-LinearLayout root fails the cast with
   * ClassCastException.
   */
  @NonNull
  public static MFragmentListBaseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout mainLinearLayout = (LinearLayout) rootView;

    return new MFragmentListBaseBinding((LinearLayout) rootView, mainLinearLayout);
  }
}
