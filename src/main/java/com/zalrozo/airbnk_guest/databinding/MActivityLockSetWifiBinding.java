/*
 * Binds the m_activity_lock_set_wifi layout's five required child views, including the custom
 * SegmentControlView, to public final fields. inflate hands the unattached root to bind. bind
 * searches back, btn_config, detail_lockname, direction_view and segment_control_view in that
 * order and stops at the first one it cannot find. Construction happens only after all five are
 * present, so the fields never hold null.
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
import com.zalrozo.airbnk_guest.views.SegmentControlView;

public final class MActivityLockSetWifiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final Button btnConfig;

    @NonNull
    public final TextView detailLockname;

    @NonNull
    public final LinearLayout directionView;

    /**
     * Declared as the app's own SegmentControlView, so the view at segment_control_view must be
     * that class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SegmentControlView segmentControlView;

    private MActivityLockSetWifiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
            @NonNull Button btnConfig, @NonNull TextView detailLockname, @NonNull LinearLayout directionView,
            @NonNull SegmentControlView segmentControlView) {
        this.rootView = rootView;
        this.back = back;
        this.btnConfig = btnConfig;
        this.detailLockname = detailLockname;
        this.directionView = directionView;
        this.segmentControlView = segmentControlView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MActivityLockSetWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MActivityLockSetWifiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the result is the layout root itself; a given
        // parent only supplies LayoutParams before the explicit addView.
        View root = inflater.inflate(R.layout.m_activity_lock_set_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MActivityLockSetWifiBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the exception below, naming its ID.
        int id;
        // id is declared outside the labeled block so that it survives the break and names the
        // lookup that failed.
        missingId: {
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.btn_config;
            Button btnConfig = ViewBindings.findChildViewById(rootView, id);
            if (btnConfig == null) {
                break missingId;
            }

            id = R.id.detail_lockname;
            TextView detailLockname = ViewBindings.findChildViewById(rootView, id);
            if (detailLockname == null) {
                break missingId;
            }

            id = R.id.direction_view;
            LinearLayout directionView = ViewBindings.findChildViewById(rootView, id);
            if (directionView == null) {
                break missingId;
            }

            id = R.id.segment_control_view;
            SegmentControlView segmentControlView = ViewBindings.findChildViewById(rootView, id);
            if (segmentControlView == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type fails this cast even though
            // every child was found.
            return new MActivityLockSetWifiBinding((LinearLayout) rootView, back, btnConfig, detailLockname,
                    directionView, segmentControlView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
