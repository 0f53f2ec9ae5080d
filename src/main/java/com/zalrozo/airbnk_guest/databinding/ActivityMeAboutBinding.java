/*
 * Wraps the activity_me_about layout in one object holding its root LinearLayout and eleven
 * required child views of three types: LinearLayout, ImageView and TextView. inflate builds the
 * tree from the layout resource, and bind then resolves all eleven children by id in a fixed
 * order. The object is created only when every child is found. Otherwise bind throws a
 * NullPointerException naming the first id that was missing.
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

public final class ActivityMeAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutICP;

  @NonNull
  public final ImageView aboutBack;

  @NonNull
  public final TextView detailLockname;

  @NonNull
  public final LinearLayout llaboutBack;

  @NonNull
  public final LinearLayout lyemail;

  @NonNull
  public final LinearLayout lytelephone;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView serviceAgreement;

  @NonNull
  public final TextView tvicpNumber;

  @NonNull
  public final TextView tvwebsize;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances only come from bind after all eleven views were found. Each final field
   * keeps the view it got here.
   */
  private ActivityMeAboutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutICP, @NonNull ImageView aboutBack,
      @NonNull TextView detailLockname, @NonNull LinearLayout llaboutBack,
      @NonNull LinearLayout lyemail, @NonNull LinearLayout lytelephone,
      @NonNull TextView privacyPolicy, @NonNull TextView serviceAgreement,
      @NonNull TextView tvicpNumber, @NonNull TextView tvwebsize, @NonNull TextView version) {
    this.rootView = rootView;
    this.LinearLayoutICP = LinearLayoutICP;
    this.aboutBack = aboutBack;
    this.detailLockname = detailLockname;
    this.llaboutBack = llaboutBack;
    this.lyemail = lyemail;
    this.lytelephone = lytelephone;
    this.privacyPolicy = privacyPolicy;
    this.serviceAgreement = serviceAgreement;
    this.tvicpNumber = tvicpNumber;
    this.tvwebsize = tvwebsize;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes have nothing to
   * resolve against.
   */
  @NonNull
  public static ActivityMeAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ActivityMeAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the new root instead of parent; attaching is done
    // afterwards by addView, and bind still gets the root itself.
    View root = inflater.inflate(R.layout.activity_me_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeAboutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run top to bottom and stop at the first null, leaving id set to it. Example: if
    // about_back and version are both missing, LinearLayoutICP is found, about_back breaks out,
    // and version is never checked.
    missingId: {
      id = R.id.LinearLayoutICP;
      LinearLayout LinearLayoutICP = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutICP == null) {
        break missingId;
      }

      id = R.id.about_back;
      // about_back is read as an ImageView, and findChildViewById casts to the local type, so a
      // different view class under this id gives a ClassCastException here.
      ImageView aboutBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutBack == null) {
        break missingId;
      }

      id = R.id.detail_lockname;
      TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
      if (detailLockname == null) {
        break missingId;
      }

      id = R.id.llabout_back;
      // llabout_back, lyemail and lytelephone are taken as LinearLayout, so the layout must
      // declare them with that class.
      LinearLayout llaboutBack = ViewBindings.findChildViewById(rootView, id);
      if (llaboutBack == null) {
        break missingId;
      }

      id = R.id.lyemail;
      LinearLayout lyemail = ViewBindings.findChildViewById(rootView, id);
      if (lyemail == null) {
        break missingId;
      }

      id = R.id.lytelephone;
      LinearLayout lytelephone = ViewBindings.findChildViewById(rootView, id);
      if (lytelephone == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.service_agreement;
      TextView serviceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreement == null) {
        break missingId;
      }

      id = R.id.tvicpNumber;
      TextView tvicpNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvicpNumber == null) {
        break missingId;
      }

      id = R.id.tvwebsize;
      TextView tvwebsize = ViewBindings.findChildViewById(rootView, id);
      if (tvwebsize == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root handed to bind is not a LinearLayout, even after
      // all eleven lookups passed.
      return new ActivityMeAboutBinding((LinearLayout) rootView, LinearLayoutICP, aboutBack,
          detailLockname, llaboutBack, lyemail, lytelephone, privacyPolicy, serviceAgreement,
          tvicpNumber, tvwebsize, version);
    }
    // Only the break path gets here. getResourceName turns id into a name such as
    // package:id/about_back, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
