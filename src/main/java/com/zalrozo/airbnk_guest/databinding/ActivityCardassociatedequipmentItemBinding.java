/*
 * Binds the activity_cardassociatedequipment_item layout, exposing its LinearLayout root, four
 * LinearLayout rows (endTime, item, sn, startTime) and three TextViews (tvEndTime, tvSn,
 * tvStartTime). An instance comes from inflate, which builds the tree and delegates, or from bind
 * on an existing view. bind checks all seven IDs in order and throws before construction if one is
 * missing, so callers never get a partly filled binding.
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

public final class ActivityCardassociatedequipmentItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout endTime;

    @NonNull
    public final LinearLayout item;

    /**
     * The LinearLayout sn and the TextView tvSn are separate views with separate IDs, R.id.sn and
     * R.id.tv_sn.
     */
    @NonNull
    public final LinearLayout sn;

    @NonNull
    public final LinearLayout startTime;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvSn;

    @NonNull
    public final TextView tvStartTime;

    private ActivityCardassociatedequipmentItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout endTime,
            @NonNull LinearLayout item, @NonNull LinearLayout sn, @NonNull LinearLayout startTime,
            @NonNull TextView tvEndTime, @NonNull TextView tvSn, @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.endTime = endTime;
        this.item = item;
        this.sn = sn;
        this.startTime = startTime;
        this.tvEndTime = tvEndTime;
        this.tvSn = tvSn;
        this.tvStartTime = tvStartTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCardassociatedequipmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a non-null parent, the root gets layout parameters from that parent but stays detached
     * unless attachToParent is true; in that case parent must not be null, because addView is
     * called on it.
     */
    @NonNull
    public static ActivityCardassociatedequipmentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cardassociatedequipment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCardassociatedequipmentItemBinding bind(@NonNull View rootView) {
        // id records the ID being looked up; breaking out of missingId skips the remaining lookups
        // and the constructor and goes straight to building the error message.
        int id;
        missingId: {
            id = R.id.endTime;
            LinearLayout endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.item;
            LinearLayout item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }

            id = R.id.sn;
            LinearLayout sn = ViewBindings.findChildViewById(rootView, id);
            if (sn == null) {
                break missingId;
            }

            id = R.id.startTime;
            LinearLayout startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            // The IDs here keep camel case after the tv_ prefix (tv_endTime), while the manage
            // layout uses tv_end_time; the field name drops the underscore in both cases.
            id = R.id.tv_endTime;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_sn;
            TextView tvSn = ViewBindings.findChildViewById(rootView, id);
            if (tvSn == null) {
                break missingId;
            }

            id = R.id.tv_startTime;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            return new ActivityCardassociatedequipmentItemBinding((LinearLayout) rootView, endTime, item, sn, startTime,
                    tvEndTime, tvSn, tvStartTime);
        }
        // Example: if tv_sn is missing, endTime, item, sn, startTime and tv_endTime are found, the
        // sixth lookup breaks with id = R.id.tv_sn, and the NullPointerException names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
