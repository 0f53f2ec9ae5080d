/*
 * Binds the two-child s_cell_open_record layout, an image tag and a time text view, to typed
 * fields. inflate creates the root and optionally attaches it, then bind finds both children
 * beneath the root or throws, naming the missing one.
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

public final class SCellOpenRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgTag;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private SCellOpenRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTag,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.imgTag = imgTag;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SCellOpenRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SCellOpenRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached first; attaching afterwards keeps root pointing at the cell rather
        // than at parent.
        View root = inflater.inflate(R.layout.s_cell_open_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SCellOpenRecordBinding bind(@NonNull View rootView) {
        int id;
        // img_tag is checked before tv_time, so when both are missing only img_tag is named.
        missingId: {
            id = R.id.img_tag;
            ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
            if (imgTag == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; otherwise it
            // throws ClassCastException.
            return new SCellOpenRecordBinding((LinearLayout) rootView, imgTag, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
