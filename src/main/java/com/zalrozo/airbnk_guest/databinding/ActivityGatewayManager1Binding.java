/*
 * Binds the main gateway management screen, exposing sixteen children: clickable rows, their icons
 * and labels, a state indicator, a title and a sub-device list. The inflate overloads build the
 * tree and call bind, which looks up every child in a fixed order and throws a
 * NullPointerException naming the first one missing. Because the constructor is private and bind
 * reaches it only after all sixteen lookups succeed, every public field of a returned binding is
 * non-null. Callers may therefore wire listeners and set text directly on these fields.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityGatewayManager1Binding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind obtains it by casting the view it receives.
   */
  private final LinearLayout rootView;

  /**
   * Here add is a LinearLayout, unlike the ImageView with the same id name in the fixed-password
   * manager layout; the type comes from this layout alone.
   */
  public final LinearLayout add;

  /**
   * Here back is a LinearLayout, whereas the older gateway manager binding maps the same id name
   * to an ImageView.
   */
  public final LinearLayout back;

  public final ImageView imgGatewaystate;

  public final ImageView imgMagnetset;

  public final ImageView imgMemberManage;

  public final ImageView imgSettings;

  public final LinearLayout memberManage;

  public final RecyclerView recyclerView;

  public final LinearLayout setgatewaymagnet;

  public final LinearLayout settings;

  public final TextView title;

  public final TextView tvGatewaystate;

  public final TextView tvMagnetset;

  public final TextView tvMember1;

  public final TextView tvSettings;

  public final TextView tvSubdevice;

  /**
   * Private, with sixteen view arguments in the same order as the lookups in bind; a reorder here
   * must be matched at the call in bind, since several arguments share a type and a swap would
   * still compile.
   */
  private ActivityGatewayManager1Binding(LinearLayout rootView, LinearLayout add, LinearLayout back,
      ImageView imgGatewaystate, ImageView imgMagnetset, ImageView imgMemberManage,
      ImageView imgSettings, LinearLayout memberManage, RecyclerView recyclerView,
      LinearLayout setgatewaymagnet, LinearLayout settings, TextView title, TextView tvGatewaystate,
      TextView tvMagnetset, TextView tvMember1, TextView tvSettings, TextView tvSubdevice) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.imgGatewaystate = imgGatewaystate;
    this.imgMagnetset = imgMagnetset;
    this.imgMemberManage = imgMemberManage;
    this.imgSettings = imgSettings;
    this.memberManage = memberManage;
    this.recyclerView = recyclerView;
    this.setgatewaymagnet = setgatewaymagnet;
    this.settings = settings;
    this.title = title;
    this.tvGatewaystate = tvGatewaystate;
    this.tvMagnetset = tvMagnetset;
    this.tvMember1 = tvMember1;
    this.tvSettings = tvSettings;
    this.tvSubdevice = tvSubdevice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree with no parent layout params.
   */
  public static ActivityGatewayManager1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGatewayManager1Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when present, supplies only layout params; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_gateway_manager1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGatewayManager1Binding bind(View rootView) {
    int id;
    // Each step records its id, searches beneath rootView and breaks on null, so the first missing
    // child in this order is the one reported; for example, a layout lacking both settings and
    // tv_subdevice reports settings.
    missingId: {
      id = R.id.add;
      LinearLayout add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.img_gatewaystate;
      ImageView imgGatewaystate = ViewBindings.findChildViewById(rootView, id);
      if (imgGatewaystate == null) {
        break missingId;
      }

      id = R.id.img_magnetset;
      ImageView imgMagnetset = ViewBindings.findChildViewById(rootView, id);
      if (imgMagnetset == null) {
        break missingId;
      }

      id = R.id.img_member_manage;
      ImageView imgMemberManage = ViewBindings.findChildViewById(rootView, id);
      if (imgMemberManage == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.member_manage;
      LinearLayout memberManage = ViewBindings.findChildViewById(rootView, id);
      if (memberManage == null) {
        break missingId;
      }

      // A view with this id that is not a RecyclerView throws ClassCastException at this
      // assignment, without reaching the missing-id message.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.setgatewaymagnet;
      LinearLayout setgatewaymagnet = ViewBindings.findChildViewById(rootView, id);
      if (setgatewaymagnet == null) {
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

      id = R.id.tv_gatewaystate;
      TextView tvGatewaystate = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewaystate == null) {
        break missingId;
      }

      id = R.id.tv_magnetset;
      TextView tvMagnetset = ViewBindings.findChildViewById(rootView, id);
      if (tvMagnetset == null) {
        break missingId;
      }

      // The id name tv_member1 maps to the field tvMember1; both names must be kept in step when
      // the layout changes.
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

      id = R.id.tv_subdevice;
      TextView tvSubdevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubdevice == null) {
        break missingId;
      }

      // Reached only after all sixteen views are found; the final cast requires the root itself to
      // be a LinearLayout.
      return new ActivityGatewayManager1Binding((LinearLayout) rootView, add, back, imgGatewaystate,
          imgMagnetset, imgMemberManage, imgSettings, memberManage, recyclerView,
          setgatewaymagnet, settings, title, tvGatewaystate, tvMagnetset, tvMember1, tvSettings,
          tvSubdevice);
    }
    // Names the id left by the failing step in package:type/name form; getResourceName throws its
    // own NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
