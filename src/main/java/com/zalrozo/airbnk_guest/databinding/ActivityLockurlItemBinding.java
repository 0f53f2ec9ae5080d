/*
 * Binds the activity_lockurl_item layout to seven typed views under its LinearLayout root:
 * LinearLayouts at copymessage, delete and mydevice_item, and TextViews at tv_time, urltxt,
 * view_onetimeuse and view_remarks. The inflate methods inflate the layout and pass its root to
 * bind, or a caller binds an existing root directly. bind finds each view in a fixed order and
 * builds the instance only when all are present. Otherwise it throws a NullPointerException naming
 * the first missing id.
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

public final class ActivityLockurlItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout copymessage;

  @NonNull
  public final LinearLayout delete;

  /**
   * Found by searching under the root, so mydevice_item is a view inside the layout, separate from
   * the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout mydeviceItem;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView urltxt;

  @NonNull
  public final TextView viewOnetimeuse;

  @NonNull
  public final TextView viewRemarks;

  /**
   * Private so instances come only from bind, which passes the views in field order after each has
   * passed its null check.
   */
  private ActivityLockurlItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout copymessage, @NonNull LinearLayout delete,
      @NonNull LinearLayout mydeviceItem, @NonNull TextView tvTime, @NonNull TextView urltxt,
      @NonNull TextView viewOnetimeuse, @NonNull TextView viewRemarks) {
    this.rootView = rootView;
    this.copymessage = copymessage;
    this.delete = delete;
    this.mydeviceItem = mydeviceItem;
    this.tvTime = tvTime;
    this.urltxt = urltxt;
    this.viewOnetimeuse = viewOnetimeuse;
    this.viewRemarks = viewRemarks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockurlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockurlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root is returned; with a non-null
    // parent, the root still gets that parent's layout params.
    View root = inflater.inflate(R.layout.activity_lockurl_item, parent, false);
    // Attaching is done by hand here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockurlItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The views are checked in the order copymessage, delete, mydevice_item, tv_time, urltxt,
    // view_onetimeuse, view_remarks. If urltxt and view_remarks are both absent, the break at
    // urltxt leaves id set to it, and only urltxt is reported.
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.urltxt;
      TextView urltxt = ViewBindings.findChildViewById(rootView, id);
      if (urltxt == null) {
        break missingId;
      }

      id = R.id.view_onetimeuse;
      TextView viewOnetimeuse = ViewBindings.findChildViewById(rootView, id);
      if (viewOnetimeuse == null) {
        break missingId;
      }

      id = R.id.view_remarks;
      TextView viewRemarks = ViewBindings.findChildViewById(rootView, id);
      if (viewRemarks == null) {
        break missingId;
      }

      // Reached only when no lookup was null; the cast requires the root to be a LinearLayout and
      // throws ClassCastException otherwise.
      return new ActivityLockurlItemBinding((LinearLayout) rootView, copymessage, delete,
          mydeviceItem, tvTime, urltxt, viewOnetimeuse, viewRemarks);
    }
    // Turns the id left by the break into its full resource name for the exception message that
    // follows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
