/*
 * Binds the activity_password_view3len layout: a RelativeLayout root with an EditText, five
 * TextViews and a LinearLayout, all looked up by id. The inflate overloads inflate the layout
 * unattached, add it to the parent only when asked, and pass the root to bind. bind checks the
 * seven children one after another and throws NullPointerException at the first missing one, so no
 * partial binding is ever returned.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityPasswordView3lenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView five;

  @NonNull
  public final TextView four;

  @NonNull
  public final EditText itemEdittext;

  @NonNull
  public final TextView one;

  @NonNull
  public final TextView three;

  @NonNull
  public final TextView two;

  @NonNull
  public final LinearLayout viewAdd;

  private ActivityPasswordView3lenBinding(@NonNull RelativeLayout rootView, @NonNull TextView five,
      @NonNull TextView four, @NonNull EditText itemEdittext, @NonNull TextView one,
      @NonNull TextView three, @NonNull TextView two, @NonNull LinearLayout viewAdd) {
    this.rootView = rootView;
    this.five = five;
    this.four = four;
    this.itemEdittext = itemEdittext;
    this.one = one;
    this.three = three;
    this.two = two;
    this.viewAdd = viewAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordView3lenBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root that the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordView3lenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent instead of the root. With attachToParent
    // true, a null parent makes the addView below throw.
    View root = inflater.inflate(R.layout.activity_password_view3len, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordView3lenBinding bind(@NonNull View rootView) {
    int id;
    // The order is five, four, item_edittext, one, three, two, view_add. For example, with two and
    // view_add both missing, six lookups run, the break happens at R.id.two, and view_add is never
    // checked.
    missingId: {
      id = R.id.five;
      TextView five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      TextView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.item_edittext;
      // The variable's type drives the cast on the found view, so an item_edittext that is not an
      // EditText gives ClassCastException.
      EditText itemEdittext = ViewBindings.findChildViewById(rootView, id);
      if (itemEdittext == null) {
        break missingId;
      }

      id = R.id.one;
      TextView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.three;
      TextView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      TextView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.view_add;
      LinearLayout viewAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewAdd == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new ActivityPasswordView3lenBinding((RelativeLayout) rootView, five, four, itemEdittext,
          one, three, two, viewAdd);
    }
    // Reached only by a break, and it reports the first id that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
