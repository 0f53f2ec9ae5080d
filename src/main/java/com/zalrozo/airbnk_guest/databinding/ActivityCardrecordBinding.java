/*
 * Binds the activity_cardrecord layout. Besides back, title, a connectedLock row with its
 * connectedLockName TextView and a RecyclerView, it holds the same item, sn, startTime and endTime
 * rows and tv_ text views as the item layout above. inflate creates the view tree and delegates to
 * bind, which resolves the twelve IDs in a fixed order and constructs the binding only when every
 * one is found, so no public field is null afterwards.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityCardrecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final LinearLayout connectedLock;

    @NonNull
    public final TextView connectedLockName;

    @NonNull
    public final LinearLayout endTime;

    /**
     * item, sn, startTime and endTime use the same IDs and types as the item layout, and bind
     * fails unless views with these IDs exist in this layout's own tree when bind runs.
     */
    @NonNull
    public final LinearLayout item;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout sn;

    @NonNull
    public final LinearLayout startTime;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvSn;

    @NonNull
    public final TextView tvStartTime;

    /**
     * Parameters are ordered alphabetically by ID, the same order bind uses. Many share the
     * LinearLayout or TextView type, so a reordering would compile and swap views without any
     * error.
     */
    private ActivityCardrecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
            @NonNull LinearLayout connectedLock, @NonNull TextView connectedLockName,
            @NonNull LinearLayout endTime, @NonNull LinearLayout item,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout sn,
            @NonNull LinearLayout startTime, @NonNull TextView title,
            @NonNull TextView tvEndTime, @NonNull TextView tvSn,
            @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.back = back;
        this.connectedLock = connectedLock;
        this.connectedLockName = connectedLockName;
        this.endTime = endTime;
        this.item = item;
        this.recyclerView = recyclerView;
        this.sn = sn;
        this.startTime = startTime;
        this.title = title;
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
    public static ActivityCardrecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent is required because addView is called on it; the inflater
     * itself never attaches the root.
     */
    @NonNull
    public static ActivityCardrecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cardrecord, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCardrecordBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the code after the labeled block can name the first
        // missing view.
        int id;
        missingId: {
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.connected_lock;
            LinearLayout connectedLock = ViewBindings.findChildViewById(rootView, id);
            if (connectedLock == null) {
                break missingId;
            }

            id = R.id.connected_lock_name;
            TextView connectedLockName = ViewBindings.findChildViewById(rootView, id);
            if (connectedLockName == null) {
                break missingId;
            }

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

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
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

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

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

            // Reached once all twelve children resolve; the root cast throws ClassCastException
            // unless the root is a LinearLayout.
            return new ActivityCardrecordBinding((LinearLayout) rootView, back, connectedLock, connectedLockName,
                    endTime, item, recyclerView, sn, startTime, title, tvEndTime, tvSn, tvStartTime);
        }
        // Example: if connected_lock_name is missing, back and connected_lock are found, the third
        // lookup breaks with that ID, and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
