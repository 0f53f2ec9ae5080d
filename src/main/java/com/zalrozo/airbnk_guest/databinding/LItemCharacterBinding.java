/*
 * Binds l_item_character, whose root view is a single TextView that also serves as the character
 * field, so binding needs no child search.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrozo.airbnk_guest.R;

public final class LItemCharacterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView character;

  private LItemCharacterBinding(@NonNull TextView rootView, @NonNull TextView character) {
    this.rootView = rootView;
    this.character = character;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LItemCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LItemCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated TextView is attached to parent only by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.l_item_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LItemCharacterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root to TextView throws ClassCastException if the layout's root is another view
    // type; both fields then share this one view.
    TextView character = (TextView) rootView;

    return new LItemCharacterBinding((TextView) rootView, character);
  }
}
