/*
 * Holds typed references to the 46 child views of the activity_mydevice_detail_new layout, whose
 * root is a CoordinatorLayout. Callers reach bind either through one of the two inflate overloads
 * or by passing an existing view tree to it directly. bind looks up every required id in one fixed
 * order and stops at the first one that is absent. Only when all lookups succeed does it call the
 * private constructor, which just stores the views. A binding object therefore always has every
 * field set, and a layout that lacks any id fails at bind time, not later when a field is used.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.OTPPasswordView;

/**
 * Every field is final, and only bind creates instances. So each of the 46 view fields and the
 * root are non-null and fixed for the life of a binding, and callers never need null checks on
 * them.
 */
public final class ActivityMydeviceDetailNewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as its concrete CoordinatorLayout
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView applyRecords;

  @NonNull
  public final LinearLayout bleView;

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

  /**
   * Typed as a LinearLayout here, while the activity_mydevice_detail_ff binding types its
   * detail_back view as an ImageView. Each binding is tied to its own layout file, and the two
   * cannot be swapped.
   */
  @NonNull
  public final LinearLayout detailBack;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final ImageView imgBattery;

  @NonNull
  public final ImageView imgBlueDevice;

  /**
   * Typed as a SimpleDraweeView from the Fresco library, as is the field below. Code using it gets
   * Fresco's drawee API without a cast, and bind rejects any other view class under this id.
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
  public final ImageView imgUrl;

  @NonNull
  public final LinearLayout lineKongxi;

  @NonNull
  public final LinearLayout lybletip;

  @NonNull
  public final LinearLayout lymenulist1;

  @NonNull
  public final LinearLayout lymenulist2;

  @NonNull
  public final TextView mydeviceLock;

  @NonNull
  public final TextView mydeviceUnlock;

  /**
   * Typed as the app's own OTPPasswordView class; the view under otpPasswordView must be that
   * class or a subclass, or bind throws on the cast.
   */
  @NonNull
  public final OTPPasswordView otpPasswordView;

  @NonNull
  public final LinearLayout statusView;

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
   * Declared as a Button despite the tv prefix; the layout must supply a Button or subclass under
   * tv_openPermissions.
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
   * The only field typed as plain View, so bind accepts a view of any class under view_kongxi and
   * cannot fail on its cast.
   */
  @NonNull
  public final View viewKongxi;

  @NonNull
  public final LinearLayout viewLeftandright;

  @NonNull
  public final LinearLayout viewMain;

  /**
   * Parameter order matches the field declarations and the argument list in bind. The body only
   * assigns, relying on bind for all non-null checks.
   */
  private ActivityMydeviceDetailNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView applyRecords, @NonNull LinearLayout bleView,
      @NonNull LinearLayout caidanEight, @NonNull LinearLayout caidanFive,
      @NonNull LinearLayout caidanFour, @NonNull LinearLayout caidanOne,
      @NonNull LinearLayout caidanSeven, @NonNull LinearLayout caidanSix,
      @NonNull LinearLayout caidanThree, @NonNull LinearLayout caidanTwo,
      @NonNull LinearLayout detailBack, @NonNull TextView detailLockname,
      @NonNull ImageView imgBattery, @NonNull ImageView imgBlueDevice,
      @NonNull SimpleDraweeView imgDeviceStatus,
      @NonNull SimpleDraweeView imgDeviceStatusOnlyopen, @NonNull ImageView imgEight,
      @NonNull ImageView imgFive, @NonNull ImageView imgFour, @NonNull ImageView imgOne,
      @NonNull ImageView imgSeven, @NonNull ImageView imgSix, @NonNull ImageView imgThree,
      @NonNull ImageView imgTwo, @NonNull ImageView imgUrl, @NonNull LinearLayout lineKongxi,
      @NonNull LinearLayout lybletip, @NonNull LinearLayout lymenulist1,
      @NonNull LinearLayout lymenulist2, @NonNull TextView mydeviceLock,
      @NonNull TextView mydeviceUnlock, @NonNull OTPPasswordView otpPasswordView,
      @NonNull LinearLayout statusView, @NonNull TextView tvEight, @NonNull TextView tvFive,
      @NonNull TextView tvFour, @NonNull TextView tvOne, @NonNull TextView tvOpenBluetooth,
      @NonNull Button tvOpenPermissions, @NonNull TextView tvSeven, @NonNull TextView tvSix,
      @NonNull TextView tvThree, @NonNull TextView tvTwo, @NonNull View viewKongxi,
      @NonNull LinearLayout viewLeftandright, @NonNull LinearLayout viewMain) {
    this.rootView = rootView;
    this.applyRecords = applyRecords;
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
    this.imgUrl = imgUrl;
    this.lineKongxi = lineKongxi;
    this.lybletip = lybletip;
    this.lymenulist1 = lymenulist1;
    this.lymenulist2 = lymenulist2;
    this.mydeviceLock = mydeviceLock;
    this.mydeviceUnlock = mydeviceUnlock;
    this.otpPasswordView = otpPasswordView;
    this.statusView = statusView;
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

  /**
   * Overrides ViewBinding's getRoot with a narrower return type, so callers receive the
   * CoordinatorLayout without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMydeviceDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMydeviceDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent then only supplies
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_mydevice_detail_new, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null; callers must
      // pass a real parent in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all 46 ids in the order written and builds the binding only if none is missing. The
   * first null ends the search, so any later ids that are also missing go unreported until the
   * first one is fixed.
   */
  @NonNull
  public static ActivityMydeviceDetailNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id in the outer local before the lookup. When a null check then
      // breaks out, id still holds exactly the id that failed, and the message names it.
      id = R.id.applyRecords;
      ImageView applyRecords = ViewBindings.findChildViewById(rootView, id);
      if (applyRecords == null) {
        break missingId;
      }

      id = R.id.ble_view;
      LinearLayout bleView = ViewBindings.findChildViewById(rootView, id);
      if (bleView == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of field names, not numeric order. If caidan_one and
      // caidan_eight were both absent, caidan_eight is checked first, so the error would name
      // caidan_eight.
      id = R.id.caidan_eight;
      LinearLayout caidanEight = ViewBindings.findChildViewById(rootView, id);
      if (caidanEight == null) {
        break missingId;
      }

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
      // The typed local forces a cast on assignment. A view found under img_device_status that is
      // not a SimpleDraweeView throws ClassCastException here, not the missing-view
      // NullPointerException below.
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

      id = R.id.img_url;
      ImageView imgUrl = ViewBindings.findChildViewById(rootView, id);
      if (imgUrl == null) {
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

      id = R.id.lymenulist1;
      LinearLayout lymenulist1 = ViewBindings.findChildViewById(rootView, id);
      if (lymenulist1 == null) {
        break missingId;
      }

      id = R.id.lymenulist2;
      LinearLayout lymenulist2 = ViewBindings.findChildViewById(rootView, id);
      if (lymenulist2 == null) {
        break missingId;
      }

      id = R.id.mydevice_lock;
      TextView mydeviceLock = ViewBindings.findChildViewById(rootView, id);
      if (mydeviceLock == null) {
        break missingId;
      }

      id = R.id.mydevice_unlock;
      TextView mydeviceUnlock = ViewBindings.findChildViewById(rootView, id);
      if (mydeviceUnlock == null) {
        break missingId;
      }

      id = R.id.otpPasswordView;
      // Same cast rule: a plain view under this id passes the null check but fails when it is
      // assigned to the OTPPasswordView local.
      OTPPasswordView otpPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (otpPasswordView == null) {
        break missingId;
      }

      id = R.id.status_view;
      LinearLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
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
      // A TextView that is not a Button under tv_openPermissions would fail this cast, although
      // the name suggests a text view.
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
      // Any view class is accepted here, so only absence, not type, can stop the lookup.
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

      // Casts the root to CoordinatorLayout, throwing ClassCastException if the given tree has
      // another root class. Arguments must follow the constructor's parameter order exactly. Many
      // neighbours share a type, so swapping, say, caidanEight and caidanFive would still compile
      // but bind the wrong views.
      return new ActivityMydeviceDetailNewBinding((CoordinatorLayout) rootView, applyRecords,
          bleView, caidanEight, caidanFive, caidanFour, caidanOne, caidanSeven, caidanSix,
          caidanThree, caidanTwo, detailBack, detailLockname, imgBattery, imgBlueDevice,
          imgDeviceStatus, imgDeviceStatusOnlyopen, imgEight, imgFive, imgFour, imgOne, imgSeven,
          imgSix, imgThree, imgTwo, imgUrl, lineKongxi, lybletip, lymenulist1, lymenulist2,
          mydeviceLock, mydeviceUnlock, otpPasswordView, statusView, tvEight, tvFive, tvFour, tvOne,
          tvOpenBluetooth, tvOpenPermissions, tvSeven, tvSix, tvThree, tvTwo, viewKongxi,
          viewLeftandright, viewMain);
    }
    // Reached only through a break, with id set to the first missing view. The label and this
    // local may share the name missingId because Java keeps labels in a separate namespace from
    // variables.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, so if tv_two were the first missing view, it
    // would end in "id/tv_two".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
