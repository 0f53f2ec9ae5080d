/*
 * Binds the base_white_top layout, an AppBarLayout root exposed both as appBar and via getRoot.
 * inflate builds the tree and passes it to bind. bind looks up one text view and the app's Toolbar
 * by id and throws, naming the id, if either is absent.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.Toolbar;

public final class BaseWhiteTopBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final Toolbar toolbar;

  private BaseWhiteTopBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView btnRight, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnRight = btnRight;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWhiteTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWhiteTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's AppBarLayout root; attaching is done
    // manually below.
    View root = inflater.inflate(R.layout.base_white_top, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWhiteTopBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    missingId: {
      // Taken directly from the root, so this step cannot hit the missing-view path; a
      // non-AppBarLayout root throws ClassCastException.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as the app's views.Toolbar; a view of another class under this id would throw
      // ClassCastException on assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BaseWhiteTopBinding((AppBarLayout) rootView, appBar, btnRight, toolbar);
    }
    // The resource name, such as package:id/toolbar, replaces the numeric id in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
