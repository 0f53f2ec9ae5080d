/*
 * Shows a dialog with a title, a text field filled with a starting value, a close icon and a save
 * button, and reports the result to an optional listener. The constructor only stores the texts.
 * onCreate inflates the layout, sizes the window and then wires the views. Both buttons call the
 * listener if there is one and then dismiss. setInputText works only after onCreate has run.
 */
package com.zalrozo.airbnk_guest.baseUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;

public class InputTextDialog extends Dialog {
    private final String title;
    private final String inputtxt;
    private final String hint;
    private final OnDialogClickListener listener;
    /**
     * Null until initView runs, so setInputText ignores calls made before the dialog is first
     * created.
     */
    private EditText etInput;

    // 回调接口：保存/取消点击
    public interface OnDialogClickListener {
        void onSave(String inputText); // 保存按钮
        void onCancel(); // 关闭按钮
    }

    public InputTextDialog(Context context, String title, String hint, String inputtxt, OnDialogClickListener listener) {
        super(context);
        this.title = title;
        this.hint = hint;
        this.inputtxt = inputtxt;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById looks inside it.
        setContentView(R.layout.dialog_input_text);
        // 设置弹窗样式（宽度占屏幕90%，居中显示，背景透明）
        initDialogStyle();
        // 初始化控件
        initView();
    }

    // 初始化弹窗样式
    private void initDialogStyle() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // For example, a display 1080 pixels wide gives a dialog 972 pixels wide, truncated
            // toward zero.
            params.width = (int) (dm.widthPixels * 0.9); // 宽度占屏幕90%
            params.gravity = Gravity.CENTER; // 居中显示
            window.setAttributes(params);
            // Clears the default dialog window background, so only the layout's own background is
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent); // 透明背景
        }
    }

    // 初始化控件点击事件
    private void initView() {
        // 标题
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // 输入框（支持回显+默认提示文字）
        etInput = findViewById(R.id.et_input);
        etInput.setHint(hint);
        // An empty starting value is not set, so the hint stays visible.
        if(!"".equals(inputtxt)){
            etInput.setText(inputtxt);
        }

        // 关闭按钮：点击关闭弹窗
        ImageView ivClose = findViewById(R.id.iv_close);
        // Closing calls onCancel and never onSave, and the dialog closes whether or not a listener
        // exists.
        ivClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();// 回调取消
            }
            dismiss(); // 关闭弹窗
        });

        // 保存按钮：获取输入内容并回调
        Button btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(v -> {
            // 获取输入内容，去除首尾空格
            String inputText = etInput.getText().toString().trim();
            if (listener != null) {
                listener.onSave(inputText);// 回调保存的内容
            }
            dismiss(); // 关闭弹窗
        });
    }

    // 外部调用：设置输入框回显内容
    public void setInputText(String text) {
        if (etInput != null) {
            etInput.setText(text);
            // Places the cursor after the last character of the new text.
            etInput.setSelection(text.length()); // 光标移到末尾
        }
    }
}
