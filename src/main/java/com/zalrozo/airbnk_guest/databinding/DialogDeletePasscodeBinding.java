/*
 * Builds the dialog_delete_passcode layout and keeps typed references to its cancel and confirm
 * buttons and one text view. Inflate creates the tree and passes it to bind, which returns a
 * binding only when all three children exist and the root is a LinearLayout. Otherwise bind
 * throws.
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
public final class DialogDeletePasscodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final TextView tvDesc;

    /**
     * Only bind calls this, after every view has passed its null check.
     */
    private DialogDeletePasscodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnConfirm, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeletePasscodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams at inflate time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeletePasscodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; attaching is done by the addView below when
        // requested.
        View root = inflater.inflate(R.layout.dialog_delete_passcode, parent, false);
        // A null parent with attachToParent set to true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeletePasscodeBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be reported by name.
        int id;
        // If btn_cancel and tv_desc were both missing, only btn_cancel would be reported, because
        // it is checked first.
        missingId: {
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new DialogDeletePasscodeBinding((LinearLayout) rootView, btnCancel, btnConfirm,
                    tvDesc);
        }
        // The package:id/entry name of the missing id becomes part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
