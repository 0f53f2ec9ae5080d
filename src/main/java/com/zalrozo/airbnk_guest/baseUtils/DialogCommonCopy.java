/*
 * Shows a two-button message dialog whose right-hand button also copies the message text to the
 * system clipboard before closing. Construction inflates dialog_custom_info_copy and binds the
 * title view, the message view and both buttons, and the setters then write straight into those
 * views. Each button dismisses the dialog before reporting to the optional OnResult callback: the
 * left one reports "11111" and the right one "22222". show() sets the window width to 80% of the
 * screen.
 */
package com.zalrozo.airbnk_guest.baseUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;

/**
 * 通用型 Dialog
 */



public class DialogCommonCopy extends Dialog implements View.OnClickListener {

    private final Activity mContext;
    private final View rootView;

    private String content;
    /**
     * Holds the text passed to setContent. The right button copies this value, so it is whatever
     * setContent last received, or null if setContent was never called.
     */
    private String title;
    private String rightTitle;

    protected TextView tvContent;
    protected Button btnLeft;
    protected Button btnRight;
    protected TextView tvTitle;

    protected DialogUtils.OnResult onResult;

    public DialogCommonCopy(Activity context) {
        super(context, R.style.DialogThemeNoTitle);
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_info_copy, null);
        setContentView(rootView);
        initView();
    }

    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display display = mContext.getWindowManager().getDefaultDisplay();//获取设备宽高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // This is 80% of the default display width, cut to an int; for example, 1440 px gives 1152
        // px.
        lp.width = (int) (display.getWidth() * 0.8);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 带回调的构造函数
     */
    public DialogCommonCopy(Activity context, DialogUtils.OnResult onResult) {
        super(context, R.style.DialogThemeNoTitle);
        mContext = context;
        this.onResult = onResult;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_info_copy, null);
        setContentView(rootView);
        initView();
    }

    /**
     * 设置标题
     */
    public void setTitle(String content) {
        this.content = content;
        if (tvTitle != null) {
            tvTitle.setText(content);
        }
    }


    /**
     * 设置内容
     */
    public void setContent(String title) {
        // Stores the text in title, which the copy button reads later, and shows it in the message
        // view at once.
        this.title = title;
        if (tvContent != null) {
            tvContent.setText(title);
        }
    }


    /**
     * 设置右边按钮的标题
     */
    public void setRightBtnTitle(String rightTitle) {
        this.rightTitle = rightTitle;
        if (btnRight != null) {
            btnRight.setText(rightTitle);
        }
    }

    private void initView() {
        tvTitle = (TextView) rootView.findViewById(R.id.dialog_common_tv_title);
        tvContent = (TextView) rootView.findViewById(R.id.dialog_common_tv_content);
        // Called only during construction, before any setter, so these fields are still null and
        // the layout's own text is shown.
        if (title != null) {
            tvTitle.setText(title);
        }
        if (content != null) {
            tvContent.setText(content);
        }
        btnLeft = (Button) rootView.findViewById(R.id.dialog_common_btn_left);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without copying anything and reports "11111".
                DialogCommonCopy.this.dismiss();
                if (onResult != null) {
                    onResult.onResult("11111");
                }
            }
        });
        btnRight = (Button) rootView.findViewById(R.id.dialog_common_btn_right);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 复制内容到剪贴板
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                // Builds a plain-text clip with an empty label, using the stored message as its
                // text. It then replaces the primary clip of the clipboard service obtained from
                // the owning Activity.
                ClipData mClipData = ClipData.newPlainText("", title);
                cm.setPrimaryClip(mClipData);

                // Copying happens before the dismiss and before the callback. So the clipboard
                // already holds the message when "22222" is reported.
                DialogCommonCopy.this.dismiss();
                if (onResult != null) {
                    onResult.onResult("22222");
                }
            }
        });
        if (rightTitle != null) {
            btnRight.setText(rightTitle);
        }
    }


    @Override
    public void onClick(View v) {

    }
}
