/*
 * Exercises the Me → Settings screens: log-off, plus the account screen's mobile, email and
 * password changes. openAccount builds on openSettings, so every test starts from a fresh login.
 * The mobile and email tests follow one flow. They type the new address, request a code and pass
 * solveCaptcha. They then read the last code sent to that address through admin("GET",
 * "lastCode?to=...", "code"), confirm, and wait for the screen to finish before checking the user
 * record.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.wanney.library.util.camera_utils.MD5;
import org.junit.Test;

/** Log out, and change the mobile, email and password (Me → Settings → Account & security). */
public class Activity_SettingsTest extends AppTestBase {

    private Activity_Settings openSettings() {
        MainActivity main = login("demo01");
        meTab(main);
        tap(main, R.id.drawer_menu_overdue_record);
        return next(main, Activity_Settings.class);
    }

    private Activity_Account openAccount() {
        Activity_Settings settings = openSettings();
        tap(settings, R.id.settings_account_security1);
        return next(settings, Activity_Account.class);
    }

    @Test
    public void logOffEndsTheSessionAndReturnsToTheLoginChoice() throws Exception {
        Activity_Settings settings = openSettings();
        // The token is captured before logging off so the test can check afterwards that the
        // stored token and password are emptied and that the sessions collection no longer
        // contains it.
        String token = PreferenceHelper.getToken();
        tap(settings, R.id.settings_btn_logoff);
        next(settings, LoginIndexActivity.class);
        assertEquals("", PreferenceHelper.getToken());
        assertEquals("", PreferenceHelper.getPassword());
        assertFalse(admin("GET", "state?coll=sessions").contains(token));
    }

    @Test
    public void newMobileIsConfirmedBySmsCode() throws Exception {
        Activity_Account account = openAccount();
        tap(account, R.id.account_change_mobile);
        Activity_ChangeMobile mobile = next(account, Activity_ChangeMobile.class);
        type(mobile, R.id.modify_mobile_new_mobile, "5550177");
        tap(mobile, R.id.modify_mobile_btn_captcha);
        solveCaptcha();
        // The code is read back only after the request and captcha, so the lookup returns the code
        // just sent to 5550177.
        type(mobile, R.id.modify_mobile_et_captcha, admin("GET", "lastCode?to=5550177", "code"));
        tap(mobile, R.id.modify_mobile_btn_confirm);
        waitUntil("mobile changed", mobile::isFinishing);
        assertEquals("5550177", user("u1").get("phone").getAsString());
    }

    @Test
    public void newEmailIsConfirmedByMailedCode() throws Exception {
        Activity_Account account = openAccount();
        tap(account, R.id.account_change_mail);
        Activity_ChangeMail mail = next(account, Activity_ChangeMail.class);
        type(mail, R.id.modify_email_new_email, "owner@example.com");
        tap(mail, R.id.modify_mobile_btn_captcha);
        solveCaptcha();
        type(mail, R.id.modify_mobile_et_captcha, admin("GET", "lastCode?to=owner@example.com", "code"));
        tap(mail, R.id.modify_email_btn_confirm);
        waitUntil("email changed", mail::isFinishing);
        assertEquals("owner@example.com", user("u1").get("email").getAsString());
    }

    @Test
    public void newPasswordIsStoredHashed() throws Exception {
        Activity_Account account = openAccount();
        tap(account, R.id.account_change_code);
        Activity_ChangeCode code = next(account, Activity_ChangeCode.class);
        type(code, R.id.modify_code_new_code, "newpass2");
        type(code, R.id.modify_code_repeat_code, "newpass2");
        tap(code, R.id.modify_code_btn_confirm);
        waitUntil("password changed", code::isFinishing);
        // Both the server record and the local preferences must hold the MD5 of the fixed prefix
        // joined to the new password, never the plain text.
        assertEquals(MD5.md5("md5seamoon" + "newpass2"), user("u1").get("pwd").getAsString());
        assertEquals(MD5.md5("md5seamoon" + "newpass2"), PreferenceHelper.getPassword());
    }
}
