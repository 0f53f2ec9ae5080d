/*
 * Wraps the s_cell_lockapplymessage cell layout as typed references to its four child views, so
 * callers can fill them without repeated lookups. Callers either inflate the layout through one of
 * the inflate overloads, which end in bind, or pass an existing root to bind directly. bind
 * resolves every child once and throws if any is absent. Each instance holds the root and children
 * of its own cell only.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;

public final class SCellLockapplymessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView imgHeader;

    @NonNull
    public final LinearLayout touch;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvUserName;

    private SCellLockapplymessageBinding(@NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView imgHeader, @NonNull LinearLayout touch,
            @NonNull TextView tvPhone, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.imgHeader = imgHeader;
        this.touch = touch;
        this.tvPhone = tvPhone;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SCellLockapplymessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SCellLockapplymessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here so that parent only supplies layout params, and the return
        // value is the inflated root rather than the parent; attaching is a separate step below,
        // and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.s_cell_lockapplymessage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SCellLockapplymessageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id naming the first
        // missing view in this order; for example, if tv_phone is absent, imgHeader and touch are
        // found and the message names tv_phone, while tv_user_name is never checked.
        missingId: {
            id = R.id.img_header;
            SimpleDraweeView imgHeader = ViewBindings.findChildViewById(rootView, id);
            if (imgHeader == null) {
                break missingId;
            }

            id = R.id.touch;
            LinearLayout touch = ViewBindings.findChildViewById(rootView, id);
            if (touch == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new SCellLockapplymessageBinding((LinearLayout) rootView, imgHeader, touch,
                    tvPhone, tvUserName);
        }
        // getResourceName turns the numeric ID into a readable package:id/name string for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
