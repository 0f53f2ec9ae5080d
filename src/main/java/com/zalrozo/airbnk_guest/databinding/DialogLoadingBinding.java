/*
 * Builds the dialog_loading layout and keeps typed references to its image view, message text and
 * progress bar. Inflate creates the tree and hands it to bind. Bind returns a binding only when
 * all three children exist and the root is a LinearLayout; otherwise it throws.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

/**
 * Interface for accessing a layout resource and its views.
 */
public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView message;

    /**
     * Bind assigns the lookup result to ProgressBar, so a view under this id of another type
     * throws ClassCastException.
     */
    @NonNull
    public final ProgressBar progress;

    /**
     * Called only from bind, after each view has passed its null check.
     */
    private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
            @NonNull TextView message, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.iv = iv;
        this.message = message;
        this.progress = progress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form: the root's layout_ attributes yield no LayoutParams at inflate time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater call; the parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        // If this is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be reported by name.
        int id;
        // If message and progress were both missing, only message would be named, because the
        // search ends at the first null.
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new DialogLoadingBinding((LinearLayout) rootView, iv, message, progress);
        }
        // The package:id/entry name of the missing id is appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
