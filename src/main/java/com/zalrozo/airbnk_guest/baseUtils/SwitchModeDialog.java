/*
 * A DialogFragment that asks the user to confirm a mode switch, with its texts chosen by the mode
 * passed to newInstance. The mode travels in the fragment arguments, while the confirm callback is
 * a plain field set separately through setConfirmCallback. Confirm runs the callback if one is set
 * and then dismisses; cancel only dismisses.
 */
package com.zalrozo.airbnk_guest.baseUtils;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalrozo.airbnk_guest.R;

public class SwitchModeDialog extends DialogFragment {

    private ConfirmCallback callback;
    /**
     * Argument key under which newInstance stores the mode; it is only a key, not a default mode.
     */
    private static final String SwitchType = "Home";

    public interface ConfirmCallback {
        void onConfirm();
    }

    public static SwitchModeDialog newInstance(String mode) {
        SwitchModeDialog dialog = new SwitchModeDialog();
        Bundle args = new Bundle();
        args.putString(SwitchType, mode);
        dialog.setArguments(args);
        return dialog;
    }

    public void setConfirmCallback(ConfirmCallback callback) {
        this.callback = callback;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_switch_mode, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Empty default when no arguments exist, so the layout's own texts stay.
        String type = "";
        if (getArguments() != null) {
            type = getArguments().getString(SwitchType);
        }

        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());

        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (callback != null) callback.onConfirm();
            dismiss();
        });

        // Only "Hotel" replaces the title and message; any other mode, including null, keeps the
        // layout's texts.
        if ("Hotel".equals(type)) {
            TextView tip = view.findViewById(R.id.tv_type);
            tip.setText(getString(R.string.dialog_switch_hotel_title));
            TextView tipMsg = view.findViewById(R.id.tv_txt);
            tipMsg.setText(getString(R.string.dialog_switch_hotel_msg));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent window background (color 0), so only the inflated layout's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }
}
