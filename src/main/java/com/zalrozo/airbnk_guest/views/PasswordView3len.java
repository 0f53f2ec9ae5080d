/*
 * Collects a passcode through an EditText that only receives keystrokes: each typed character is
 * moved into a StringBuffer, the EditText is cleared, and the buffer is shown one character per
 * TextView cell. inputContent is the copy of the buffer returned by getEditContent, kept in step
 * on every change; a DEL key press removes the last character, and setEditText loads a whole value
 * into the same buffer and cells.
 */
package com.zalrozo.airbnk_guest.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;

/**
 * The short passcode field of the C100/C101 keypads: like PasswordView, with five cells and a
 * length of 3 unless setMax says otherwise.
 */
public class PasswordView3len extends RelativeLayout {

    private EditText editText;
    /**
     * Length limit for the buffer; with five cells in the layout, the default 3 leaves the last
     * two cells empty.
     */
    private int max = 3;
    /**
     * Stays null until the first input or setEditText, so getEditContent can return null.
     */
    private String inputContent;
    private TextView[] textViews = new TextView[5];
    private StringBuffer stringBuffer = new StringBuffer();

    public PasswordView3len(Context context) {
        this(context, null);
    }

    public PasswordView3len(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PasswordView3len(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        inflate(context, R.layout.activity_password_view3len, this);
        editText = (EditText) findViewById(R.id.item_edittext);
        textViews[0] = (TextView) findViewById(R.id.one);
        textViews[1] = (TextView) findViewById(R.id.two);
        textViews[2] = (TextView) findViewById(R.id.three);
        textViews[3] = (TextView) findViewById(R.id.four);
        textViews[4] = (TextView) findViewById(R.id.five);

        editText.setCursorVisible(false);
        setListener();
    }

    /**
     * 设置最大的输入内容长度
     */
    public void setMax(int max) {
        // Only later input is checked against the new limit; characters already in the buffer
        // stay.
        this.max = max;
    }

    public void setEditText(String pwd) {
        // pwd must not be null and is not cut to max; cells past its length are cleared.
        editText.setText("");
        stringBuffer.delete(0, stringBuffer.length());
        stringBuffer.append(pwd);
        inputContent = pwd;
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setText(i < pwd.length() ? String.valueOf(pwd.charAt(i)) : "");
        }
    }

    /**
     * 返回用户设置的密码
     */
    public String getEditContent() {
        return inputContent;
    }

    private void setListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s_parameter) {
                String s = s_parameter.toString();
                // The EditText only collects keystrokes; its own reset to "" is not input.
                if (s.equals("")) {
                    return;
                }
                // A full buffer throws the keystroke away: with max 3 and three characters held, a
                // fourth is wiped from the EditText and ignored.
                if (stringBuffer.length() > max - 1) {
                    editText.setText("");
                    return;
                }
                // Only as many characters as still fit are taken, so pasting "12345" into an empty
                // buffer with max 3 keeps "123".
                stringBuffer.append(s, 0, Math.min(s.length(), max - stringBuffer.length()));
                // Resetting the EditText calls this watcher again with "", which returns at once.
                editText.setText("");
                inputContent = stringBuffer.toString();
                for (int i = 0; i < stringBuffer.length() && i < textViews.length; i++) {
                    textViews[i].setText(String.valueOf(inputContent.charAt(i)));
                }
            }
        });
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (stringBuffer.length() > 0) {
                        stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                        inputContent = stringBuffer.toString();
                        // After the delete, the buffer length is the index of the cell that showed
                        // the removed character, e.g. going from "123" to "12" clears cell 2.
                        textViews[stringBuffer.length()].setText("");
                    }
                    // DEL is consumed even when the buffer is empty; other keys return false and
                    // reach the EditText.
                    return true;
                }
                return false;
            }
        });
    }
}
