/*
 * Binds the activity_synctime layout to typed fields for a notice text, a time text, a back row, a
 * lock-name text and a main LinearLayout. inflate creates the tree and hands its root to bind.
 * bind checks the five ids in order and either passes them with the root to the private
 * constructor or throws, naming the first one that was not found. Fields are final and set only in
 * that constructor.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivitySynctimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxNotice;

  @NonNull
  public final TextView boxTime;

  @NonNull
  public final LinearLayout detailBack;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final LinearLayout mainView;

  private ActivitySynctimeBinding(@NonNull LinearLayout rootView, @NonNull TextView boxNotice,
      @NonNull TextView boxTime, @NonNull LinearLayout detailBack,
      @NonNull TextView detailLockname, @NonNull LinearLayout mainView) {
    this.rootView = rootView;
    this.boxNotice = boxNotice;
    this.boxTime = boxTime;
    this.detailBack = detailBack;
    this.detailLockname = detailLockname;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySynctimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySynctimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled here rather than by the inflater, so the returned view is this
    // layout's root, not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_synctime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySynctimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.box_notice;
      TextView boxNotice = ViewBindings.findChildViewById(rootView, id);
      if (boxNotice == null) {
        break missingId;
      }

      id = R.id.box_time;
      TextView boxTime = ViewBindings.findChildViewById(rootView, id);
      if (boxTime == null) {
        break missingId;
      }

      id = R.id.detail_back;
      LinearLayout detailBack = ViewBindings.findChildViewById(rootView, id);
      if (detailBack == null) {
        break missingId;
      }

      // The share-lock layout uses the same detail_lockname id; this lookup is confined to this
      // rootView.
      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      return new ActivitySynctimeBinding((LinearLayout) rootView, boxNotice, boxTime, detailBack,
          detailLockname, mainView);
    }
    // The id left by the break becomes its package-qualified resource name for the message. For
    // example, a missing main_view is reported by name, not as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
