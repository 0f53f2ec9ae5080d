/*
 * Builds the dialog_input_text layout and keeps typed references to its save button, edit text,
 * close image and title. Inflate creates the tree and passes it to bind, which either returns a
 * binding with all four fields set or throws when a child is missing. The root must be a
 * LinearLayout.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
public final class DialogInputTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSave;

    /**
     * Bind assigns the lookup result to EditText, so a view under et_input of another type throws
     * ClassCastException during bind.
     */
    @NonNull
    public final EditText etInput;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind constructs instances, so these arguments have all passed their null checks.
     */
    private DialogInputTextBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
            @NonNull EditText etInput, @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etInput = etInput;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root gets no LayoutParams from its layout_ attributes at inflate
        // time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.dialog_input_text, parent, false);
        // A null parent with attachToParent set to true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputTextBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be reported by name.
        int id;
        // The lookups stop at the first failure. If btn_save and tv_title were both missing, only
        // btn_save would be reported.
        missingId: {
            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new DialogInputTextBinding((LinearLayout) rootView, btnSave, etInput, ivClose,
                    tvTitle);
        }
        // Converts the id into its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
