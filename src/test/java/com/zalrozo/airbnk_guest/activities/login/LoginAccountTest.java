/*
 * Uses the base class's login for the successful cases, then drives the account screen by hand for
 * a wrong password and for a stopped server. Each outcome is read from the latest toast, and
 * neither may leave the login screen.
 */
package com.zalrozo.airbnk_guest.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in with an account name and password; refusals and failures reach the screen. */
public class LoginAccountTest extends AppTestBase {

    @Test
    public void accountLoginOpensTheMainScreenWithTheSession() {
        login("demo01");
        assertEquals("u1", PreferenceHelper.getUserId());
    }

    @Test
    public void accountLoginKeepsNoPlainPassword() {
        login("demo01");
        // Only asserts that the stored value differs from the typed password; the exact digest is
        // checked in the register and reset tests.
        assertNotEquals("demo123", PreferenceHelper.getPassword());
    }

    @Test
    public void refusalsReachTheScreenWithTheServersMessage() throws Exception {
        LoginIndexActivity index = launch(LoginIndexActivity.class);
        tap(index, R.id.login_index_btn_account);
        LoginAccountActivity login = next(index, LoginAccountActivity.class);
        type(login, R.id.login_edit_account, "demo01");
        type(login, R.id.login_edit_code, "wrong1");
        tap(login, R.id.login_confirm);
        waitUntil("refusal shown", () -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        // Stopping the server turns the same tap into a transport failure, so the toast switches
        // from the server's own text to the app's network_load_failed string.
        server.stop();
        tap(login, R.id.login_confirm);
        waitUntil("failure shown", () -> login.getString(R.string.network_load_failed).equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity is null here, so neither answer started the main screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
