/*
 * Drives the reset path from the index screen through the phone login into the reset screen. It
 * enters the number, solves the picture code, types the SMS code read back through the admin
 * interface and a new password, then expects the main screen for user u1.
 */
package com.zalrozo.airbnk_guest.activities.login;

import static org.junit.Assert.assertEquals;

import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.wanney.library.util.camera_utils.MD5;
import org.junit.Test;

/** Reset a forgotten password from the phone login with a code sent to the phone. */
public class ForgetTest extends AppTestBase {

    @Test
    public void resetPasswordLogsInAndIsStored() throws Exception {
        LoginIndexActivity index = launch(LoginIndexActivity.class);
        tap(index, R.id.login_index_btn_phone);
        LoginPhoneActivity phone = next(index, LoginPhoneActivity.class);
        tap(phone, R.id.login_btn_switch);
        tap(phone, R.id.forget_btn_captcha);
        ForgetActivity forget = next(phone, ForgetActivity.class);
        type(forget, R.id.forget_et_mobile, "5550100");
        tap(forget, R.id.forget_btn_captcha);
        solveCaptcha();
        type(forget, R.id.forget_et_captcha, admin("GET", "lastCode?to=5550100", "code"));
        type(forget, R.id.forget_et_password, "newpass1");
        tap(forget, R.id.forget_btn_confirm);
        next(forget, MainActivity.class);
        assertEquals("u1", PreferenceHelper.getUserId());
        // The server record and the preferences both hold the MD5 of the fixed prefix joined to
        // the new password, so the reset replaces the stored credential and not only the server's.
        assertEquals(MD5.md5("md5seamoon" + "newpass1"), user("u1").get("pwd").getAsString());
        assertEquals(MD5.md5("md5seamoon" + "newpass1"), PreferenceHelper.getPassword());
    }
}
