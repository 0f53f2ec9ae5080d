/*
 * Binds activity_key_details, the largest binding here. Its LinearLayout root holds a
 * MaterialToolbar, a CardView, a status LinearLayout, an ImageView, a RecyclerView and seven
 * TextViews, twelve required child IDs in all. Both inflate overloads end in bind, which checks
 * the IDs in declaration order and is the only caller of the private constructor. A layout missing
 * any of the twelve fails at binding time with the first missing ID named. Once built, the binding
 * only exposes the views; it sets up no adapters or listeners.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalrozo.airbnk_guest.R;

public final class ActivityKeyDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvKeyInfo;

  @NonNull
  public final ImageView imageState;

  @NonNull
  public final LinearLayout llStatus;

  /**
   * Only the view is held here; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvActivityList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvKeyBoxHookName;

  @NonNull
  public final TextView tvKeyBoxHookNoPosition;

  @NonNull
  public final TextView tvKeyboxState;

  @NonNull
  public final TextView tvRecentActivity;

  @NonNull
  public final TextView tvViewAll;

  /**
   * Parameter order matches the field order and the lookup order. Seven of the parameters are
   * TextViews, so swapping two in the call from bind would still compile and silently wire the
   * wrong views.
   */
  private ActivityKeyDetailsBinding(@NonNull LinearLayout rootView, @NonNull CardView cvKeyInfo,
      @NonNull ImageView imageState, @NonNull LinearLayout llStatus,
      @NonNull RecyclerView rvActivityList, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvKeyBoxHookName,
      @NonNull TextView tvKeyBoxHookNoPosition, @NonNull TextView tvKeyboxState,
      @NonNull TextView tvRecentActivity, @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.cvKeyInfo = cvKeyInfo;
    this.imageState = imageState;
    this.llStatus = llStatus;
    this.rvActivityList = rvActivityList;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvKeyBoxHookName = tvKeyBoxHookName;
    this.tvKeyBoxHookNoPosition = tvKeyBoxHookNoPosition;
    this.tvKeyboxState = tvKeyboxState;
    this.tvRecentActivity = tvRecentActivity;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root itself; attaching happens through
    // addView instead.
    View root = inflater.inflate(R.layout.activity_key_details, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Twelve lookups run in field order, starting with cv_key_info and ending with tv_view_all. If
    // tv_edit and tv_view_all are both absent, the block is left at tv_edit and the message names
    // only tv_edit.
    missingId: {
      id = R.id.cv_key_info;
      CardView cvKeyInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvKeyInfo == null) {
        break missingId;
      }

      // The resource ID is spelled image_State with a capital S, and R.id names match the layout
      // exactly, so the layout must use that spelling.
      id = R.id.image_State;
      ImageView imageState = ViewBindings.findChildViewById(rootView, id);
      if (imageState == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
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

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // Mixed-case IDs such as tv_keyBoxHookName must match the layout's ID character for
      // character, or the lookup returns null and bind throws.
      id = R.id.tv_keyBoxHookName;
      TextView tvKeyBoxHookName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyBoxHookName == null) {
        break missingId;
      }

      id = R.id.tv_keyBoxHookNoPosition;
      TextView tvKeyBoxHookNoPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyBoxHookNoPosition == null) {
        break missingId;
      }

      id = R.id.tv_keyboxState;
      TextView tvKeyboxState = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboxState == null) {
        break missingId;
      }

      id = R.id.tv_recent_activity;
      TextView tvRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentActivity == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // Arguments are positional and seven are TextViews, so their order here must stay aligned
      // with the constructor. The cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new ActivityKeyDetailsBinding((LinearLayout) rootView, cvKeyInfo, imageState,
          llStatus, rvActivityList, toolbar, tvDelete, tvEdit, tvKeyBoxHookName,
          tvKeyBoxHookNoPosition, tvKeyboxState, tvRecentActivity, tvViewAll);
    }
    // Only a break reaches this line; getResourceName turns the stored int ID into the full
    // resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
