/*
 * Wraps the activity_b650_select layout and exposes two child views, back and title, as final
 * fields. Both inflate overloads delegate to bind. bind checks back first, then title, and either
 * builds the binding or throws naming the missing id.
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

public final class ActivityB650SelectBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires the layout root to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final TextView title;

    private ActivityB650SelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityB650SelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityB650SelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root; attaching is done separately
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_b650_select, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityB650SelectBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be reported by name.
        int id;
        // Back is checked before title, so if neither exists the message names back.
        missingId: {
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ActivityB650SelectBinding((LinearLayout) rootView, back, title);
        }
        // Converts the failing int id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
