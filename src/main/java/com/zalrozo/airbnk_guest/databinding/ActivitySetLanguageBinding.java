/*
 * Holds typed references to the views of the activity_set_language layout: a back row, a
 * RecyclerView and a save text view. inflate creates the tree from that layout, and bind resolves
 * each id in turn, storing the results in final fields set once by the private constructor. A
 * missing id aborts with an exception naming it, so returned instances never hold null.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivitySetLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSave;

  private ActivitySetLanguageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.back = back;
    this.recyclerView = recyclerView;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Told not to attach, the inflater returns the layout's own root rather than the parent, which
    // is what bind expects. Adding it below happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The set-up key box layout also uses the recyclerView id; each binding resolves it only
      // under its own root.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivitySetLanguageBinding((LinearLayout) rootView, back, recyclerView, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
