/*
 * Binds a LinearLayout-rooted layout to two typed views, the llback LinearLayout and the tvCode
 * TextView. Either inflate overload feeds the new tree to bind, which looks both up by id, llback
 * first. bind returns a holder only when both exist; otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class MActivityDeleteCodeFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llback;

  @NonNull
  public final TextView tvCode;

  private MActivityDeleteCodeFailedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llback, @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.llback = llback;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityDeleteCodeFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityDeleteCodeFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a true attachToParent adds the root afterwards and
    // so needs a non-null parent.
    View root = inflater.inflate(R.layout.m_activity_delete_code_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityDeleteCodeFailedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.llback;
      LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
      if (llback == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      // Both views were found; if only tv_code were missing, control would instead leave the block
      // with id set to R.id.tv_code and the message would end in id/tv_code.
      return new MActivityDeleteCodeFailedBinding((LinearLayout) rootView, llback, tvCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
