/*
 * Shows a two-button dialog whose message is a SpannableString, so styling and link spans reach
 * the text view. Construction inflates dialog_custom_info_private and wires both buttons and the
 * title view, and setTitle and setContent then write into those views. contentSetMovementMethod
 * switches the message view to LinkMovementMethod so clickable spans respond to taps. The left
 * button reports "11111". Both the right button and a tap on the title report "22222", each after
 * dismissing the dialog, through the optional OnResult callback.
 */
package com.zalrozo.airbnk_guest.baseUtils;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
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


public class DialogCommon_private extends Dialog implements View.OnClickListener {

    private final Activity mContext;
    private final View rootView;

    /**
     * Kept as a SpannableString so that its spans are passed to the message view unchanged.
     */
    private SpannableString content;
    private String title;

    protected TextView tvContent;
    protected Button btnLeft;
    protected Button btnRight;
    protected TextView tvTitle;

    protected DialogUtils.OnResult onResult;

    public DialogCommon_private(Activity context) {
        super(context, R.style.DialogThemeNoTitle);
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_info_private, null);
        setContentView(rootView);
        initView();
    }

    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display display = mContext.getWindowManager().getDefaultDisplay();//获取设备宽高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 80% of the default display width, truncated; for example, 1080 px gives 864
        // px.
        lp.width = (int) (display.getWidth() * 0.8);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 带回调的构造函数
     */
    public DialogCommon_private(Activity context, DialogUtils.OnResult onResult) {
        super(context, R.style.DialogThemeNoTitle);
        mContext = context;
        this.onResult = onResult;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_info_private, null);
        setContentView(rootView);
        initView();
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // Here the argument goes to the title field and the title view. A String argument picks
        // this overload over Dialog.setTitle(CharSequence).
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void contentSetMovementMethod() {

        this.content = content;
        if (tvContent != null) {
             // LinkMovementMethod sends taps on ClickableSpan ranges to those spans. Without it,
             // such spans are drawn but do nothing when tapped.
             tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    /**
     * 设置内容
     */
    public void setContent(SpannableString content) {
        // Passes the spannable straight to setText, so its spans are kept. Call
        // contentSetMovementMethod as well if the spans must react to taps.
        this.content = content;
        if (tvContent != null) {
           tvContent.setText(content);
        }
    }



    private void initView() {
        tvTitle = (TextView) rootView.findViewById(R.id.dialog_common_tv_title);
        tvContent = (TextView) rootView.findViewById(R.id.dialog_common_tv_content);
        if (title != null) {
            tvTitle.setText(title);
        }

        // During construction content is still null, so this branch and its
        // ScrollingMovementMethod are skipped. contentSetMovementMethod is the call that sets a
        // movement method on the message view.
        if (content != null) {

            tvContent.setText(content);
            tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        btnRight = (Button) rootView.findViewById(R.id.dialog_common_btn_right);

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses, then reports "22222" if a callback was given.
                DialogCommon_private.this.dismiss();
                if (onResult != null) {
                    onResult.onResult("22222");
                }
            }
        });
        btnLeft = (Button) rootView.findViewById(R.id.dialog_common_btn_left);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCommon_private.this.dismiss();
                if (onResult != null) {
                    // The left button reports "11111", the only code that differs from the other
                    // two controls.
                    onResult.onResult("11111");
                }
            }
        });
        // The title view acts as a third close control and reports the same "22222" as the right
        // button, so the callback cannot tell the two apart.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCommon_private.this.dismiss();
                if (onResult != null) {
                    onResult.onResult("22222");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
