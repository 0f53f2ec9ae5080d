package com.zalrozo.airbnk_guest.fragments;

import android.content.Intent;

import com.zalrozo.airbnk_guest.baseUtils.DialogUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

/**
 * Result handler for a choice dialog opened from Fragment_MyDevice.
 */
class Fragment_MyDevice$3$1 implements DialogUtils.OnResult {
                final Fragment_MyDevice$3 parent;

    Fragment_MyDevice$3$1( final Fragment_MyDevice$3 $outer) {
        this.parent = $outer;

    }

    @Override
    public void onResult(String value) {
        if (value != null) {
            // Only "22222" opens the scanner. It is started from the activity with request code 2,
            // so the result reaches the activity's onActivityResult, not the fragment's.
            if (value.equals("22222")) {//选择二维码

                Intent intent = new Intent(parent.fragment.getActivity(), CaptureActivity.class);

                parent.fragment.getActivity().startActivityForResult(intent, 2);
            }
        }
    }
}
