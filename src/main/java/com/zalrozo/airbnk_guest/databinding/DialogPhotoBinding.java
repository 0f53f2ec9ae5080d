/*
 * Builds the dialog_photo layout and keeps typed references to its three buttons. Unlike the other
 * bindings shown, the root here is a RelativeLayout. Inflate creates the tree and passes it to
 * bind, which either returns a binding with all three buttons set or throws naming the first
 * missing id.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

/**
 * Interface for accessing a layout resource and its views.
 */
public final class DialogPhotoBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout to match the cast in bind; handing bind a tree with a different root
     * type throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final Button photographBtn;

    @NonNull
    public final Button selectPhotoBtn;

    /**
     * Private; bind is the only caller, so all three buttons are non-null here.
     */
    private DialogPhotoBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelBtn,
            @NonNull Button photographBtn, @NonNull Button selectPhotoBtn) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.photographBtn = photographBtn;
        this.selectPhotoBtn = selectPhotoBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no LayoutParams are generated from the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; attaching is done separately below.
        View root = inflater.inflate(R.layout.dialog_photo, parent, false);
        // A null parent with attachToParent set to true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPhotoBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be reported by name.
        int id;
        // The first missing button ends the search. If photograph_btn and select_photo_btn were
        // both absent, only photograph_btn would be reported.
        missingId: {
            id = R.id.cancel_btn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.photograph_btn;
            Button photographBtn = ViewBindings.findChildViewById(rootView, id);
            if (photographBtn == null) {
                break missingId;
            }

            id = R.id.select_photo_btn;
            Button selectPhotoBtn = ViewBindings.findChildViewById(rootView, id);
            if (selectPhotoBtn == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new DialogPhotoBinding((RelativeLayout) rootView, cancelBtn, photographBtn,
                    selectPhotoBtn);
        }
        // getResourceName yields the package:id/entry name used in the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
