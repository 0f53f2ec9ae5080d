/*
 * Gives typed access to the views of the activity_airdevice_detail layout, including a BatteryView
 * and a Fresco SimpleDraweeView. The two inflate overloads create the layout and delegate to bind,
 * which a caller with an existing root may also call directly. bind resolves fourteen child ids
 * one after another and stops at the first one missing. On success it passes every view, in
 * declaration order, to the private constructor. A binding therefore exists only when the whole
 * layout matched.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.BatteryView;

public final class ActivityAirdeviceDetailBinding implements ViewBinding {
    /**
     * The root is the view that inflate returned or that bind received. getRoot hands it back as a
     * LinearLayout, ready for setContentView or for adding to a container.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout actRoomDetailOpenRecord;

    @NonNull
    public final TextView airdeviceLock;

    @NonNull
    public final LinearLayout airdeviceShare;

    @NonNull
    public final TextView airdeviceUnlock;

    @NonNull
    public final BatteryView bsPower;

    @NonNull
    public final LinearLayout detailBack;

    @NonNull
    public final TextView detailLockname;

    @NonNull
    public final ImageView imgBlueDevice;

    @NonNull
    public final SimpleDraweeView imgDeviceStatus;

    @NonNull
    public final ImageView imgMemberManage;

    @NonNull
    public final ImageView imgOpenRecord;

    @NonNull
    public final TextView tvMember;

    @NonNull
    public final TextView tvRecord;

    @NonNull
    public final LinearLayout xixi;

    /**
     * Parameter order must match the argument order in bind. Many parameters share a type, so
     * swapping two LinearLayout or TextView arguments would compile but wire the wrong views.
     */
    private ActivityAirdeviceDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout actRoomDetailOpenRecord, @NonNull TextView airdeviceLock,
            @NonNull LinearLayout airdeviceShare, @NonNull TextView airdeviceUnlock, @NonNull BatteryView bsPower,
            @NonNull LinearLayout detailBack, @NonNull TextView detailLockname, @NonNull ImageView imgBlueDevice,
            @NonNull SimpleDraweeView imgDeviceStatus, @NonNull ImageView imgMemberManage,
            @NonNull ImageView imgOpenRecord, @NonNull TextView tvMember, @NonNull TextView tvRecord,
            @NonNull LinearLayout xixi) {
        this.rootView = rootView;
        this.actRoomDetailOpenRecord = actRoomDetailOpenRecord;
        this.airdeviceLock = airdeviceLock;
        this.airdeviceShare = airdeviceShare;
        this.airdeviceUnlock = airdeviceUnlock;
        this.bsPower = bsPower;
        this.detailBack = detailBack;
        this.detailLockname = detailLockname;
        this.imgBlueDevice = imgBlueDevice;
        this.imgDeviceStatus = imgDeviceStatus;
        this.imgMemberManage = imgMemberManage;
        this.imgOpenRecord = imgOpenRecord;
        this.tvMember = tvMember;
        this.tvRecord = tvRecord;
        this.xixi = xixi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. The caller must place the returned root somewhere
     * itself, for example through setContentView(getRoot()).
     */
    @NonNull
    public static ActivityAirdeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAirdeviceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the call returns the layout's own root, which bind
        // casts. parent still supplies layout parameters when it is non-null. The manual addView
        // below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_airdevice_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAirdeviceDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The labeled block holds the success path. Any break skips the constructor call and falls
        // through to the exception code below, with id naming the lookup that failed.
        missingId: {
            id = R.id.act_room_detail_open_record;
            LinearLayout actRoomDetailOpenRecord = ViewBindings.findChildViewById(rootView, id);
            if (actRoomDetailOpenRecord == null) {
                break missingId;
            }

            id = R.id.airdevice_lock;
            TextView airdeviceLock = ViewBindings.findChildViewById(rootView, id);
            if (airdeviceLock == null) {
                break missingId;
            }

            id = R.id.airdevice_share;
            LinearLayout airdeviceShare = ViewBindings.findChildViewById(rootView, id);
            if (airdeviceShare == null) {
                break missingId;
            }

            id = R.id.airdevice_unlock;
            TextView airdeviceUnlock = ViewBindings.findChildViewById(rootView, id);
            if (airdeviceUnlock == null) {
                break missingId;
            }

            id = R.id.bs_power;
            // The lookup is generic, so the result is cast to BatteryView on assignment. A view of
            // a different class under bs_power fails here with ClassCastException instead of
            // reaching the missing-view path.
            BatteryView bsPower = ViewBindings.findChildViewById(rootView, id);
            if (bsPower == null) {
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
            // The same typed assignment applies here: img_device_status must be a SimpleDraweeView
            // in the layout, or this line throws ClassCastException.
            SimpleDraweeView imgDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgDeviceStatus == null) {
                break missingId;
            }

            id = R.id.img_member_manage;
            ImageView imgMemberManage = ViewBindings.findChildViewById(rootView, id);
            if (imgMemberManage == null) {
                break missingId;
            }

            id = R.id.img_open_record;
            ImageView imgOpenRecord = ViewBindings.findChildViewById(rootView, id);
            if (imgOpenRecord == null) {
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

            id = R.id.xixi;
            LinearLayout xixi = ViewBindings.findChildViewById(rootView, id);
            if (xixi == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups found a view. The cast also requires the root
            // passed to bind to be a LinearLayout.
            return new ActivityAirdeviceDetailBinding((LinearLayout) rootView, actRoomDetailOpenRecord, airdeviceLock,
                    airdeviceShare, airdeviceUnlock, bsPower, detailBack, detailLockname, imgBlueDevice,
                    imgDeviceStatus, imgMemberManage, imgOpenRecord, tvMember, tvRecord, xixi);
        }
        // getResourceName yields a name of the form package:id/entry. If xixi were the only
        // missing view, the message would end in id/xixi, since every earlier lookup succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
