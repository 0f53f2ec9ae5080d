/*
 * Connects the views of the activity_airdevice_detail_new layout to typed, final fields so an
 * activity can reach each one directly. A caller can inflate through either inflate overload, both
 * of which end in bind, or can call bind on a hierarchy it already has. bind looks up each
 * required id beneath the root in a fixed order and hands the results to the private constructor.
 * If any id is missing, bind throws a NullPointerException naming that id instead of returning a
 * partial object. An instance holds only references to views and keeps no other state.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.OTPPasswordView;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an object exists. The fields point at the same view objects the hierarchy holds, so changes
 * made through them show on screen.
 */
public final class ActivityAirdeviceDetailNewBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout, exposed through getRoot; bind casts the view it receives
   * to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView airdeviceLock;

  @NonNull
  public final TextView airdeviceUnlock;

  @NonNull
  public final LinearLayout bleView;

  /**
   * caidanEight to caidanTwo are eight LinearLayouts with word-numbered names, alongside imgOne to
   * imgEight and tvOne to tvEight. bind requires every one of them, so dropping any from the
   * layout makes binding fail.
   */
  @NonNull
  public final LinearLayout caidanEight;

  @NonNull
  public final LinearLayout caidanFive;

  @NonNull
  public final LinearLayout caidanFour;

  @NonNull
  public final LinearLayout caidanOne;

  @NonNull
  public final LinearLayout caidanSeven;

  @NonNull
  public final LinearLayout caidanSix;

  @NonNull
  public final LinearLayout caidanThree;

  @NonNull
  public final LinearLayout caidanTwo;

  @NonNull
  public final LinearLayout detailBack;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final ImageView imgBattery;

  @NonNull
  public final ImageView imgBlueDevice;

  /**
   * Typed as Fresco's SimpleDraweeView. The assignment in bind checks the type, so a plain
   * ImageView under this id raises ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final SimpleDraweeView imgDeviceStatus;

  @NonNull
  public final SimpleDraweeView imgDeviceStatusOnlyopen;

  @NonNull
  public final ImageView imgEight;

  @NonNull
  public final ImageView imgFive;

  @NonNull
  public final ImageView imgFour;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgSeven;

  @NonNull
  public final ImageView imgSix;

  @NonNull
  public final ImageView imgThree;

  @NonNull
  public final ImageView imgTwo;

  @NonNull
  public final LinearLayout lineKongxi;

  @NonNull
  public final LinearLayout lybletip;

  /**
   * Uses the app's own OTPPasswordView class; it is looked up and type-checked exactly like the
   * platform widgets.
   */
  @NonNull
  public final OTPPasswordView otpPasswordView;

  @NonNull
  public final LinearLayout statusView;

  @NonNull
  public final TextView tvACCESSCOARSELOCATION;

  @NonNull
  public final TextView tvEight;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvOpenBluetooth;

  /**
   * Despite the tv prefix, this field is a Button, so the view with id tv_openPermissions must be
   * a Button or a subclass of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final Button tvOpenPermissions;

  @NonNull
  public final TextView tvSeven;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * Declared as plain View, so a view of any type carrying id view_kongxi satisfies bind.
   */
  @NonNull
  public final View viewKongxi;

  @NonNull
  public final LinearLayout viewLeftandright;

  @NonNull
  public final LinearLayout viewMain;

  /**
   * Only bind calls this constructor. Many parameters share a type, so swapping two same-typed
   * arguments here or at the call in bind still compiles but binds the wrong views; keep both
   * lists in field order.
   */
  private ActivityAirdeviceDetailNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView airdeviceLock, @NonNull TextView airdeviceUnlock,
      @NonNull LinearLayout bleView, @NonNull LinearLayout caidanEight,
      @NonNull LinearLayout caidanFive, @NonNull LinearLayout caidanFour,
      @NonNull LinearLayout caidanOne, @NonNull LinearLayout caidanSeven,
      @NonNull LinearLayout caidanSix, @NonNull LinearLayout caidanThree,
      @NonNull LinearLayout caidanTwo, @NonNull LinearLayout detailBack,
      @NonNull TextView detailLockname, @NonNull ImageView imgBattery,
      @NonNull ImageView imgBlueDevice, @NonNull SimpleDraweeView imgDeviceStatus,
      @NonNull SimpleDraweeView imgDeviceStatusOnlyopen, @NonNull ImageView imgEight,
      @NonNull ImageView imgFive, @NonNull ImageView imgFour, @NonNull ImageView imgOne,
      @NonNull ImageView imgSeven, @NonNull ImageView imgSix, @NonNull ImageView imgThree,
      @NonNull ImageView imgTwo, @NonNull LinearLayout lineKongxi, @NonNull LinearLayout lybletip,
      @NonNull OTPPasswordView otpPasswordView, @NonNull LinearLayout statusView,
      @NonNull TextView tvACCESSCOARSELOCATION, @NonNull TextView tvEight, @NonNull TextView tvFive,
      @NonNull TextView tvFour, @NonNull TextView tvOne, @NonNull TextView tvOpenBluetooth,
      @NonNull Button tvOpenPermissions, @NonNull TextView tvSeven, @NonNull TextView tvSix,
      @NonNull TextView tvThree, @NonNull TextView tvTwo, @NonNull View viewKongxi,
      @NonNull LinearLayout viewLeftandright, @NonNull LinearLayout viewMain) {
    this.rootView = rootView;
    this.airdeviceLock = airdeviceLock;
    this.airdeviceUnlock = airdeviceUnlock;
    this.bleView = bleView;
    this.caidanEight = caidanEight;
    this.caidanFive = caidanFive;
    this.caidanFour = caidanFour;
    this.caidanOne = caidanOne;
    this.caidanSeven = caidanSeven;
    this.caidanSix = caidanSix;
    this.caidanThree = caidanThree;
    this.caidanTwo = caidanTwo;
    this.detailBack = detailBack;
    this.detailLockname = detailLockname;
    this.imgBattery = imgBattery;
    this.imgBlueDevice = imgBlueDevice;
    this.imgDeviceStatus = imgDeviceStatus;
    this.imgDeviceStatusOnlyopen = imgDeviceStatusOnlyopen;
    this.imgEight = imgEight;
    this.imgFive = imgFive;
    this.imgFour = imgFour;
    this.imgOne = imgOne;
    this.imgSeven = imgSeven;
    this.imgSix = imgSix;
    this.imgThree = imgThree;
    this.imgTwo = imgTwo;
    this.lineKongxi = lineKongxi;
    this.lybletip = lybletip;
    this.otpPasswordView = otpPasswordView;
    this.statusView = statusView;
    this.tvACCESSCOARSELOCATION = tvACCESSCOARSELOCATION;
    this.tvEight = tvEight;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvOne = tvOne;
    this.tvOpenBluetooth = tvOpenBluetooth;
    this.tvOpenPermissions = tvOpenPermissions;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.viewKongxi = viewKongxi;
    this.viewLeftandright = viewLeftandright;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root get no LayoutParams; this
   * suits setContentView, where the window supplies them.
   */
  @NonNull
  public static ActivityAirdeviceDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirdeviceDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards, because with attachToRoot true
    // LayoutInflater returns the parent instead of the layout's root, and bind needs the root. The
    // parent is still passed so the root gets LayoutParams built for that parent.
    View root = inflater.inflate(R.layout.activity_airdevice_detail_new, parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, not only one that inflate produced, and
   * returns only when every lookup succeeds.
   */
  @NonNull
  public static ActivityAirdeviceDetailNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed check leaves this labeled block with id still holding the id that failed.
    // Success returns from inside the block, so the code after it runs only on a miss.
    missingId: {
      id = R.id.airdevice_lock;
      // findChildViewById returns null when no view under rootView has the id; the declared type
      // of the local variable fixes what type the found view must have.
      TextView airdeviceLock = ViewBindings.findChildViewById(rootView, id);
      if (airdeviceLock == null) {
        break missingId;
      }

      id = R.id.airdevice_unlock;
      TextView airdeviceUnlock = ViewBindings.findChildViewById(rootView, id);
      if (airdeviceUnlock == null) {
        break missingId;
      }

      id = R.id.ble_view;
      LinearLayout bleView = ViewBindings.findChildViewById(rootView, id);
      if (bleView == null) {
        break missingId;
      }

      id = R.id.caidan_eight;
      LinearLayout caidanEight = ViewBindings.findChildViewById(rootView, id);
      if (caidanEight == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss. If caidan_five and img_two are
      // both absent, the error names caidan_five only.
      id = R.id.caidan_five;
      LinearLayout caidanFive = ViewBindings.findChildViewById(rootView, id);
      if (caidanFive == null) {
        break missingId;
      }

      id = R.id.caidan_four;
      LinearLayout caidanFour = ViewBindings.findChildViewById(rootView, id);
      if (caidanFour == null) {
        break missingId;
      }

      id = R.id.caidan_one;
      LinearLayout caidanOne = ViewBindings.findChildViewById(rootView, id);
      if (caidanOne == null) {
        break missingId;
      }

      id = R.id.caidan_seven;
      LinearLayout caidanSeven = ViewBindings.findChildViewById(rootView, id);
      if (caidanSeven == null) {
        break missingId;
      }

      id = R.id.caidan_six;
      LinearLayout caidanSix = ViewBindings.findChildViewById(rootView, id);
      if (caidanSix == null) {
        break missingId;
      }

      id = R.id.caidan_three;
      LinearLayout caidanThree = ViewBindings.findChildViewById(rootView, id);
      if (caidanThree == null) {
        break missingId;
      }

      id = R.id.caidan_two;
      LinearLayout caidanTwo = ViewBindings.findChildViewById(rootView, id);
      if (caidanTwo == null) {
        break missingId;
      }

      id = R.id.detail_back;
      LinearLayout detailBack = ViewBindings.findChildViewById(rootView, id);
      if (detailBack == null) {
        break missingId;
      }

      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.imgBattery;
      ImageView imgBattery = ViewBindings.findChildViewById(rootView, id);
      if (imgBattery == null) {
        break missingId;
      }

      id = R.id.img_blue_device;
      ImageView imgBlueDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgBlueDevice == null) {
        break missingId;
      }

      id = R.id.img_device_status;
      SimpleDraweeView imgDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceStatus == null) {
        break missingId;
      }

      id = R.id.img_device_status_onlyopen;
      SimpleDraweeView imgDeviceStatusOnlyopen = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceStatusOnlyopen == null) {
        break missingId;
      }

      id = R.id.img_eight;
      ImageView imgEight = ViewBindings.findChildViewById(rootView, id);
      if (imgEight == null) {
        break missingId;
      }

      id = R.id.img_five;
      ImageView imgFive = ViewBindings.findChildViewById(rootView, id);
      if (imgFive == null) {
        break missingId;
      }

      id = R.id.img_four;
      ImageView imgFour = ViewBindings.findChildViewById(rootView, id);
      if (imgFour == null) {
        break missingId;
      }

      id = R.id.img_one;
      ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.img_seven;
      ImageView imgSeven = ViewBindings.findChildViewById(rootView, id);
      if (imgSeven == null) {
        break missingId;
      }

      id = R.id.img_six;
      ImageView imgSix = ViewBindings.findChildViewById(rootView, id);
      if (imgSix == null) {
        break missingId;
      }

      id = R.id.img_three;
      ImageView imgThree = ViewBindings.findChildViewById(rootView, id);
      if (imgThree == null) {
        break missingId;
      }

      id = R.id.img_two;
      ImageView imgTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgTwo == null) {
        break missingId;
      }

      id = R.id.line_kongxi;
      LinearLayout lineKongxi = ViewBindings.findChildViewById(rootView, id);
      if (lineKongxi == null) {
        break missingId;
      }

      id = R.id.lybletip;
      LinearLayout lybletip = ViewBindings.findChildViewById(rootView, id);
      if (lybletip == null) {
        break missingId;
      }

      id = R.id.otpPasswordView;
      OTPPasswordView otpPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (otpPasswordView == null) {
        break missingId;
      }

      id = R.id.status_view;
      LinearLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_ACCESS_COARSE_LOCATION;
      TextView tvACCESSCOARSELOCATION = ViewBindings.findChildViewById(rootView, id);
      if (tvACCESSCOARSELOCATION == null) {
        break missingId;
      }

      id = R.id.tv_eight;
      TextView tvEight = ViewBindings.findChildViewById(rootView, id);
      if (tvEight == null) {
        break missingId;
      }

      id = R.id.tv_five;
      TextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_openBluetooth;
      TextView tvOpenBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_openPermissions;
      Button tvOpenPermissions = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPermissions == null) {
        break missingId;
      }

      id = R.id.tv_seven;
      TextView tvSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvSeven == null) {
        break missingId;
      }

      id = R.id.tv_six;
      TextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.view_kongxi;
      View viewKongxi = ViewBindings.findChildViewById(rootView, id);
      if (viewKongxi == null) {
        break missingId;
      }

      id = R.id.view_leftandright;
      LinearLayout viewLeftandright = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftandright == null) {
        break missingId;
      }

      id = R.id.view_main;
      LinearLayout viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after every lookup, so a root of another type fails here
      // with ClassCastException even though all the children were found.
      return new ActivityAirdeviceDetailNewBinding((LinearLayout) rootView, airdeviceLock,
          airdeviceUnlock, bleView, caidanEight, caidanFive, caidanFour, caidanOne, caidanSeven,
          caidanSix, caidanThree, caidanTwo, detailBack, detailLockname, imgBattery, imgBlueDevice,
          imgDeviceStatus, imgDeviceStatusOnlyopen, imgEight, imgFive, imgFour, imgOne, imgSeven,
          imgSix, imgThree, imgTwo, lineKongxi, lybletip, otpPasswordView, statusView,
          tvACCESSCOARSELOCATION, tvEight, tvFive, tvFour, tvOne, tvOpenBluetooth,
          tvOpenPermissions, tvSeven, tvSix, tvThree, tvTwo, viewKongxi, viewLeftandright, viewMain);
    }
    // getResourceName returns the full package:type/entry name. With ble_view absent, for example,
    // id holds R.id.ble_view and the message ends in id/ble_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise made by bind, both inflate
    // methods and every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
