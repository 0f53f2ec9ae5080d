/*
 * Binds the four required children of the activity_airdevice_detail_f layout onto typed fields.
 * inflate creates the tree and passes its root to bind. bind looks up each id in order and throws
 * a NullPointerException naming the first one absent. Otherwise it builds the binding with a
 * LinearLayout root.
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

public final class ActivityAirdeviceDetailFBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView boxNotice;

    @NonNull
    public final TextView boxPwd;

    /**
     * Here detail_back is an ImageView, while the other detail bindings type the same id as a
     * LinearLayout. The field type follows this layout alone.
     */
    @NonNull
    public final ImageView detailBack;

    @NonNull
    public final TextView detailLockname;

    private ActivityAirdeviceDetailFBinding(@NonNull LinearLayout rootView, @NonNull TextView boxNotice,
            @NonNull TextView boxPwd, @NonNull ImageView detailBack, @NonNull TextView detailLockname) {
        this.rootView = rootView;
        this.boxNotice = boxNotice;
        this.boxPwd = boxPwd;
        this.detailBack = detailBack;
        this.detailLockname = detailLockname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAirdeviceDetailFBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAirdeviceDetailFBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the call returns the layout root that bind casts.
        // attachToParent true requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_airdevice_detail_f, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAirdeviceDetailFBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // After a break, id holds the failed lookup. If box_pwd and detail_back were both missing,
        // box_pwd would be reported because it is checked first.
        missingId: {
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

            id = R.id.detail_back;
            ImageView detailBack = ViewBindings.findChildViewById(rootView, id);
            if (detailBack == null) {
                break missingId;
            }

            id = R.id.detail_lockname;
            TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
            if (detailLockname == null) {
                break missingId;
            }

            // The cast requires the root handed to bind to be a LinearLayout, otherwise a
            // ClassCastException is thrown here.
            return new ActivityAirdeviceDetailFBinding((LinearLayout) rootView, boxNotice, boxPwd, detailBack,
                    detailLockname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
