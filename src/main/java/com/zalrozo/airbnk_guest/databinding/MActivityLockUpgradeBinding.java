/*
 * Binds the m_activity_lock_upgrade layout's three required children, back, btn_upgrade and
 * urltitle, to public fields next to its LinearLayout root. inflate passes the inflated root to
 * bind. bind checks the three IDs in that order and throws a NullPointerException naming the first
 * missing one, so a built instance never holds a null view.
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

public final class MActivityLockUpgradeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final Button btnUpgrade;

    /**
     * Typed as TextView, so the view with ID urltitle may be any TextView subclass, such as a
     * Button, without failing the lookup.
     */
    @NonNull
    public final TextView urltitle;

    private MActivityLockUpgradeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
            @NonNull Button btnUpgrade, @NonNull TextView urltitle) {
        this.rootView = rootView;
        this.back = back;
        this.btnUpgrade = btnUpgrade;
        this.urltitle = urltitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MActivityLockUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MActivityLockUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies LayoutParams here; passing false keeps root as the
        // layout's own top view for bind.
        View root = inflater.inflate(R.layout.m_activity_lock_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MActivityLockUpgradeBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the exception below, naming its ID.
        int id;
        // Every miss breaks out of this block with id set to the ID just searched.
        missingId: {
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.btn_upgrade;
            Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (btnUpgrade == null) {
                break missingId;
            }

            id = R.id.urltitle;
            TextView urltitle = ViewBindings.findChildViewById(rootView, id);
            if (urltitle == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; otherwise a ClassCastException follows, even
            // after all three children were found.
            return new MActivityLockUpgradeBinding((LinearLayout) rootView, back, btnUpgrade, urltitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
