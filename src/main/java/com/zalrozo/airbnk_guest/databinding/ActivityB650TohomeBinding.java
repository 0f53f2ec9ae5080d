/*
 * Wraps the activity_b650_tohome layout and exposes five child views as final fields: a back row,
 * a Button, an EditText, an ImageView and a title. Both inflate overloads route into bind. bind
 * finds each view by id in a fixed order and constructs the binding only if all five are present.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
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

public final class ActivityB650TohomeBinding implements ViewBinding {
    /**
     * The layout root, exposed through getRoot; bind narrows it to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final Button btnGenerateResponse;

    @NonNull
    public final EditText etChallengeCode;

    @NonNull
    public final ImageView ivSafeKeypad;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this constructor, after every view has passed its null check.
     */
    private ActivityB650TohomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
            @NonNull Button btnGenerateResponse, @NonNull EditText etChallengeCode,
            @NonNull ImageView ivSafeKeypad, @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.btnGenerateResponse = btnGenerateResponse;
        this.etChallengeCode = etChallengeCode;
        this.ivSafeKeypad = ivSafeKeypad;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Produces an unattached hierarchy with no parent layout params.
     */
    @NonNull
    public static ActivityB650TohomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityB650TohomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the return value as the layout root, which bind needs.
        View root = inflater.inflate(R.layout.activity_b650_tohome, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityB650TohomeBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks here, leaving id set to that view so the error path can name
        // it.
        missingId: {
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.btn_generate_response;
            Button btnGenerateResponse = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerateResponse == null) {
                break missingId;
            }

            id = R.id.et_challenge_code;
            // If the view with this id exists but is not an EditText, a ClassCastException is
            // thrown at this assignment rather than the missing-view exception.
            EditText etChallengeCode = ViewBindings.findChildViewById(rootView, id);
            if (etChallengeCode == null) {
                break missingId;
            }

            id = R.id.iv_safe_keypad;
            ImageView ivSafeKeypad = ViewBindings.findChildViewById(rootView, id);
            if (ivSafeKeypad == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ActivityB650TohomeBinding((LinearLayout) rootView, back, btnGenerateResponse,
                    etChallengeCode, ivSafeKeypad, title);
        }
        // Only the first missing id is named; later lookups are never attempted.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
