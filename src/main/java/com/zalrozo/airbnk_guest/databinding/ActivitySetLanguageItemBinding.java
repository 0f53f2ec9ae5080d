/*
 * Binds one row of the activity_set_language_item layout, giving typed access to a language label,
 * a selection image and an inner LinearLayout with id set_language_item. inflate produces the row
 * from the layout, and bind checks the three ids in order, throwing with the name of the first
 * absent one. Otherwise, the private constructor stores them with the root in final fields.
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

public final class ActivitySetLanguageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView language;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final LinearLayout setLanguageItem;

  private ActivitySetLanguageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView language, @NonNull ImageView selected,
      @NonNull LinearLayout setLanguageItem) {
    this.rootView = rootView;
    this.language = language;
    this.selected = selected;
    this.setLanguageItem = setLanguageItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row's own root rather than the parent, which
    // bind needs. Attaching is then done here only when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetLanguageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.set_language_item;
      LinearLayout setLanguageItem = ViewBindings.findChildViewById(rootView, id);
      if (setLanguageItem == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so every field of the new holder is
      // set. The root must be a LinearLayout for the cast to succeed.
      return new ActivitySetLanguageItemBinding((LinearLayout) rootView, language, selected,
          setLanguageItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
