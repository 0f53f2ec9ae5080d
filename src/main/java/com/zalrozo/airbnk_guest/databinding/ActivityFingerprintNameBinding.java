/*
 * Gives typed access to the fingerprint name layout's TextView, Button, EditText and LinearLayout,
 * so callers do not look these views up themselves. Both inflate overloads build the view tree and
 * pass it to bind. bind finds each child by id in a fixed order and either returns a binding
 * holding all four views or throws, naming the first id it could not find.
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

/**
 * A view binding class for the layout: {@code R.layout.activity_fingerprint_name}
 */
public final class ActivityFingerprintNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final Button modifyInfoConfirm;

  @NonNull
  public final EditText modifyName;

  @NonNull
  public final LinearLayout nameBack;

  private ActivityFingerprintNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailLockname, @NonNull Button modifyInfoConfirm,
      @NonNull EditText modifyName, @NonNull LinearLayout nameBack) {
    this.rootView = rootView;
    this.detailLockname = detailLockname;
    this.modifyInfoConfirm = modifyInfoConfirm;
    this.modifyName = modifyName;
    this.nameBack = nameBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityFingerprintNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerprintNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true. parent only
    // supplies layout parameters, and the addView below does the attaching, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_fingerprint_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerprintNameBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skips the return and reaches the throw with id
    // still set to the failing id. For example, if modify_name is absent, the first two lookups
    // pass, id stays R.id.modify_name, and name_back is never checked.
    missingId: {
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

      id = R.id.modify_name;
      EditText modifyName = ViewBindings.findChildViewById(rootView, id);
      if (modifyName == null) {
        break missingId;
      }

      id = R.id.name_back;
      LinearLayout nameBack = ViewBindings.findChildViewById(rootView, id);
      if (nameBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout. The private
      // constructor is reached only after all four lookups succeed, so no field of a binding is
      // null.
      return new ActivityFingerprintNameBinding((LinearLayout) rootView, detailLockname,
          modifyInfoConfirm, modifyName, nameBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
