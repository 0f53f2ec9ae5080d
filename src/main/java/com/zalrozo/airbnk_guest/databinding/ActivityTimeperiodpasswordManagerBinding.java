/*
 * Binds the activity_timeperiodpassword_manager layout, which holds a SmartRefreshLayout and the
 * app's SlideRecyclerView. bind resolves five child views by id and builds the binding only when
 * all are present; otherwise it throws a NullPointerException that names the first missing id.
 * Both inflate overloads end in bind.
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

public final class ActivityTimeperiodpasswordManagerBinding implements ViewBinding {
  /**
   * Root, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final SlideRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  /**
   * Private constructor used only by bind. It stores each view that has already been looked up.
   */
  private ActivityTimeperiodpasswordManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView add, @NonNull LinearLayout back, @NonNull SlideRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeperiodpasswordManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeperiodpasswordManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent.addView below attaches instead;
    // a null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_timeperiodpassword_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeperiodpasswordManagerBinding bind(@NonNull View rootView) {
    // Stays set to the id of the failed lookup when the block below is left by a break.
    int id;
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The result is cast to SlideRecyclerView; a view with this id but of another class throws a
      // ClassCastException rather than breaking.
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five lookups succeeded. The cast needs the layout root to be a LinearLayout.
      return new ActivityTimeperiodpasswordManagerBinding((LinearLayout) rootView, add, back,
          recyclerView, refreshLayout, title);
    }
    // Turns the failed numeric id into its resource name, for example package:id/refresh_layout,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
