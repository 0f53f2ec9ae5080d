/*
 * Wraps the activity_b102main_item layout and exposes eight of its child views, five LinearLayouts
 * and three TextViews, as final fields. Either inflate overload passes the new root to bind. bind
 * checks every id in declaration order before the private constructor runs. If any view is absent,
 * no binding object is created and a NullPointerException names the first missing id.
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

public final class ActivityB102mainItemBinding implements ViewBinding {
    /**
     * Returned by getRoot and supplied to bind as a plain View, then narrowed to LinearLayout when
     * the binding is built.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bleopenlock;

    @NonNull
    public final LinearLayout lyKeyNo;

    @NonNull
    public final LinearLayout lyotpItem;

    @NonNull
    public final LinearLayout otpcopymessage;

    @NonNull
    public final TextView otppassword;

    @NonNull
    public final LinearLayout otpsharelist;

    @NonNull
    public final TextView passwordTime;

    @NonNull
    public final TextView tvKeyNo;

    /**
     * Only bind calls this constructor, after it has proved all eight views non-null.
     */
    private ActivityB102mainItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bleopenlock, @NonNull LinearLayout lyKeyNo,
            @NonNull LinearLayout lyotpItem, @NonNull LinearLayout otpcopymessage,
            @NonNull TextView otppassword, @NonNull LinearLayout otpsharelist,
            @NonNull TextView passwordTime, @NonNull TextView tvKeyNo) {
        this.rootView = rootView;
        this.bleopenlock = bleopenlock;
        this.lyKeyNo = lyKeyNo;
        this.lyotpItem = lyotpItem;
        this.otpcopymessage = otpcopymessage;
        this.otppassword = otppassword;
        this.otpsharelist = otpsharelist;
        this.passwordTime = passwordTime;
        this.tvKeyNo = tvKeyNo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the result has no parent and no parent layout
     * params.
     */
    @NonNull
    public static ActivityB102mainItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityB102mainItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout params for the root; false
        // keeps the returned view as the item root rather than the parent.
        View root = inflater.inflate(R.layout.activity_b102main_item, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityB102mainItemBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be reported by name.
        int id;
        // The labeled block lets each null check jump straight to the error path while id still
        // holds the failing lookup.
        missingId: {
            id = R.id.bleopenlock;
            LinearLayout bleopenlock = ViewBindings.findChildViewById(rootView, id);
            if (bleopenlock == null) {
                break missingId;
            }

            id = R.id.lyKeyNo;
            LinearLayout lyKeyNo = ViewBindings.findChildViewById(rootView, id);
            if (lyKeyNo == null) {
                break missingId;
            }

            // The id resource is named lyotp_item but the field is lyotpItem; lookups always go by
            // the resource constant.
            id = R.id.lyotp_item;
            LinearLayout lyotpItem = ViewBindings.findChildViewById(rootView, id);
            if (lyotpItem == null) {
                break missingId;
            }

            id = R.id.otpcopymessage;
            LinearLayout otpcopymessage = ViewBindings.findChildViewById(rootView, id);
            if (otpcopymessage == null) {
                break missingId;
            }

            id = R.id.otppassword;
            TextView otppassword = ViewBindings.findChildViewById(rootView, id);
            if (otppassword == null) {
                break missingId;
            }

            id = R.id.otpsharelist;
            LinearLayout otpsharelist = ViewBindings.findChildViewById(rootView, id);
            if (otpsharelist == null) {
                break missingId;
            }

            id = R.id.password_time;
            TextView passwordTime = ViewBindings.findChildViewById(rootView, id);
            if (passwordTime == null) {
                break missingId;
            }

            id = R.id.tvKeyNo;
            TextView tvKeyNo = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyNo == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. A non-LinearLayout root causes a
            // ClassCastException here.
            return new ActivityB102mainItemBinding((LinearLayout) rootView, bleopenlock, lyKeyNo,
                    lyotpItem, otpcopymessage, otppassword, otpsharelist, passwordTime, tvKeyNo);
        }
        // If lyKeyNo and tvKeyNo are both missing, lookups stop at lyKeyNo, so only that name
        // appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
