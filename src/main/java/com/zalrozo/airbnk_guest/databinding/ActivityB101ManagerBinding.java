/*
 * Wraps an inflated screen layout and exposes thirty-six required child views as public final
 * fields: fourteen LinearLayouts, eight ImageViews, twelve TextViews, one SlideRecyclerView and
 * one SmartRefreshLayout. The inflate methods build the tree and delegate to bind, which resolves
 * every id in declaration order and only then calls the private constructor. The first id that
 * cannot be found stops bind with a NullPointerException naming it, so code holding a binding can
 * use any field without null checks. Fields are fixed once built and do not follow later changes
 * to the tree.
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

public final class ActivityB101ManagerBinding implements ViewBinding {
  /**
   * Top view and the value getRoot returns; bind obtains it by casting the inflated root to
   * LinearLayout, so any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView imgMembersmanagement;

  @NonNull
  public final ImageView imgMinierp;

  @NonNull
  public final ImageView imgOpendoorHis;

  @NonNull
  public final ImageView imgPasswordAdd;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final ImageView imgSharelistpic;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final ImageView ivHomeIcon;

  @NonNull
  public final LinearLayout lfminierp;

  @NonNull
  public final LinearLayout llEmergencyBtn;

  @NonNull
  public final LinearLayout llotpsharelist;

  @NonNull
  public final LinearLayout lyMembersmanagement;

  @NonNull
  public final LinearLayout lydele;

  @NonNull
  public final LinearLayout lymodel;

  @NonNull
  public final LinearLayout lyswitch;

  @NonNull
  public final LinearLayout opendoorHis;

  @NonNull
  public final LinearLayout otpcopymessage;

  @NonNull
  public final LinearLayout otpsharelist;

  @NonNull
  public final LinearLayout passwordAdd;

  @NonNull
  public final TextView passwordhis;

  /**
   * Typed as the app's SlideRecyclerView so callers use it without a cast. bind's assignment
   * performs that cast, so the view under R.id.recyclerView must be that class or a subclass.
   */
  @NonNull
  public final SlideRecyclerView recyclerView;

  /**
   * Typed as the SmartRefreshLayout class from the com.scwang.smartrefresh library; like
   * recyclerView, the cast happens in bind and fails with ClassCastException if the layout uses
   * another class for refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final LinearLayout statusView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMembersmanagement;

  @NonNull
  public final TextView tvMinierp;

  @NonNull
  public final TextView tvModeName;

  @NonNull
  public final TextView tvOpendoorHis;

  @NonNull
  public final TextView tvPasswordAdd;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvSharelistpic;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvgetotp;

  @NonNull
  public final TextView tvpasscode;

  /**
   * Private; only bind calls it. Many parameters share a type, fourteen LinearLayouts and twelve
   * TextViews, so two swapped arguments in the call from bind would still compile and bind views
   * to the wrong fields; keep this order and the call's order in step.
   */
  private ActivityB101ManagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView imgMembersmanagement, @NonNull ImageView imgMinierp,
      @NonNull ImageView imgOpendoorHis, @NonNull ImageView imgPasswordAdd,
      @NonNull ImageView imgSettings, @NonNull ImageView imgSharelistpic,
      @NonNull ImageView imgSwitch, @NonNull ImageView ivHomeIcon,
      @NonNull LinearLayout lfminierp, @NonNull LinearLayout llEmergencyBtn,
      @NonNull LinearLayout llotpsharelist, @NonNull LinearLayout lyMembersmanagement,
      @NonNull LinearLayout lydele, @NonNull LinearLayout lymodel, @NonNull LinearLayout lyswitch,
      @NonNull LinearLayout opendoorHis, @NonNull LinearLayout otpcopymessage,
      @NonNull LinearLayout otpsharelist, @NonNull LinearLayout passwordAdd,
      @NonNull TextView passwordhis, @NonNull SlideRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout settings,
      @NonNull LinearLayout statusView, @NonNull TextView title,
      @NonNull TextView tvMembersmanagement, @NonNull TextView tvMinierp,
      @NonNull TextView tvModeName, @NonNull TextView tvOpendoorHis,
      @NonNull TextView tvPasswordAdd, @NonNull TextView tvSettings,
      @NonNull TextView tvSharelistpic, @NonNull TextView tvSwitch, @NonNull TextView tvgetotp,
      @NonNull TextView tvpasscode) {
    // Stores each argument once; the fields are final, so every view reference is fixed for the
    // life of the binding.
    this.rootView = rootView;
    this.back = back;
    this.imgMembersmanagement = imgMembersmanagement;
    this.imgMinierp = imgMinierp;
    this.imgOpendoorHis = imgOpendoorHis;
    this.imgPasswordAdd = imgPasswordAdd;
    this.imgSettings = imgSettings;
    this.imgSharelistpic = imgSharelistpic;
    this.imgSwitch = imgSwitch;
    this.ivHomeIcon = ivHomeIcon;
    this.lfminierp = lfminierp;
    this.llEmergencyBtn = llEmergencyBtn;
    this.llotpsharelist = llotpsharelist;
    this.lyMembersmanagement = lyMembersmanagement;
    this.lydele = lydele;
    this.lymodel = lymodel;
    this.lyswitch = lyswitch;
    this.opendoorHis = opendoorHis;
    this.otpcopymessage = otpcopymessage;
    this.otpsharelist = otpsharelist;
    this.passwordAdd = passwordAdd;
    this.passwordhis = passwordhis;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.settings = settings;
    this.statusView = statusView;
    this.title = title;
    this.tvMembersmanagement = tvMembersmanagement;
    this.tvMinierp = tvMinierp;
    this.tvModeName = tvModeName;
    this.tvOpendoorHis = tvOpendoorHis;
    this.tvPasswordAdd = tvPasswordAdd;
    this.tvSettings = tvSettings;
    this.tvSharelistpic = tvSharelistpic;
    this.tvSwitch = tvSwitch;
    this.tvgetotp = tvgetotp;
    this.tvpasscode = tvpasscode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout bind received on every call, not a new lookup.
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters for the root, and the view
   * is left unattached for the caller to place.
   */
  @NonNull
  public static ActivityB101ManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityB101ManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent, when given, only supplies layout parameters.
    // Attaching is done below, so bind always receives the layout's own root; with true, inflate
    // would return parent instead.
    View root = inflater.inflate(R.layout.activity_b101_manager, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so when a child is missing the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityB101ManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The block holds thirty-six checks in the same order as the fields; breaking out leaves id
    // set to the one that failed, and no lookups after it run.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the root's children and their subtrees, not the root itself; if
      // two children carry the same id, the first child in index order that contains it wins.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.img_membersmanagement;
      ImageView imgMembersmanagement = ViewBindings.findChildViewById(rootView, id);
      if (imgMembersmanagement == null) {
        break missingId;
      }

      id = R.id.img_minierp;
      ImageView imgMinierp = ViewBindings.findChildViewById(rootView, id);
      if (imgMinierp == null) {
        break missingId;
      }

      id = R.id.img_opendoor_his;
      ImageView imgOpendoorHis = ViewBindings.findChildViewById(rootView, id);
      if (imgOpendoorHis == null) {
        break missingId;
      }

      id = R.id.img_password_add;
      ImageView imgPasswordAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgPasswordAdd == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.img_sharelistpic;
      ImageView imgSharelistpic = ViewBindings.findChildViewById(rootView, id);
      if (imgSharelistpic == null) {
        break missingId;
      }

      id = R.id.img_switch;
      ImageView imgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.iv_home_icon;
      ImageView ivHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeIcon == null) {
        break missingId;
      }

      id = R.id.lfminierp;
      LinearLayout lfminierp = ViewBindings.findChildViewById(rootView, id);
      if (lfminierp == null) {
        break missingId;
      }

      // ll_emergency_btn is checked eleventh; a layout lacking it reports this id even if later
      // views such as tvpasscode are also missing.
      id = R.id.ll_emergency_btn;
      LinearLayout llEmergencyBtn = ViewBindings.findChildViewById(rootView, id);
      if (llEmergencyBtn == null) {
        break missingId;
      }

      id = R.id.llotpsharelist;
      LinearLayout llotpsharelist = ViewBindings.findChildViewById(rootView, id);
      if (llotpsharelist == null) {
        break missingId;
      }

      id = R.id.ly_membersmanagement;
      LinearLayout lyMembersmanagement = ViewBindings.findChildViewById(rootView, id);
      if (lyMembersmanagement == null) {
        break missingId;
      }

      id = R.id.lydele;
      LinearLayout lydele = ViewBindings.findChildViewById(rootView, id);
      if (lydele == null) {
        break missingId;
      }

      id = R.id.lymodel;
      LinearLayout lymodel = ViewBindings.findChildViewById(rootView, id);
      if (lymodel == null) {
        break missingId;
      }

      id = R.id.lyswitch;
      LinearLayout lyswitch = ViewBindings.findChildViewById(rootView, id);
      if (lyswitch == null) {
        break missingId;
      }

      id = R.id.opendoor_his;
      LinearLayout opendoorHis = ViewBindings.findChildViewById(rootView, id);
      if (opendoorHis == null) {
        break missingId;
      }

      id = R.id.otpcopymessage;
      LinearLayout otpcopymessage = ViewBindings.findChildViewById(rootView, id);
      if (otpcopymessage == null) {
        break missingId;
      }

      id = R.id.otpsharelist;
      LinearLayout otpsharelist = ViewBindings.findChildViewById(rootView, id);
      if (otpsharelist == null) {
        break missingId;
      }

      id = R.id.password_add;
      LinearLayout passwordAdd = ViewBindings.findChildViewById(rootView, id);
      if (passwordAdd == null) {
        break missingId;
      }

      id = R.id.passwordhis;
      TextView passwordhis = ViewBindings.findChildViewById(rootView, id);
      if (passwordhis == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A view under recyclerView that is not a SlideRecyclerView throws ClassCastException on
      // this line, before the null check, so the message below never names it.
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // refresh_layout is looked up after recyclerView; a layout missing both reports
      // recyclerView.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // status_view is found with the same child search as the others, so it must lie beneath the
      // root rather than be the root itself.
      id = R.id.status_view;
      LinearLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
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

      id = R.id.tv_minierp;
      TextView tvMinierp = ViewBindings.findChildViewById(rootView, id);
      if (tvMinierp == null) {
        break missingId;
      }

      id = R.id.tv_mode_name;
      TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.tv_opendoor_his;
      TextView tvOpendoorHis = ViewBindings.findChildViewById(rootView, id);
      if (tvOpendoorHis == null) {
        break missingId;
      }

      id = R.id.tv_password_add;
      TextView tvPasswordAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordAdd == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_sharelistpic;
      TextView tvSharelistpic = ViewBindings.findChildViewById(rootView, id);
      if (tvSharelistpic == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tvgetotp;
      TextView tvgetotp = ViewBindings.findChildViewById(rootView, id);
      if (tvgetotp == null) {
        break missingId;
      }

      // The last check; passing it means every earlier lookup also succeeded, because any failure
      // breaks out before reaching here.
      id = R.id.tvpasscode;
      TextView tvpasscode = ViewBindings.findChildViewById(rootView, id);
      if (tvpasscode == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups returned views; the argument order must match the
      // constructor's parameter order one for one.
      return new ActivityB101ManagerBinding((LinearLayout) rootView, back, imgMembersmanagement,
          imgMinierp, imgOpendoorHis, imgPasswordAdd, imgSettings, imgSharelistpic, imgSwitch,
          ivHomeIcon, lfminierp, llEmergencyBtn, llotpsharelist, lyMembersmanagement, lydele,
          lymodel, lyswitch, opendoorHis, otpcopymessage, otpsharelist, passwordAdd, passwordhis,
          recyclerView, refreshLayout, settings, statusView, title, tvMembersmanagement, tvMinierp,
          tvModeName, tvOpendoorHis, tvPasswordAdd, tvSettings, tvSharelistpic, tvSwitch, tvgetotp,
          tvpasscode);
    }
    // Reports the id by resource name, for example "com.zalrozo.airbnk_guest:id/tvpasscode", so
    // the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than a resource error, so callers catching
    // NullPointerException also catch a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
