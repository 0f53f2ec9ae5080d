/*
 * Wraps an inflated screen layout and exposes eleven required child views as public final fields:
 * three LinearLayouts, three ImageViews and five TextViews. The inflate methods build the tree and
 * delegate to bind, which resolves each id in declaration order. bind calls the private
 * constructor only when all eleven were found. The first missing id aborts bind with a
 * NullPointerException carrying its resource name, so holders of a binding can use every field
 * without null checks.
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

import com.zalrozo.airbnk_guest.R;

public final class ActivityAmazonskuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named exactly like its id, R.id.LinearLayoutprice, so it starts with a capital letter unlike
   * the other fields.
   */
  @NonNull
  public final LinearLayout LinearLayoutprice;

  @NonNull
  public final LinearLayout aboutBack;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final ImageView imageViewpic1;

  @NonNull
  public final ImageView imageViewpic2;

  @NonNull
  public final ImageView imageViewpic3;

  @NonNull
  public final LinearLayout scansku;

  @NonNull
  public final TextView tvfnsku;

  @NonNull
  public final TextView tvfprice;

  @NonNull
  public final TextView tvfremark;

  @NonNull
  public final TextView tvfshop;

  /**
   * Private; only bind calls it. Several parameters share a type, so swapping two in the call from
   * bind would still compile but put views in the wrong fields.
   */
  private ActivityAmazonskuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutprice, @NonNull LinearLayout aboutBack,
      @NonNull TextView detailLockname, @NonNull ImageView imageViewpic1,
      @NonNull ImageView imageViewpic2, @NonNull ImageView imageViewpic3,
      @NonNull LinearLayout scansku, @NonNull TextView tvfnsku, @NonNull TextView tvfprice,
      @NonNull TextView tvfremark, @NonNull TextView tvfshop) {
    this.rootView = rootView;
    this.LinearLayoutprice = LinearLayoutprice;
    this.aboutBack = aboutBack;
    this.detailLockname = detailLockname;
    this.imageViewpic1 = imageViewpic1;
    this.imageViewpic2 = imageViewpic2;
    this.imageViewpic3 = imageViewpic3;
    this.scansku = scansku;
    this.tvfnsku = tvfnsku;
    this.tvfprice = tvfprice;
    this.tvfremark = tvfremark;
    this.tvfshop = tvfshop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmazonskuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmazonskuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; when attachToParent is set, the view is added afterwards with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_amazonsku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmazonskuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With eleven checks, the reported id is the first missing one in this order; for example, a
    // layout lacking both imageViewpic2 and tvfshop reports imageViewpic2.
    missingId: {
      id = R.id.LinearLayoutprice;
      LinearLayout LinearLayoutprice = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutprice == null) {
        break missingId;
      }

      id = R.id.about_back;
      LinearLayout aboutBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutBack == null) {
        break missingId;
      }

      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.imageViewpic1;
      ImageView imageViewpic1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewpic1 == null) {
        break missingId;
      }

      id = R.id.imageViewpic2;
      ImageView imageViewpic2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewpic2 == null) {
        break missingId;
      }

      id = R.id.imageViewpic3;
      ImageView imageViewpic3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewpic3 == null) {
        break missingId;
      }

      id = R.id.scansku;
      // scansku is assigned to a LinearLayout; if the layout gives that id to another view class,
      // the cast on assignment throws ClassCastException before the null check.
      LinearLayout scansku = ViewBindings.findChildViewById(rootView, id);
      if (scansku == null) {
        break missingId;
      }

      id = R.id.tvfnsku;
      TextView tvfnsku = ViewBindings.findChildViewById(rootView, id);
      if (tvfnsku == null) {
        break missingId;
      }

      id = R.id.tvfprice;
      TextView tvfprice = ViewBindings.findChildViewById(rootView, id);
      if (tvfprice == null) {
        break missingId;
      }

      id = R.id.tvfremark;
      TextView tvfremark = ViewBindings.findChildViewById(rootView, id);
      if (tvfremark == null) {
        break missingId;
      }

      id = R.id.tvfshop;
      TextView tvfshop = ViewBindings.findChildViewById(rootView, id);
      if (tvfshop == null) {
        break missingId;
      }

      // The root is cast here, so a top view that is not a LinearLayout throws ClassCastException
      // even when all eleven children exist.
      return new ActivityAmazonskuBinding((LinearLayout) rootView, LinearLayoutprice, aboutBack,
          detailLockname, imageViewpic1, imageViewpic2, imageViewpic3, scansku, tvfnsku, tvfprice,
          tvfremark, tvfshop);
    }
    // Converts the numeric id into its resource name so the message reads like
    // "com.zalrozo.airbnk_guest:id/tvfprice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
