/*
 * Wraps the activity_b102_pwdmanager layout and exposes seven of its child views as typed final
 * fields beside the LinearLayout root. Both inflate overloads end in bind. bind looks up each
 * required id in a fixed order. It then either builds the binding through the private constructor
 * or throws an exception naming the first id it could not find. Apart from the references captured
 * once at construction, no state is kept.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.SlideRecyclerView;

public final class ActivityB102PwdmanagerBinding implements ViewBinding {
    /**
     * The layout root is private and reachable only through getRoot; the cast in bind requires the
     * inflated root to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final ImageView imgPasswordAdd;

    @NonNull
    public final LinearLayout passwordDel;

    @NonNull
    public final SlideRecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvPasswordAdd;

    /**
     * Only bind calls this constructor, so every field is set from a view that has already passed
     * its null check.
     */
    private ActivityB102PwdmanagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
            @NonNull ImageView imgPasswordAdd, @NonNull LinearLayout passwordDel,
            @NonNull SlideRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView title, @NonNull TextView tvPasswordAdd) {
        this.rootView = rootView;
        this.back = back;
        this.imgPasswordAdd = imgPasswordAdd;
        this.passwordDel = passwordDel;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.title = title;
        this.tvPasswordAdd = tvPasswordAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached hierarchy with no parent layout params; the caller must attach getRoot to
     * a window or container itself.
     */
    @NonNull
    public static ActivityB102PwdmanagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityB102PwdmanagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // and bind needs that root; any attaching happens in the next lines instead.
        View root = inflater.inflate(R.layout.activity_b102_pwdmanager, parent, false);
        // Passing true with a null parent makes parent.addView throw a NullPointerException, so
        // attaching needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityB102PwdmanagerBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block and falls through to the error path, with id
        // still holding the id that was not found.
        missingId: {
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.img_password_add;
            ImageView imgPasswordAdd = ViewBindings.findChildViewById(rootView, id);
            if (imgPasswordAdd == null) {
                break missingId;
            }

            id = R.id.password_del;
            LinearLayout passwordDel = ViewBindings.findChildViewById(rootView, id);
            if (passwordDel == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_password_add;
            TextView tvPasswordAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordAdd == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when all seven
            // children were found.
            return new ActivityB102PwdmanagerBinding((LinearLayout) rootView, back, imgPasswordAdd,
                    passwordDel, recyclerView, refreshLayout, title, tvPasswordAdd);
        }
        // Only the first missing id is reported: if both back and title are absent, id still
        // equals R.id.back here. getResourceName expands the int into the package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
