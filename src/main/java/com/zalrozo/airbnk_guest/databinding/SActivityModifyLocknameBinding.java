/*
 * Holds the views of the s_activity_modify_lockname layout: a LinearLayout root containing a
 * LinearLayout named back, a TextView, a Button and an EditText. Both inflate overloads end in
 * bind, which finds the four children by id in that order and builds the holder only if none is
 * missing. getRoot then returns the same root each time.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class SActivityModifyLocknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final Button modifyInfoConfirm;

  @NonNull
  public final EditText modifyInfoLockName;

  private SActivityModifyLocknameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull TextView detailLockname,
      @NonNull Button modifyInfoConfirm, @NonNull EditText modifyInfoLockName) {
    this.rootView = rootView;
    this.back = back;
    this.detailLockname = detailLockname;
    this.modifyInfoConfirm = modifyInfoConfirm;
    this.modifyInfoLockName = modifyInfoLockName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SActivityModifyLocknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SActivityModifyLocknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the root detached even when parent is given; the
    // explicit addView below then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.s_activity_modify_lockname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SActivityModifyLocknameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null: if detail_lockname is missing,
      // the thrown message names it and modify_info_confirm and modify_info_lock_name are never
      // searched.
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.modify_info_confirm;
      Button modifyInfoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifyInfoConfirm == null) {
        break missingId;
      }

      id = R.id.modify_info_lock_name;
      EditText modifyInfoLockName = ViewBindings.findChildViewById(rootView, id);
      if (modifyInfoLockName == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type fails with ClassCastException.
      return new SActivityModifyLocknameBinding((LinearLayout) rootView, back, detailLockname,
          modifyInfoConfirm, modifyInfoLockName);
    }
    // Only reached through a break, when id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
