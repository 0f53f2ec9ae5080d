/*
 * Wraps the fixed passcode item layout, exposing three LinearLayouts and three TextViews under a
 * LinearLayout root. The inflate overloads build a new view tree each time and pass it to bind.
 * bind resolves the six ids in a fixed order and returns a binding only when all are found;
 * otherwise it throws NullPointerException with the first missing id's resource name.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

/**
 * A view binding class for the layout: {@code R.layout.activity_fixedpasscode_item}
 */
public final class ActivityFixedpasscodeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout copymessage;

  /**
   * Typed LinearLayout for this layout, while the fingerprint device settings binding maps the
   * same R.id.delete to a Button. Each binding's types hold only for its own layout.
   */
  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout mydeviceItem;

  @NonNull
  public final TextView password;

  @NonNull
  public final TextView passwordAddtime;

  @NonNull
  public final TextView passwordnewline;

  /**
   * Private, so only bind can build an instance, and only with six non-null views.
   */
  private ActivityFixedpasscodeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout copymessage, @NonNull LinearLayout delete,
      @NonNull LinearLayout mydeviceItem, @NonNull TextView password,
      @NonNull TextView passwordAddtime, @NonNull TextView passwordnewline) {
    this.rootView = rootView;
    this.copymessage = copymessage;
    this.delete = delete;
    this.mydeviceItem = mydeviceItem;
    this.password = password;
    this.passwordAddtime = passwordAddtime;
    this.passwordnewline = passwordnewline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFixedpasscodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only if attachToParent is true.
   * parent must be non-null in that case, and is otherwise used only for layout parameters.
   */
  @NonNull
  public static ActivityFixedpasscodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fixedpasscode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view under R.id.delete in the passed tree must be a LinearLayout here. A Button under that
   * id, as in the device settings layout, would make the typed assignment throw ClassCastException
   * rather than return null.
   */
  @NonNull
  public static ActivityFixedpasscodeItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing id. If password_addtime is absent, copymessage, delete,
    // mydevice_item and password pass, id holds R.id.password_addtime, and passwordnewline is
    // never checked.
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

      // The root cast fails with ClassCastException when the passed view is not a LinearLayout,
      // even if all six children were found.
      return new ActivityFixedpasscodeItemBinding((LinearLayout) rootView, copymessage, delete,
          mydeviceItem, password, passwordAddtime, passwordnewline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
