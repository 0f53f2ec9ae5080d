/*
 * Gives typed access to the six child views of the s_cell_open_record_1 cell layout: one image,
 * four text views and a header container. Control flows from either inflate overload into bind,
 * which looks up each child by ID under the root and builds the instance only when all six exist.
 * Instances share no state; each one holds the views of the single root it was bound to, and
 * getRoot hands that root back for insertion into a container.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class SCellOpenRecord1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgTag;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvLockName;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    /**
     * Nested LinearLayout inside the root. It is distinct from rootView, which is also a
     * LinearLayout but is kept private and exposed only through getRoot.
     */
    @NonNull
    public final LinearLayout viewHeader;

    private SCellOpenRecord1Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgTag,
            @NonNull TextView tvContact, @NonNull TextView tvLockName, @NonNull TextView tvName,
            @NonNull TextView tvTime, @NonNull LinearLayout viewHeader) {
        this.rootView = rootView;
        this.imgTag = imgTag;
        this.tvContact = tvContact;
        this.tvLockName = tvLockName;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.viewHeader = viewHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SCellOpenRecord1Binding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload for a detached cell: no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SCellOpenRecord1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is given, it only shapes layout params here. Adding the root to it happens
        // in the next step, so addView is called at most once, and attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.s_cell_open_record_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SCellOpenRecord1Binding bind(@NonNull View rootView) {
        int id;
        // The labeled block is a single exit for all six lookups: any null breaks out with id
        // still holding the ID just searched, so only the first missing view is reported. With
        // img_tag and tv_contact present but tv_lock_name absent, the message names tv_lock_name
        // and the later IDs are never checked.
        missingId: {
            id = R.id.img_tag;
            ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
            if (imgTag == null) {
                break missingId;
            }

            id = R.id.tv_contact;
            TextView tvContact = ViewBindings.findChildViewById(rootView, id);
            if (tvContact == null) {
                break missingId;
            }

            id = R.id.tv_lock_name;
            TextView tvLockName = ViewBindings.findChildViewById(rootView, id);
            if (tvLockName == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.view_header;
            LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) {
                break missingId;
            }

            return new SCellOpenRecord1Binding((LinearLayout) rootView, imgTag, tvContact,
                    tvLockName, tvName, tvTime, viewHeader);
        }
        // The exception is a NullPointerException built to carry the resource name, not a null
        // dereference; it reports a layout that lacks a required ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
