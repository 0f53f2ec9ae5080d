/*
 * Builds the dialog_custom_info_private layout and keeps typed references to its two buttons, a
 * scroll view and two text views. Inflate creates the tree and passes it to bind, which finds each
 * required child by id. Bind returns a binding only when all five children are present and the
 * root is a LinearLayout; otherwise it throws. The fields are public final and never null once
 * bind has returned.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

/**
 * Interface for accessing a layout resource and its views.
 */
public final class DialogCustomInfoPrivateBinding implements ViewBinding {
    /**
     * Returned by getRoot and typed as LinearLayout, matching the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button dialogCommonBtnLeft;

    @NonNull
    public final Button dialogCommonBtnRight;

    /**
     * Bind assigns the generic lookup result to this type, so a view with this id that is not a
     * ScrollView fails with ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final ScrollView dialogCommonScrollView;

    @NonNull
    public final TextView dialogCommonTvContent;

    @NonNull
    public final TextView dialogCommonTvTitle;

    /**
     * Only bind calls this constructor, so every argument has already passed its null check.
     */
    private DialogCustomInfoPrivateBinding(@NonNull LinearLayout rootView,
            @NonNull Button dialogCommonBtnLeft, @NonNull Button dialogCommonBtnRight,
            @NonNull ScrollView dialogCommonScrollView, @NonNull TextView dialogCommonTvContent,
            @NonNull TextView dialogCommonTvTitle) {
        this.rootView = rootView;
        this.dialogCommonBtnLeft = dialogCommonBtnLeft;
        this.dialogCommonBtnRight = dialogCommonBtnRight;
        this.dialogCommonScrollView = dialogCommonScrollView;
        this.dialogCommonTvContent = dialogCommonTvContent;
        this.dialogCommonTvTitle = dialogCommonTvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomInfoPrivateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the root then has no LayoutParams until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomInfoPrivateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here; attaching is left to the explicit addView
        // call.
        View root = inflater.inflate(R.layout.dialog_custom_info_private, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent set to true throws NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomInfoPrivateBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be reported by name.
        int id;
        // Checks stop at the first missing view. If the scroll view and the title were both
        // absent, only dialog_common_scrollView would be named, because it is checked first.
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

            id = R.id.dialog_common_scrollView;
            ScrollView dialogCommonScrollView = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonScrollView == null) {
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

            // Throws ClassCastException if the root is not a LinearLayout.
            return new DialogCustomInfoPrivateBinding((LinearLayout) rootView, dialogCommonBtnLeft,
                    dialogCommonBtnRight, dialogCommonScrollView, dialogCommonTvContent,
                    dialogCommonTvTitle);
        }
        // The resource name, such as package:id/entry, is appended to the message of the exception
        // thrown below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
