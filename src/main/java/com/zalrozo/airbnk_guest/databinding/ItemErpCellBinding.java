/*
 * Binds the item_erp_cell layout, a LinearLayout root with a single child of id cell_view held as
 * a plain View, so any view class is accepted for that id. Inflation passes the root to bind,
 * which builds the instance only when cell_view is found.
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

public final class ItemErpCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cellView;

  private ItemErpCellBinding(@NonNull LinearLayout rootView, @NonNull View cellView) {
    this.rootView = rootView;
    this.cellView = cellView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErpCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErpCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that it follows the attachToParent flag; parent
    // may be null only when that flag is false.
    View root = inflater.inflate(R.layout.item_erp_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErpCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cell_view;
      View cellView = ViewBindings.findChildViewById(rootView, id);
      if (cellView == null) {
        break missingId;
      }

      // cellView needs no cast because it is typed View, but the root cast still needs a
      // LinearLayout root.
      return new ItemErpCellBinding((LinearLayout) rootView, cellView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
