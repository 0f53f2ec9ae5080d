/*
 * Binds the seven child views of the activity_b102_pwd_item layout, four LinearLayouts and three
 * TextViews. The three-argument inflate lets a caller pass a parent for layout params while
 * leaving attachToParent false. bind can also wrap a root that was inflated elsewhere. Either way
 * bind checks every id before building the binding and throws naming the first absent one.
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

public final class ActivityB102PwdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyKeyNo;

  @NonNull
  public final LinearLayout lydelpassword;

  @NonNull
  public final LinearLayout lypassword;

  @NonNull
  public final LinearLayout lypasswordItem;

  @NonNull
  public final TextView passwordAddtime;

  @NonNull
  public final TextView tvKeyNo;

  @NonNull
  public final TextView tvpassword;

  /**
   * Four LinearLayout parameters in a row; bind passes them by position, so their order here must
   * match the argument order in bind.
   */
  private ActivityB102PwdItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyKeyNo,
      @NonNull LinearLayout lydelpassword, @NonNull LinearLayout lypassword,
      @NonNull LinearLayout lypasswordItem, @NonNull TextView passwordAddtime,
      @NonNull TextView tvKeyNo, @NonNull TextView tvpassword) {
    this.rootView = rootView;
    this.lyKeyNo = lyKeyNo;
    this.lydelpassword = lydelpassword;
    this.lypassword = lypassword;
    this.lypasswordItem = lypasswordItem;
    this.passwordAddtime = passwordAddtime;
    this.tvKeyNo = tvKeyNo;
    this.tvpassword = tvpassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityB102PwdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityB102PwdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns this root, not parent, which bind requires.
    View root = inflater.inflate(R.layout.activity_b102_pwd_item, parent, false);
    if (attachToParent) {
      // attachToParent true demands a non-null parent; with null this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityB102PwdItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lyKeyNo;
      // lyKeyNo and tvKeyNo use camel-case ids, while the other five use lowercase or underscored
      // ids.
      LinearLayout lyKeyNo = ViewBindings.findChildViewById(rootView, id);
      if (lyKeyNo == null) {
        break missingId;
      }

      id = R.id.lydelpassword;
      LinearLayout lydelpassword = ViewBindings.findChildViewById(rootView, id);
      if (lydelpassword == null) {
        break missingId;
      }

      id = R.id.lypassword;
      LinearLayout lypassword = ViewBindings.findChildViewById(rootView, id);
      if (lypassword == null) {
        break missingId;
      }

      // lypassword_item is searched for below rootView; if the layout's root element carried this
      // id, the lookup would not match it and bind would fail.
      id = R.id.lypassword_item;
      LinearLayout lypasswordItem = ViewBindings.findChildViewById(rootView, id);
      if (lypasswordItem == null) {
        break missingId;
      }

      id = R.id.password_addtime;
      TextView passwordAddtime = ViewBindings.findChildViewById(rootView, id);
      if (passwordAddtime == null) {
        break missingId;
      }

      id = R.id.tvKeyNo;
      TextView tvKeyNo = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyNo == null) {
        break missingId;
      }

      id = R.id.tvpassword;
      TextView tvpassword = ViewBindings.findChildViewById(rootView, id);
      if (tvpassword == null) {
        break missingId;
      }

      // Constructed only once all seven lookups succeed; rootView must itself be a LinearLayout or
      // the cast throws.
      return new ActivityB102PwdItemBinding((LinearLayout) rootView, lyKeyNo, lydelpassword,
          lypassword, lypasswordItem, passwordAddtime, tvKeyNo, tvpassword);
    }
    // Converts the failing id to its resource name so the error identifies the view, for example
    // "com.zalrozo.airbnk_guest:id/tvKeyNo".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message carries the resource name, so a mismatch between this class
    // and the layout shows up when bind is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
