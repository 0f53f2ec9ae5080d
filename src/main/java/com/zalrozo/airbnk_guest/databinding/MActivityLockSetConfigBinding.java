/*
 * Wraps the inflated m_activity_lock_set_config layout and exposes its root LinearLayout and 28
 * descendant views, including an EditText, as typed public fields. Control always flows inflate →
 * bind → private constructor. bind checks the ids one by one in a fixed order and builds the
 * object only after all of them resolve. If any id is missing, bind throws a NullPointerException
 * that names the first absent id. The returned object just holds references; reading and changing
 * the views is left to whoever keeps it.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * The views are bound once per root view and cannot be rebound. To rebind, call bind on a new
 * root, which creates a new object.
 */
public final class MActivityLockSetConfigBinding implements ViewBinding {
  /**
   * This is the top-level view given to bind, narrowed to LinearLayout. It is exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this one is set only in the constructor. Because bind passes
   * only non-null lookups, it can be used without a null check.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button btnConfig;

  @NonNull
  public final TextView btnDoorDirection;

  @NonNull
  public final Switch btnSwitch;

  @NonNull
  public final Switch btnSwitchAutoZhuandong;

  /**
   * This Switch comes from btn_switch_config. It exists in this layout alongside btn_switch,
   * btn_switch_auto_zhuandong and btn_switch_magnet, and bind requires all four.
   */
  @NonNull
  public final Switch btnSwitchConfig;

  @NonNull
  public final Switch btnSwitchMagnet;

  @NonNull
  public final LinearLayout directionView;

  @NonNull
  public final ImageView imgReconnect;

  /**
   * The lookup for img_state casts to Fresco's SimpleDraweeView, so the XML must declare that view
   * class under this id.
   */
  @NonNull
  public final SimpleDraweeView imgState;

  /**
   * An EditText, so callers can read the typed text back from it. bind requires it like every
   * other view in this layout.
   */
  @NonNull
  public final EditText modifyLockName;

  @NonNull
  public final SeekBar seekBarAuto;

  @NonNull
  public final SeekBar seekBarSuokai;

  @NonNull
  public final SeekBar seekBarTongue;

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
  public final TextView urltitle;

  @NonNull
  public final LinearLayout viewAutoZhuandong;

  @NonNull
  public final LinearLayout viewAutolock;

  @NonNull
  public final LinearLayout viewBtnSwitch;

  @NonNull
  public final LinearLayout viewConfig;

  @NonNull
  public final LinearLayout viewConfigswitch;

  @NonNull
  public final LinearLayout viewEnablesensor;

  @NonNull
  public final LinearLayout viewSuokai;

  @NonNull
  public final LinearLayout viewTongue;

  /**
   * The constructor is private, so instances come only from bind. Its arguments arrive in the same
   * order as the lookups, and bind passes them only after each lookup has returned a view.
   */
  private MActivityLockSetConfigBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull Button btnConfig, @NonNull TextView btnDoorDirection, @NonNull Switch btnSwitch,
      @NonNull Switch btnSwitchAutoZhuandong, @NonNull Switch btnSwitchConfig,
      @NonNull Switch btnSwitchMagnet, @NonNull LinearLayout directionView,
      @NonNull ImageView imgReconnect, @NonNull SimpleDraweeView imgState,
      @NonNull EditText modifyLockName, @NonNull SeekBar seekBarAuto, @NonNull SeekBar seekBarSuokai,
      @NonNull SeekBar seekBarTongue, @NonNull SegmentControlView segmentControlView,
      @NonNull TextView tvAutoTime, @NonNull TextView tvState, @NonNull TextView tvSuokaiTime,
      @NonNull TextView tvTongueTime, @NonNull TextView urltitle,
      @NonNull LinearLayout viewAutoZhuandong, @NonNull LinearLayout viewAutolock,
      @NonNull LinearLayout viewBtnSwitch, @NonNull LinearLayout viewConfig,
      @NonNull LinearLayout viewConfigswitch, @NonNull LinearLayout viewEnablesensor,
      @NonNull LinearLayout viewSuokai, @NonNull LinearLayout viewTongue) {
    this.rootView = rootView;
    this.back = back;
    this.btnConfig = btnConfig;
    this.btnDoorDirection = btnDoorDirection;
    this.btnSwitch = btnSwitch;
    this.btnSwitchAutoZhuandong = btnSwitchAutoZhuandong;
    this.btnSwitchConfig = btnSwitchConfig;
    this.btnSwitchMagnet = btnSwitchMagnet;
    this.directionView = directionView;
    this.imgReconnect = imgReconnect;
    this.imgState = imgState;
    this.modifyLockName = modifyLockName;
    this.seekBarAuto = seekBarAuto;
    this.seekBarSuokai = seekBarSuokai;
    this.seekBarTongue = seekBarTongue;
    this.segmentControlView = segmentControlView;
    this.tvAutoTime = tvAutoTime;
    this.tvState = tvState;
    this.tvSuokaiTime = tvSuokaiTime;
    this.tvTongueTime = tvTongueTime;
    this.urltitle = urltitle;
    this.viewAutoZhuandong = viewAutoZhuandong;
    this.viewAutolock = viewAutolock;
    this.viewBtnSwitch = viewBtnSwitch;
    this.viewConfig = viewConfig;
    this.viewConfigswitch = viewConfigswitch;
    this.viewEnablesensor = viewEnablesensor;
    this.viewSuokai = viewSuokai;
    this.viewTongue = viewTongue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, not a copy or a new view.
    return rootView;
  }

  @NonNull
  public static MActivityLockSetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout attributes are not applied against any
    // parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityLockSetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout-param resolution only. The false argument keeps the inflater
    // from attaching, so the attachToParent flag alone controls attachment.
    View root = inflater.inflate(R.layout.m_activity_lock_set_config, parent, false);
    // When attachToParent is true, parent must be non-null, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so the view tree it searches is the same either way.
    return bind(root);
  }

  @NonNull
  public static MActivityLockSetConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block early skips the constructor and falls through to the error path.
    // The id variable, set just before each lookup, records which view was not found.
    missingId: {
      id = R.id.back;
      // findChildViewById returns null when no view below rootView has the id; that null triggers
      // the break. A view of the wrong class instead fails with ClassCastException at the
      // assignment.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.btn_switch_auto_zhuandong;
      Switch btnSwitchAutoZhuandong = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchAutoZhuandong == null) {
        break missingId;
      }

      id = R.id.btn_switch_config;
      Switch btnSwitchConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchConfig == null) {
        break missingId;
      }

      id = R.id.btn_switch_magnet;
      Switch btnSwitchMagnet = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchMagnet == null) {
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

      id = R.id.modify_lock_name;
      // For example, if modify_lock_name is missing, the eleven lookups before it succeed. The
      // break then leaves id equal to R.id.modify_lock_name, and the views after it are never
      // searched.
      EditText modifyLockName = ViewBindings.findChildViewById(rootView, id);
      if (modifyLockName == null) {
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

      id = R.id.urltitle;
      TextView urltitle = ViewBindings.findChildViewById(rootView, id);
      if (urltitle == null) {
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

      id = R.id.view_config;
      LinearLayout viewConfig = ViewBindings.findChildViewById(rootView, id);
      if (viewConfig == null) {
        break missingId;
      }

      id = R.id.view_configswitch;
      LinearLayout viewConfigswitch = ViewBindings.findChildViewById(rootView, id);
      if (viewConfigswitch == null) {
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

      // This line runs only when every lookup succeeded. The cast throws ClassCastException if the
      // layout's top-level element is not a LinearLayout.
      return new MActivityLockSetConfigBinding((LinearLayout) rootView, back, btnConfig,
          btnDoorDirection, btnSwitch, btnSwitchAutoZhuandong, btnSwitchConfig, btnSwitchMagnet,
          directionView, imgReconnect, imgState, modifyLockName, seekBarAuto, seekBarSuokai,
          seekBarTongue, segmentControlView, tvAutoTime, tvState, tvSuokaiTime, tvTongueTime,
          urltitle, viewAutoZhuandong, viewAutolock, viewBtnSwitch, viewConfig, viewConfigswitch,
          viewEnablesensor, viewSuokai, viewTongue);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name,
    // such as one ending in id/modify_lock_name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails at once, before any caller can see an object with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
