/*
 * Wraps the activity_b650tohomecode layout and exposes seven child views as final fields: a back
 * row, two Buttons and four TextViews. Both inflate overloads delegate to bind. bind looks up each
 * id in declaration order and builds the binding through the private constructor only if every
 * view is found. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class ActivityB650tohomecodeBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; bind casts it to LinearLayout when building the binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final Button btnCopyCode;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvResponseCode;

    @NonNull
    public final TextView tvResponseTime;

    @NonNull
    public final TextView tvResponseTip;

    /**
     * Only bind calls this constructor. The two Button parameters and the four TextView parameters
     * share types, so their order must match the call in bind exactly.
     */
    private ActivityB650tohomecodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
            @NonNull Button btnConfirm, @NonNull Button btnCopyCode, @NonNull TextView title,
            @NonNull TextView tvResponseCode, @NonNull TextView tvResponseTime,
            @NonNull TextView tvResponseTip) {
        this.rootView = rootView;
        this.back = back;
        this.btnConfirm = btnConfirm;
        this.btnCopyCode = btnCopyCode;
        this.title = title;
        this.tvResponseCode = tvResponseCode;
        this.tvResponseTime = tvResponseTime;
        this.tvResponseTip = tvResponseTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument overload with a null parent and no attaching.
     */
    @NonNull
    public static ActivityB650tohomecodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityB650tohomecodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params only. Attach is false so the call returns
        // the layout root and not the parent.
        View root = inflater.inflate(R.layout.activity_b650tohomecode, parent, false);
        // Attaching is done here by hand. A true flag with a null parent throws a
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityB650tohomecodeBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be reported by name.
        int id;
        // A null result at any step jumps past the constructor to the error path, with id still
        // holding the view that failed.
        missingId: {
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            // If a view with this id exists but is not a Button, the assignment throws
            // ClassCastException instead of reaching the null check.
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_copy_code;
            Button btnCopyCode = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyCode == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_response_code;
            TextView tvResponseCode = ViewBindings.findChildViewById(rootView, id);
            if (tvResponseCode == null) {
                break missingId;
            }

            id = R.id.tv_response_time;
            TextView tvResponseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvResponseTime == null) {
                break missingId;
            }

            id = R.id.tv_response_tip;
            TextView tvResponseTip = ViewBindings.findChildViewById(rootView, id);
            if (tvResponseTip == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new ActivityB650tohomecodeBinding((LinearLayout) rootView, back, btnConfirm,
                    btnCopyCode, title, tvResponseCode, tvResponseTime, tvResponseTip);
        }
        // If btn_copy_code and tv_response_tip are both missing, lookups stop at btn_copy_code, so
        // only that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the failure as a NullPointerException with the full resource name, so no binding
        // with a null field is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
