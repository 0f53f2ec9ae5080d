/*
 * Binds the m_activity_lock_transfer layout's four child views to typed fields. inflate reads the
 * layout without attaching it and calls bind. bind looks up back, detail_lockname,
 * img_transfer_tag and tv_transfer_tag in that order. The first one absent ends the lookup with a
 * NullPointerException that names it; otherwise the private constructor stores all four beside the
 * LinearLayout root.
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

public final class MActivityLockTransferBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Here back is an ImageView, whereas the settings and wifi bindings type it as a LinearLayout,
     * so code written against one binding's back field does not carry over unchanged.
     */
    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView detailLockname;

    @NonNull
    public final ImageView imgTransferTag;

    @NonNull
    public final TextView tvTransferTag;

    private MActivityLockTransferBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull TextView detailLockname, @NonNull ImageView imgTransferTag, @NonNull TextView tvTransferTag) {
        this.rootView = rootView;
        this.back = back;
        this.detailLockname = detailLockname;
        this.imgTransferTag = imgTransferTag;
        this.tvTransferTag = tvTransferTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MActivityLockTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MActivityLockTransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout's own root; attachment, if asked for,
        // happens only afterwards through addView.
        View root = inflater.inflate(R.layout.m_activity_lock_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MActivityLockTransferBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the exception below, naming its ID.
        int id;
        // Only id outlives this block; the views found before a break go out of scope with it.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.detail_lockname;
            TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
            if (detailLockname == null) {
                break missingId;
            }

            id = R.id.img_transfer_tag;
            ImageView imgTransferTag = ViewBindings.findChildViewById(rootView, id);
            if (imgTransferTag == null) {
                break missingId;
            }

            id = R.id.tv_transfer_tag;
            TextView tvTransferTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferTag == null) {
                break missingId;
            }

            return new MActivityLockTransferBinding((LinearLayout) rootView, back, detailLockname, imgTransferTag,
                    tvTransferTag);
        }
        // If only img_transfer_tag is absent, back and detail_lockname are found first, id stays
        // at R.id.img_transfer_tag, and the message names img_transfer_tag.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
