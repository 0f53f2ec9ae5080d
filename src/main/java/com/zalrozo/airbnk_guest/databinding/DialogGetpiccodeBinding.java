/*
 * Builds the dialog_getpiccode layout and keeps typed references to its seven child views: two
 * buttons, two text views, two image views and an edit text. Inflate creates the tree and hands it
 * to bind. Bind resolves each id in a fixed order and either returns a binding with every field
 * non-null or throws a NullPointerException naming the first missing id. The root must be a
 * LinearLayout for the final cast to succeed.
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

/**
 * Interface for accessing a layout resource and its views.
 */
public final class DialogGetpiccodeBinding implements ViewBinding {
    /**
     * The LinearLayout passed to bind; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button dialogCommonBtnLeft;

    @NonNull
    public final Button dialogCommonBtnRight;

    /**
     * Looked up under dialog_common_err_content rather than the dialog_common_tv_content id used
     * by DialogCustomInfoCopyBinding, so bind on that other layout fails at this step.
     */
    @NonNull
    public final TextView dialogCommonErrContent;

    @NonNull
    public final TextView dialogCommonTvTitle;

    @NonNull
    public final ImageView imgPiccode;

    @NonNull
    public final ImageView imgRefresh;

    /**
     * Bind assigns the lookup result to EditText, so a view with this id of another type fails
     * with ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final EditText picEditCode;

    /**
     * Private and called only from bind, which has already rejected any null view.
     */
    private DialogGetpiccodeBinding(@NonNull LinearLayout rootView,
            @NonNull Button dialogCommonBtnLeft, @NonNull Button dialogCommonBtnRight,
            @NonNull TextView dialogCommonErrContent, @NonNull TextView dialogCommonTvTitle,
            @NonNull ImageView imgPiccode, @NonNull ImageView imgRefresh,
            @NonNull EditText picEditCode) {
        this.rootView = rootView;
        this.dialogCommonBtnLeft = dialogCommonBtnLeft;
        this.dialogCommonBtnRight = dialogCommonBtnRight;
        this.dialogCommonErrContent = dialogCommonErrContent;
        this.dialogCommonTvTitle = dialogCommonTvTitle;
        this.imgPiccode = imgPiccode;
        this.imgRefresh = imgRefresh;
        this.picEditCode = picEditCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGetpiccodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate: no LayoutParams are generated for the root and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGetpiccodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so the inflater does not attach; the parent only shapes the root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.dialog_getpiccode, parent, false);
        // If this is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGetpiccodeBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out with id set to the id that failed. If img_piccode and
        // pic_edit_code were both missing, only img_piccode would be reported.
        missingId: {
            id = R.id.dialog_common_btn_left;
            Button dialogCommonBtnLeft = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonBtnLeft == null) {
                break missingId;
            }

            id = R.id.dialog_common_btn_right;
            Button dialogCommonBtnRight = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonBtnRight == null) {
                break missingId;
            }

            id = R.id.dialog_common_err_content;
            TextView dialogCommonErrContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonErrContent == null) {
                break missingId;
            }

            id = R.id.dialog_common_tv_title;
            TextView dialogCommonTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonTvTitle == null) {
                break missingId;
            }

            id = R.id.img_piccode;
            ImageView imgPiccode = ViewBindings.findChildViewById(rootView, id);
            if (imgPiccode == null) {
                break missingId;
            }

            id = R.id.img_refresh;
            ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
            if (imgRefresh == null) {
                break missingId;
            }

            id = R.id.pic_edit_code;
            EditText picEditCode = ViewBindings.findChildViewById(rootView, id);
            if (picEditCode == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new DialogGetpiccodeBinding((LinearLayout) rootView, dialogCommonBtnLeft,
                    dialogCommonBtnRight, dialogCommonErrContent, dialogCommonTvTitle, imgPiccode,
                    imgRefresh, picEditCode);
        }
        // getResourceName returns the package:id/entry form that is appended to the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
