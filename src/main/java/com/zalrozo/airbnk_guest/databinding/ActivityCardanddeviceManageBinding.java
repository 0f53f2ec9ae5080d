/*
 * Binds the activity_cardanddevice_manage layout, which is a LinearLayout root and fourteen child
 * views, including etPeriod, btnPeriod, the start and end time views and delete. inflate produces
 * the view tree and delegates to bind, which verifies each of the fourteen IDs in sequence before
 * calling the private constructor. The constructor stores references and does no checks of its
 * own, so bind is the only place that ensures the fields are non-null.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityCardanddeviceManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout addOrEdit;

    /**
     * This field is declared as TextView even though its ID is R.id.btn_1; the view carrying that
     * ID must be a TextView or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView btn1;

    /**
     * btnStartTime and btnEndTime are LinearLayout rows, not Button views. Each one has a matching
     * TextView (tvStartTime, tvEndTime) and a container (startContainer, endContainer), and all of
     * them are resolved by separate IDs.
     */
    @NonNull
    public final LinearLayout btnEndTime;

    @NonNull
    public final Button btnPeriod;

    @NonNull
    public final LinearLayout btnStartTime;

    @NonNull
    public final LinearLayout delete;

    @NonNull
    public final LinearLayout endContainer;

    @NonNull
    public final EditText etPeriod;

    /**
     * Filled from R.id.llback; unlike the other bindings in this package, the back row here is not
     * named back.
     */
    @NonNull
    public final LinearLayout llback;

    @NonNull
    public final TextView sn;

    @NonNull
    public final LinearLayout startContainer;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView urltitle;

    /**
     * Parameter order must match the order in which bind passes its arguments. Several parameters
     * share the LinearLayout or TextView type, so swapping two of them would still compile but
     * would store the wrong views.
     */
    private ActivityCardanddeviceManageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addOrEdit,
            @NonNull TextView btn1, @NonNull LinearLayout btnEndTime, @NonNull Button btnPeriod,
            @NonNull LinearLayout btnStartTime, @NonNull LinearLayout delete, @NonNull LinearLayout endContainer,
            @NonNull EditText etPeriod, @NonNull LinearLayout llback, @NonNull TextView sn,
            @NonNull LinearLayout startContainer, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
            @NonNull TextView urltitle) {
        this.rootView = rootView;
        this.addOrEdit = addOrEdit;
        this.btn1 = btn1;
        this.btnEndTime = btnEndTime;
        this.btnPeriod = btnPeriod;
        this.btnStartTime = btnStartTime;
        this.delete = delete;
        this.endContainer = endContainer;
        this.etPeriod = etPeriod;
        this.llback = llback;
        this.sn = sn;
        this.startContainer = startContainer;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
        this.urltitle = urltitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCardanddeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation and attachment are done separately: the inflater receives the parent only for
     * layout parameters, and addView attaches when requested, which throws if attachToParent is
     * true and parent is null.
     */
    @NonNull
    public static ActivityCardanddeviceManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cardanddevice_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCardanddeviceManageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the first view not
        // found, and the later lookups are skipped.
        missingId: {
            id = R.id.addOrEdit;
            LinearLayout addOrEdit = ViewBindings.findChildViewById(rootView, id);
            if (addOrEdit == null) {
                break missingId;
            }

            id = R.id.btn_1;
            TextView btn1 = ViewBindings.findChildViewById(rootView, id);
            if (btn1 == null) {
                break missingId;
            }

            id = R.id.btn_end_time;
            LinearLayout btnEndTime = ViewBindings.findChildViewById(rootView, id);
            if (btnEndTime == null) {
                break missingId;
            }

            id = R.id.btn_period;
            Button btnPeriod = ViewBindings.findChildViewById(rootView, id);
            if (btnPeriod == null) {
                break missingId;
            }

            id = R.id.btn_start_time;
            LinearLayout btnStartTime = ViewBindings.findChildViewById(rootView, id);
            if (btnStartTime == null) {
                break missingId;
            }

            id = R.id.delete;
            LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.end_container;
            LinearLayout endContainer = ViewBindings.findChildViewById(rootView, id);
            if (endContainer == null) {
                break missingId;
            }

            id = R.id.et_period;
            EditText etPeriod = ViewBindings.findChildViewById(rootView, id);
            if (etPeriod == null) {
                break missingId;
            }

            id = R.id.llback;
            LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
            if (llback == null) {
                break missingId;
            }

            id = R.id.sn;
            TextView sn = ViewBindings.findChildViewById(rootView, id);
            if (sn == null) {
                break missingId;
            }

            id = R.id.start_container;
            LinearLayout startContainer = ViewBindings.findChildViewById(rootView, id);
            if (startContainer == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.urltitle;
            TextView urltitle = ViewBindings.findChildViewById(rootView, id);
            if (urltitle == null) {
                break missingId;
            }

            // Reached after all fourteen lookups pass; the root must be a LinearLayout or this
            // cast throws ClassCastException.
            return new ActivityCardanddeviceManageBinding((LinearLayout) rootView, addOrEdit, btn1, btnEndTime,
                    btnPeriod, btnStartTime, delete, endContainer, etPeriod, llback, sn, startContainer, tvEndTime,
                    tvStartTime, urltitle);
        }
        // Example: if et_period is absent, the seven lookups before it succeed and the eighth
        // breaks, so the exception reports the resource name for R.id.et_period.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
