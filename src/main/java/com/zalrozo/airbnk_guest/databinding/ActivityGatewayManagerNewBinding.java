/*
 * Gives typed references to the views of the activity_gateway_manager_new layout so callers need
 * no separate lookups. Either inflate overload builds the view tree from that layout and passes
 * its root to bind. bind finds each required child by id in a fixed order and hands them all to
 * the private constructor. If any lookup returns null, bind stops at that id and throws a
 * NullPointerException naming its resource, so an instance exists only once all twenty-six child
 * views were found. All fields are final and set once, tying each binding to the one tree it was
 * built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

/**
 * Implements ViewBinding so shared code can reach the layout root through getRoot. Being final
 * with a private constructor, it can only be obtained from inflate or bind.
 */
public final class ActivityGatewayManagerNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree as returned by getRoot. bind casts the given view to LinearLayout,
   * so the layout's top element must be one, or bind throws ClassCastException after every lookup
   * has already succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout add;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout caidanFour;

  @NonNull
  public final LinearLayout caidanOne;

  @NonNull
  public final LinearLayout caidanThree;

  @NonNull
  public final LinearLayout caidanTwo;

  @NonNull
  public final ImageView imgFour;

  @NonNull
  public final ImageView imgGatewaydoorstate;

  @NonNull
  public final ImageView imgGatewaystate;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgThree;

  @NonNull
  public final ImageView imgTwo;

  /**
   * Held as a RecyclerView, but the binding sets no adapter or layout manager on it, so the
   * screen's own code must supply both before any items appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvGatewaydoorstate;

  @NonNull
  public final TextView tvGatewaydoorstateL;

  @NonNull
  public final TextView tvGatewaydoorupdatetime;

  @NonNull
  public final TextView tvGatewaystate;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvSubdevice;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final LinearLayout viewGatewaydoorstate;

  /**
   * The only child typed as RelativeLayout. If the element with this id in the layout is another
   * type, the assignment in bind throws ClassCastException instead of the missing-view error, so
   * the field type and the layout must change together.
   */
  @NonNull
  public final RelativeLayout viewGatewaystate;

  @NonNull
  public final LinearLayout viewSubdevice;

  /**
   * Only stores references; all checks happen in bind, its sole caller, so every argument is
   * already non-null and of the right type when it arrives.
   */
  private ActivityGatewayManagerNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout add,
      @NonNull LinearLayout back, @NonNull LinearLayout caidanFour,
      @NonNull LinearLayout caidanOne, @NonNull LinearLayout caidanThree,
      @NonNull LinearLayout caidanTwo, @NonNull ImageView imgFour,
      @NonNull ImageView imgGatewaydoorstate, @NonNull ImageView imgGatewaystate,
      @NonNull ImageView imgOne, @NonNull ImageView imgThree, @NonNull ImageView imgTwo,
      @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull TextView tvFour,
      @NonNull TextView tvGatewaydoorstate, @NonNull TextView tvGatewaydoorstateL,
      @NonNull TextView tvGatewaydoorupdatetime, @NonNull TextView tvGatewaystate,
      @NonNull TextView tvOne, @NonNull TextView tvSubdevice, @NonNull TextView tvThree,
      @NonNull TextView tvTwo, @NonNull LinearLayout viewGatewaydoorstate,
      @NonNull RelativeLayout viewGatewaystate, @NonNull LinearLayout viewSubdevice) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.caidanFour = caidanFour;
    this.caidanOne = caidanOne;
    this.caidanThree = caidanThree;
    this.caidanTwo = caidanTwo;
    this.imgFour = imgFour;
    this.imgGatewaydoorstate = imgGatewaydoorstate;
    this.imgGatewaystate = imgGatewaystate;
    this.imgOne = imgOne;
    this.imgThree = imgThree;
    this.imgTwo = imgTwo;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvFour = tvFour;
    this.tvGatewaydoorstate = tvGatewaydoorstate;
    this.tvGatewaydoorstateL = tvGatewaydoorstateL;
    this.tvGatewaydoorupdatetime = tvGatewaydoorupdatetime;
    this.tvGatewaystate = tvGatewaystate;
    this.tvOne = tvOne;
    this.tvSubdevice = tvSubdevice;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.viewGatewaydoorstate = viewGatewaydoorstate;
    this.viewGatewaystate = viewGatewaystate;
    this.viewSubdevice = viewSubdevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayManagerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container; same as the three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayManagerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded because LayoutInflater would then return parent instead of
    // the layout root, and bind needs the root. Passing parent still lets it create layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.activity_gateway_manager_new, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the value bound below. parent must be non-null whenever
      // attachToParent is true, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayManagerNewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. The block ends in a
    // return, so control only leaves it normally after a null result.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only one missing id is
      // reported. With both title and tv_four absent, the message names title because it is
      // checked earlier.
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

      id = R.id.img_four;
      ImageView imgFour = ViewBindings.findChildViewById(rootView, id);
      if (imgFour == null) {
        break missingId;
      }

      id = R.id.img_gatewaydoorstate;
      ImageView imgGatewaydoorstate = ViewBindings.findChildViewById(rootView, id);
      if (imgGatewaydoorstate == null) {
        break missingId;
      }

      id = R.id.img_gatewaystate;
      ImageView imgGatewaystate = ViewBindings.findChildViewById(rootView, id);
      if (imgGatewaystate == null) {
        break missingId;
      }

      id = R.id.img_one;
      ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_gatewaydoorstate;
      TextView tvGatewaydoorstate = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewaydoorstate == null) {
        break missingId;
      }

      id = R.id.tv_gatewaydoorstateL;
      TextView tvGatewaydoorstateL = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewaydoorstateL == null) {
        break missingId;
      }

      id = R.id.tv_gatewaydoorupdatetime;
      TextView tvGatewaydoorupdatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewaydoorupdatetime == null) {
        break missingId;
      }

      id = R.id.tv_gatewaystate;
      TextView tvGatewaystate = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewaystate == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_subdevice;
      TextView tvSubdevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubdevice == null) {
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

      id = R.id.view_gatewaydoorstate;
      LinearLayout viewGatewaydoorstate = ViewBindings.findChildViewById(rootView, id);
      if (viewGatewaydoorstate == null) {
        break missingId;
      }

      id = R.id.view_gatewaystate;
      RelativeLayout viewGatewaystate = ViewBindings.findChildViewById(rootView, id);
      if (viewGatewaystate == null) {
        break missingId;
      }

      id = R.id.view_subdevice;
      LinearLayout viewSubdevice = ViewBindings.findChildViewById(rootView, id);
      if (viewSubdevice == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups returned non-null. Argument order must match the
      // constructor's parameter list, since several neighbouring parameters share a type and a
      // swap would still compile.
      return new ActivityGatewayManagerNewBinding((LinearLayout) rootView, add, back, caidanFour,
          caidanOne, caidanThree, caidanTwo, imgFour, imgGatewaydoorstate, imgGatewaystate, imgOne,
          imgThree, imgTwo, recyclerView, title, tvFour, tvGatewaydoorstate, tvGatewaydoorstateL,
          tvGatewaydoorupdatetime, tvGatewaystate, tvOne, tvSubdevice, tvThree, tvTwo,
          viewGatewaydoorstate, viewGatewaystate, viewSubdevice);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full
    // package:type/entry name, so the exception names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
