/*
 * Gives typed access to the views of the activity_fingerdevice_manager_new layout. Both inflate
 * overloads inflate that layout and pass its root to bind. Bind looks up each of the 37 required
 * children by id and either hands them all to the private constructor or throws an exception
 * naming the first one it could not find. The caidan, img and tv fields include matching sets
 * named One through Eight, next to single views such as the state, battery and reconnect images.
 * Every field is final and set once.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.OTPPasswordView;

/**
 * The constructor is private, so instances exist only after bind has found every view, and no
 * public field is ever null.
 */
public final class ActivityFingerdeviceManagerNewBinding implements ViewBinding {
  /**
   * This is the view bind was given, cast to LinearLayout; it is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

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
  public final LinearLayout connectLock;

  @NonNull
  public final TextView connectedLockName;

  /**
   * A plain ImageView, so any ImageView subclass with the imgBattery id satisfies bind.
   */
  @NonNull
  public final ImageView imgBattery;

  @NonNull
  public final ImageView imgEight;

  @NonNull
  public final ImageView imgFive;

  @NonNull
  public final ImageView imgFour;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgReconnect;

  @NonNull
  public final ImageView imgSeven;

  @NonNull
  public final ImageView imgSix;

  /**
   * Typed as Fresco's SimpleDraweeView, so the img_state view must be an instance of it, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView imgState;

  @NonNull
  public final ImageView imgThree;

  @NonNull
  public final ImageView imgTwo;

  /**
   * Typed as the app's OTPPasswordView, so the otpPasswordView id must resolve to that class or a
   * subclass.
   */
  @NonNull
  public final OTPPasswordView otpPasswordView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCardmode;

  @NonNull
  public final TextView tvConnectLock;

  @NonNull
  public final TextView tvEight;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvSeven;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * The two RelativeLayout fields require RelativeLayout views at view_cardmode and
   * view_devicestate. A LinearLayout with either id would fail the assignment in bind.
   */
  @NonNull
  public final RelativeLayout viewCardmode;

  @NonNull
  public final RelativeLayout viewDevicestate;

  /**
   * Takes 38 views, the root plus one per public field. The argument list in bind must follow this
   * exact order, because many parameters share a type and a swap would compile but bind the wrong
   * view.
   */
  private ActivityFingerdeviceManagerNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull LinearLayout caidanEight,
      @NonNull LinearLayout caidanFive, @NonNull LinearLayout caidanFour,
      @NonNull LinearLayout caidanOne, @NonNull LinearLayout caidanSeven,
      @NonNull LinearLayout caidanSix, @NonNull LinearLayout caidanThree,
      @NonNull LinearLayout caidanTwo, @NonNull LinearLayout connectLock,
      @NonNull TextView connectedLockName, @NonNull ImageView imgBattery, @NonNull ImageView imgEight,
      @NonNull ImageView imgFive, @NonNull ImageView imgFour, @NonNull ImageView imgOne,
      @NonNull ImageView imgReconnect, @NonNull ImageView imgSeven, @NonNull ImageView imgSix,
      @NonNull SimpleDraweeView imgState, @NonNull ImageView imgThree, @NonNull ImageView imgTwo,
      @NonNull OTPPasswordView otpPasswordView, @NonNull TextView title,
      @NonNull TextView tvCardmode, @NonNull TextView tvConnectLock, @NonNull TextView tvEight,
      @NonNull TextView tvFive, @NonNull TextView tvFour, @NonNull TextView tvOne,
      @NonNull TextView tvSeven, @NonNull TextView tvSix, @NonNull TextView tvState,
      @NonNull TextView tvThree, @NonNull TextView tvTwo, @NonNull RelativeLayout viewCardmode,
      @NonNull RelativeLayout viewDevicestate) {
    this.rootView = rootView;
    this.back = back;
    this.caidanEight = caidanEight;
    this.caidanFive = caidanFive;
    this.caidanFour = caidanFour;
    this.caidanOne = caidanOne;
    this.caidanSeven = caidanSeven;
    this.caidanSix = caidanSix;
    this.caidanThree = caidanThree;
    this.caidanTwo = caidanTwo;
    this.connectLock = connectLock;
    this.connectedLockName = connectedLockName;
    this.imgBattery = imgBattery;
    this.imgEight = imgEight;
    this.imgFive = imgFive;
    this.imgFour = imgFour;
    this.imgOne = imgOne;
    this.imgReconnect = imgReconnect;
    this.imgSeven = imgSeven;
    this.imgSix = imgSix;
    this.imgState = imgState;
    this.imgThree = imgThree;
    this.imgTwo = imgTwo;
    this.otpPasswordView = otpPasswordView;
    this.title = title;
    this.tvCardmode = tvCardmode;
    this.tvConnectLock = tvConnectLock;
    this.tvEight = tvEight;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvOne = tvOne;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvState = tvState;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.viewCardmode = viewCardmode;
    this.viewDevicestate = viewDevicestate;
  }

  /**
   * Returns the root that bind received. When inflate was called without a parent, the caller must
   * attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes in the XML are not turned into layout
   * parameters until a container applies its own.
   */
  @NonNull
  public static ActivityFingerdeviceManagerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerdeviceManagerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag here is always false, because an attaching inflate returns the parent rather
    // than the new root. Passing parent still lets it build layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_fingerdevice_manager_new, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in name order, not in the numeric order of the set names. If both caidan_one
   * and caidan_eight were missing, the error would name caidan_eight, because it is checked first.
   */
  @NonNull
  public static ActivityFingerdeviceManagerNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before it looks up the view, so a break keeps the failing id. Only a
    // failed lookup reaches the code after the block, since success returns from inside it.
    missingId: {
      id = R.id.back;
      // Each result is assigned to its declared type, so a view with the right id but a wrong
      // class throws ClassCastException rather than being reported as missing.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      id = R.id.connect_lock;
      LinearLayout connectLock = ViewBindings.findChildViewById(rootView, id);
      if (connectLock == null) {
        break missingId;
      }

      id = R.id.connected_lock_name;
      TextView connectedLockName = ViewBindings.findChildViewById(rootView, id);
      if (connectedLockName == null) {
        break missingId;
      }

      id = R.id.imgBattery;
      ImageView imgBattery = ViewBindings.findChildViewById(rootView, id);
      if (imgBattery == null) {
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

      id = R.id.img_reconnect;
      ImageView imgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (imgReconnect == null) {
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

      id = R.id.img_state;
      SimpleDraweeView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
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

      // This id and imgBattery are camelCase while the others are snake_case. Both must match the
      // layout exactly, or the lookup returns null and bind stops here.
      id = R.id.otpPasswordView;
      OTPPasswordView otpPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (otpPasswordView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cardmode;
      TextView tvCardmode = ViewBindings.findChildViewById(rootView, id);
      if (tvCardmode == null) {
        break missingId;
      }

      id = R.id.tv_connect_lock;
      TextView tvConnectLock = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectLock == null) {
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

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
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

      id = R.id.view_cardmode;
      RelativeLayout viewCardmode = ViewBindings.findChildViewById(rootView, id);
      if (viewCardmode == null) {
        break missingId;
      }

      id = R.id.view_devicestate;
      RelativeLayout viewDevicestate = ViewBindings.findChildViewById(rootView, id);
      if (viewDevicestate == null) {
        break missingId;
      }

      // The root is cast only after all 37 lookups succeed, so a non-LinearLayout root fails here
      // with ClassCastException, not with the missing-view message.
      return new ActivityFingerdeviceManagerNewBinding((LinearLayout) rootView, back, caidanEight,
          caidanFive, caidanFour, caidanOne, caidanSeven, caidanSix, caidanThree, caidanTwo,
          connectLock, connectedLockName, imgBattery, imgEight, imgFive, imgFour, imgOne,
          imgReconnect, imgSeven, imgSix, imgState, imgThree, imgTwo, otpPasswordView, title,
          tvCardmode, tvConnectLock, tvEight, tvFive, tvFour, tvOne, tvSeven, tvSix, tvState,
          tvThree, tvTwo, viewCardmode, viewDevicestate);
    }
    // The full resource name has the form package:id/entry, so a missing tv_cardmode produces a
    // message ending in :id/tv_cardmode.
    String missingId = rootView.getResources().getResourceName(id);
    // Bind always throws rather than returning null, so callers never see a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
