/*
 * Binds view_loading_data, a RelativeLayout with a single text view. With only one child to find,
 * bind skips the labeled-block pattern and checks the lookup inline, throwing with the resource
 * name if the child is absent.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ViewLoadingDataBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The only child reference; rootView stays private behind getRoot.
     */
    @NonNull
    public final TextView viewLoadingTvContent;

    private ViewLoadingDataBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView viewLoadingTvContent) {
        this.rootView = rootView;
        this.viewLoadingTvContent = viewLoadingTvContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLoadingDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadingDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false, which keeps root as the inflated RelativeLayout so bind can cast it; a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_loading_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLoadingDataBinding bind(@NonNull View rootView) {
        // A single lookup needs no shared exit, so the missing-ID error is raised right here
        // rather than after a labeled block.
        int id = R.id.view_loading_tv_content;
        TextView viewLoadingTvContent = ViewBindings.findChildViewById(rootView, id);
        if (viewLoadingTvContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a RelativeLayout.
        return new ViewLoadingDataBinding((RelativeLayout) rootView, viewLoadingTvContent);
    }
}
