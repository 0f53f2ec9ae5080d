/*
 * Holds typed references to the s_cell_scandevice cell: a touch container plus six text views for
 * distance, MAC address, name, product info, version and voltage. Both inflate overloads funnel
 * into bind, which locates the seven children in declaration order and throws on the first one the
 * layout lacks. The bound fields are final and public, so callers set text and listeners directly
 * on them. getRoot returns the LinearLayout that contains them all.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class SCellScandeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Child LinearLayout separate from the root; callers reach it here, while the root itself
     * comes only from getRoot.
     */
    @NonNull
    public final LinearLayout touch;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvMacaddress;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvProductinfo;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvVoltage;

    /**
     * Takes eight views in a fixed positional order that bind must match; swapping two TextView
     * arguments would still compile but would bind the wrong widgets.
     */
    private SCellScandeviceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout touch,
            @NonNull TextView tvDistance, @NonNull TextView tvMacaddress, @NonNull TextView tvName,
            @NonNull TextView tvProductinfo, @NonNull TextView tvVersion,
            @NonNull TextView tvVoltage) {
        this.rootView = rootView;
        this.touch = touch;
        this.tvDistance = tvDistance;
        this.tvMacaddress = tvMacaddress;
        this.tvName = tvName;
        this.tvProductinfo = tvProductinfo;
        this.tvVersion = tvVersion;
        this.tvVoltage = tvVoltage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SCellScandeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SCellScandeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here and the addView below split inflate-and-attach into two steps, so root is
        // always the inflated cell and bind can cast it; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.s_cell_scandevice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SCellScandeviceBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups share one exit, and each sets id first, so a break leaves the failing ID
        // in place. For example, with touch, tv_distance and tv_macaddress found but tv_name
        // missing, the exception names tv_name and the remaining three IDs are not searched.
        missingId: {
            id = R.id.touch;
            LinearLayout touch = ViewBindings.findChildViewById(rootView, id);
            if (touch == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_macaddress;
            TextView tvMacaddress = ViewBindings.findChildViewById(rootView, id);
            if (tvMacaddress == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_productinfo;
            TextView tvProductinfo = ViewBindings.findChildViewById(rootView, id);
            if (tvProductinfo == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tv_voltage;
            TextView tvVoltage = ViewBindings.findChildViewById(rootView, id);
            if (tvVoltage == null) {
                break missingId;
            }

            // The argument order matches the constructor's parameter list exactly.
            return new SCellScandeviceBinding((LinearLayout) rootView, touch, tvDistance,
                    tvMacaddress, tvName, tvProductinfo, tvVersion, tvVoltage);
        }
        // Reached only through a break, so id is always one of the seven IDs above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
