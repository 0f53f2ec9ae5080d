/*
 * Gives typed access to the views of the activity_b101password_add_new layout, including six
 * separate EditText fields etCode1 to etCode6 and a name field. Both inflate overloads end in
 * bind, which checks eleven ids in a fixed order. It constructs the binding only after every
 * lookup succeeds, so no public field is ever null. The binding keeps references only, and the
 * views stay in the hierarchy under getRoot.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityB101passwordAddNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button btnGenerateCode;

  /**
   * First of six EditText fields, one per id from et_code_1 to et_code_6; bind checks them in
   * ascending order, so if et_code_2 and et_code_5 are both absent the error names et_code_2.
   */
  @NonNull
  public final EditText etCode1;

  @NonNull
  public final EditText etCode2;

  @NonNull
  public final EditText etCode3;

  @NonNull
  public final EditText etCode4;

  @NonNull
  public final EditText etCode5;

  @NonNull
  public final EditText etCode6;

  @NonNull
  public final EditText etPasscodeName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvhintInputPasscode;

  /**
   * Only bind calls this, with the views in the order the fields are declared; adding a view to
   * the layout needs a new field, a parameter here and a lookup in bind.
   */
  private ActivityB101passwordAddNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull Button btnGenerateCode, @NonNull EditText etCode1,
      @NonNull EditText etCode2, @NonNull EditText etCode3, @NonNull EditText etCode4,
      @NonNull EditText etCode5, @NonNull EditText etCode6, @NonNull EditText etPasscodeName,
      @NonNull TextView title, @NonNull TextView tvhintInputPasscode) {
    this.rootView = rootView;
    this.back = back;
    this.btnGenerateCode = btnGenerateCode;
    this.etCode1 = etCode1;
    this.etCode2 = etCode2;
    this.etCode3 = etCode3;
    this.etCode4 = etCode4;
    this.etCode5 = etCode5;
    this.etCode6 = etCode6;
    this.etPasscodeName = etPasscodeName;
    this.title = title;
    this.tvhintInputPasscode = tvhintInputPasscode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityB101passwordAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityB101passwordAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than parent, so bind receives the
    // right view; attaching is handled separately below.
    View root = inflater.inflate(R.layout.activity_b101password_add_new, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException, so
      // callers must pass a parent in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityB101passwordAddNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_generate_code;
      Button btnGenerateCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateCode == null) {
        break missingId;
      }

      id = R.id.et_code_1;
      // If et_code_1 exists but is not an EditText, the implicit cast on this assignment throws
      // ClassCastException instead of breaking out to the missing-view error.
      EditText etCode1 = ViewBindings.findChildViewById(rootView, id);
      if (etCode1 == null) {
        break missingId;
      }

      id = R.id.et_code_2;
      EditText etCode2 = ViewBindings.findChildViewById(rootView, id);
      if (etCode2 == null) {
        break missingId;
      }

      id = R.id.et_code_3;
      EditText etCode3 = ViewBindings.findChildViewById(rootView, id);
      if (etCode3 == null) {
        break missingId;
      }

      id = R.id.et_code_4;
      EditText etCode4 = ViewBindings.findChildViewById(rootView, id);
      if (etCode4 == null) {
        break missingId;
      }

      id = R.id.et_code_5;
      EditText etCode5 = ViewBindings.findChildViewById(rootView, id);
      if (etCode5 == null) {
        break missingId;
      }

      id = R.id.et_code_6;
      EditText etCode6 = ViewBindings.findChildViewById(rootView, id);
      if (etCode6 == null) {
        break missingId;
      }

      id = R.id.et_passcode_name;
      EditText etPasscodeName = ViewBindings.findChildViewById(rootView, id);
      if (etPasscodeName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvhint_input_passcode;
      TextView tvhintInputPasscode = ViewBindings.findChildViewById(rootView, id);
      if (tvhintInputPasscode == null) {
        break missingId;
      }

      // Only reached after all eleven lookups pass; casting rootView requires the layout's root
      // element to be a LinearLayout.
      return new ActivityB101passwordAddNewBinding((LinearLayout) rootView, back, btnGenerateCode,
          etCode1, etCode2, etCode3, etCode4, etCode5, etCode6, etPasscodeName, title,
          tvhintInputPasscode);
    }
    // id still holds the value from the failing lookup; getResourceName turns it into
    // package:type/name form, for example "com.zalrozo.airbnk_guest:id/et_code_3" when that field
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception here keeps the non-null promise on every field instead of
    // returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
