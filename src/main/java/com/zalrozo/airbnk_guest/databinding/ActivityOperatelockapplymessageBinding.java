/*
 * Binds the activity_operatelockapplymessage layout: a LinearLayout root with agree and refuse
 * buttons, three TextViews (a title and two time fields) and a LinearLayout. The two inflate
 * overloads inflate without attaching, add the root to the parent only on request, and then call
 * bind. bind must find all six children, or it throws.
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

public final class ActivityOperatelockapplymessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button agree;

  @NonNull
  public final TextView eTime;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final Button refuse;

  @NonNull
  public final TextView sTime;

  @NonNull
  public final LinearLayout sharelockBack;

  private ActivityOperatelockapplymessageBinding(@NonNull LinearLayout rootView,
      @NonNull Button agree, @NonNull TextView eTime, @NonNull TextView recordTitle,
      @NonNull Button refuse, @NonNull TextView sTime, @NonNull LinearLayout sharelockBack) {
    this.rootView = rootView;
    this.agree = agree;
    this.eTime = eTime;
    this.recordTitle = recordTitle;
    this.refuse = refuse;
    this.sTime = sTime;
    this.sharelockBack = sharelockBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperatelockapplymessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent or container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperatelockapplymessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done manually so the returned
    // view is the root, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_operatelockapplymessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperatelockapplymessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order agree, eTime, record_title, refuse, sTime, sharelock_back. A layout
    // that lacks only sTime passes four lookups, leaves id at R.id.sTime and breaks out, so the
    // message ends with that id's resource name.
    missingId: {
      id = R.id.agree;
      Button agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.eTime;
      TextView eTime = ViewBindings.findChildViewById(rootView, id);
      if (eTime == null) {
        break missingId;
      }

      id = R.id.record_title;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.refuse;
      Button refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.sTime;
      TextView sTime = ViewBindings.findChildViewById(rootView, id);
      if (sTime == null) {
        break missingId;
      }

      id = R.id.sharelock_back;
      LinearLayout sharelockBack = ViewBindings.findChildViewById(rootView, id);
      if (sharelockBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityOperatelockapplymessageBinding((LinearLayout) rootView, agree, eTime,
          recordTitle, refuse, sTime, sharelockBack);
    }
    // getResourceName turns the failing numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
