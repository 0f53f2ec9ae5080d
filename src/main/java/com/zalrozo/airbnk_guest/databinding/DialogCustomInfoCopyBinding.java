/*
 * Builds the dialog_custom_info_copy layout and keeps typed references to its two buttons and two
 * text views, so dialog code can reach them without repeated lookups. The inflate methods create
 * the view tree and pass it to bind; bind can also be called directly on a tree inflated
 * elsewhere. Bind either returns a binding with every field set or throws. The root of the tree
 * must be a LinearLayout, because bind casts it.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

/**
 * Interface for accessing a layout resource and its views.
 */
public final class DialogCustomInfoCopyBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the same view object that was handed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button dialogCommonBtnLeft;

    @NonNull
    public final Button dialogCommonBtnRight;

    @NonNull
    public final TextView dialogCommonTvContent;

    @NonNull
    public final TextView dialogCommonTvTitle;

    /**
     * Private, so bind is the only way to create an instance, and bind has already checked each
     * argument for null.
     */
    private DialogCustomInfoCopyBinding(@NonNull LinearLayout rootView,
            @NonNull Button dialogCommonBtnLeft, @NonNull Button dialogCommonBtnRight,
            @NonNull TextView dialogCommonTvContent, @NonNull TextView dialogCommonTvTitle) {
        this.rootView = rootView;
        this.dialogCommonBtnLeft = dialogCommonBtnLeft;
        this.dialogCommonBtnRight = dialogCommonBtnRight;
        this.dialogCommonTvContent = dialogCommonTvContent;
        this.dialogCommonTvTitle = dialogCommonTvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomInfoCopyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build LayoutParams for the root, so layout_
        // attributes on the root element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomInfoCopyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attachToParent is true, so the parent is used only to build
        // the root's LayoutParams; the addView below does the attaching.
        View root = inflater.inflate(R.layout.dialog_custom_info_copy, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomInfoCopyBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be reported by name.
        int id;
        // The lookups run in a fixed order, and the first null one leaves the block with id still
        // holding that view's id. For example, if both buttons are missing, only
        // dialog_common_btn_left is reported.
        missingId: {
            id = R.id.dialog_common_btn_left;
            Button dialogCommonBtnLeft = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonBtnLeft == null) {
                break missingId;
            }

            id = R.id.dialog_common_btn_right;
            Button dialogCommonBtnRight = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonBtnRight == null) {
                break missingId;
            }

            id = R.id.dialog_common_tv_content;
            TextView dialogCommonTvContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonTvContent == null) {
                break missingId;
            }

            id = R.id.dialog_common_tv_title;
            TextView dialogCommonTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonTvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even when all
            // four children were found.
            return new DialogCustomInfoCopyBinding((LinearLayout) rootView, dialogCommonBtnLeft,
                    dialogCommonBtnRight, dialogCommonTvContent, dialogCommonTvTitle);
        }
        // getResourceName returns a full name of the form package:id/entry, and that name is
        // appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
