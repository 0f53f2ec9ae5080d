/*
 * Binds view_network_error: a RelativeLayout root with a retry Button and an error text view.
 * Either inflate overload leads to bind, which resolves both children in order and builds the
 * holder, or throws, naming the missing ID. The holder keeps only these view references and
 * returns the root through getRoot.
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

public final class ViewNetworkErrorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same ID as the button in ViewEmptyListBinding; lookups are confined to this root, so there
     * is no clash.
     */
    @NonNull
    public final Button btnRetry;

    @NonNull
    public final TextView viewErrorTvContent;

    private ViewNetworkErrorBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRetry,
            @NonNull TextView viewErrorTvContent) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.viewErrorTvContent = viewErrorTvContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached view with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so root is the RelativeLayout itself; addView then runs only
        // when attachToParent is true, and parent must be non-null in that case.
        View root = inflater.inflate(R.layout.view_network_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNetworkErrorBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for reporting: btn_retry is tested before view_error_tv_content, and the
        // first null breaks out with id still set to that ID.
        missingId: {
            id = R.id.btn_retry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.view_error_tv_content;
            TextView viewErrorTvContent = ViewBindings.findChildViewById(rootView, id);
            if (viewErrorTvContent == null) {
                break missingId;
            }

            return new ViewNetworkErrorBinding((RelativeLayout) rootView, btnRetry,
                    viewErrorTvContent);
        }
        // Produces a package:id/name string, so the message names the layout entry that is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
