/*
 * Maps the eleven views of the m_activity_time_choose layout to final fields. inflate builds the
 * tree and passes its root to bind. bind checks the IDs in alphabetical order of their names and
 * throws NullPointerException for the first one absent. Only a tree holding all eleven yields a
 * binding. The fields and root are fixed at construction, and nothing else is stored.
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

public final class MActivityTimeChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button btnConfirm;

  /**
   * Despite the btn prefix this is a LinearLayout, as is btnStartTime, while btnConfirm and
   * btnPeriod are Buttons. Changing an element's type in the layout means changing the field type
   * too, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnEndTime;

  @NonNull
  public final Button btnPeriod;

  @NonNull
  public final LinearLayout btnStartTime;

  @NonNull
  public final LinearLayout endContainer;

  @NonNull
  public final EditText etPeriod;

  @NonNull
  public final LinearLayout startContainer;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView urltitle;

  /**
   * Private, so instances come only from bind, with all eleven views already checked against null.
   */
  private MActivityTimeChooseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull Button btnConfirm, @NonNull LinearLayout btnEndTime, @NonNull Button btnPeriod,
      @NonNull LinearLayout btnStartTime, @NonNull LinearLayout endContainer,
      @NonNull EditText etPeriod, @NonNull LinearLayout startContainer, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime, @NonNull TextView urltitle) {
    this.rootView = rootView;
    this.back = back;
    this.btnConfirm = btnConfirm;
    this.btnEndTime = btnEndTime;
    this.btnPeriod = btnPeriod;
    this.btnStartTime = btnStartTime;
    this.endContainer = endContainer;
    this.etPeriod = etPeriod;
    this.startContainer = startContainer;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.urltitle = urltitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityTimeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned view is the layout's own root, the one bind needs;
   * parent, if present, still supplies LayoutParams. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static MActivityTimeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_activity_time_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. findChildViewById searches only below rootView, so a
   * root that is not a ViewGroup fails at the first lookup, R.id.back.
   */
  @NonNull
  public static MActivityTimeChooseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_end_time;
      LinearLayout btnEndTime = ViewBindings.findChildViewById(rootView, id);
      if (btnEndTime == null) {
        break missingId;
      }

      id = R.id.btn_period;
      Button btnPeriod = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriod == null) {
        break missingId;
      }

      id = R.id.btn_start_time;
      LinearLayout btnStartTime = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTime == null) {
        break missingId;
      }

      id = R.id.end_container;
      LinearLayout endContainer = ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
        break missingId;
      }

      id = R.id.et_period;
      EditText etPeriod = ViewBindings.findChildViewById(rootView, id);
      if (etPeriod == null) {
        break missingId;
      }

      id = R.id.start_container;
      LinearLayout startContainer = ViewBindings.findChildViewById(rootView, id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.urltitle;
      TextView urltitle = ViewBindings.findChildViewById(rootView, id);
      if (urltitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eleven lookups succeed, so a missing view is
      // always reported before a wrong root type.
      return new MActivityTimeChooseBinding((LinearLayout) rootView, back, btnConfirm, btnEndTime,
          btnPeriod, btnStartTime, endContainer, etPeriod, startContainer, tvEndTime, tvStartTime,
          urltitle);
    }
    // For example, if both et_period and tv_end_time are absent, the block is left at et_period,
    // so only R.id.et_period is named. tv_end_time is reported only once et_period is present
    // again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
