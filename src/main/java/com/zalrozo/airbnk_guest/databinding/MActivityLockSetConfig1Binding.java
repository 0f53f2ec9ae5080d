/*
 * Binds fourteen child views of a layout with a LinearLayout root: four LinearLayouts, four
 * TextViews, two Switches, two SeekBars, a Button and a SegmentControlView. Both inflate overloads
 * hand the new root to bind. bind looks the ids up one by one in alphabetical order of their
 * resource names and returns a holder only when all fourteen are found. The first id that fails
 * ends the search and is named in the thrown exception, so the holder never carries a null field.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.SegmentControlView;

public final class MActivityLockSetConfig1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout autoView;

  @NonNull
  public final Button btnConfig;

  /**
   * The field type is TextView, so the view under btn_door_direction only has to be a TextView or
   * a subclass, which includes Button.
   */
  @NonNull
  public final TextView btnDoorDirection;

  /**
   * This is the framework Switch, so btn_switch and btn_switch_magnet must be that class or a
   * subclass. A SwitchCompat does not extend it and would fail the cast in bind.
   */
  @NonNull
  public final Switch btnSwitch;

  @NonNull
  public final Switch btnSwitchMagnet;

  @NonNull
  public final LinearLayout configBack;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final LinearLayout directionView;

  @NonNull
  public final LinearLayout magnetView;

  @NonNull
  public final SeekBar seekBarAuto;

  @NonNull
  public final SeekBar seekBarMagnet;

  @NonNull
  public final SegmentControlView segmentControlView;

  @NonNull
  public final TextView tvAutoTime;

  @NonNull
  public final TextView tvMagnetTime;

  /**
   * Fifteen parameters with repeated types (four LinearLayouts, four TextViews, two Switches, two
   * SeekBars), so the compiler cannot catch a swap within a type; the order must match the call in
   * bind.
   */
  private MActivityLockSetConfig1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autoView, @NonNull Button btnConfig,
      @NonNull TextView btnDoorDirection, @NonNull Switch btnSwitch,
      @NonNull Switch btnSwitchMagnet, @NonNull LinearLayout configBack,
      @NonNull TextView detailLockname, @NonNull LinearLayout directionView,
      @NonNull LinearLayout magnetView, @NonNull SeekBar seekBarAuto,
      @NonNull SeekBar seekBarMagnet, @NonNull SegmentControlView segmentControlView,
      @NonNull TextView tvAutoTime, @NonNull TextView tvMagnetTime) {
    this.rootView = rootView;
    this.autoView = autoView;
    this.btnConfig = btnConfig;
    this.btnDoorDirection = btnDoorDirection;
    this.btnSwitch = btnSwitch;
    this.btnSwitchMagnet = btnSwitchMagnet;
    this.configBack = configBack;
    this.detailLockname = detailLockname;
    this.directionView = directionView;
    this.magnetView = magnetView;
    this.seekBarAuto = seekBarAuto;
    this.seekBarMagnet = seekBarMagnet;
    this.segmentControlView = segmentControlView;
    this.tvAutoTime = tvAutoTime;
    this.tvMagnetTime = tvMagnetTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityLockSetConfig1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityLockSetConfig1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout root. With true the inflater
    // would return the parent, which bind could not cast to LinearLayout.
    View root = inflater.inflate(R.layout.m_activity_lock_set_config_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityLockSetConfig1Binding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order. With both seek bars absent, the first
      // nine views resolve and the error names seek_bar_auto.
      id = R.id.auto_view;
      LinearLayout autoView = ViewBindings.findChildViewById(rootView, id);
      if (autoView == null) {
        break missingId;
      }

      id = R.id.btn_config;
      Button btnConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnConfig == null) {
        break missingId;
      }

      id = R.id.btn_door_direction;
      TextView btnDoorDirection = ViewBindings.findChildViewById(rootView, id);
      if (btnDoorDirection == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      Switch btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.btn_switch_magnet;
      Switch btnSwitchMagnet = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchMagnet == null) {
        break missingId;
      }

      id = R.id.config_back;
      LinearLayout configBack = ViewBindings.findChildViewById(rootView, id);
      if (configBack == null) {
        break missingId;
      }

      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.direction_view;
      LinearLayout directionView = ViewBindings.findChildViewById(rootView, id);
      if (directionView == null) {
        break missingId;
      }

      id = R.id.magnet_view;
      LinearLayout magnetView = ViewBindings.findChildViewById(rootView, id);
      if (magnetView == null) {
        break missingId;
      }

      id = R.id.seek_bar_auto;
      // The view under seek_bar_auto must be a SeekBar or a subclass; otherwise this assignment
      // throws ClassCastException instead of reaching the missing-id path.
      SeekBar seekBarAuto = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAuto == null) {
        break missingId;
      }

      id = R.id.seek_bar_magnet;
      SeekBar seekBarMagnet = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMagnet == null) {
        break missingId;
      }

      id = R.id.segment_control_view;
      // SegmentControlView is the app's own view class, so the layout must declare that class, or
      // a subclass, under segment_control_view.
      SegmentControlView segmentControlView = ViewBindings.findChildViewById(rootView, id);
      if (segmentControlView == null) {
        break missingId;
      }

      id = R.id.tv_auto_time;
      TextView tvAutoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTime == null) {
        break missingId;
      }

      id = R.id.tv_magnet_time;
      TextView tvMagnetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMagnetTime == null) {
        break missingId;
      }

      return new MActivityLockSetConfig1Binding((LinearLayout) rootView, autoView, btnConfig,
          btnDoorDirection, btnSwitch, btnSwitchMagnet, configBack, detailLockname, directionView,
          magnetView, seekBarAuto, seekBarMagnet, segmentControlView, tvAutoTime, tvMagnetTime);
    }
    // Reached only through a break, so id holds the failed view's id. For example, a missing
    // tv_magnet_time, the last lookup, means thirteen lookups succeeded before this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
