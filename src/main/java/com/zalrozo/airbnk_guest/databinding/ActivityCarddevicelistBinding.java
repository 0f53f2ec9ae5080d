/*
 * Binds the activity_carddevicelist layout, which is a LinearLayout root holding back, a
 * RecyclerView and title. inflate creates the tree and delegates to bind, which looks up the three
 * IDs in order and builds the binding only after all three are found.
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

public final class ActivityCarddevicelistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout back;

    /**
     * Typed as the androidx RecyclerView; if the view under R.id.recyclerView is of another class,
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    private ActivityCarddevicelistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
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
    public static ActivityCarddevicelistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calling this with attachToParent true and a null parent throws at addView; in every other
     * case the parent, when given, only supplies layout parameters during inflation.
     */
    @NonNull
    public static ActivityCarddevicelistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_carddevicelist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCarddevicelistBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out with id set to that lookup's ID; for example, without
        // recyclerView the first lookup succeeds, the second breaks, and the message names the
        // resource for R.id.recyclerView.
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

            return new ActivityCarddevicelistBinding((LinearLayout) rootView, back, recyclerView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
