/*
 * Maps the m_activity_lock_settings layout onto fifteen typed view fields plus its LinearLayout
 * root. The inflate overloads produce the root view and pass it to bind. bind resolves the fifteen
 * IDs one after another and builds the binding only if none is missing; the first absent ID aborts
 * with a NullPointerException that names it. Only btnDeleteLock is a Button. The other
 * btn-prefixed fields are LinearLayouts and offer only LinearLayout methods.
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

public final class MActivityLockSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final LinearLayout btnConfigLock;

    /**
     * The only Button among the fields; a layout that declares btn_delete_lock as another widget
     * makes bind throw ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final Button btnDeleteLock;

    @NonNull
    public final LinearLayout btnGetpwdmodel;

    @NonNull
    public final LinearLayout btnLockName;

    @NonNull
    public final LinearLayout btnResetPosition;

    @NonNull
    public final LinearLayout btnSetWifi;

    @NonNull
    public final LinearLayout btnSynctime;

    @NonNull
    public final LinearLayout btnTransferLock;

    @NonNull
    public final LinearLayout btnUpgradeVersion;

    @NonNull
    public final TextView detailLockname;

    /**
     * Held as a plain ImageView, with no state of its own in this class; showing or hiding it is
     * left to the code that holds the binding.
     */
    @NonNull
    public final ImageView imgRedDot;

    /**
     * Bound from the camelCase ID softVersion, unlike the snake_case IDs around it, so a change to
     * that ID in the layout needs R.id.softVersion in bind changed to match.
     */
    @NonNull
    public final TextView softVersion;

    @NonNull
    public final TextView tvLockName;

    @NonNull
    public final TextView tvSerialNumber;

    /**
     * Takes sixteen views in the order bind passes them; several parameters share the LinearLayout
     * type, so swapping two of them in the call would still compile but bind the wrong views to
     * the fields.
     */
    private MActivityLockSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
            @NonNull LinearLayout btnConfigLock, @NonNull Button btnDeleteLock, @NonNull LinearLayout btnGetpwdmodel,
            @NonNull LinearLayout btnLockName, @NonNull LinearLayout btnResetPosition,
            @NonNull LinearLayout btnSetWifi, @NonNull LinearLayout btnSynctime,
            @NonNull LinearLayout btnTransferLock, @NonNull LinearLayout btnUpgradeVersion,
            @NonNull TextView detailLockname, @NonNull ImageView imgRedDot, @NonNull TextView softVersion,
            @NonNull TextView tvLockName, @NonNull TextView tvSerialNumber) {
        this.rootView = rootView;
        this.back = back;
        this.btnConfigLock = btnConfigLock;
        this.btnDeleteLock = btnDeleteLock;
        this.btnGetpwdmodel = btnGetpwdmodel;
        this.btnLockName = btnLockName;
        this.btnResetPosition = btnResetPosition;
        this.btnSetWifi = btnSetWifi;
        this.btnSynctime = btnSynctime;
        this.btnTransferLock = btnTransferLock;
        this.btnUpgradeVersion = btnUpgradeVersion;
        this.detailLockname = detailLockname;
        this.imgRedDot = imgRedDot;
        this.softVersion = softVersion;
        this.tvLockName = tvLockName;
        this.tvSerialNumber = tvSerialNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MActivityLockSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached inflation, with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MActivityLockSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.m_activity_lock_settings, parent, false);
        // A true attachToParent needs a non-null parent; addView on null throws
        // NullPointerException after inflation has already run.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MActivityLockSettingsBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the exception below, naming its ID.
        int id;
        // Lookup order decides which ID is reported when several are missing: with both
        // btn_set_wifi and tv_serial_number absent, the block breaks at btn_set_wifi, and only
        // that name appears in the message.
        missingId: {
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.btn_config_lock;
            LinearLayout btnConfigLock = ViewBindings.findChildViewById(rootView, id);
            if (btnConfigLock == null) {
                break missingId;
            }

            id = R.id.btn_delete_lock;
            Button btnDeleteLock = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteLock == null) {
                break missingId;
            }

            id = R.id.btn_getpwdmodel;
            LinearLayout btnGetpwdmodel = ViewBindings.findChildViewById(rootView, id);
            if (btnGetpwdmodel == null) {
                break missingId;
            }

            id = R.id.btn_lock_name;
            LinearLayout btnLockName = ViewBindings.findChildViewById(rootView, id);
            if (btnLockName == null) {
                break missingId;
            }

            id = R.id.btn_reset_position;
            LinearLayout btnResetPosition = ViewBindings.findChildViewById(rootView, id);
            if (btnResetPosition == null) {
                break missingId;
            }

            id = R.id.btn_set_wifi;
            LinearLayout btnSetWifi = ViewBindings.findChildViewById(rootView, id);
            if (btnSetWifi == null) {
                break missingId;
            }

            id = R.id.btn_synctime;
            LinearLayout btnSynctime = ViewBindings.findChildViewById(rootView, id);
            if (btnSynctime == null) {
                break missingId;
            }

            id = R.id.btn_transfer_lock;
            LinearLayout btnTransferLock = ViewBindings.findChildViewById(rootView, id);
            if (btnTransferLock == null) {
                break missingId;
            }

            id = R.id.btn_upgrade_version;
            LinearLayout btnUpgradeVersion = ViewBindings.findChildViewById(rootView, id);
            if (btnUpgradeVersion == null) {
                break missingId;
            }

            id = R.id.detail_lockname;
            TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
            if (detailLockname == null) {
                break missingId;
            }

            id = R.id.img_red_dot;
            ImageView imgRedDot = ViewBindings.findChildViewById(rootView, id);
            if (imgRedDot == null) {
                break missingId;
            }

            id = R.id.softVersion;
            TextView softVersion = ViewBindings.findChildViewById(rootView, id);
            if (softVersion == null) {
                break missingId;
            }

            id = R.id.tv_lock_name;
            TextView tvLockName = ViewBindings.findChildViewById(rootView, id);
            if (tvLockName == null) {
                break missingId;
            }

            id = R.id.tv_serial_number;
            TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvSerialNumber == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the cast then requires the layout
            // root to be a LinearLayout.
            return new MActivityLockSettingsBinding((LinearLayout) rootView, back, btnConfigLock, btnDeleteLock,
                    btnGetpwdmodel, btnLockName, btnResetPosition, btnSetWifi, btnSynctime, btnTransferLock,
                    btnUpgradeVersion, detailLockname, imgRedDot, softVersion, tvLockName, tvSerialNumber);
        }
        // getResourceName turns the integer ID back into its package:id/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
