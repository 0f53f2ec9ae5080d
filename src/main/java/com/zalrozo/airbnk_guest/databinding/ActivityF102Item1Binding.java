/*
 * Wraps the activity_f102_item1 layout, whose LinearLayout root must contain two required
 * descendants, item and sn. inflate creates the layout and passes its root to bind, which either
 * returns a binding holding both views or throws for the first one absent.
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

public final class ActivityF102Item1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView sn;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the fields are never null.
   */
  private ActivityF102Item1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView sn) {
    this.rootView = rootView;
    this.item = item;
    this.sn = sn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityF102Item1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF102Item1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root. It then adds that root to
    // the parent only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_f102_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityF102Item1Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item;
      // Searches the root's child subtrees, so a root that itself carries the item ID does not
      // match.
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.sn;
      TextView sn = ViewBindings.findChildViewById(rootView, id);
      if (sn == null) {
        break missingId;
      }

      return new ActivityF102Item1Binding((LinearLayout) rootView, item, sn);
    }
    // id holds whichever of the two lookups failed first. With item present and sn absent, it
    // names sn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
