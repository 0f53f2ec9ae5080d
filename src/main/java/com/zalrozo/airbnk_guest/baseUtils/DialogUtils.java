package com.zalrozo.airbnk_guest.baseUtils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.wanney.library.util.camera_utils.CameraUtils;

/**
 * Bottom dialogs shared by several screens, and the callback that every app dialog reports
 * through.
 */
public class DialogUtils {

    /**
     * The answer of a dialog. The common dialogs send "22222" for the confirm button and "11111"
     * for cancel; the share dialog sends "111" (chat), "112" (timeline) and "113" (QQ).
     */
    public interface OnResult {
        void onResult(String result);
    }

    /**
     * Take a photo or pick one from the gallery. The picture comes back through
     * CameraUtils.onResultImage in the activity's onActivityResult.
     */
    public static void showPhotoDialog(final Activity activity, final CameraUtils cameraUtils) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_photo, null);
        final Dialog dialog = showBottomDialog(activity, view);
        view.findViewById(R.id.photograph_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cameraUtils.takePhoto();
            }
        });
        view.findViewById(R.id.select_photo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cameraUtils.selectPhoto();
            }
        });
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Share targets: WeChat chat "111", WeChat timeline "112", QQ "113". Cancel sends nothing.
     */
    public static void showShare(Activity activity, final OnResult onResult) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        final Dialog dialog = showBottomDialog(activity, view);
        bindResult(dialog, view.findViewById(R.id.btn_wechat), "111", onResult);
        bindResult(dialog, view.findViewById(R.id.btn_circle), "112", onResult);
        bindResult(dialog, view.findViewById(R.id.btn_qq), "113", onResult);
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private static void bindResult(final Dialog dialog, View button, final String result, final OnResult onResult) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onResult != null) {
                    onResult.onResult(result);
                }
            }
        });
    }

    /**
     * Full-width dialog at the bottom of the screen.
     */
    private static Dialog showBottomDialog(Activity activity, View view) {
        Dialog dialog = new Dialog(activity, R.style.PhotoStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_popup_dir);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }
}
