/*
 * Holds typed references to the views of the activity_password_view layout. inflate builds the
 * view tree from R.layout.activity_password_view and hands it to bind. bind looks up twelve child
 * views by id in a fixed order and passes them, with the root, to the private constructor. The
 * root must be a RelativeLayout and every id must resolve, or bind throws before any instance
 * exists, so a returned binding always has every field set. Instances never change after
 * construction, and getRoot returns the root for the caller to display.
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

public final class ActivityPasswordViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView eight;

  @NonNull
  public final TextView five;

  @NonNull
  public final TextView four;

  @NonNull
  public final EditText itemEdittext;

  @NonNull
  public final TextView nigne;

  @NonNull
  public final TextView one;

  @NonNull
  public final TextView seven;

  @NonNull
  public final TextView six;

  @NonNull
  public final TextView ten;

  @NonNull
  public final TextView three;

  @NonNull
  public final TextView two;

  @NonNull
  public final LinearLayout viewAdd;

  /**
   * Private, so bind is the only way to obtain an instance, and each argument has already passed
   * bind's null check.
   */
  private ActivityPasswordViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView eight,
      @NonNull TextView five, @NonNull TextView four, @NonNull EditText itemEdittext,
      @NonNull TextView nigne, @NonNull TextView one, @NonNull TextView seven,
      @NonNull TextView six, @NonNull TextView ten, @NonNull TextView three,
      @NonNull TextView two, @NonNull LinearLayout viewAdd) {
    this.rootView = rootView;
    this.eight = eight;
    this.five = five;
    this.four = four;
    this.itemEdittext = itemEdittext;
    this.nigne = nigne;
    this.one = one;
    this.seven = seven;
    this.six = six;
    this.ten = ten;
    this.three = three;
    this.two = two;
    this.viewAdd = viewAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container; the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityPasswordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply LayoutParams, but attachment is always false here and
    // is done on the next step instead; with attachToParent true, a null parent makes
    // parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_password_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order eight, five, four, item_edittext, nigne, one, seven, six, ten, three,
   * two, view_add and stops at the first that is not found, so when several are absent only the
   * earliest in this order is reported.
   */
  @NonNull
  public static ActivityPasswordViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.eight;
      // The lookup is generic, so an id that exists but belongs to a view of another class fails
      // with ClassCastException at this assignment, not with the missing-view error.
      TextView eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }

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
      EditText itemEdittext = ViewBindings.findChildViewById(rootView, id);
      if (itemEdittext == null) {
        break missingId;
      }

      id = R.id.nigne;
      TextView nigne = ViewBindings.findChildViewById(rootView, id);
      if (nigne == null) {
        break missingId;
      }

      id = R.id.one;
      TextView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.seven;
      TextView seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.six;
      TextView six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.ten;
      TextView ten = ViewBindings.findChildViewById(rootView, id);
      if (ten == null) {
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

      // Runs only after all twelve lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a RelativeLayout.
      return new ActivityPasswordViewBinding((RelativeLayout) rootView, eight, five, four,
          itemEdittext, nigne, one, seven, six, ten, three, two, viewAdd);
    }
    // Reached only through break missingId. getResourceName turns the failing id into its
    // package:type/entry name, so a missing eight yields a message ending in id/eight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
