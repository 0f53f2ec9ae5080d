/*
 * Both tests start from openPhoneLogin. One logs in by number and password after the switch tap.
 * The other picks a country in NationActivity, solves the picture code and logs in with the SMS
 * code read back from the admin interface, then checks that the number and country reach the
 * profile and the server.
 */
package com.zalrozo.airbnk_guest.activities.login;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import org.junit.Test;

/** Log in with a mobile number, by password or (with a picked country) by SMS code after a picture captcha. */
public class LoginPhoneTest extends AppTestBase {

    /**
     * Shared entry path: launches the index screen, taps its phone button and returns the phone
     * login that opens next.
     */
    private LoginPhoneActivity openPhoneLogin() {
        LoginIndexActivity index = launch(LoginIndexActivity.class);
        tap(index, R.id.login_index_btn_phone);
        return next(index, LoginPhoneActivity.class);
    }

    @Test
    public void passwordLoginOpensTheMainScreen() {
        LoginPhoneActivity phone = openPhoneLogin();
        tap(phone, R.id.login_btn_switch);
        type(phone, R.id.login_edit_mobile, "5550100");
        type(phone, R.id.login_edit_code, "demo123");
        tap(phone, R.id.login_confirm);
        next(phone, MainActivity.class);
        assertEquals("u1", PreferenceHelper.getUserId());
    }

    @Test
    public void newNumberSolvesThePictureCodeThenLogsInWithTheSmsCode() throws Exception {
        LoginPhoneActivity phone = openPhoneLogin();
        tap(phone, R.id.login_btn_section);
        NationActivity nations = next(phone, NationActivity.class);
        RecyclerView list = nations.findViewById(R.id.contact_list);
        // The country list fills asynchronously, and findViewByPosition returns null for a row not
        // yet laid out, so clicking before this wait would throw.
        waitUntil("country list", () -> list.getLayoutManager().findViewByPosition(1) != null);
        list.getLayoutManager().findViewByPosition(1).performClick();
        // Picking row 1 returns to the phone screen and writes its dial code, here +86, onto the
        // section button.
        assertEquals("+86", ((TextView) phone.findViewById(R.id.login_btn_section)).getText().toString());
        type(phone, R.id.login_edit_mobile, "5550199");
        tap(phone, R.id.forget_btn_captcha);
        solveCaptcha();
        type(phone, R.id.login_edit_code, admin("GET", "lastCode?to=5550199", "code"));
        tap(phone, R.id.login_confirm);
        MainActivity main = next(phone, MainActivity.class);
        assertEquals("5550199", UserProfileApi.read(main).getPhone());
        // The user record keeps the country code without the plus sign, so +86 on the button is
        // stored as 86. The id is read from preferences because the new number's user id isn't
        // fixed in the test.
        assertEquals("86", user(PreferenceHelper.getUserId()).get("countryCode").getAsString());
    }
}
