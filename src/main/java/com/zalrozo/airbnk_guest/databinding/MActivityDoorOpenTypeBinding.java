/*
 * Binds a LinearLayout-rooted layout to its single typed child, the llback LinearLayout. The
 * inflate overloads build the tree and pass it to bind, which returns a holder or throws if llback
 * cannot be found.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class MActivityDoorOpenTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llback;

  private MActivityDoorOpenTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llback) {
    this.rootView = rootView;
    this.llback = llback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityDoorOpenTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityDoorOpenTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_activity_door_open_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityDoorOpenTypeBinding bind(@NonNull View rootView) {
    // With only one lookup, the labeled block exits either by returning the holder or by breaking
    // with id equal to R.id.llback, the only id this message can name.
    int id;
    missingId: {
      id = R.id.llback;
      LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
      if (llback == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new MActivityDoorOpenTypeBinding((LinearLayout) rootView, llback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
