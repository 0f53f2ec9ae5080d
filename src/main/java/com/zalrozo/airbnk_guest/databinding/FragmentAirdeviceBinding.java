/*
 * Binds the fragment_airdevice layout: inflate creates the view tree and bind pulls six required
 * children out of it under a LinearLayout root. Among them are a SlideRecyclerView from this app
 * and a SmartRefreshLayout from the refresh library. Views are resolved once, at bind time, and
 * the holder only keeps references to them. A missing child aborts binding with an exception
 * naming the resource.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.SlideRecyclerView;

public final class FragmentAirdeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the app's own SlideRecyclerView type, so the layout must use that class for
   * air_recyclerView, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SlideRecyclerView airRecyclerView;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llViewGroup;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView title;

  private FragmentAirdeviceBinding(@NonNull LinearLayout rootView,
      @NonNull SlideRecyclerView airRecyclerView, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llViewGroup, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView search, @NonNull TextView title) {
    this.rootView = rootView;
    this.airRecyclerView = airRecyclerView;
    this.llSearch = llSearch;
    this.llViewGroup = llViewGroup;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirdeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirdeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself: the parent only contributes layout parameters, and a
    // separate addView call attaches when asked.
    View root = inflater.inflate(R.layout.fragment_airdevice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are six lookups, in the order air_recyclerView, ll_search, ll_view_group,
   * refresh_layout, search, title. If the first five succeed and title is missing, id equals
   * R.id.title when the block is left. findChildViewById searches below the root, not the root
   * itself.
   */
  @NonNull
  public static FragmentAirdeviceBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.air_recyclerView;
      SlideRecyclerView airRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (airRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_view_group;
      LinearLayout llViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (llViewGroup == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentAirdeviceBinding((LinearLayout) rootView, airRecyclerView, llSearch,
          llViewGroup, refreshLayout, search, title);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message shows
    // an id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
