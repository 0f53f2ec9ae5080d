/*
 * Binds the activity_password_view1 layout: a RelativeLayout root with one EditText and four
 * TextViews. Both inflate overloads hand the inflated root to bind, which fills the final fields
 * through the private constructor only once every child is found.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityPasswordView1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private ActivityPasswordView1Binding(@NonNull RelativeLayout rootView, @NonNull TextView four,
      @NonNull EditText itemEdittext, @NonNull TextView one, @NonNull TextView three,
      @NonNull TextView two) {
    this.rootView = rootView;
    this.four = four;
    this.itemEdittext = itemEdittext;
    this.one = one;
    this.three = three;
    this.two = two;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordView1Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root. A manual addView
    // follows on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_password_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordView1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order four, item_edittext, one, three, two, not the numeric order. So if
    // both one and two are missing, the break happens at one and the message names one.
    missingId: {
      id = R.id.four;
      TextView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.item_edittext;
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

      // ClassCastException results if the root is not a RelativeLayout.
      return new ActivityPasswordView1Binding((RelativeLayout) rootView, four, itemEdittext, one,
          three, two);
    }
    // id still holds the id that was not found, and getResourceName puts its name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
