/*
 * Makes the server refuse requests in two ways and follows the app's static dialogs. An expired
 * session during a rename brings up the log-off dialog, whose positive button logs in again. A
 * raised minimum version brings up the version dialog, whose positive button opens WebActivity.
 * shownDialog waits for a showing alert with a given message.
 */
package com.zalrozo.airbnk_guest.baseUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_PChangeName;
import com.zalrozo.airbnk_guest.activities.WebActivity;
import com.zalrozo.airbnk_guest.activities.login.LoginAccountActivity;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** A refused session (code 5) offers to log in again; a refused app version (code 6) forces the update. */
public class StaticLoginDialogTest extends AppTestBase {

    /** The dialogs and their 5 s gap are static: a dialog of an earlier test in this JVM would hold back the next. */
    @Before
    public void forgetEarlierDialogs() {
        StaticLoginDialog.alertDialog = null;
        StaticLoginDialog.versionDialog = null;
        StaticLoginDialog.lastAlertShowTime = 0;
    }

    /**
     * Matches the exact message, so an older alert still showing with other text is not taken; the
     * message also names the wait.
     */
    private static AlertDialog shownDialog(String message) {
        waitUntil(message, () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void expiredSessionLogsInAgainWithTheStoredPassword() throws Exception {
        login("demo01");
        // Expires u1's session on the server, so the rename request below is refused.
        admin("POST", "expire?userId=u1");
        Activity_PChangeName rename = launch(Activity_PChangeName.class);
        type(rename, R.id.modify_info_user_name, "Renamed");
        tap(rename, R.id.modify_info_confirm);
        AlertDialog relogin = shownDialog(rename.getString(R.string.dialog_logoff_content));
        // Before the user answers, the stored token has already been reset to 0000.
        assertEquals("0000", PreferenceHelper.getToken());
        relogin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A token other than 0000 marks the re-login answer as stored.
        waitUntil("answer to the login", () -> !"0000".equals(PreferenceHelper.getToken()));
        assertEquals("u1", PreferenceHelper.getUserId());
        // The new token must be among the server's sessions, so it came from a login the server
        // accepted and was not set locally.
        assertTrue(admin("GET", "state?coll=sessions").contains("\"token\":\"" + PreferenceHelper.getToken() + "\""));
    }

    @Test
    public void refusedAppVersionOpensTheDownloadPage() throws Exception {
        // A minimum of 99.0 makes the login below fail the version check.
        admin("POST", "minVersion?v=99.0");
        LoginIndexActivity index = launch(LoginIndexActivity.class);
        tap(index, R.id.login_index_btn_account);
        LoginAccountActivity login = next(index, LoginAccountActivity.class);
        type(login, R.id.login_edit_account, "demo01");
        type(login, R.id.login_edit_code, "demo123");
        tap(login, R.id.login_confirm);
        shownDialog(login.getString(R.string.dialog_version_content)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WebActivity web = next(login, WebActivity.class);
        // Only the start of the url extra is checked.
        assertTrue(web.getIntent().getStringExtra("url").startsWith("https://app.vendor.example/m/"));
    }
}
