/*
 * Binds the views of the m_activity_lock_set_config_magnet layout to typed final fields, so
 * callers reach them without their own ID lookups. Either inflate overload reads the layout and
 * passes its root to bind. bind looks up eleven child IDs in a fixed order and builds the instance
 * only when every one is found; otherwise it throws a NullPointerException naming the first absent
 * ID. The private constructor is reached only from bind, so every public field of a built instance
 * holds a non-null view, and getRoot returns the LinearLayout that bind received.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;

public final class MActivityLockSetConfigMagnetBinding implements ViewBinding {
    /**
     * The layout's top-level view, cast to LinearLayout in bind and exposed only through getRoot,
     * whose return type is narrower than the View that ViewBinding declares.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfig;

    @NonNull
    public final Switch btnSwitchMagnet;

    @NonNull
    public final LinearLayout configBack;

    @NonNull
    public final TextView detailLockname;

    @NonNull
    public final ImageView imgReconnect;

    /**
     * Declared as SimpleDraweeView rather than ImageView, so if the layout puts another class at
     * img_state, the assignment in bind throws ClassCastException instead of the missing-view
     * exception.
     */
    @NonNull
    public final SimpleDraweeView imgState;

    @NonNull
    public final SeekBar seekBarAuto;

    @NonNull
    public final TextView tvAutoTime;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final LinearLayout viewAutolock;

    @NonNull
    public final LinearLayout viewEnablesensor;

    private MActivityLockSetConfigMagnetBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfig,
            @NonNull Switch btnSwitchMagnet, @NonNull LinearLayout configBack, @NonNull TextView detailLockname,
            @NonNull ImageView imgReconnect, @NonNull SimpleDraweeView imgState, @NonNull SeekBar seekBarAuto,
            @NonNull TextView tvAutoTime, @NonNull TextView tvState, @NonNull LinearLayout viewAutolock,
            @NonNull LinearLayout viewEnablesensor) {
        this.rootView = rootView;
        this.btnConfig = btnConfig;
        this.btnSwitchMagnet = btnSwitchMagnet;
        this.configBack = configBack;
        this.detailLockname = detailLockname;
        this.imgReconnect = imgReconnect;
        this.imgState = imgState;
        this.seekBarAuto = seekBarAuto;
        this.tvAutoTime = tvAutoTime;
        this.tvState = tvState;
        this.viewAutolock = viewAutolock;
        this.viewEnablesensor = viewEnablesensor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MActivityLockSetConfigMagnetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MActivityLockSetConfigMagnetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for its LayoutParams and never attaches here, so the
        // returned view is the layout's own root and not the parent; attaching is done separately
        // just below.
        View root = inflater.inflate(R.layout.m_activity_lock_set_config_magnet, parent, false);
        // A true attachToParent with a null parent fails on addView with a NullPointerException,
        // so callers asking for attachment must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MActivityLockSetConfigMagnetBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the exception below, naming its ID.
        int id;
        // Each lookup writes its ID into id before searching, so after a break id still holds the
        // ID that was not found; the views found so far are scoped to this block and are dropped.
        missingId: {
            id = R.id.btn_config;
            Button btnConfig = ViewBindings.findChildViewById(rootView, id);
            if (btnConfig == null) {
                break missingId;
            }

            id = R.id.btn_switch_magnet;
            Switch btnSwitchMagnet = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchMagnet == null) {
                break missingId;
            }

            id = R.id.config_back;
            LinearLayout configBack = ViewBindings.findChildViewById(rootView, id);
            if (configBack == null) {
                break missingId;
            }

            id = R.id.detail_lockname;
            TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
            if (detailLockname == null) {
                break missingId;
            }

            id = R.id.img_reconnect;
            ImageView imgReconnect = ViewBindings.findChildViewById(rootView, id);
            if (imgReconnect == null) {
                break missingId;
            }

            id = R.id.img_state;
            SimpleDraweeView imgState = ViewBindings.findChildViewById(rootView, id);
            if (imgState == null) {
                break missingId;
            }

            id = R.id.seek_bar_auto;
            SeekBar seekBarAuto = ViewBindings.findChildViewById(rootView, id);
            if (seekBarAuto == null) {
                break missingId;
            }

            id = R.id.tv_auto_time;
            TextView tvAutoTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoTime == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.view_autolock;
            LinearLayout viewAutolock = ViewBindings.findChildViewById(rootView, id);
            if (viewAutolock == null) {
                break missingId;
            }

            id = R.id.view_enablesensor;
            LinearLayout viewEnablesensor = ViewBindings.findChildViewById(rootView, id);
            if (viewEnablesensor == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, a check that
            // comes only after all eleven children were found.
            return new MActivityLockSetConfigMagnetBinding((LinearLayout) rootView, btnConfig, btnSwitchMagnet,
                    configBack, detailLockname, imgReconnect, imgState, seekBarAuto, tvAutoTime, tvState,
                    viewAutolock, viewEnablesensor);
        }
        // getResourceName gives the package:type/entry form, so a missing btn_switch_magnet yields
        // a message ending in id/btn_switch_magnet; when several views are absent, only the first
        // in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
