/*
 * Binds the fixed-password list item layout so callers reach its six named children through final
 * fields instead of repeated lookups. Both inflate overloads build the view tree and then hand it
 * to bind, so every path to an instance runs the same checks. bind resolves the children one by
 * one in a fixed order and throws on the first one it cannot find, so a returned binding never
 * holds a null view.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityFixedpasswordItemBinding implements ViewBinding {
  /**
   * Root of the item tree; it is set from the view given to bind after that view is cast to
   * LinearLayout, so a root of any other type fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final LinearLayout copymessage;

  public final LinearLayout delete;

  public final LinearLayout mydeviceItem;

  public final TextView password;

  public final TextView passwordAddtime;

  public final TextView passwordnewline;

  /**
   * Private, so bind is the only caller and every argument has already been checked non-null.
   */
  private ActivityFixedpasswordItemBinding(LinearLayout rootView, LinearLayout copymessage,
      LinearLayout delete, LinearLayout mydeviceItem, TextView password, TextView passwordAddtime,
      TextView passwordnewline) {
    this.rootView = rootView;
    this.copymessage = copymessage;
    this.delete = delete;
    this.mydeviceItem = mydeviceItem;
    this.password = password;
    this.passwordAddtime = passwordAddtime;
    this.passwordnewline = passwordnewline;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with a null parent the root gets no layout params from a container and
   * is attached nowhere.
   */
  public static ActivityFixedpasswordItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFixedpasswordItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Giving the inflater the parent with attach false lets it size the root with that parent's
    // layout params while the attach decision stays with the lines below. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_fixedpassword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFixedpasswordItemBinding bind(View rootView) {
    int id;
    // Each step stores its resource id in id before searching, so a break leaves id naming the
    // first missing child in this order. For example, if both delete and password are absent, the
    // error reports delete, because it is checked earlier.
    missingId: {
      id = R.id.copymessage;
      LinearLayout copymessage = ViewBindings.findChildViewById(rootView, id);
      if (copymessage == null) {
        break missingId;
      }

      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.mydevice_item;
      LinearLayout mydeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (mydeviceItem == null) {
        break missingId;
      }

      id = R.id.password;
      TextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_addtime;
      TextView passwordAddtime = ViewBindings.findChildViewById(rootView, id);
      if (passwordAddtime == null) {
        break missingId;
      }

      id = R.id.passwordnewline;
      TextView passwordnewline = ViewBindings.findChildViewById(rootView, id);
      if (passwordnewline == null) {
        break missingId;
      }

      // The cast assumes the root itself is a LinearLayout; the lookups above search only beneath
      // the root, never the root itself.
      return new ActivityFixedpasswordItemBinding((LinearLayout) rootView, copymessage, delete,
          mydeviceItem, password, passwordAddtime, passwordnewline);
    }
    // getResourceName turns the int id into its package:type/name text for the message, and it
    // throws its own NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
