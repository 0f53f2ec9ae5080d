/*
 * Shows a dialog in which the user chooses whether a key is checked out for themselves or for
 * another user, and reports that choice. The caller sets the key name and a listener before the
 * dialog is shown, because onCreate reads the key name once while building the view. The two radio
 * buttons are kept mutually exclusive by their own click handlers, and they switch whether the
 * name field can be edited. Confirm works out a username, hands it to the listener, shows a
 * success message and closes. An empty name for another user keeps the dialog open.
 */
package com.zalrozo.airbnk_guest.baseUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrozo.airbnk_guest.R;

public class CheckoutKeyDialog extends Dialog {
    private RadioButton rbMyself;
    private RadioButton rbOther;
    private EditText etUserName;
    private OnCheckoutListener listener;
    /**
     * Read only in onCreate, so a value set after the dialog has been created does not reach
     * tv_keyname.
     */
    private String keyName;
    private TextView tv_keyname;

    public interface OnCheckoutListener {
        void onCheckout(String username);
    }

    public CheckoutKeyDialog(Context context) {
        super(context);
    }

    public void setOnCheckoutListener(OnCheckoutListener listener) {
        this.listener = listener;
    }

    public void setKeyName(String keyName) {
        this.keyName= keyName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 移除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature must be requested before this call, because Android rejects window
        // feature requests once content has been set.
        setContentView(R.layout.dialog_checkout_key);

        // 设置对话框宽度为屏幕宽度的95%
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // 95% of the display width in pixels, truncated; on a 1080-pixel-wide display this is
            // 1026.
            params.width = (int) (metrics.widthPixels * 0.95);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        rbMyself = findViewById(R.id.rb_myself);
        rbOther = findViewById(R.id.rb_other);
        etUserName = findViewById(R.id.et_user_name);
        View btnCancel = findViewById(R.id.btn_cancel);
        View btnConfirm = findViewById(R.id.btn_confirm);
        tv_keyname=findViewById(R.id.tv_keyname);
        tv_keyname.setText(keyName);
        // 默认选中其他人
        rbOther.setChecked(true);

        // 选中"自己"时清空输入框并禁止编辑
        rbMyself.setOnClickListener(v -> {
            // Choosing oneself discards any typed name, and Confirm does not read the field while
            // this option is checked.
            etUserName.setEnabled(false);
            etUserName.setText("");
            // The buttons are paired by hand: rbOther is set to the opposite of whatever state
            // this click left rbMyself in, so one of the two stays checked.
            if(rbMyself.isChecked())
                rbOther.setChecked(false);
            else
                rbOther.setChecked(true);
        });

        rbOther.setOnClickListener(e ->{
            etUserName.setEnabled(true);
            if(rbOther.isChecked())
                rbMyself.setChecked(false);
            else
                rbMyself.setChecked(true);
        });

        btnCancel.setOnClickListener(v -> dismiss());

        btnConfirm.setOnClickListener(v -> {
            String username;
            // For the self option the fixed string below is sent as the username, and the name
            // field is ignored.
            if (rbMyself.isChecked()) {
                username = "MyTself010.3hbP";  // 只有当选择“自己”时才允许预设值
            } else {
                username = etUserName.getText().toString().trim();
                // Trimming first means a name of only spaces also counts as empty; the toast is
                // shown and return keeps the dialog open.
                if (username.isEmpty()) {
                    Toast.makeText(getContext(), R.string.please_enter_user_name, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // The listener is optional: without one the success toast still appears and the dialog
            // closes, but no username is delivered.
            if (listener != null) {
                listener.onCheckout(username);
            }
            Toast.makeText(getContext(), R.string.checkout_success, Toast.LENGTH_SHORT).show();
            dismiss();
        });
    }
}
