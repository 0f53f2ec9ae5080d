/*
 * Opens the email login, requests a code, reads it back through the admin interface and confirms,
 * expecting the main screen with user u1.
 */
package com.zalrozo.airbnk_guest.activities.login;

import static org.junit.Assert.assertEquals;

import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import org.junit.Test;

/** Log in with email and the code mailed to it (a known address skips the picture code). */
public class LoginEmailTest extends AppTestBase {

    @Test
    public void emailedCodeLogsIn() throws Exception {
        LoginIndexActivity index = launch(LoginIndexActivity.class);
        tap(index, R.id.login_index_btn_email);
        LoginEmailActivity email = next(index, LoginEmailActivity.class);
        type(email, R.id.login_edit_mobile, "demo@example.com");
        tap(email, R.id.forget_btn_captcha);
        // The send button turning disabled signals that the send was answered; fetching the code
        // before that would race the send request.
        waitUntil("code mailed", () -> !email.findViewById(R.id.forget_btn_captcha).isEnabled());
        type(email, R.id.login_edit_code, admin("GET", "lastCode?to=demo@example.com", "code"));
        tap(email, R.id.login_confirm);
        next(email, MainActivity.class);
        assertEquals("u1", PreferenceHelper.getUserId());
    }
}
