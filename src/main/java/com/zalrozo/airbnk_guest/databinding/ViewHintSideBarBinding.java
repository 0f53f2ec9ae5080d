/*
 * Binds view_hint_side_bar: a RelativeLayout root containing the app's SideBar view and a hint
 * TextView. Inflation flows into bind, which finds both by ID and throws, naming the first absent
 * one. The instance then holds just the three references.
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
import com.zalrozo.airbnk_guest.views.SideBar;

public final class ViewHintSideBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Exposed as SideBar so callers can use its own methods without casting.
     */
    @NonNull
    public final SideBar sideBar;

    @NonNull
    public final TextView tvHint;

    private ViewHintSideBarBinding(@NonNull RelativeLayout rootView, @NonNull SideBar sideBar,
            @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.sideBar = sideBar;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHintSideBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHintSideBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps root as the RelativeLayout; attaching happens afterwards,
        // only when requested, and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_hint_side_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHintSideBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.sideBar;
            // findChildViewById is generic, so the result is cast to SideBar at this assignment; a
            // view of another type with this ID throws ClassCastException.
            SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
            if (sideBar == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            return new ViewHintSideBarBinding((RelativeLayout) rootView, sideBar, tvHint);
        }
        // id still holds sideBar or tv_hint, whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
