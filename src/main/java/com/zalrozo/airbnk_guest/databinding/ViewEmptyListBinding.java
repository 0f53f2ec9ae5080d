/*
 * Binds view_empty_list: a RelativeLayout root with a Button and a TextView beneath it. inflate
 * produces the root and optionally attaches it, then bind resolves both children by ID or throws,
 * naming the first one missing. getRoot returns the RelativeLayout for insertion wherever the
 * layout is shown.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ViewEmptyListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Shares the ID btn_retry with ViewNetworkErrorBinding; each lookup is confined to its own
     * root, so the two layouts do not clash.
     */
    @NonNull
    public final Button btnRetry;

    @NonNull
    public final TextView viewEmptyTvContent;

    private ViewEmptyListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRetry,
            @NonNull TextView viewEmptyTvContent) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.viewEmptyTvContent = viewEmptyTvContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEmptyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the return value is the RelativeLayout root; addView then
        // attaches it when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_empty_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEmptyListBinding bind(@NonNull View rootView) {
        int id;
        // btn_retry is searched first, so if both children are missing the message names
        // btn_retry.
        missingId: {
            id = R.id.btn_retry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.view_empty_tv_content;
            TextView viewEmptyTvContent = ViewBindings.findChildViewById(rootView, id);
            if (viewEmptyTvContent == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ViewEmptyListBinding((RelativeLayout) rootView, btnRetry,
                    viewEmptyTvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
