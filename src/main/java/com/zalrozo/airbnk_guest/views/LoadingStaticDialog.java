package com.zalrozo.airbnk_guest.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;

/**
 * The one modal "loading" dialog of the app. A new showLoadingDialog replaces the dialog still
 * open, and loadDialogDismiss closes whichever is open (or does nothing).
 */
public class LoadingStaticDialog {

    private static Dialog loadingDialog;

    public static void showLoadingDialog(Context context, String msg) {
        loadDialogDismiss();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView message = view.findViewById(R.id.message);
        message.setText(msg);
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setContentView(view);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public static void loadDialogDismiss() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The activity that showed it is already gone, and the dialog with it.
            }
            loadingDialog = null;
        }
    }
}
