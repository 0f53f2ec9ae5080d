/*
 * Gives typed access to the views of the activity_erp_main layout, so callers need no ID lookups
 * of their own. inflate creates the layout and hands its root to bind. bind can also be called on
 * a view tree that already exists. It looks up nine required descendants in a fixed order and
 * either builds the binding or throws, naming the first ID it could not find. Every reference is
 * final and set once, so an instance always points at the tree it was bound to.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.zalrozo.airbnk_guest.R;

public final class ActivityErpMainBinding implements ViewBinding {
  /**
   * The layout's own root, reached through getRoot. bind casts it to ConstraintLayout rather than
   * looking it up, so a root of another class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final Button btnKeyHook;

  @NonNull
  public final Button btnMiniMap;

  @NonNull
  public final RecyclerView keyRecyclerView;

  @NonNull
  public final LinearLayout keyboxInfo;

  @NonNull
  public final TabLayout pageTabs;

  @NonNull
  public final TabLayout rowTabs;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout topTabs;

  private ActivityErpMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull Button btnKeyHook,
      @NonNull Button btnMiniMap, @NonNull RecyclerView keyRecyclerView,
      @NonNull LinearLayout keyboxInfo, @NonNull TabLayout pageTabs, @NonNull TabLayout rowTabs,
      @NonNull com.google.android.material.appbar.MaterialToolbar toolbar,
      @NonNull LinearLayout topTabs) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.btnKeyHook = btnKeyHook;
    this.btnMiniMap = btnMiniMap;
    this.keyRecyclerView = keyRecyclerView;
    this.keyboxInfo = keyboxInfo;
    this.pageTabs = pageTabs;
    this.rowTabs = rowTabs;
    this.toolbar = toolbar;
    this.topTabs = topTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErpMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErpMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because inflating with attach set to true would return the parent
    // rather than the layout root that bind needs. A given parent still shapes the root's layout
    // params. attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_erp_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErpMainBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_nav;
      // findChildViewById searches the root's child subtrees but never matches the root itself.
      // The result is cast to the declared type, so a view with this ID but of another class
      // throws ClassCastException instead of counting as missing.
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btn_key_hook;
      Button btnKeyHook = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyHook == null) {
        break missingId;
      }

      id = R.id.btn_mini_map;
      Button btnMiniMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMiniMap == null) {
        break missingId;
      }

      id = R.id.key_recycler_view;
      RecyclerView keyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (keyRecyclerView == null) {
        break missingId;
      }

      id = R.id.keybox_info;
      LinearLayout keyboxInfo = ViewBindings.findChildViewById(rootView, id);
      if (keyboxInfo == null) {
        break missingId;
      }

      id = R.id.page_tabs;
      TabLayout pageTabs = ViewBindings.findChildViewById(rootView, id);
      if (pageTabs == null) {
        break missingId;
      }

      id = R.id.row_tabs;
      TabLayout rowTabs = ViewBindings.findChildViewById(rootView, id);
      if (rowTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_tabs;
      LinearLayout topTabs = ViewBindings.findChildViewById(rootView, id);
      if (topTabs == null) {
        break missingId;
      }

      return new ActivityErpMainBinding((ConstraintLayout) rootView, bottomNav, btnKeyHook,
          btnMiniMap, keyRecyclerView, keyboxInfo, pageTabs, rowTabs, toolbar, topTabs);
    }
    // id still holds the lookup that failed. For example, if bottom_nav exists but btn_key_hook
    // does not, the break after the second lookup leaves id at R.id.btn_key_hook, and the message
    // ends with its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
