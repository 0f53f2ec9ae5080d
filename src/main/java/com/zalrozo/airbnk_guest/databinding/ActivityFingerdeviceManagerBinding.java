/*
 * Gives typed access to the twenty-one required views of the activity_fingerdevice_manager layout:
 * containers, text views, image views, a RecyclerView, an app-specific BatteryView and a Fresco
 * SimpleDraweeView. inflate creates the layout and passes its root to bind. bind looks the views
 * up one by one in a fixed order and, if every lookup succeeds, passes them all to the private
 * constructor in that order. A failed lookup ends the search at once and throws with that ID's
 * resource name, so the views after it are never checked. All fields are final, so an instance
 * stays tied to the tree it was bound to.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.BatteryView;

public final class ActivityFingerdeviceManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout add;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final BatteryView bsPower;

  @NonNull
  public final LinearLayout connectLock;

  @NonNull
  public final LinearLayout connectedLock;

  @NonNull
  public final TextView connectedLockName;

  @NonNull
  public final LinearLayout deleteFinger;

  @NonNull
  public final ImageView imgMemberManage;

  @NonNull
  public final ImageView imgReconnect;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final SimpleDraweeView imgState;

  @NonNull
  public final LinearLayout memberManage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvConnectLock;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMember1;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvState;

  /**
   * Only bind calls this, after every lookup has returned non-null. Argument order must match the
   * field list, because several neighbouring parameters share a type and a swap would still
   * compile.
   */
  private ActivityFingerdeviceManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout add, @NonNull LinearLayout back, @NonNull BatteryView bsPower,
      @NonNull LinearLayout connectLock, @NonNull LinearLayout connectedLock,
      @NonNull TextView connectedLockName, @NonNull LinearLayout deleteFinger,
      @NonNull ImageView imgMemberManage, @NonNull ImageView imgReconnect,
      @NonNull ImageView imgSettings, @NonNull SimpleDraweeView imgState,
      @NonNull LinearLayout memberManage, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout settings, @NonNull TextView title, @NonNull TextView tvAdd,
      @NonNull TextView tvConnectLock, @NonNull TextView tvDelete, @NonNull TextView tvMember1,
      @NonNull TextView tvSettings, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.bsPower = bsPower;
    this.connectLock = connectLock;
    this.connectedLock = connectedLock;
    this.connectedLockName = connectedLockName;
    this.deleteFinger = deleteFinger;
    this.imgMemberManage = imgMemberManage;
    this.imgReconnect = imgReconnect;
    this.imgSettings = imgSettings;
    this.imgState = imgState;
    this.memberManage = memberManage;
    this.recyclerView = recyclerView;
    this.settings = settings;
    this.title = title;
    this.tvAdd = tvAdd;
    this.tvConnectLock = tvConnectLock;
    this.tvDelete = tvDelete;
    this.tvMember1 = tvMember1;
    this.tvSettings = tvSettings;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerdeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerdeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the view passed to bind is the layout root and not the parent.
    // A given parent still supplies the root's layout params, and attachToParent true requires
    // that parent to be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_fingerdevice_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to the parent stays there.
    return bind(root);
  }

  @NonNull
  public static ActivityFingerdeviceManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add;
      // findChildViewById looks through the root's child subtrees in child order and returns the
      // first match. If two descendants share an ID, the one in the earlier child subtree is
      // bound.
      LinearLayout add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bs_power;
      // The found view must be a BatteryView or a subclass. A view of another class with this ID
      // throws ClassCastException instead of being reported as missing.
      BatteryView bsPower = ViewBindings.findChildViewById(rootView, id);
      if (bsPower == null) {
        break missingId;
      }

      id = R.id.connect_lock;
      LinearLayout connectLock = ViewBindings.findChildViewById(rootView, id);
      if (connectLock == null) {
        break missingId;
      }

      id = R.id.connected_lock;
      LinearLayout connectedLock = ViewBindings.findChildViewById(rootView, id);
      if (connectedLock == null) {
        break missingId;
      }

      id = R.id.connected_lock_name;
      TextView connectedLockName = ViewBindings.findChildViewById(rootView, id);
      if (connectedLockName == null) {
        break missingId;
      }

      id = R.id.delete_finger;
      LinearLayout deleteFinger = ViewBindings.findChildViewById(rootView, id);
      if (deleteFinger == null) {
        break missingId;
      }

      id = R.id.img_member_manage;
      ImageView imgMemberManage = ViewBindings.findChildViewById(rootView, id);
      if (imgMemberManage == null) {
        break missingId;
      }

      id = R.id.img_reconnect;
      ImageView imgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (imgReconnect == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.img_state;
      // Requires a SimpleDraweeView here, while the other img_ views above only need to be
      // ImageViews. A plain ImageView with this ID therefore fails the cast.
      SimpleDraweeView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.member_manage;
      LinearLayout memberManage = ViewBindings.findChildViewById(rootView, id);
      if (memberManage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // This ID is camel case, unlike the others, so its entry in R.id is recyclerView.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_connect_lock;
      TextView tvConnectLock = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectLock == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_member1;
      TextView tvMember1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMember1 == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null, so every field of the new
      // binding is set.
      return new ActivityFingerdeviceManagerBinding((LinearLayout) rootView, add, back, bsPower,
          connectLock, connectedLock, connectedLockName, deleteFinger, imgMemberManage,
          imgReconnect, imgSettings, imgState, memberManage, recyclerView, settings, title, tvAdd,
          tvConnectLock, tvDelete, tvMember1, tvSettings, tvState);
    }
    // id holds the lookup that broke out. For example, if only tv_delete is absent, eighteen
    // lookups succeed, the nineteenth breaks, and the message names tv_delete, while tv_member1,
    // tv_settings and tv_state are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
