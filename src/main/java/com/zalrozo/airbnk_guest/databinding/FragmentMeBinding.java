/*
 * Wraps the fragment_me layout, whose root is a ScrollView, in a holder of nine required child
 * views: seven LinearLayouts, one TextView and one SimpleDraweeView from the Fresco library.
 * inflate produces the tree and delegates to bind, which resolves the children one after another
 * and either returns a complete holder or throws. Because the constructor is private, bind is the
 * only way to obtain an instance, and every field is set exactly once.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout drawerMenuGuide;

  /**
   * A SimpleDraweeView, the Fresco image view, so the layout must declare that class for
   * drawer_menu_header_img; a plain ImageView there would fail the cast in bind.
   */
  @NonNull
  public final SimpleDraweeView drawerMenuHeaderImg;

  @NonNull
  public final LinearLayout drawerMenuInfo;

  @NonNull
  public final LinearLayout drawerMenuMyAbout;

  @NonNull
  public final TextView drawerMenuName;

  @NonNull
  public final LinearLayout drawerMenuOverdueAmazonsku;

  @NonNull
  public final LinearLayout drawerMenuOverdueRecord;

  @NonNull
  public final LinearLayout drawerMenuShare;

  @NonNull
  public final LinearLayout tools;

  /**
   * Seven parameters share the LinearLayout type, so swapping two of them would still compile but
   * put the wrong views in the fields. bind passes them in the same alphabetical order it looks
   * them up.
   */
  private FragmentMeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout drawerMenuGuide,
      @NonNull SimpleDraweeView drawerMenuHeaderImg, @NonNull LinearLayout drawerMenuInfo,
      @NonNull LinearLayout drawerMenuMyAbout, @NonNull TextView drawerMenuName,
      @NonNull LinearLayout drawerMenuOverdueAmazonsku,
      @NonNull LinearLayout drawerMenuOverdueRecord, @NonNull LinearLayout drawerMenuShare,
      @NonNull LinearLayout tools) {
    this.rootView = rootView;
    this.drawerMenuGuide = drawerMenuGuide;
    this.drawerMenuHeaderImg = drawerMenuHeaderImg;
    this.drawerMenuInfo = drawerMenuInfo;
    this.drawerMenuMyAbout = drawerMenuMyAbout;
    this.drawerMenuName = drawerMenuName;
    this.drawerMenuOverdueAmazonsku = drawerMenuOverdueAmazonsku;
    this.drawerMenuOverdueRecord = drawerMenuOverdueRecord;
    this.drawerMenuShare = drawerMenuShare;
    this.tools = tools;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here, and attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are nine lookups, in alphabetical id order from drawer_menu_guide to tools. If
   * everything up to drawer_menu_share is found and tools is absent, id is R.id.tools at the break
   * and no holder is built.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.drawer_menu_guide;
      LinearLayout drawerMenuGuide = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuGuide == null) {
        break missingId;
      }

      id = R.id.drawer_menu_header_img;
      SimpleDraweeView drawerMenuHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuHeaderImg == null) {
        break missingId;
      }

      id = R.id.drawer_menu_info;
      LinearLayout drawerMenuInfo = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuInfo == null) {
        break missingId;
      }

      id = R.id.drawer_menu_my_about;
      LinearLayout drawerMenuMyAbout = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuMyAbout == null) {
        break missingId;
      }

      id = R.id.drawer_menu_name;
      TextView drawerMenuName = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuName == null) {
        break missingId;
      }

      id = R.id.drawer_menu_overdue_amazonsku;
      LinearLayout drawerMenuOverdueAmazonsku = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuOverdueAmazonsku == null) {
        break missingId;
      }

      id = R.id.drawer_menu_overdue_record;
      LinearLayout drawerMenuOverdueRecord = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuOverdueRecord == null) {
        break missingId;
      }

      id = R.id.drawer_menu_share;
      LinearLayout drawerMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuShare == null) {
        break missingId;
      }

      id = R.id.tools;
      LinearLayout tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every child is found, so a wrong root type
      // surfaces as a ClassCastException rather than the missing-view error.
      return new FragmentMeBinding((ScrollView) rootView, drawerMenuGuide, drawerMenuHeaderImg,
          drawerMenuInfo, drawerMenuMyAbout, drawerMenuName, drawerMenuOverdueAmazonsku,
          drawerMenuOverdueRecord, drawerMenuShare, tools);
    }
    // The message joins the fixed prefix with the resource name of the id that failed, for example
    // ending in drawer_menu_name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
