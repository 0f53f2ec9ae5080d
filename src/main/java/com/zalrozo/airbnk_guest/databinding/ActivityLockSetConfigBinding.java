/*
 * Binds the lock configuration layout to typed references for its switches, seek bars, labels and
 * containers, so callers use fields instead of looking views up by id. A caller either inflates
 * the layout through one of the inflate methods, which end in bind, or hands an already inflated
 * root straight to bind. bind looks up all twenty-eight child views in a fixed order and builds
 * the instance only when every one is found. The first id that yields no view ends the lookup with
 * a NullPointerException naming that id. getRoot returns the top-level LinearLayout for the caller
 * to display.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.SegmentControlView;

public final class ActivityLockSetConfigBinding implements ViewBinding {
  /**
   * The layout's top-level view is private and reached only through getRoot; it is typed
   * LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public child field is final and set once by the constructor, so a binding keeps pointing
   * at the views found when bind ran; a re-inflated layout needs a new binding.
   */
  @NonNull
  public final Button btnConfig;

  @NonNull
  public final TextView btnDoorDirection;

  @NonNull
  public final Switch btnSwitch;

  @NonNull
  public final Switch btnSwitchAutoZhuandong;

  @NonNull
  public final Switch btnSwitchMagnet;

  @NonNull
  public final LinearLayout configBack;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final LinearLayout directionView;

  @NonNull
  public final ImageView imgReconnect;

  /**
   * Typed as the drawee view class from the imported image library; if the layout puts another
   * view class at img_state, the assignment in bind throws ClassCastException before the null
   * check is reached.
   */
  @NonNull
  public final SimpleDraweeView imgState;

  @NonNull
  public final SeekBar seekBarAuto;

  @NonNull
  public final SeekBar seekBarSuokai;

  @NonNull
  public final SeekBar seekBarTongue;

  @NonNull
  public final SeekBar seekBarTurn;

  @NonNull
  public final SegmentControlView segmentControlView;

  @NonNull
  public final TextView tvAutoTime;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSuokaiTime;

  @NonNull
  public final TextView tvTongueTime;

  @NonNull
  public final TextView tvTurnTime;

  @NonNull
  public final LinearLayout viewAutoZhuandong;

  @NonNull
  public final LinearLayout viewAutolock;

  @NonNull
  public final LinearLayout viewBtnSwitch;

  /**
   * The only RelativeLayout among the containers; changing the container type at view_devicestate
   * in the layout means changing this field and its lookup in bind together.
   */
  @NonNull
  public final RelativeLayout viewDevicestate;

  @NonNull
  public final LinearLayout viewEnablesensor;

  @NonNull
  public final LinearLayout viewSuokai;

  @NonNull
  public final LinearLayout viewTongue;

  @NonNull
  public final LinearLayout viewUrnaround;

  /**
   * Private so instances come only from bind, which passes the views only after checking that none
   * is null; the arguments follow the field order.
   */
  private ActivityLockSetConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfig,
      @NonNull TextView btnDoorDirection, @NonNull Switch btnSwitch,
      @NonNull Switch btnSwitchAutoZhuandong, @NonNull Switch btnSwitchMagnet,
      @NonNull LinearLayout configBack, @NonNull TextView detailLockname,
      @NonNull LinearLayout directionView, @NonNull ImageView imgReconnect,
      @NonNull SimpleDraweeView imgState, @NonNull SeekBar seekBarAuto,
      @NonNull SeekBar seekBarSuokai, @NonNull SeekBar seekBarTongue, @NonNull SeekBar seekBarTurn,
      @NonNull SegmentControlView segmentControlView, @NonNull TextView tvAutoTime,
      @NonNull TextView tvState, @NonNull TextView tvSuokaiTime, @NonNull TextView tvTongueTime,
      @NonNull TextView tvTurnTime, @NonNull LinearLayout viewAutoZhuandong,
      @NonNull LinearLayout viewAutolock, @NonNull LinearLayout viewBtnSwitch,
      @NonNull RelativeLayout viewDevicestate, @NonNull LinearLayout viewEnablesensor,
      @NonNull LinearLayout viewSuokai, @NonNull LinearLayout viewTongue,
      @NonNull LinearLayout viewUrnaround) {
    this.rootView = rootView;
    this.btnConfig = btnConfig;
    this.btnDoorDirection = btnDoorDirection;
    this.btnSwitch = btnSwitch;
    this.btnSwitchAutoZhuandong = btnSwitchAutoZhuandong;
    this.btnSwitchMagnet = btnSwitchMagnet;
    this.configBack = configBack;
    this.detailLockname = detailLockname;
    this.directionView = directionView;
    this.imgReconnect = imgReconnect;
    this.imgState = imgState;
    this.seekBarAuto = seekBarAuto;
    this.seekBarSuokai = seekBarSuokai;
    this.seekBarTongue = seekBarTongue;
    this.seekBarTurn = seekBarTurn;
    this.segmentControlView = segmentControlView;
    this.tvAutoTime = tvAutoTime;
    this.tvState = tvState;
    this.tvSuokaiTime = tvSuokaiTime;
    this.tvTongueTime = tvTongueTime;
    this.tvTurnTime = tvTurnTime;
    this.viewAutoZhuandong = viewAutoZhuandong;
    this.viewAutolock = viewAutolock;
    this.viewBtnSwitch = viewBtnSwitch;
    this.viewDevicestate = viewDevicestate;
    this.viewEnablesensor = viewEnablesensor;
    this.viewSuokai = viewSuokai;
    this.viewTongue = viewTongue;
    this.viewUrnaround = viewUrnaround;
  }

  /**
   * Returns the root that was passed to bind, typed as LinearLayout rather than View so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the root receives
   * no layout params derived from a parent.
   */
  @NonNull
  public static ActivityLockSetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockSetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: a non-null parent still supplies layout params for the root,
    // and inflate returns the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_lock_set_config, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockSetConfigBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup stores its id before checking the result. On null, break leaves the block with
    // id still set to that view's id, and control falls to the error path. Because the order is
    // fixed, only the first missing view from btn_config onward is reported.
    missingId: {
      id = R.id.btn_config;
      // findChildViewById searches the views under rootView for the id, and the value is cast to
      // the local's declared type on assignment.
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

      id = R.id.btn_switch_auto_zhuandong;
      Switch btnSwitchAutoZhuandong = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchAutoZhuandong == null) {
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

      id = R.id.img_reconnect;
      ImageView imgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (imgReconnect == null) {
        break missingId;
      }

      id = R.id.img_state;
      SimpleDraweeView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.seek_bar_auto;
      SeekBar seekBarAuto = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAuto == null) {
        break missingId;
      }

      id = R.id.seek_bar_suokai;
      SeekBar seekBarSuokai = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSuokai == null) {
        break missingId;
      }

      id = R.id.seek_bar_tongue;
      SeekBar seekBarTongue = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTongue == null) {
        break missingId;
      }

      id = R.id.seek_bar_turn;
      SeekBar seekBarTurn = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTurn == null) {
        break missingId;
      }

      id = R.id.segment_control_view;
      SegmentControlView segmentControlView = ViewBindings.findChildViewById(rootView, id);
      if (segmentControlView == null) {
        break missingId;
      }

      id = R.id.tv_auto_time;
      TextView tvAutoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTime == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_suokai_time;
      TextView tvSuokaiTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSuokaiTime == null) {
        break missingId;
      }

      id = R.id.tv_tongue_time;
      TextView tvTongueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTongueTime == null) {
        break missingId;
      }

      id = R.id.tv_turn_time;
      TextView tvTurnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnTime == null) {
        break missingId;
      }

      id = R.id.view_auto_zhuandong;
      LinearLayout viewAutoZhuandong = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoZhuandong == null) {
        break missingId;
      }

      id = R.id.view_autolock;
      LinearLayout viewAutolock = ViewBindings.findChildViewById(rootView, id);
      if (viewAutolock == null) {
        break missingId;
      }

      id = R.id.view_btn_switch;
      LinearLayout viewBtnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewBtnSwitch == null) {
        break missingId;
      }

      id = R.id.view_devicestate;
      RelativeLayout viewDevicestate = ViewBindings.findChildViewById(rootView, id);
      if (viewDevicestate == null) {
        break missingId;
      }

      id = R.id.view_enablesensor;
      LinearLayout viewEnablesensor = ViewBindings.findChildViewById(rootView, id);
      if (viewEnablesensor == null) {
        break missingId;
      }

      id = R.id.view_suokai;
      LinearLayout viewSuokai = ViewBindings.findChildViewById(rootView, id);
      if (viewSuokai == null) {
        break missingId;
      }

      id = R.id.view_tongue;
      LinearLayout viewTongue = ViewBindings.findChildViewById(rootView, id);
      if (viewTongue == null) {
        break missingId;
      }

      id = R.id.view_urnaround;
      LinearLayout viewUrnaround = ViewBindings.findChildViewById(rootView, id);
      if (viewUrnaround == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; a View passed directly to bind must already be a
      // LinearLayout, or this cast throws ClassCastException.
      return new ActivityLockSetConfigBinding((LinearLayout) rootView, btnConfig, btnDoorDirection,
          btnSwitch, btnSwitchAutoZhuandong, btnSwitchMagnet, configBack, detailLockname,
          directionView, imgReconnect, imgState, seekBarAuto, seekBarSuokai, seekBarTongue,
          seekBarTurn, segmentControlView, tvAutoTime, tvState, tvSuokaiTime, tvTongueTime,
          tvTurnTime, viewAutoZhuandong, viewAutolock, viewBtnSwitch, viewDevicestate,
          viewEnablesensor, viewSuokai, viewTongue, viewUrnaround);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name, so a
    // missing btn_config is reported as com.zalrozo.airbnk_guest:id/btn_config.
    String missingId = rootView.getResources().getResourceName(id);
    // The full name is appended to the fixed prefix, giving "Missing required view with ID: "
    // followed by the name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
