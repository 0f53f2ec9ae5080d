/*
 * Binds a full screen whose LinearLayout root holds Material navigation parts (a toolbar, a bottom
 * navigation bar and page tabs), a search input with its containers, a RecyclerView list and two
 * text views. Both inflate methods end in bind, and bind can also wrap a view inflated elsewhere.
 * bind looks up all ten children in a fixed order and builds the instance only if every one
 * exists, so callers can use any field without a null check. The root itself is kept privately and
 * exposed through getRoot.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.zalrozo.airbnk_guest.R;

public final class MinierpkeyboxactivityallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Material BottomNavigationView, so menu and selection listeners are set on it, not on plain
   * views.
   */
  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * An EditText, the only editable field here, while tvSearch beside it is a plain TextView.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * llSearch, llStatus and llseachdate are separate nested LinearLayouts, each looked up by its
   * own id.
   */
  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llseachdate;

  /**
   * A Material TabLayout, so tabs are added and selection is listened for through its own API.
   */
  @NonNull
  public final TabLayout pageTabs;

  /**
   * The RecyclerView needs a layout manager and an adapter set by the caller before it shows rows.
   */
  @NonNull
  public final RecyclerView rvActivityList;

  /**
   * Typed as MaterialToolbar, so the bind cast requires that class or a subclass under the toolbar
   * id.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvRecentActivity;

  @NonNull
  public final TextView tvSearch;

  private MinierpkeyboxactivityallBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull EditText etSearch,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llStatus,
      @NonNull LinearLayout llseachdate, @NonNull TabLayout pageTabs,
      @NonNull RecyclerView rvActivityList, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvRecentActivity, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.etSearch = etSearch;
    this.llSearch = llSearch;
    this.llStatus = llStatus;
    this.llseachdate = llseachdate;
    this.pageTabs = pageTabs;
    this.rvActivityList = rvActivityList;
    this.toolbar = toolbar;
    this.tvRecentActivity = tvRecentActivity;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinierpkeyboxactivityallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent with attach false so it gets layout params for that
   * parent. It is added only when attachToParent is true, in which case parent must be non-null or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static MinierpkeyboxactivityallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.minierpkeyboxactivityall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ten ids are checked from bottom_nav to tv_search, and the first miss ends the block. For
   * example, if page_tabs and toolbar are both absent, the error names page_tabs because it is
   * checked first, and rv_activity_list onward are never searched. Each lookup also casts to its
   * field's type, so a view of the wrong class under a correct id throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static MinierpkeyboxactivityallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.llseachdate;
      LinearLayout llseachdate = ViewBindings.findChildViewById(rootView, id);
      if (llseachdate == null) {
        break missingId;
      }

      id = R.id.page_tabs;
      TabLayout pageTabs = ViewBindings.findChildViewById(rootView, id);
      if (pageTabs == null) {
        break missingId;
      }

      id = R.id.rv_activity_list;
      RecyclerView rvActivityList = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_recent_activity;
      TextView tvRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentActivity == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only here, after all ten children are found, so a
      // wrong root type surfaces only when every child exists.
      return new MinierpkeyboxactivityallBinding((LinearLayout) rootView, bottomNav, etSearch,
          llSearch, llStatus, llseachdate, pageTabs, rvActivityList, toolbar, tvRecentActivity,
          tvSearch);
    }
    // Only reached through a break, with id still set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
