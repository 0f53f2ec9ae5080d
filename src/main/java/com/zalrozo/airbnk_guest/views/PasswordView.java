/*
 * Collects a short code through an EditText with a hidden cursor and mirrors each character into
 * one of ten TextView boxes. Typed text is moved at once into stringBuffer, capped at max
 * characters, and the EditText is emptied again. This makes the buffer the record of the input,
 * and inputContent a string copy of it. count tracks the buffer length for onKeyDelete, and
 * setEditText and clearEditText overwrite buffer and boxes from code.
 */
package com.zalrozo.airbnk_guest.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;

public class PasswordView extends RelativeLayout {

    /**
     * 密码输入框
     */
    private EditText editText;


    /**
     * 所需输入的密码的长度和当前输入密码的长度
     */

    private int count = 6;
    /**
     * Upper bound on stored characters; there are only ten boxes, so it must not exceed ten.
     */
    private int max = 6;
    private String inputContent;

    /**
     * Box i shows character i of the buffer.
     */
    private TextView[] textViews = new TextView[10];
    private StringBuffer stringBuffer = new StringBuffer();



    private LinearLayout view_add;
    /**
     * Instantiates a new password view.
     *
     * @param context the context
     */
    public PasswordView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new password view.
     *
     * @param context the context
     * @param attributeSet the attribute set
     */
    public PasswordView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Instantiates a new password view.
     *
     * @param context the context
     * @param attributeSet the attribute set
     * @param defStyle the def style
     */
    public PasswordView(Context context, AttributeSet attributeSet,
                               int defStyle) {
        super(context, attributeSet, defStyle);
        inflate(context, R.layout.activity_password_view, this);
        editText = (EditText) findViewById(R.id.item_edittext);
        view_add = (LinearLayout) findViewById(R.id.view_add);
        textViews[0] = (TextView) findViewById(R.id.one);
        textViews[1] = (TextView) findViewById(R.id.two);
        textViews[2] = (TextView) findViewById(R.id.three);
        textViews[3] = (TextView) findViewById(R.id.four);
        textViews[4] = (TextView) findViewById(R.id.five);
        textViews[5] = (TextView) findViewById(R.id.six);
        textViews[6] = (TextView) findViewById(R.id.seven);
        textViews[7] = (TextView) findViewById(R.id.eight);
        textViews[8] = (TextView) findViewById(R.id.nigne);
        textViews[9] = (TextView) findViewById(R.id.ten);

        editText.setCursorVisible(false);
        setListener();
    }

    public void addView(){
        view_add.setVisibility(VISIBLE);
    }

    /**
     * 设置最大的输入内容长度
     *
     * @param max the max
     */
    public void setMax(int max) {
        // count is set to max as well, not to the current buffer length.
        this.max = max;
        count=max;
    }

    public int getMax(){
        return max;
    }

    /**
     * 清空输入的内容
     */
    public void clearEditText() {
        // Empties the buffer and all ten boxes; count is left as it was.
        stringBuffer.delete(0, stringBuffer.length());
        inputContent = stringBuffer.toString();
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setText("");
        }
    }

    /**
     * Sets edit text.
     */
    public void setEditText(String pwd) {
        // Clearing the EditText fires afterTextChanged with empty text, which returns without
        // touching the buffer.
        editText.setText("");
        // StringBuffer.delete clamps the end to the current length, so a shorter buffer is fully
        // cleared.
        stringBuffer.delete(0, max);
        stringBuffer.append(pwd);
        // pwd must have at most ten characters, one per box, or the loop below indexes past the
        // array.
        count = stringBuffer.length();
        inputContent = pwd;
        for(int i=0;i<pwd.length();i++){
            String text = String.valueOf(pwd.charAt(i));
            textViews[i].setText(text);
        }
        for(int i=pwd.length();i<textViews.length;i++){
            textViews[i].setText("");
        }
    }

    /**
     * 返回用户设置的密码
     *
     * @return the string
     */
    public String getEditContent() {
        return inputContent;
    }


    private void setListener() {
        /**
         * 输入键盘
         */
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s_parameter) {
                String s = s_parameter.toString();
                Log.i("airbnk", "count111112:" + count+":"+s.length()+";"+stringBuffer.length());
                // Empty text comes from this listener's own setText("") calls; returning here
                // stops the watcher from recursing.
                if (s.equals("")) {
                    return;
                } else {
                    // The buffer is already full, so the new text is discarded.
                    if (stringBuffer.length() > max - 1) {
                        editText.setText("");
                        return;
                    }
                    // Appends only as many characters as fit: with max 6, 4 stored and "789"
                    // pasted, only "78" is kept.
                    stringBuffer.append(s, 0, Math.min(s.length(), max - stringBuffer.length()));
                    editText.setText("");
                    count = stringBuffer.length();
                    inputContent = stringBuffer.toString();
                    // Only boxes up to the buffer length are rewritten; later boxes keep their
                    // previous text.
                    for(int i=0;i<stringBuffer.length();i++){
                        textViews[i].setText(String.valueOf(inputContent.charAt(i)));
                    }
                }
            }
        });
        /**
         * 删除按钮
         */
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key press deletes, not the release, so one tap removes one character.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onKeyDelete();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Key delete
     */
    public boolean onKeyDelete() {
        // When count is 0, it resets count to max and deletes nothing. Otherwise it removes the
        // character at count-1 and blanks the box at the new buffer length: "1234" with count 4
        // becomes "123" and box 3 is cleared. It returns true only in the count-0 case, and the
        // key listener ignores the result.
        if (count == 0) {
            count=max;
            return true;
        }
        if(stringBuffer.length()>0){
            stringBuffer.delete(count - 1, count);
            count--;
            inputContent = stringBuffer.toString();
            textViews[stringBuffer.length()].setText("");
        }
        return false;
    }
}
