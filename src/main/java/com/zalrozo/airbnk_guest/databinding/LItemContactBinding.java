/*
 * Ties a LinearLayout-rooted item layout to typed references for its two TextViews, contactName
 * and tvNationCode. Either inflate overload builds the view tree and hands it to bind. bind looks
 * up both children by id, then returns a holder or throws naming the first id it could not find.
 * Every reference is final and set once in the private constructor, so a holder exists only when
 * both lookups succeeded.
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

public final class LItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView tvNationCode;

  private LItemContactBinding(@NonNull LinearLayout rootView, @NonNull TextView contactName,
      @NonNull TextView tvNationCode) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.tvNationCode = tvNationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false while still passing parent lets the inflater create
    // layout params for that parent type; attaching is done in the next step, so a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.l_item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LItemContactBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.tv_nation_code;
      TextView tvNationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNationCode == null) {
        break missingId;
      }

      return new LItemContactBinding((LinearLayout) rootView, contactName, tvNationCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
