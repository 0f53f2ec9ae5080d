/*
 * Wraps the activity_card_manage layout and gives direct access to its LinearLayout root and to
 * the back, cardNo and title views. inflate builds the view tree and passes its root to bind,
 * which resolves the three IDs in order and constructs the binding only if all of them are found.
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

public final class ActivityCardManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final TextView cardNo;

    @NonNull
    public final TextView title;

    private ActivityCardManageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
            @NonNull TextView cardNo, @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.cardNo = cardNo;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCardManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null; the inflater is told not to attach, so
     * this single addView is the only attachment.
     */
    @NonNull
    public static ActivityCardManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_card_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCardManageBinding bind(@NonNull View rootView) {
        // If any lookup returns null, control leaves the block with id still set to that view's
        // ID, and that ID's resource name goes into the exception message; for a layout without
        // cardNo, the message names the cardNo ID.
        int id;
        missingId: {
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.cardNo;
            TextView cardNo = ViewBindings.findChildViewById(rootView, id);
            if (cardNo == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ActivityCardManageBinding((LinearLayout) rootView, back, cardNo, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
