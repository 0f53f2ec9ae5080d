/*
 * Binds the fragment_mydevice layout under a LinearLayout root, resolving eight required children
 * that include a SlideRecyclerView, a SmartRefreshLayout and three ImageViews. inflate produces
 * the view tree and always routes it through bind, so both entry points apply the same checks.
 * Several ids here, such as search, title, refresh_layout and ll_view_group, are the same R.id
 * constants FragmentAirdeviceBinding looks up. Each binding searches only its own root, so the
 * shared names do not clash.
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

public final class FragmentMydeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llViewGroup;

  @NonNull
  public final LinearLayout networkUnUsed;

  @NonNull
  public final SlideRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView yaoyiyao;

  /**
   * Parameters follow the alphabetical id order of bind. The three ImageView parameters scan,
   * search and yaoyiyao are interchangeable to the compiler, so their order must match.
   */
  private FragmentMydeviceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llViewGroup,
      @NonNull LinearLayout networkUnUsed, @NonNull SlideRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView scan, @NonNull ImageView search,
      @NonNull TextView title, @NonNull ImageView yaoyiyao) {
    this.rootView = rootView;
    this.llViewGroup = llViewGroup;
    this.networkUnUsed = networkUnUsed;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scan = scan;
    this.search = search;
    this.title = title;
    this.yaoyiyao = yaoyiyao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMydeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the returned root is detached and has no layout parameters
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMydeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent forced to false; the optional attach below is a plain addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_mydevice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go ll_view_group, network_un_used, recyclerView, refresh_layout, scan, search, title,
   * yaoyiyao. For instance, a layout lacking scan stops at the fifth step with id set to
   * R.id.scan, leaving search, title and yaoyiyao unchecked.
   */
  @NonNull
  public static FragmentMydeviceBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ll_view_group;
      LinearLayout llViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (llViewGroup == null) {
        break missingId;
      }

      id = R.id.network_un_used;
      LinearLayout networkUnUsed = ViewBindings.findChildViewById(rootView, id);
      if (networkUnUsed == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scan;
      ImageView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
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

      id = R.id.yaoyiyao;
      ImageView yaoyiyao = ViewBindings.findChildViewById(rootView, id);
      if (yaoyiyao == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; the cast of the root to LinearLayout
      // is the last check.
      return new FragmentMydeviceBinding((LinearLayout) rootView, llViewGroup, networkUnUsed,
          recyclerView, refreshLayout, scan, search, title, yaoyiyao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
