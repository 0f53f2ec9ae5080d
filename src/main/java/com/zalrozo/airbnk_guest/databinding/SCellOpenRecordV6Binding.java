/*
 * Maps the s_cell_open_record_v6 layout to four text-view fields (tvDeviceId, tvOperatorName,
 * tvTime, tvTypename) under a LinearLayout root. Views come in through inflate, which delegates to
 * bind, or through bind on an existing root. bind checks the four IDs in a fixed order and
 * constructs the holder only when all of them resolve. The holder keeps nothing beyond these view
 * references, so setting text goes straight to the widgets.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class SCellOpenRecordV6Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDeviceId;

    @NonNull
    public final TextView tvOperatorName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTypename;

    private SCellOpenRecordV6Binding(@NonNull LinearLayout rootView, @NonNull TextView tvDeviceId,
            @NonNull TextView tvOperatorName, @NonNull TextView tvTime,
            @NonNull TextView tvTypename) {
        this.rootView = rootView;
        this.tvDeviceId = tvDeviceId;
        this.tvOperatorName = tvOperatorName;
        this.tvTime = tvTime;
        this.tvTypename = tvTypename;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SCellOpenRecordV6Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the result is never attached and has no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SCellOpenRecordV6Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Hands parent to the inflater only for layout params; attaching is deferred to addView,
        // so bind always receives the cell root.
        View root = inflater.inflate(R.layout.s_cell_open_record_v6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SCellOpenRecordV6Binding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each search, so after a break it identifies the failing lookup.
        // If tv_deviceId and tv_operatorName resolve but tv_time does not, the message names
        // tv_time and tv_typename is skipped.
        missingId: {
            id = R.id.tv_deviceId;
            TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceId == null) {
                break missingId;
            }

            id = R.id.tv_operatorName;
            TextView tvOperatorName = ViewBindings.findChildViewById(rootView, id);
            if (tvOperatorName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_typename;
            TextView tvTypename = ViewBindings.findChildViewById(rootView, id);
            if (tvTypename == null) {
                break missingId;
            }

            return new SCellOpenRecordV6Binding((LinearLayout) rootView, tvDeviceId, tvOperatorName,
                    tvTime, tvTypename);
        }
        // Turns the int ID back into its resource name, so the error points at the layout entry
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
