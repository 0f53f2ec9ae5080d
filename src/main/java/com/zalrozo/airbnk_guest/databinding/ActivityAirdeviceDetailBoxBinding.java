/*
 * Binds the activity_airdevice_detail_box layout, the largest of these bindings with twenty
 * required child views. Besides the LinearLayout, TextView and ImageView children found in the
 * other detail layout, it has a FrameLayout, a RelativeLayout, a BatteryView and a
 * SimpleDraweeView. inflate builds the view tree and forwards its root to bind, which checks each
 * id in turn. bind then constructs the binding through the private constructor. A single missing
 * id aborts binding with a NullPointerException that names that id, so callers can use every field
 * without null checks.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.BatteryView;

public final class ActivityAirdeviceDetailBoxBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object that was passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout actRoomDetailModetype;

    @NonNull
    public final LinearLayout actRoomDetailOpenRecord;

    @NonNull
    public final LinearLayout airdeviceShare;

    @NonNull
    public final TextView boxNotice;

    @NonNull
    public final TextView boxPwd;

    @NonNull
    public final BatteryView bsPower;

    @NonNull
    public final LinearLayout caidan;

    @NonNull
    public final LinearLayout detailBack;

    @NonNull
    public final TextView detailLockname;

    @NonNull
    public final ImageView imgBlueDevice;

    @NonNull
    public final SimpleDraweeView imgDeviceStatus;

    @NonNull
    public final ImageView imgOpenRecord;

    @NonNull
    public final ImageView imgRoomManage;

    @NonNull
    public final ImageView imgRoomModetype;

    /**
     * Typed as FrameLayout, so the pwd view in the layout must be a FrameLayout or one of its
     * subclasses for bind to succeed.
     */
    @NonNull
    public final FrameLayout pwd;

    @NonNull
    public final LinearLayout pwdView;

    /**
     * Typed as RelativeLayout. Code that changes status_view to another container class in the
     * layout must change this field, the constructor parameter and the lookup in bind together.
     */
    @NonNull
    public final RelativeLayout statusView;

    @NonNull
    public final TextView tvMember;

    @NonNull
    public final TextView tvRecord;

    @NonNull
    public final TextView tvRoomModetype;

    /**
     * Twenty-one parameters, the root plus one per child. Their order must line up with the
     * argument list in bind, and same-typed neighbours such as boxNotice and boxPwd would compile
     * even if swapped.
     */
    private ActivityAirdeviceDetailBoxBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout actRoomDetailModetype, @NonNull LinearLayout actRoomDetailOpenRecord,
            @NonNull LinearLayout airdeviceShare, @NonNull TextView boxNotice, @NonNull TextView boxPwd,
            @NonNull BatteryView bsPower, @NonNull LinearLayout caidan, @NonNull LinearLayout detailBack,
            @NonNull TextView detailLockname, @NonNull ImageView imgBlueDevice,
            @NonNull SimpleDraweeView imgDeviceStatus, @NonNull ImageView imgOpenRecord,
            @NonNull ImageView imgRoomManage, @NonNull ImageView imgRoomModetype, @NonNull FrameLayout pwd,
            @NonNull LinearLayout pwdView, @NonNull RelativeLayout statusView, @NonNull TextView tvMember,
            @NonNull TextView tvRecord, @NonNull TextView tvRoomModetype) {
        this.rootView = rootView;
        this.actRoomDetailModetype = actRoomDetailModetype;
        this.actRoomDetailOpenRecord = actRoomDetailOpenRecord;
        this.airdeviceShare = airdeviceShare;
        this.boxNotice = boxNotice;
        this.boxPwd = boxPwd;
        this.bsPower = bsPower;
        this.caidan = caidan;
        this.detailBack = detailBack;
        this.detailLockname = detailLockname;
        this.imgBlueDevice = imgBlueDevice;
        this.imgDeviceStatus = imgDeviceStatus;
        this.imgOpenRecord = imgOpenRecord;
        this.imgRoomManage = imgRoomManage;
        this.imgRoomModetype = imgRoomModetype;
        this.pwd = pwd;
        this.pwdView = pwdView;
        this.statusView = statusView;
        this.tvMember = tvMember;
        this.tvRecord = tvRecord;
        this.tvRoomModetype = tvRoomModetype;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that delegates with a null parent and attachToParent false. The
     * returned root carries no layout parameters from a container.
     */
    @NonNull
    public static ActivityAirdeviceDetailBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAirdeviceDetailBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate is told not to attach so that it returns the new root rather than parent, while
        // parent can still supply layout parameters. Attaching is then done explicitly, and it
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_airdevice_detail_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAirdeviceDetailBoxBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup writes id first and breaks on null, so the code after the block always sees
        // the id that failed. With twenty lookups in fixed order, only the first absent view is
        // reported even if several are missing; if both caidan and pwd are absent, the message
        // names caidan.
        missingId: {
            id = R.id.act_room_detail_modetype;
            LinearLayout actRoomDetailModetype = ViewBindings.findChildViewById(rootView, id);
            if (actRoomDetailModetype == null) {
                break missingId;
            }

            id = R.id.act_room_detail_open_record;
            LinearLayout actRoomDetailOpenRecord = ViewBindings.findChildViewById(rootView, id);
            if (actRoomDetailOpenRecord == null) {
                break missingId;
            }

            id = R.id.airdevice_share;
            LinearLayout airdeviceShare = ViewBindings.findChildViewById(rootView, id);
            if (airdeviceShare == null) {
                break missingId;
            }

            id = R.id.box_notice;
            TextView boxNotice = ViewBindings.findChildViewById(rootView, id);
            if (boxNotice == null) {
                break missingId;
            }

            id = R.id.box_pwd;
            TextView boxPwd = ViewBindings.findChildViewById(rootView, id);
            if (boxPwd == null) {
                break missingId;
            }

            id = R.id.bs_power;
            BatteryView bsPower = ViewBindings.findChildViewById(rootView, id);
            if (bsPower == null) {
                break missingId;
            }

            id = R.id.caidan;
            LinearLayout caidan = ViewBindings.findChildViewById(rootView, id);
            if (caidan == null) {
                break missingId;
            }

            id = R.id.detail_back;
            LinearLayout detailBack = ViewBindings.findChildViewById(rootView, id);
            if (detailBack == null) {
                break missingId;
            }

            id = R.id.detail_lockname;
            TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
            if (detailLockname == null) {
                break missingId;
            }

            id = R.id.img_blue_device;
            ImageView imgBlueDevice = ViewBindings.findChildViewById(rootView, id);
            if (imgBlueDevice == null) {
                break missingId;
            }

            id = R.id.img_device_status;
            SimpleDraweeView imgDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgDeviceStatus == null) {
                break missingId;
            }

            id = R.id.img_open_record;
            ImageView imgOpenRecord = ViewBindings.findChildViewById(rootView, id);
            if (imgOpenRecord == null) {
                break missingId;
            }

            id = R.id.img_room_manage;
            ImageView imgRoomManage = ViewBindings.findChildViewById(rootView, id);
            if (imgRoomManage == null) {
                break missingId;
            }

            id = R.id.img_room_modetype;
            ImageView imgRoomModetype = ViewBindings.findChildViewById(rootView, id);
            if (imgRoomModetype == null) {
                break missingId;
            }

            // Assigning to FrameLayout casts the generic result. A pwd view of another class
            // throws ClassCastException here rather than breaking out with the missing-view
            // message.
            id = R.id.pwd;
            FrameLayout pwd = ViewBindings.findChildViewById(rootView, id);
            if (pwd == null) {
                break missingId;
            }

            id = R.id.pwd_view;
            LinearLayout pwdView = ViewBindings.findChildViewById(rootView, id);
            if (pwdView == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens on this assignment, so a mismatched status_view
            // class fails here even though the view exists.
            id = R.id.status_view;
            RelativeLayout statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.tv_member;
            TextView tvMember = ViewBindings.findChildViewById(rootView, id);
            if (tvMember == null) {
                break missingId;
            }

            id = R.id.tv_record;
            TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvRecord == null) {
                break missingId;
            }

            id = R.id.tv_room_modetype;
            TextView tvRoomModetype = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomModetype == null) {
                break missingId;
            }

            // Reached only after all twenty lookups succeed. The root cast requires the layout's
            // top-level view to be a LinearLayout.
            return new ActivityAirdeviceDetailBoxBinding((LinearLayout) rootView, actRoomDetailModetype,
                    actRoomDetailOpenRecord, airdeviceShare, boxNotice, boxPwd, bsPower, caidan, detailBack,
                    detailLockname, imgBlueDevice, imgDeviceStatus, imgOpenRecord, imgRoomManage, imgRoomModetype, pwd,
                    pwdView, statusView, tvMember, tvRecord, tvRoomModetype);
        }
        // Converts the failing id into its package:id/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown here instead of a null binding being returned, so no
        // field ever has to be null-checked by callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
