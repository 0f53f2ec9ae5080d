/*
 * Holds typed references to the eight child views of the activity_c100password_add layout and to
 * its LinearLayout root. An instance comes either from inflate, which builds the layout and hands
 * the root to bind, or from bind called directly on a view tree inflated elsewhere. The private
 * constructor only stores what bind found, and bind checks every required ID before constructing,
 * so a returned binding never holds a null field.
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
import com.zalrozo.airbnk_guest.views.PasswordView3len;

public final class ActivityC100passwordAddBinding implements ViewBinding {
    /**
     * Root of the layout and the value getRoot returns; it is typed LinearLayout because bind
     * casts the view it is given to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView addlength;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final Button btnCreate;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final LinearLayout lpasswordRemark;

    @NonNull
    public final EditText remark;

    /**
     * Filled from R.id.scv_edittext3len, and the lookup result is assigned to this custom view
     * type, so a view of another class under that ID throws ClassCastException at the assignment
     * in bind.
     */
    @NonNull
    public final PasswordView3len scvEdittext3len;

    @NonNull
    public final TextView title;

    private ActivityC100passwordAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView addlength,
            @NonNull LinearLayout back, @NonNull Button btnCreate, @NonNull Button btnOk,
            @NonNull LinearLayout lpasswordRemark, @NonNull EditText remark,
            @NonNull PasswordView3len scvEdittext3len, @NonNull TextView title) {
        this.rootView = rootView;
        this.addlength = addlength;
        this.back = back;
        this.btnCreate = btnCreate;
        this.btnOk = btnOk;
        this.lpasswordRemark = lpasswordRemark;
        this.remark = remark;
        this.scvEdittext3len = scvEdittext3len;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityC100passwordAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attach set to false, so it only supplies layout
     * parameters and the explicit addView below does the attaching; if attachToParent is true,
     * parent must be non-null or addView throws NullPointerException.
     */
    @NonNull
    public static ActivityC100passwordAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_c100password_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityC100passwordAddBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after a break it still holds the ID
        // whose lookup returned null; lookups run in the listed order and stop at the first
        // missing view.
        int id;
        missingId: {
            id = R.id.addlength;
            ImageView addlength = ViewBindings.findChildViewById(rootView, id);
            if (addlength == null) {
                break missingId;
            }

            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.btn_create;
            Button btnCreate = ViewBindings.findChildViewById(rootView, id);
            if (btnCreate == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.lpassword_remark;
            LinearLayout lpasswordRemark = ViewBindings.findChildViewById(rootView, id);
            if (lpasswordRemark == null) {
                break missingId;
            }

            id = R.id.remark;
            EditText remark = ViewBindings.findChildViewById(rootView, id);
            if (remark == null) {
                break missingId;
            }

            id = R.id.scv_edittext3len;
            PasswordView3len scvEdittext3len = ViewBindings.findChildViewById(rootView, id);
            if (scvEdittext3len == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast throws ClassCastException if
            // the root passed in is not a LinearLayout.
            return new ActivityC100passwordAddBinding((LinearLayout) rootView, addlength, back, btnCreate, btnOk,
                    lpasswordRemark, remark, scvEdittext3len, title);
        }
        // Example: if the layout lacks btn_ok, the first three lookups succeed and the fourth
        // breaks with id = R.id.btn_ok, so the message ends with that ID's resource name in
        // package:id/btn_ok form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
