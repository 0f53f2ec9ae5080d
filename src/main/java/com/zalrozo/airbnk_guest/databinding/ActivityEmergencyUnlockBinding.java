/*
 * Gives typed access to the activity_emergency_unlock layout's five required children: a linear
 * layout, a button, an edit text, an image view and a text view. inflate builds the tree without
 * attaching, adds it to a parent only on request, and delegates to bind. bind resolves the
 * children in a fixed order, returns an instance only when all are present, and otherwise throws
 * naming the first absent id.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityEmergencyUnlockBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view bind receives and handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button btnGenerateResponse;

  @NonNull
  public final EditText etChallengeCode;

  @NonNull
  public final ImageView ivSafeKeypad;

  @NonNull
  public final TextView title;

  /**
   * Private, so an instance exists only after bind has found all five children.
   */
  private ActivityEmergencyUnlockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull Button btnGenerateResponse,
      @NonNull EditText etChallengeCode, @NonNull ImageView ivSafeKeypad,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.btnGenerateResponse = btnGenerateResponse;
    this.etChallengeCode = etChallengeCode;
    this.ivSafeKeypad = ivSafeKeypad;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmergencyUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, yielding a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmergencyUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so a given parent only influences layout params,
    // and the addView below does the attaching. A true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.activity_emergency_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmergencyUnlockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Check order decides which id gets reported. If back and title are both missing, the error
      // names back, since it is looked up first.
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_generate_response;
      Button btnGenerateResponse = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateResponse == null) {
        break missingId;
      }

      id = R.id.et_challenge_code;
      // This assignment casts the lookup result to EditText. A view of a different type under this
      // id throws ClassCastException here.
      EditText etChallengeCode = ViewBindings.findChildViewById(rootView, id);
      if (etChallengeCode == null) {
        break missingId;
      }

      id = R.id.iv_safe_keypad;
      // The same implicit cast requires the view under iv_safe_keypad to be an ImageView.
      ImageView ivSafeKeypad = ViewBindings.findChildViewById(rootView, id);
      if (ivSafeKeypad == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. The remaining arguments follow
      // constructor order.
      return new ActivityEmergencyUnlockBinding((LinearLayout) rootView, back, btnGenerateResponse,
          etChallengeCode, ivSafeKeypad, title);
    }
    // id still holds the id from the failed lookup. For example, R.id.et_challenge_code becomes
    // package:id/et_challenge_code in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
