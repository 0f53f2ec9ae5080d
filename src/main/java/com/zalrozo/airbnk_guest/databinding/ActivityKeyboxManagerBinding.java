/*
 * Gives typed, null-checked access to the views of the activity_keybox_manager layout, so callers
 * need no lookups of their own. A caller either inflates the layout through one of the inflate
 * methods, which hand the new root to bind, or calls bind on a hierarchy already inflated from
 * that layout. bind looks up sixteen child ids in a fixed order. It either returns an object
 * holding all of them or throws naming the first id it could not find. After that the object only
 * holds final references, and getRoot returns the outer LinearLayout.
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

public final class ActivityKeyboxManagerBinding implements ViewBinding {
  /**
   * The outer view of the layout. bind casts the view it receives to LinearLayout, so any other
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView imgMembersmanagement;

  @NonNull
  public final ImageView imgPasswordAdd;

  @NonNull
  public final ImageView imgPasswordDel;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final LinearLayout lyMembersmanagement;

  @NonNull
  public final LinearLayout passwordAdd;

  @NonNull
  public final LinearLayout passwordDel;

  @NonNull
  public final SlideRecyclerView recyclerView;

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
  public final TextView tvPasswordDel;

  @NonNull
  public final TextView tvSettings;

  private ActivityKeyboxManagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
                                       @NonNull ImageView imgMembersmanagement,
                                       @NonNull ImageView imgPasswordAdd,
                                       @NonNull ImageView imgPasswordDel,
                                       @NonNull ImageView imgSettings,
                                       @NonNull LinearLayout lyMembersmanagement,
                                       @NonNull LinearLayout passwordAdd,
                                       @NonNull LinearLayout passwordDel,
                                       @NonNull SlideRecyclerView recyclerView,
                                       @NonNull SmartRefreshLayout refreshLayout,
                                       @NonNull LinearLayout settings, @NonNull TextView title,
                                       @NonNull TextView tvMembersmanagement,
                                       @NonNull TextView tvPasswordAdd,
                                       @NonNull TextView tvPasswordDel,
                                       @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.back = back;
    this.imgMembersmanagement = imgMembersmanagement;
    this.imgPasswordAdd = imgPasswordAdd;
    this.imgPasswordDel = imgPasswordDel;
    this.imgSettings = imgSettings;
    this.lyMembersmanagement = lyMembersmanagement;
    this.passwordAdd = passwordAdd;
    this.passwordDel = passwordDel;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.settings = settings;
    this.title = title;
    this.tvMembersmanagement = tvMembersmanagement;
    this.tvPasswordAdd = tvPasswordAdd;
    this.tvPasswordDel = tvPasswordDel;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyboxManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to resolve against, and
    // the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyboxManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot. With true, inflate would return the parent rather than
    // the new root, and bind would then search the wrong tree. Passing parent anyway lets the
    // inflater build layout params for the root that fit that parent.
    View root = inflater.inflate(R.layout.activity_keybox_manager, parent, false);
    // Attaching happens here instead. When attachToParent is true the parent must be non-null,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyboxManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view not found.
    // Falling through to the return means all sixteen were found.
    missingId: {
      id = R.id.back;
      // findChildViewById searches below rootView, not rootView itself. The result is cast to the
      // declared type, so a view of another class under this id throws ClassCastException instead
      // of giving null.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      // Example: if back exists but img_membersmanagement does not, this check passes and the next
      // one breaks. The message names img_membersmanagement, and none of the later ids are looked
      // up.
      if (back == null) {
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

      id = R.id.img_password_del;
      ImageView imgPasswordDel = ViewBindings.findChildViewById(rootView, id);
      if (imgPasswordDel == null) {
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

      id = R.id.password_add;
      LinearLayout passwordAdd = ViewBindings.findChildViewById(rootView, id);
      if (passwordAdd == null) {
        break missingId;
      }

      id = R.id.password_del;
      LinearLayout passwordDel = ViewBindings.findChildViewById(rootView, id);
      if (passwordDel == null) {
        break missingId;
      }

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

      id = R.id.tv_password_del;
      TextView tvPasswordDel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordDel == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Many share a type, so swapping two
      // TextViews or two LinearLayouts would still compile but bind each field to the other's
      // view.
      return new ActivityKeyboxManagerBinding((LinearLayout) rootView, back, imgMembersmanagement,
          imgPasswordAdd, imgPasswordDel, imgSettings, lyMembersmanagement, passwordAdd, passwordDel,
          recyclerView, refreshLayout, settings, title, tvMembersmanagement, tvPasswordAdd,
          tvPasswordDel, tvSettings);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
