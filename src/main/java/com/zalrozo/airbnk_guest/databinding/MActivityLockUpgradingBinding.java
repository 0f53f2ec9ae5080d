/*
 * Binds the m_activity_lock_upgrading layout, holding a SimpleDraweeView, the app's
 * NumberProgressBar, a LinearLayout and a TextView as typed fields. inflate creates the root
 * unattached, optionally adds it to a parent, and passes it to bind. bind looks up img_animation,
 * llback, numberprogress and tv_upgrade_msg in order. It constructs the binding only when all four
 * exist; otherwise it throws a NullPointerException naming the first missing ID.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.NumberProgressBar;

public final class MActivityLockUpgradingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView imgAnimation;

    @NonNull
    public final LinearLayout llback;

    /**
     * Typed as the app's NumberProgressBar, so the numberprogress view must be declared with that
     * class or a subclass; a plain ProgressBar there fails the assignment in bind with
     * ClassCastException.
     */
    @NonNull
    public final NumberProgressBar numberprogress;

    @NonNull
    public final TextView tvUpgradeMsg;

    private MActivityLockUpgradingBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView imgAnimation,
            @NonNull LinearLayout llback, @NonNull NumberProgressBar numberprogress, @NonNull TextView tvUpgradeMsg) {
        this.rootView = rootView;
        this.imgAnimation = imgAnimation;
        this.llback = llback;
        this.numberprogress = numberprogress;
        this.tvUpgradeMsg = tvUpgradeMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MActivityLockUpgradingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the result is detached, and its root's layout_
        // attributes have no parent to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MActivityLockUpgradingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.m_activity_lock_upgrading, parent, false);
        // parent must not be null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MActivityLockUpgradingBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the exception below, naming its ID.
        int id;
        missingId: {
            id = R.id.img_animation;
            SimpleDraweeView imgAnimation = ViewBindings.findChildViewById(rootView, id);
            if (imgAnimation == null) {
                break missingId;
            }

            id = R.id.llback;
            LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
            if (llback == null) {
                break missingId;
            }

            id = R.id.numberprogress;
            NumberProgressBar numberprogress = ViewBindings.findChildViewById(rootView, id);
            if (numberprogress == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_msg;
            TextView tvUpgradeMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeMsg == null) {
                break missingId;
            }

            return new MActivityLockUpgradingBinding((LinearLayout) rootView, imgAnimation, llback, numberprogress,
                    tvUpgradeMsg);
        }
        // The ID left in id after the break is the one reported: for example tv_upgrade_msg, when
        // the first three were found and it was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
