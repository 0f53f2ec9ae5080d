/*
 * Binds the m_activity_member_add layout's three children, btn_copy, btn_search_view and llback,
 * to typed fields alongside its LinearLayout root. inflate hands the inflated root to bind. bind
 * finds the IDs in that order and either builds the binding with all three or throws a
 * NullPointerException naming the first absent ID.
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

public final class MActivityMemberAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnCopy is a TextView, not a Button, so a Button or any other TextView subclass in the
     * layout also satisfies the lookup.
     */
    @NonNull
    public final TextView btnCopy;

    @NonNull
    public final LinearLayout btnSearchView;

    @NonNull
    public final LinearLayout llback;

    private MActivityMemberAddBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCopy,
            @NonNull LinearLayout btnSearchView, @NonNull LinearLayout llback) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.btnSearchView = btnSearchView;
        this.llback = llback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MActivityMemberAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MActivityMemberAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.m_activity_member_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MActivityMemberAddBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the exception below, naming its ID.
        int id;
        // A break leaves id at the failed lookup; the views already found are out of scope after
        // the block.
        missingId: {
            id = R.id.btn_copy;
            TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btn_search_view;
            LinearLayout btnSearchView = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchView == null) {
                break missingId;
            }

            id = R.id.llback;
            LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
            if (llback == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and is checked only after all three children
            // were found.
            return new MActivityMemberAddBinding((LinearLayout) rootView, btnCopy, btnSearchView, llback);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
