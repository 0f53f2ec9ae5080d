/*
 * Gives typed access to the activity_cardlistofdevice layout, whose bound views have the same IDs
 * and types as those for activity_carddevicelist: a back row, a RecyclerView and a title under a
 * LinearLayout root. An instance comes from inflate, which creates the tree and passes its root
 * on, or from bind on a root inflated elsewhere, and in both cases only after all three IDs
 * resolve.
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

public final class ActivityCardlistofdeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    private ActivityCardlistofdeviceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
            @NonNull RecyclerView recyclerView, @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCardlistofdeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then attaches through addView only when asked; parent must be
     * non-null in that case.
     */
    @NonNull
    public static ActivityCardlistofdeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cardlistofdevice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCardlistofdeviceBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so the failure path can report which lookup failed;
        // the lookups after the failing one never run.
        int id;
        missingId: {
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; otherwise this cast throws
            // ClassCastException even though all the children were found.
            return new ActivityCardlistofdeviceBinding((LinearLayout) rootView, back, recyclerView, title);
        }
        // If title is missing, id is R.id.title at this point and the message ends with its
        // package:id/title resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
