/*
 * Gives typed access to the activity_devicessearch layout: an image view, a linear layout, a
 * recycler view and a search view, each required. Each inflate overload inflates without
 * attaching, adds the root to a parent only when asked, and then calls bind. bind resolves the
 * four children by id and builds the instance only when all are present; otherwise it throws
 * naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityDevicessearchBinding implements ViewBinding {
  /**
   * The layout root, which bind receives and casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  private ActivityDevicessearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout mainLinearLayout, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.mainLinearLayout = mainLinearLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicessearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is created without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicessearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the root is added to parent by the
    // explicit addView below. A true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_devicessearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicessearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Children are checked in this order, and only the first missing one is reported. With both
      // img_back and search_view absent, the error names img_back.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The generic lookup casts the result to the widget SearchView class; a view of another type
      // under search_view throws ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new ActivityDevicessearchBinding((LinearLayout) rootView, imgBack, mainLinearLayout,
          recyclerView, searchView);
    }
    // The id left by the break is turned into its resource name, for example
    // package:id/recyclerView, and reported through a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
