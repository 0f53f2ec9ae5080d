/*
 * Goes from the account login to the register screen, fills in account, display name and the
 * password twice, and expects the main screen. The profile, the server's user record and the
 * preferences are then checked against the typed values.
 */
package com.zalrozo.airbnk_guest.activities.login;

import static org.junit.Assert.assertEquals;

import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.google.gson.JsonObject;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import com.zalrozo.wanney.library.util.camera_utils.MD5;
import org.junit.Test;

/** Register an account name, which logs in and leaves the account on the server. */
public class RegisterAccountTest extends AppTestBase {

    @Test
    public void registeringLogsInWithTheNewAccount() throws Exception {
        LoginIndexActivity index = launch(LoginIndexActivity.class);
        tap(index, R.id.login_index_btn_account);
        LoginAccountActivity account = next(index, LoginAccountActivity.class);
        tap(account, R.id.login_register);
        RegisterAccountActivity register = next(account, RegisterAccountActivity.class);
        type(register, R.id.login_edit_account, "newuser1");
        type(register, R.id.login_edit_name, "New User");
        type(register, R.id.login_edit_password, "secret1");
        type(register, R.id.login_edit_password2, "secret1");
        tap(register, R.id.login_register);
        MainActivity main = next(register, MainActivity.class);
        // The profile shows the display name field, not the account name.
        assertEquals("New User", UserProfileApi.read(main).getName());

        // Looks the record up by the id the app stored, since the new account's id isn't known in
        // advance.
        JsonObject held = user(PreferenceHelper.getUserId());
        assertEquals("newuser1", held.get("faccount").getAsString());
        // Server and preferences both hold the MD5 of the fixed prefix joined to the password, not
        // the plain secret1.
        assertEquals(MD5.md5("md5seamoon" + "secret1"), held.get("pwd").getAsString());
        assertEquals(MD5.md5("md5seamoon" + "secret1"), PreferenceHelper.getPassword());
    }

}
