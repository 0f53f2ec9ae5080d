/*
 * Shows a centered confirmation dialog with a title, a message and two buttons, all taken from the
 * dialog_custom_info layout. Either constructor inflates the layout and binds the views at once,
 * so setTitle, setContent and setRightBtnTitle write straight into live views before or after
 * show(). Each button closes the dialog and then passes a fixed code to the optional OnResult
 * callback: "11111" for the left button and "22222" for the right. show() also sets the window
 * width to 80% of the screen.
 */
package com.zalrozo.airbnk_guest.baseUtils;

import android.app.Activity;
import android.app.Dialog;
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

public class DialogCommon extends Dialog implements View.OnClickListener {

    private final Activity mContext;
    private final View rootView;

    private String content;
    private String title;
    private String rightTitle;

    protected TextView tvContent;
    protected Button btnLeft;
    protected Button btnRight;
    protected TextView tvTitle;

    /**
     * Set only by the two-argument constructor. Both click handlers check it for null, so without
     * a callback a tap only closes the dialog.
     */
    protected DialogUtils.OnResult onResult;

    public DialogCommon(Activity context) {
        super(context, R.style.DialogThemeNoTitle);
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_info, null);
        setContentView(rootView);
        initView();
    }

    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display display = mContext.getWindowManager().getDefaultDisplay();//获取设备宽高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 80% of the default display width, cut to an int. A 1080 px display gives
        // 864 px, and 1081 px also gives 864 (864.8 truncated).
        lp.width = (int) (display.getWidth() * 0.8);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 带回调的构造函数
     */
    public DialogCommon(Activity context, DialogUtils.OnResult onResult) {
        super(context, R.style.DialogThemeNoTitle);
        mContext = context;
        this.onResult = onResult;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_info, null);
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
        // Keeps the text in the field named title and shows it in the message view right away.
        // This works even while the dialog is showing, because the constructor has already bound
        // the view.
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
        // initView runs only from the constructors, before any setter can be called. So title,
        // content and rightTitle are still null here, and the views keep the layout's own text
        // until a setter runs.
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
                // Closes first, then reports "11111". The callback always runs with the dialog
                // already dismissed.
                DialogCommon.this.dismiss();
                if (onResult != null) {
                    onResult.onResult("11111");
                }
            }
        });
        btnRight = (Button) rootView.findViewById(R.id.dialog_common_btn_right);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button follows the same order as the left but reports "22222".
                DialogCommon.this.dismiss();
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
