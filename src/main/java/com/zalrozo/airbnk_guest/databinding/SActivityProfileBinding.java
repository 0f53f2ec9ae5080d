/*
 * Holds the seven required views of the s_activity_profile layout, including a SimpleDraweeView
 * for an image and two LinearLayout rows. Callers get an instance from inflate, which creates the
 * tree and forwards it to bind, or by calling bind on an existing tree. bind looks up each view in
 * a fixed order and returns the holder only if every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing view, so each public field of an instance is
 * non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;

public final class SActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final LinearLayout llpersonalInfoBack;

  @NonNull
  public final ImageView personalInfoBack;

  @NonNull
  public final LinearLayout profileBtnHeader;

  @NonNull
  public final LinearLayout profileBtnName;

  /**
   * This field is typed as SimpleDraweeView, so the view with this id must be that class. The
   * lookup's generic return is assigned to this type.
   */
  @NonNull
  public final SimpleDraweeView profileImageHeader;

  @NonNull
  public final TextView profileTvName;

  /**
   * The constructor is private, so each instance is created by bind after every view has been
   * found.
   */
  private SActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView detailLockname,
      @NonNull LinearLayout llpersonalInfoBack, @NonNull ImageView personalInfoBack,
      @NonNull LinearLayout profileBtnHeader, @NonNull LinearLayout profileBtnName,
      @NonNull SimpleDraweeView profileImageHeader, @NonNull TextView profileTvName) {
    this.rootView = rootView;
    this.detailLockname = detailLockname;
    this.llpersonalInfoBack = llpersonalInfoBack;
    this.personalInfoBack = personalInfoBack;
    this.profileBtnHeader = profileBtnHeader;
    this.profileBtnName = profileBtnName;
    this.profileImageHeader = profileImageHeader;
    this.profileTvName = profileTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached, and its top-level layout parameters have
    // nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root rather than the parent.
    // The parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.s_activity_profile, parent, false);
    // A true value requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SActivityProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first failure. For example, if both detail_lockname and
      // profile_tv_name are missing, only detail_lockname appears in the message.
      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.llpersonalInfo_back;
      LinearLayout llpersonalInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (llpersonalInfoBack == null) {
        break missingId;
      }

      id = R.id.personalInfo_back;
      ImageView personalInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoBack == null) {
        break missingId;
      }

      id = R.id.profile_btn_header;
      LinearLayout profileBtnHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnHeader == null) {
        break missingId;
      }

      id = R.id.profile_btn_name;
      LinearLayout profileBtnName = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnName == null) {
        break missingId;
      }

      // The view found under profile_image_header is assigned to a SimpleDraweeView variable, so a
      // different view class there fails with a ClassCastException, not with the missing-view
      // error.
      id = R.id.profile_image_header;
      SimpleDraweeView profileImageHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileImageHeader == null) {
        break missingId;
      }

      id = R.id.profile_tv_name;
      TextView profileTvName = ViewBindings.findChildViewById(rootView, id);
      if (profileTvName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be one.
      return new SActivityProfileBinding((LinearLayout) rootView, detailLockname,
          llpersonalInfoBack, personalInfoBack, profileBtnHeader, profileBtnName,
          profileImageHeader, profileTvName);
    }
    // id holds the id of the lookup that returned null, and it is resolved to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
