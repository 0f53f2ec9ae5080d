/*
 * Binds the activity_addmember layout to typed final fields, so callers reach its views without
 * looking them up again. Either inflate overload creates the layout and hands its root to bind. A
 * caller that already holds an inflated root can call bind directly. bind looks up twelve child
 * ids in a fixed order and builds the instance through the private constructor. The first child it
 * cannot find stops binding with a NullPointerException that names its id, so a returned binding
 * never holds a null field.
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
import com.zalrozo.airbnk_guest.views.bindRecycle.XRecyclerView;

public final class ActivityAddmemberBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final Button btnSection;

    @NonNull
    public final Button btnSend;

    @NonNull
    public final Button btnSwitch;

    @NonNull
    public final ImageView contact;

    @NonNull
    public final EditText etMobile;

    @NonNull
    public final LinearLayout lybleopen;

    @NonNull
    public final LinearLayout lyotp;

    @NonNull
    public final XRecyclerView mCommonRecyclerView;

    @NonNull
    public final EditText remark;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView urltitle;

    /**
     * Private so that only bind can create an instance, and only after every lookup has returned a
     * view.
     */
    private ActivityAddmemberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
            @NonNull Button btnSection, @NonNull Button btnSend, @NonNull Button btnSwitch,
            @NonNull ImageView contact, @NonNull EditText etMobile, @NonNull LinearLayout lybleopen,
            @NonNull LinearLayout lyotp, @NonNull XRecyclerView mCommonRecyclerView, @NonNull EditText remark,
            @NonNull TextView tvContact, @NonNull TextView urltitle) {
        this.rootView = rootView;
        this.back = back;
        this.btnSection = btnSection;
        this.btnSend = btnSend;
        this.btnSwitch = btnSwitch;
        this.contact = contact;
        this.etMobile = etMobile;
        this.lybleopen = lybleopen;
        this.lyotp = lyotp;
        this.mCommonRecyclerView = mCommonRecyclerView;
        this.remark = remark;
        this.tvContact = tvContact;
        this.urltitle = urltitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build layout parameters from, so the root's own
     * layout_ attributes are not applied.
     */
    @NonNull
    public static ActivityAddmemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddmemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build fitting layout parameters for the root. Passing
        // false keeps inflate returning the new root instead of parent, and bind needs that root.
        // Attaching is then done by hand. When attachToParent is true, parent must be non-null,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.activity_addmember, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddmemberBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores its id before the lookup, so after any break id still holds the id that
        // was not found. Lookups run in the order written: if both et_mobile and remark are
        // absent, et_mobile is the one reported.
        missingId: {
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.btn_section;
            Button btnSection = ViewBindings.findChildViewById(rootView, id);
            if (btnSection == null) {
                break missingId;
            }

            id = R.id.btn_send;
            Button btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.btn_switch;
            Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitch == null) {
                break missingId;
            }

            id = R.id.contact;
            ImageView contact = ViewBindings.findChildViewById(rootView, id);
            if (contact == null) {
                break missingId;
            }

            id = R.id.et_mobile;
            EditText etMobile = ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) {
                break missingId;
            }

            id = R.id.lybleopen;
            LinearLayout lybleopen = ViewBindings.findChildViewById(rootView, id);
            if (lybleopen == null) {
                break missingId;
            }

            id = R.id.lyotp;
            LinearLayout lyotp = ViewBindings.findChildViewById(rootView, id);
            if (lyotp == null) {
                break missingId;
            }

            id = R.id.mCommonRecyclerView;
            XRecyclerView mCommonRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mCommonRecyclerView == null) {
                break missingId;
            }

            id = R.id.remark;
            EditText remark = ViewBindings.findChildViewById(rootView, id);
            if (remark == null) {
                break missingId;
            }

            id = R.id.tv_contact;
            TextView tvContact = ViewBindings.findChildViewById(rootView, id);
            if (tvContact == null) {
                break missingId;
            }

            id = R.id.urltitle;
            TextView urltitle = ViewBindings.findChildViewById(rootView, id);
            if (urltitle == null) {
                break missingId;
            }

            // The cast requires the layout root itself to be a LinearLayout. Any other root class
            // fails here with a ClassCastException, even when every child was found.
            return new ActivityAddmemberBinding((LinearLayout) rootView, back, btnSection, btnSend, btnSwitch,
                    contact, etMobile, lybleopen, lyotp, mCommonRecyclerView, remark, tvContact, urltitle);
        }
        // Turns the numeric id into a readable resource name of the form package:id/entry. The
        // message then reads, for example, "Missing required view with ID: ...:id/btn_send" rather
        // than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
