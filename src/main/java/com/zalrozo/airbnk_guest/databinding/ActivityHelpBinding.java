/*
 * Binds activity_help: a LinearLayout root holding a detail_lockname TextView, a help_back
 * ImageView, three tab ImageViews and a tv_tab TextView. Each inflate overload hands its inflated
 * root to bind. bind looks up the six children in declaration order and builds the binding only if
 * all are present; otherwise it throws, naming the first one missing.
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

import com.zalrozo.airbnk_guest.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final ImageView helpBack;

  @NonNull
  public final ImageView imgTab1;

  @NonNull
  public final ImageView imgTab2;

  @NonNull
  public final ImageView imgTab3;

  @NonNull
  public final TextView tvTab;

  /**
   * Private, so the only route to an instance is through bind's completed lookups; the fields are
   * never null.
   */
  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView detailLockname,
      @NonNull ImageView helpBack, @NonNull ImageView imgTab1, @NonNull ImageView imgTab2,
      @NonNull ImageView imgTab3, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.detailLockname = detailLockname;
    this.helpBack = helpBack;
    this.imgTab1 = imgTab1;
    this.imgTab2 = imgTab2;
    this.imgTab3 = imgTab3;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and addView does the attaching, so the value passed to bind is
    // the layout root, never the parent. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Tabs are checked img_tab1, img_tab2, img_tab3. If img_tab2 is missing, img_tab3 and tv_tab
    // are never searched and the message names img_tab2.
    missingId: {
      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.help_back;
      ImageView helpBack = ViewBindings.findChildViewById(rootView, id);
      if (helpBack == null) {
        break missingId;
      }

      id = R.id.img_tab1;
      ImageView imgTab1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTab1 == null) {
        break missingId;
      }

      id = R.id.img_tab2;
      ImageView imgTab2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTab2 == null) {
        break missingId;
      }

      id = R.id.img_tab3;
      ImageView imgTab3 = ViewBindings.findChildViewById(rootView, id);
      if (imgTab3 == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ActivityHelpBinding((LinearLayout) rootView, detailLockname, helpBack, imgTab1,
          imgTab2, imgTab3, tvTab);
    }
    // Only the break path reaches this point; the stored ID is turned into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
