/*
 * Binds the dialog_checkout_key layout, whose LinearLayout root holds two buttons, a text input,
 * two radio buttons and three text views. inflate builds the tree and hands its root to bind. bind
 * checks the eight ids in a fixed order, stops at the first one missing, and otherwise builds the
 * binding. getRoot returns the LinearLayout that a dialog would use as its content.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class DialogCheckoutKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as EditText, so callers can read and set its text directly without casting.
   */
  @NonNull
  public final EditText etUserName;

  /**
   * rbMyself and rbOther are separate fields. Nothing in this binding links their checked states;
   * that depends on how the layout groups them.
   */
  @NonNull
  public final RadioButton rbMyself;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final TextView tvKeyname;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found in the
   * tree.
   */
  private DialogCheckoutKeyBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull EditText etUserName, @NonNull RadioButton rbMyself,
      @NonNull RadioButton rbOther, @NonNull TextView tvKeyname, @NonNull TextView tvQuestion,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etUserName = etUserName;
    this.rbMyself = rbMyself;
    this.rbOther = rbOther;
    this.tvKeyname = tvKeyname;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckoutKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root stays detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckoutKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout root instead of parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_checkout_key, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckoutKeyBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    missingId: {
      // Assigning id before each lookup lets the error path name whichever of the eight views was
      // absent. When several are missing, btn_cancel is reported before the later ones.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      // The cast in this assignment throws ClassCastException if the view with this id is not a
      // RadioButton.
      id = R.id.rb_myself;
      RadioButton rbMyself = ViewBindings.findChildViewById(rootView, id);
      if (rbMyself == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.tv_keyname;
      TextView tvKeyname = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyname == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The LinearLayout cast comes last, so a wrong
      // root type shows up as ClassCastException, not as a missing view.
      return new DialogCheckoutKeyBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          etUserName, rbMyself, rbOther, tvKeyname, tvQuestion, tvTitle);
    }
    // Turns id into its resource name, such as package:id/tv_title, so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
