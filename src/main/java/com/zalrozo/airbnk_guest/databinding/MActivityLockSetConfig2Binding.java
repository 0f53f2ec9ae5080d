/*
 * Wraps the inflated m_activity_lock_set_config_2 layout and exposes its root LinearLayout and 21
 * descendant views as typed public fields. Both inflate overloads end in bind. bind looks each
 * view up by id in a fixed order and calls the private constructor only after every lookup
 * succeeds, so a returned object never holds a null reference. If the layout lacks any listed id,
 * bind throws a NullPointerException naming the first missing id rather than returning a partly
 * filled object.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * One instance exists per bound view tree. Binding two different roots yields two separate objects
 * that share no state.
 */
public final class MActivityLockSetConfig2Binding implements ViewBinding {
  /**
   * This is the view that was passed to bind, stored after the cast to LinearLayout. It is
   * private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once, in the constructor, from the matching lookup in
   * bind. For any object that bind returns, each field is therefore final and non-null.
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
   * This field is typed as SimpleDraweeView rather than ImageView. The lookup in bind casts to
   * this type, so the layout must declare that class, or a subclass of it, under img_state.
   */
  @NonNull
  public final SimpleDraweeView imgState;

  @NonNull
  public final SeekBar seekBarAuto;

  @NonNull
  public final SeekBar seekBarTongue;

  /**
   * This field uses the app's own SegmentControlView class. The view under segment_control_view
   * must be an instance of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SegmentControlView segmentControlView;

  @NonNull
  public final TextView tvAutoTime;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTongueTime;

  @NonNull
  public final LinearLayout viewAutoZhuandong;

  @NonNull
  public final LinearLayout viewAutolock;

  @NonNull
  public final LinearLayout viewBtnSwitch;

  @NonNull
  public final LinearLayout viewEnablesensor;

  @NonNull
  public final LinearLayout viewTongue;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already checked every argument against null.
   */
  private MActivityLockSetConfig2Binding(@NonNull LinearLayout rootView, @NonNull Button btnConfig,
      @NonNull TextView btnDoorDirection, @NonNull Switch btnSwitch,
      @NonNull Switch btnSwitchAutoZhuandong, @NonNull Switch btnSwitchMagnet,
      @NonNull LinearLayout configBack, @NonNull TextView detailLockname,
      @NonNull LinearLayout directionView, @NonNull ImageView imgReconnect,
      @NonNull SimpleDraweeView imgState, @NonNull SeekBar seekBarAuto, @NonNull SeekBar seekBarTongue,
      @NonNull SegmentControlView segmentControlView, @NonNull TextView tvAutoTime,
      @NonNull TextView tvState, @NonNull TextView tvTongueTime,
      @NonNull LinearLayout viewAutoZhuandong, @NonNull LinearLayout viewAutolock,
      @NonNull LinearLayout viewBtnSwitch, @NonNull LinearLayout viewEnablesensor,
      @NonNull LinearLayout viewTongue) {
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
    this.seekBarTongue = seekBarTongue;
    this.segmentControlView = segmentControlView;
    this.tvAutoTime = tvAutoTime;
    this.tvState = tvState;
    this.tvTongueTime = tvTongueTime;
    this.viewAutoZhuandong = viewAutoZhuandong;
    this.viewAutolock = viewAutolock;
    this.viewBtnSwitch = viewBtnSwitch;
    this.viewEnablesensor = viewEnablesensor;
    this.viewTongue = viewTongue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view tree that was bound. This is the view to hand to setContentView or to
    // add to a container.
    return rootView;
  }

  @NonNull
  public static MActivityLockSetConfig2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout attributes are not resolved against any container
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityLockSetConfig2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root that suit the parent's
    // type. Passing false defers attaching, so addView below can do it explicitly.
    View root = inflater.inflate(R.layout.m_activity_lock_set_config_2, parent, false);
    // When attachToParent is true, parent.addView is called on parent, so callers must supply a
    // non-null parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated tree the same way whether or not it was just attached.
    return bind(root);
  }

  @NonNull
  public static MActivityLockSetConfig2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before it searches. When a lookup fails and breaks out of this block, id
    // still holds the resource id that was not found. If several ids are missing, the lookup order
    // decides which one is reported.
    missingId: {
      id = R.id.btn_config;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // Its generic result is cast at this assignment, so a view of another class throws
      // ClassCastException here rather than a NullPointerException.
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

      id = R.id.seek_bar_tongue;
      SeekBar seekBarTongue = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTongue == null) {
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

      id = R.id.tv_tongue_time;
      TextView tvTongueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTongueTime == null) {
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

      id = R.id.view_enablesensor;
      LinearLayout viewEnablesensor = ViewBindings.findChildViewById(rootView, id);
      if (viewEnablesensor == null) {
        break missingId;
      }

      id = R.id.view_tongue;
      LinearLayout viewTongue = ViewBindings.findChildViewById(rootView, id);
      if (viewTongue == null) {
        break missingId;
      }

      // This point is reached only when all lookups found their views. The cast requires the
      // layout's top-level element to be a LinearLayout.
      return new MActivityLockSetConfig2Binding((LinearLayout) rootView, btnConfig,
          btnDoorDirection, btnSwitch, btnSwitchAutoZhuandong, btnSwitchMagnet, configBack,
          detailLockname, directionView, imgReconnect, imgState, seekBarAuto, seekBarTongue,
          segmentControlView, tvAutoTime, tvState, tvTongueTime, viewAutoZhuandong, viewAutolock,
          viewBtnSwitch, viewEnablesensor, viewTongue);
    }
    // For example, if img_state is absent, the lookups from btn_config through img_reconnect
    // succeed and id is left at R.id.img_state. getResourceName then gives the full name, ending
    // in id/img_state, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, at bind time, rather than surfacing later as a null field in a
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
