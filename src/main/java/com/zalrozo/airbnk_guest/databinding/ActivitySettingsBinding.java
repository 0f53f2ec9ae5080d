/*
 * Maps the activity_settings layout onto named fields: a current-language text, a title text,
 * account-security and language rows, a logoff button and a back row. inflate creates the view
 * tree from the layout resource and passes its root to bind. bind resolves the six ids one after
 * another. If any is absent it stops there and throws with the resource name; otherwise it builds
 * the holder through the private constructor, the only place the fields are assigned.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView languagenow;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final LinearLayout settingsAccountSecurity1;

  @NonNull
  public final Button settingsBtnLogoff;

  @NonNull
  public final LinearLayout settingsLanguage;

  @NonNull
  public final LinearLayout sharelockBack;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView languagenow,
      @NonNull TextView recordTitle, @NonNull LinearLayout settingsAccountSecurity1,
      @NonNull Button settingsBtnLogoff, @NonNull LinearLayout settingsLanguage,
      @NonNull LinearLayout sharelockBack) {
    this.rootView = rootView;
    this.languagenow = languagenow;
    this.recordTitle = recordTitle;
    this.settingsAccountSecurity1 = settingsAccountSecurity1;
    this.settingsBtnLogoff = settingsBtnLogoff;
    this.settingsLanguage = settingsLanguage;
    this.sharelockBack = sharelockBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the returned holder's root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater, because with attachment it would return the parent
    // rather than this layout's root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.languagenow;
      TextView languagenow = ViewBindings.findChildViewById(rootView, id);
      if (languagenow == null) {
        break missingId;
      }

      id = R.id.record_title;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.settings_account_security1;
      LinearLayout settingsAccountSecurity1 = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountSecurity1 == null) {
        break missingId;
      }

      id = R.id.settings_btn_logoff;
      Button settingsBtnLogoff = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtnLogoff == null) {
        break missingId;
      }

      id = R.id.settings_language;
      LinearLayout settingsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguage == null) {
        break missingId;
      }

      // The share-lock layout uses the same sharelock_back id. bind resolves it only under this
      // rootView, so the two holders never share the view.
      id = R.id.sharelock_back;
      LinearLayout sharelockBack = ViewBindings.findChildViewById(rootView, id);
      if (sharelockBack == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, languagenow, recordTitle,
          settingsAccountSecurity1, settingsBtnLogoff, settingsLanguage, sharelockBack);
    }
    // Reached only via break, with id holding the first missing id. For example, if
    // settings_language and sharelock_back are both absent, id is settings_language, because the
    // lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
