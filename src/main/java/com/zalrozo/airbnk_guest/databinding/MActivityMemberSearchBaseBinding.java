/*
 * Binds three views of the m_activity_member_search_base layout: an image, an inner LinearLayout
 * and a framework SearchView. inflate feeds the new root to bind. bind either throws
 * NullPointerException naming the first missing ID or builds the binding from all three.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class MActivityMemberSearchBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * Found among the descendants of rootView, so it is a different view from the root even though
   * both are LinearLayouts; use getRoot for the outer one.
   */
  @NonNull
  public final LinearLayout mainLinearLayout;

  /**
   * Declared as android.widget.SearchView. If the layout puts a view of an unrelated class under
   * R.id.search_view, the assignment in bind throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final SearchView searchView;

  private MActivityMemberSearchBaseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBack, @NonNull LinearLayout mainLinearLayout,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.mainLinearLayout = mainLinearLayout;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityMemberSearchBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityMemberSearchBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_activity_member_search_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityMemberSearchBaseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.main_linear_layout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new MActivityMemberSearchBaseBinding((LinearLayout) rootView, imgBack, mainLinearLayout,
          searchView);
    }
    // id is definitely assigned here, because the first statement in the block sets it before any
    // break can run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
