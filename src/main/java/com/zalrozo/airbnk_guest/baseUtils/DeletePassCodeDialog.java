/*
 * Shows a confirmation dialog as a DialogFragment, with a description supplied by the caller and
 * Cancel and Confirm buttons. The description travels in the fragment arguments set by newInstance
 * and is read when the view is created. The confirm action is a callback set separately. Confirm
 * runs the callback if present and then dismisses; Cancel only dismisses.
 */
package com.zalrozo.airbnk_guest.baseUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalrozo.airbnk_guest.R;

public class DeletePassCodeDialog extends DialogFragment {
    /**
     * Argument key under which newInstance stores the description text.
     */
    private static final String KEY_DESC_TEXT = "desc_text";

    private TextView tvDesc;
    private Button btnCancel, btnConfirm;
    /**
     * Held in a plain field, not in the arguments. A fragment that the system re-creates therefore
     * has no callback until it is set again, and Confirm then only dismisses.
     */
    private ConfirmCallback confirmCallback;

    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Going through this factory keeps the text in the arguments Bundle, which the framework
     * restores together with the fragment.
     */
    public static DeletePassCodeDialog newInstance(String descText) {
        DeletePassCodeDialog dialog = new DeletePassCodeDialog();
        Bundle args = new Bundle();
        args.putString(KEY_DESC_TEXT, descText);
        dialog.setArguments(args);
        return dialog;
    }

    public void setConfirmCallback(ConfirmCallback callback) {
        this.confirmCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart because the dialog and its window exist by then; if getDialog
        // returns null, nothing is changed.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // 设置宽度为屏幕宽度的95%
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // For example, 1026 pixels on a 1080-pixel-wide screen; WRAP_CONTENT then lets the
                // height follow the layout.
                int width = (int) (displayMetrics.widthPixels * 0.95);
                params.width = width;
                // 高度自适应内容
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete_passcode, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvDesc = view.findViewById(R.id.tv_desc);
        btnCancel = view.findViewById(R.id.btn_cancel);

        btnConfirm = view.findViewById(R.id.btn_confirm);

        // A missing argument Bundle or key gives an empty description, not null.
        String descText = getArguments() != null ? getArguments().getString(KEY_DESC_TEXT, "") : "";
        tvDesc.setText(descText);

        btnCancel.setOnClickListener(v -> dismiss());

        btnConfirm.setOnClickListener(v -> {
            if (confirmCallback != null) {
                confirmCallback.onConfirm();
            }
            dismiss();
        });
    }
}
