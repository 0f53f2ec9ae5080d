/*
 * Builds the dialog_date_range layout and keeps typed references to its seven child views: four
 * buttons, a close image and two text views. Inflate creates the tree with an optional parent for
 * LayoutParams and hands it to bind. Bind looks up each id in a fixed order and either constructs
 * the binding or throws a NullPointerException that names the first id it could not find. The root
 * must be a LinearLayout.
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

/**
 * Interface for accessing a layout resource and its views.
 */
public final class DialogDateRangeBinding implements ViewBinding {
    /**
     * The tree's root as given to bind; getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final Button btnLast30;

    @NonNull
    public final Button btnLast7;

    @NonNull
    public final Button btnToday;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvEndDate;

    @NonNull
    public final TextView tvStartDate;

    /**
     * Private and reached only from bind, so none of the seven views can be null here.
     */
    private DialogDateRangeBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
            @NonNull Button btnLast30, @NonNull Button btnLast7, @NonNull Button btnToday,
            @NonNull ImageView ivClose, @NonNull TextView tvEndDate,
            @NonNull TextView tvStartDate) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnLast30 = btnLast30;
        this.btnLast7 = btnLast7;
        this.btnToday = btnToday;
        this.ivClose = ivClose;
        this.tvEndDate = tvEndDate;
        this.tvStartDate = tvStartDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a parentless inflate: no LayoutParams come from a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDateRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, because attaching happens separately
        // below.
        View root = inflater.inflate(R.layout.dialog_date_range, parent, false);
        // If this is true and parent is null, the addView call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDateRangeBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be reported by name.
        int id;
        // The first null lookup ends the search. For example, if btn_last7 and tv_end_date were
        // both missing, only btn_last7 would be reported.
        missingId: {
            // R.id.btn_confirm is the same constant that DialogDeletePasscodeBinding looks up,
            // since R.id values are assigned per name rather than per layout; only the full set of
            // ids checked here tells the two layouts apart.
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_last30;
            Button btnLast30 = ViewBindings.findChildViewById(rootView, id);
            if (btnLast30 == null) {
                break missingId;
            }

            id = R.id.btn_last7;
            Button btnLast7 = ViewBindings.findChildViewById(rootView, id);
            if (btnLast7 == null) {
                break missingId;
            }

            id = R.id.btn_today;
            Button btnToday = ViewBindings.findChildViewById(rootView, id);
            if (btnToday == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_end_date;
            TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEndDate == null) {
                break missingId;
            }

            id = R.id.tv_start_date;
            TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStartDate == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new DialogDateRangeBinding((LinearLayout) rootView, btnConfirm, btnLast30,
                    btnLast7, btnToday, ivClose, tvEndDate, tvStartDate);
        }
        // Turns the numeric id into its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
