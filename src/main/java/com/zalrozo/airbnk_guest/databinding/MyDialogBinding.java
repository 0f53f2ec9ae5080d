/*
 * Holds typed references to the views of the my_dialog layout: a LinearLayout root with a header
 * LinearLayout, an icon ImageView and two TextViews. Callers either call inflate, which builds the
 * layout and hands the new tree to bind, or call bind on a tree they already have. bind looks up
 * each child by id and only then constructs the holder, so every public field is non-null once an
 * instance exists.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class MyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogHeader;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private MyDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogHeader,
      @NonNull ImageView dialogIcon, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogHeader = dialogHeader;
    this.dialogIcon = dialogIcon;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to work out the root's layout parameters, and attaching happens
    // separately below, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.my_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id of the view that
      // was not found; e.g. if the header and icon are found but dialog_message is not, the
      // exception names dialog_message and dialog_title is never looked up.
      id = R.id.dialog_header;
      LinearLayout dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is another view type fails
      // with ClassCastException.
      return new MyDialogBinding((LinearLayout) rootView, dialogHeader, dialogIcon, dialogMessage,
          dialogTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
