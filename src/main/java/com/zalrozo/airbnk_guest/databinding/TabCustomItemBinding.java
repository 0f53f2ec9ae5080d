/*
 * Wraps the tab_custom_item layout, whose root element is a TextView, exposing it both as the root
 * and as text1. No children are searched; bind only checks for null and casts.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrozo.airbnk_guest.R;

public final class TabCustomItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text1;

    /**
     * rootView and text1 always refer to the same view.
     */
    private TabCustomItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TabCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabCustomItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false, so root is the TextView; a true attachToParent then adds it to parent,
        // which must be non-null.
        View root = inflater.inflate(R.layout.tab_custom_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabCustomItemBinding bind(@NonNull View rootView) {
        // Rejects null before the cast; the cast itself throws ClassCastException for a root that
        // is not a TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view itself is the text view
        TextView text1 = (TextView) rootView;
        // The same view is passed for both fields.
        return new TabCustomItemBinding(text1, text1);
    }
}
