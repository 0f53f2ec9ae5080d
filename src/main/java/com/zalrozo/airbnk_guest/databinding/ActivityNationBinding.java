/*
 * Binds the activity_nation layout: a RelativeLayout root that holds a RecyclerView and a
 * HintSideBar, both found by id. Both inflate overloads pass the inflated root to bind, and bind
 * throws NullPointerException naming the first id it cannot find.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.HintSideBar;

public final class ActivityNationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final HintSideBar sideBar;

  private ActivityNationBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView contactList, @NonNull HintSideBar sideBar) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root and not the parent.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_nation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNationBinding bind(@NonNull View rootView) {
    int id;
    // contact_list is searched before side_bar, so when both are absent the message names
    // contact_list.
    missingId: {
      id = R.id.contact_list;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.side_bar;
      HintSideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast fails with ClassCastException.
      return new ActivityNationBinding((RelativeLayout) rootView, contactList, sideBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
