/*
 * Exposes the activity_disabledcardlistofdevice layout as typed fields: two linear layouts, a
 * recycler view and two text views, all required. inflate creates the tree without attaching,
 * optionally adds it to a parent, and hands it to bind. bind searches for each child in a fixed
 * order and either returns a complete instance or throws naming the first id it could not resolve.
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

public final class ActivityDisabledcardlistofdeviceBinding implements ViewBinding {
  /**
   * Root of the tree; it is the view passed to bind, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final LinearLayout undisableAllcard;

  /**
   * Reached only from bind, once each child reference is known to be non-null.
   */
  private ActivityDisabledcardlistofdeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull TextView tvAdd, @NonNull LinearLayout undisableAllcard) {
    this.rootView = rootView;
    this.back = back;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvAdd = tvAdd;
    this.undisableAllcard = undisableAllcard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisabledcardlistofdeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and false, giving a detached root with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisabledcardlistofdeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The parent shapes only the layout params, and the
    // addView below does the attaching. That addView throws when attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.activity_disabledcardlistofdevice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so on a missing child the root may already sit inside
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityDisabledcardlistofdeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The generic lookup's result is cast to RecyclerView on assignment, so the layout's view
      // with this id must be of that type.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.undisable_allcard;
      LinearLayout undisableAllcard = ViewBindings.findChildViewById(rootView, id);
      if (undisableAllcard == null) {
        break missingId;
      }

      // Argument order must match the constructor's. The root must itself be a LinearLayout or
      // this cast throws.
      return new ActivityDisabledcardlistofdeviceBinding((LinearLayout) rootView, back, recyclerView,
          title, tvAdd, undisableAllcard);
    }
    // The break leaves id at the first failed lookup. If only undisable_allcard is missing, the
    // message ends with package:id/undisable_allcard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
