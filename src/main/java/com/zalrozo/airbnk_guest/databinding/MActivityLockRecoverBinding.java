/*
 * Exposes three views from a layout with a LinearLayout root: a Button btnRecover, a LinearLayout
 * llback and a TextView urltitle. The inflate overloads differ only in whether a parent is given,
 * and both route the root through bind. bind checks btn_recover, llback and urltitle in that order
 * and throws at the first one absent, so no holder is built with a null field.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class MActivityLockRecoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRecover;

  @NonNull
  public final LinearLayout llback;

  @NonNull
  public final TextView urltitle;

  private MActivityLockRecoverBinding(@NonNull LinearLayout rootView, @NonNull Button btnRecover,
      @NonNull LinearLayout llback, @NonNull TextView urltitle) {
    this.rootView = rootView;
    this.btnRecover = btnRecover;
    this.llback = llback;
    this.urltitle = urltitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityLockRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityLockRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's third argument stays false whatever the flag. Attaching is done separately,
    // so bind always receives the layout's own root; with true the inflater would return the
    // parent instead.
    View root = inflater.inflate(R.layout.m_activity_lock_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityLockRecoverBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_recover;
      Button btnRecover = ViewBindings.findChildViewById(rootView, id);
      if (btnRecover == null) {
        break missingId;
      }

      id = R.id.llback;
      LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
      if (llback == null) {
        break missingId;
      }

      id = R.id.urltitle;
      TextView urltitle = ViewBindings.findChildViewById(rootView, id);
      if (urltitle == null) {
        break missingId;
      }

      // Every argument here has passed its null check, matching the NonNull marks on the fields;
      // the root cast requires a LinearLayout.
      return new MActivityLockRecoverBinding((LinearLayout) rootView, btnRecover, llback, urltitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
