/*
 * Binds seventeen views of the activity_b102_manager layout: a back container, five image and text
 * pairs for battery, members, password, record and settings, a SmartRefreshLayout and the app's
 * SlideRecyclerView. Both inflate overloads create the root and always finish in bind. bind looks
 * up ids in the order the fields are declared and throws on the first one that is missing, so
 * either every field is set or no binding is returned. Similar names such as img_record and
 * tv_record are still separate lookups, and each can fail on its own.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.SlideRecyclerView;

public final class ActivityB102ManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  /**
   * Bound from R.id.imgBattery, a camel-case id unlike the underscored ids of most views here;
   * renaming it in the layout changes the constant bind must use.
   */
  @NonNull
  public final ImageView imgBattery;

  @NonNull
  public final ImageView imgMembersmanagement;

  @NonNull
  public final ImageView imgPasswordAdd;

  @NonNull
  public final ImageView imgRecord;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final LinearLayout lyMembersmanagement;

  @NonNull
  public final LinearLayout lyRecord;

  /**
   * Named without the ly prefix used by lyRecord and lyMembersmanagement but still a LinearLayout,
   * looked up by id password_add.
   */
  @NonNull
  public final LinearLayout passwordAdd;

  /**
   * Typed as the app's SlideRecyclerView, so the element with id recyclerView must be that class
   * or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final SlideRecyclerView recyclerView;

  /**
   * Typed as the SmartRefreshLayout library class; any other widget under id refresh_layout makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMembersmanagement;

  @NonNull
  public final TextView tvPasswordAdd;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSettings;

  /**
   * Seventeen view parameters passed by position from bind; reordering parameters of the same
   * type, such as the five ImageViews, would compile and silently swap fields.
   */
  private ActivityB102ManagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView imgBattery, @NonNull ImageView imgMembersmanagement,
      @NonNull ImageView imgPasswordAdd, @NonNull ImageView imgRecord,
      @NonNull ImageView imgSettings, @NonNull LinearLayout lyMembersmanagement,
      @NonNull LinearLayout lyRecord, @NonNull LinearLayout passwordAdd,
      @NonNull SlideRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout settings, @NonNull TextView title,
      @NonNull TextView tvMembersmanagement, @NonNull TextView tvPasswordAdd,
      @NonNull TextView tvRecord, @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.back = back;
    this.imgBattery = imgBattery;
    this.imgMembersmanagement = imgMembersmanagement;
    this.imgPasswordAdd = imgPasswordAdd;
    this.imgRecord = imgRecord;
    this.imgSettings = imgSettings;
    this.lyMembersmanagement = lyMembersmanagement;
    this.lyRecord = lyRecord;
    this.passwordAdd = passwordAdd;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.settings = settings;
    this.title = title;
    this.tvMembersmanagement = tvMembersmanagement;
    this.tvPasswordAdd = tvPasswordAdd;
    this.tvRecord = tvRecord;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityB102ManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root stands alone until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityB102ManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns this layout's root instead of parent; parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.activity_b102_manager, parent, false);
    if (attachToParent) {
      // Relies on parent being non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityB102ManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      // Every lookup searches only below rootView, and each assignment's implicit cast enforces
      // the declared widget type.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.imgBattery;
      ImageView imgBattery = ViewBindings.findChildViewById(rootView, id);
      if (imgBattery == null) {
        break missingId;
      }

      id = R.id.img_membersmanagement;
      ImageView imgMembersmanagement = ViewBindings.findChildViewById(rootView, id);
      if (imgMembersmanagement == null) {
        break missingId;
      }

      id = R.id.img_password_add;
      ImageView imgPasswordAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgPasswordAdd == null) {
        break missingId;
      }

      id = R.id.img_record;
      ImageView imgRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.ly_membersmanagement;
      LinearLayout lyMembersmanagement = ViewBindings.findChildViewById(rootView, id);
      if (lyMembersmanagement == null) {
        break missingId;
      }

      id = R.id.ly_record;
      LinearLayout lyRecord = ViewBindings.findChildViewById(rootView, id);
      if (lyRecord == null) {
        break missingId;
      }

      id = R.id.password_add;
      LinearLayout passwordAdd = ViewBindings.findChildViewById(rootView, id);
      if (passwordAdd == null) {
        break missingId;
      }

      // The id recyclerView is camel case and matches the field name, unlike refresh_layout just
      // below.
      id = R.id.recyclerView;
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      id = R.id.tv_membersmanagement;
      TextView tvMembersmanagement = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersmanagement == null) {
        break missingId;
      }

      id = R.id.tv_password_add;
      TextView tvPasswordAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordAdd == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      // Reached only with all seventeen views found; the cast requires the root element of
      // activity_b102_manager to be a LinearLayout.
      return new ActivityB102ManagerBinding((LinearLayout) rootView, back, imgBattery,
          imgMembersmanagement, imgPasswordAdd, imgRecord, imgSettings, lyMembersmanagement,
          lyRecord, passwordAdd, recyclerView, refreshLayout, settings, title, tvMembersmanagement,
          tvPasswordAdd, tvRecord, tvSettings);
    }
    // id holds the value of the lookup that failed, so the message names that view, for example
    // "com.zalrozo.airbnk_guest:id/imgBattery".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a binding with null fields, makes a layout mismatch
    // show up as soon as the screen is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
