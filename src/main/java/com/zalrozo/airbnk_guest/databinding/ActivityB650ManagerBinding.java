/*
 * Wraps the activity_b650_manager layout and exposes nineteen child views as final fields: one
 * back row, five ImageViews, seven further LinearLayouts and six TextViews. Both inflate overloads
 * hand the root to bind. bind runs the nineteen lookups in the order the fields are declared and
 * stops at the first view it cannot find. Only when all of them resolve does the private
 * constructor capture the references. After that, nothing is re-looked-up or changed.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityB650ManagerBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, exposed only through getRoot and typed as LinearLayout
     * because bind casts the root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final ImageView imgMembersmanagement;

    @NonNull
    public final ImageView imgOpendoorHis;

    @NonNull
    public final ImageView imgSettings;

    @NonNull
    public final ImageView imgSwitch;

    @NonNull
    public final ImageView ivHomeIcon;

    @NonNull
    public final LinearLayout llEmergencyBtn;

    @NonNull
    public final LinearLayout lyMembersmanagement;

    @NonNull
    public final LinearLayout lymodel;

    @NonNull
    public final LinearLayout lyswitch;

    @NonNull
    public final LinearLayout opendoorHis;

    @NonNull
    public final LinearLayout settings;

    @NonNull
    public final LinearLayout statusView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvMembersmanagement;

    @NonNull
    public final TextView tvModeName;

    @NonNull
    public final TextView tvOpendoorHis;

    @NonNull
    public final TextView tvSettings;

    @NonNull
    public final TextView tvSwitch;

    /**
     * The parameter order must match the argument order in bind exactly. Several parameters share
     * a type, so swapping two of them would still compile but bind the wrong views.
     */
    private ActivityB650ManagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
            @NonNull ImageView imgMembersmanagement, @NonNull ImageView imgOpendoorHis,
            @NonNull ImageView imgSettings, @NonNull ImageView imgSwitch,
            @NonNull ImageView ivHomeIcon, @NonNull LinearLayout llEmergencyBtn,
            @NonNull LinearLayout lyMembersmanagement, @NonNull LinearLayout lymodel,
            @NonNull LinearLayout lyswitch, @NonNull LinearLayout opendoorHis,
            @NonNull LinearLayout settings, @NonNull LinearLayout statusView, @NonNull TextView title,
            @NonNull TextView tvMembersmanagement, @NonNull TextView tvModeName,
            @NonNull TextView tvOpendoorHis, @NonNull TextView tvSettings,
            @NonNull TextView tvSwitch) {
        this.rootView = rootView;
        this.back = back;
        this.imgMembersmanagement = imgMembersmanagement;
        this.imgOpendoorHis = imgOpendoorHis;
        this.imgSettings = imgSettings;
        this.imgSwitch = imgSwitch;
        this.ivHomeIcon = ivHomeIcon;
        this.llEmergencyBtn = llEmergencyBtn;
        this.lyMembersmanagement = lyMembersmanagement;
        this.lymodel = lymodel;
        this.lyswitch = lyswitch;
        this.opendoorHis = opendoorHis;
        this.settings = settings;
        this.statusView = statusView;
        this.title = title;
        this.tvMembersmanagement = tvMembersmanagement;
        this.tvModeName = tvModeName;
        this.tvOpendoorHis = tvOpendoorHis;
        this.tvSettings = tvSettings;
        this.tvSwitch = tvSwitch;
    }

    /**
     * Returns the same LinearLayout the binding was built from; it is the view to hand to
     * setContentView or to add to a container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the root gets no parent layout
     * params and stays detached.
     */
    @NonNull
    public static ActivityB650ManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The caller keeps control over attaching. With true, the root is added as the last child of
     * parent.
     */
    @NonNull
    public static ActivityB650ManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false guarantees the returned View is the layout root rather than
        // parent, which is what bind expects.
        View root = inflater.inflate(R.layout.activity_b650_manager, parent, false);
        // A null parent with attachToParent true reaches parent.addView and throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityB650ManagerBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be reported by name.
        int id;
        // Any null result breaks to the code after this block, skipping the constructor, with id
        // left at the lookup that failed.
        missingId: {
            // Example of the order: if ll_emergency_btn is missing, the six lookups before it
            // succeed, id becomes R.id.ll_emergency_btn, and the twelve lookups after it never
            // run.
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.img_membersmanagement;
            ImageView imgMembersmanagement = ViewBindings.findChildViewById(rootView, id);
            if (imgMembersmanagement == null) {
                break missingId;
            }

            id = R.id.img_opendoor_his;
            ImageView imgOpendoorHis = ViewBindings.findChildViewById(rootView, id);
            if (imgOpendoorHis == null) {
                break missingId;
            }

            id = R.id.img_settings;
            ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
            if (imgSettings == null) {
                break missingId;
            }

            id = R.id.img_switch;
            ImageView imgSwitch = ViewBindings.findChildViewById(rootView, id);
            if (imgSwitch == null) {
                break missingId;
            }

            id = R.id.iv_home_icon;
            ImageView ivHomeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeIcon == null) {
                break missingId;
            }

            id = R.id.ll_emergency_btn;
            LinearLayout llEmergencyBtn = ViewBindings.findChildViewById(rootView, id);
            if (llEmergencyBtn == null) {
                break missingId;
            }

            id = R.id.ly_membersmanagement;
            LinearLayout lyMembersmanagement = ViewBindings.findChildViewById(rootView, id);
            if (lyMembersmanagement == null) {
                break missingId;
            }

            id = R.id.lymodel;
            LinearLayout lymodel = ViewBindings.findChildViewById(rootView, id);
            if (lymodel == null) {
                break missingId;
            }

            id = R.id.lyswitch;
            LinearLayout lyswitch = ViewBindings.findChildViewById(rootView, id);
            if (lyswitch == null) {
                break missingId;
            }

            id = R.id.opendoor_his;
            LinearLayout opendoorHis = ViewBindings.findChildViewById(rootView, id);
            if (opendoorHis == null) {
                break missingId;
            }

            id = R.id.settings;
            LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.status_view;
            LinearLayout statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            // R.id.title and R.id.back are the same constants the other bindings use. The search
            // is limited to this rootView's hierarchy, so the constant resolves within this
            // layout.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_membersmanagement;
            TextView tvMembersmanagement = ViewBindings.findChildViewById(rootView, id);
            if (tvMembersmanagement == null) {
                break missingId;
            }

            id = R.id.tv_mode_name;
            TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
            if (tvModeName == null) {
                break missingId;
            }

            id = R.id.tv_opendoor_his;
            TextView tvOpendoorHis = ViewBindings.findChildViewById(rootView, id);
            if (tvOpendoorHis == null) {
                break missingId;
            }

            id = R.id.tv_settings;
            TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
            if (tvSettings == null) {
                break missingId;
            }

            id = R.id.tv_switch;
            TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitch == null) {
                break missingId;
            }

            // All nineteen views are non-null at this point. The cast still throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ActivityB650ManagerBinding((LinearLayout) rootView, back,
                    imgMembersmanagement, imgOpendoorHis, imgSettings, imgSwitch, ivHomeIcon,
                    llEmergencyBtn, lyMembersmanagement, lymodel, lyswitch, opendoorHis, settings,
                    statusView, title, tvMembersmanagement, tvModeName, tvOpendoorHis, tvSettings,
                    tvSwitch);
        }
        // getResourceName turns the int id into its package:type/name string, so the message
        // identifies the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views surface as a NullPointerException carrying the resource name, rather than
        // as a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
