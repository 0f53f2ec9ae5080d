package com.zalrozo.airbnk_guest.baseUtils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import com.zalrozo.airbnk_guest.R;

/**
 * Countdown on the "get code" button after a code was sent: the button is disabled and shows the
 * seconds left, and is enabled again with its normal text when the time is up.
 */
public class TimeCountUtil extends CountDownTimer {

    private Activity mActivity;
    private Button btn;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, Button btn) {
        super(millisInFuture, countDownInterval);
        this.mActivity = activity;
        this.btn = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setEnabled(false);
        btn.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        btn.setText(mActivity.getResources().getString(R.string.act_login_btn_get_captcha));
        btn.setEnabled(true);
    }
}
