/*
 * Binds a key item row with a LinearLayout root to eight typed children: a button, two nested
 * LinearLayouts, an image view and four text views. Both inflate methods route through bind, which
 * looks up each child in turn and builds the instance only when all eight are found. The private
 * constructor is reached only from bind, so every public field is set on any returned instance.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class MinierpItemKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Button, the only child here typed as one.
   */
  @NonNull
  public final Button btnStatus;

  /**
   * keymessage and namemessage are both nested LinearLayouts that sit below the root, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout keymessage;

  @NonNull
  public final LinearLayout namemessage;

  /**
   * Typed as an ImageView, so only image setters are available through it, and the bind cast
   * requires the layout to declare an ImageView or a subclass under tv_checkoutName.
   */
  @NonNull
  public final ImageView tvCheckoutName;

  @NonNull
  public final TextView tvKeyBoxHookName;

  @NonNull
  public final TextView tvKeyBoxHookNo;

  @NonNull
  public final TextView tvOpname;

  @NonNull
  public final TextView tvTime;

  private MinierpItemKeyBinding(@NonNull LinearLayout rootView, @NonNull Button btnStatus,
      @NonNull LinearLayout keymessage, @NonNull LinearLayout namemessage,
      @NonNull ImageView tvCheckoutName, @NonNull TextView tvKeyBoxHookName,
      @NonNull TextView tvKeyBoxHookNo, @NonNull TextView tvOpname, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnStatus = btnStatus;
    this.keymessage = keymessage;
    this.namemessage = namemessage;
    this.tvCheckoutName = tvCheckoutName;
    this.tvKeyBoxHookName = tvKeyBoxHookName;
    this.tvKeyBoxHookNo = tvKeyBoxHookNo;
    this.tvOpname = tvOpname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinierpItemKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false keeps control of the add here. Passing parent still gives the root
   * matching layout params, and attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static MinierpItemKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.minierp_item_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups run in field order, from btn_status to tv_time, and the first null breaks out
   * with id still holding that child's id. For example, with btn_status present but keymessage
   * missing, the error names keymessage and the six later children are never searched. Reordering
   * the lookups changes which id is reported when several are missing.
   */
  @NonNull
  public static MinierpItemKeyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_status;
      Button btnStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.keymessage;
      LinearLayout keymessage = ViewBindings.findChildViewById(rootView, id);
      if (keymessage == null) {
        break missingId;
      }

      id = R.id.namemessage;
      LinearLayout namemessage = ViewBindings.findChildViewById(rootView, id);
      if (namemessage == null) {
        break missingId;
      }

      id = R.id.tv_checkoutName;
      ImageView tvCheckoutName = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutName == null) {
        break missingId;
      }

      id = R.id.tv_keyBoxHookName;
      TextView tvKeyBoxHookName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyBoxHookName == null) {
        break missingId;
      }

      id = R.id.tv_keyBoxHookNo;
      TextView tvKeyBoxHookNo = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyBoxHookNo == null) {
        break missingId;
      }

      id = R.id.tv_opname;
      TextView tvOpname = ViewBindings.findChildViewById(rootView, id);
      if (tvOpname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new MinierpItemKeyBinding((LinearLayout) rootView, btnStatus, keymessage, namemessage,
          tvCheckoutName, tvKeyBoxHookName, tvKeyBoxHookNo, tvOpname, tvTime);
    }
    // The resource name is resolved through the root's Resources, so the message shows the id's
    // entry name instead of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
