/*
 * Logs in and waits for dialogs that the device tab raises. demo01 gets the release-notes alert,
 * whose title and second item are checked. demo02, which has no email, gets a common dialog whose
 * right button opens the email change screen.
 */
package com.zalrozo.airbnk_guest.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_ChangeMail;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The release notes after the device list loads, and the bind-email prompt. */
public class Fragment_MyDeviceTest extends AppTestBase {

    @Test
    public void releaseNotesShowOnceTheDeviceListHasLoaded() {
        MainActivity main = login("demo01");
        waitUntil("release notes", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notes = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.two_98), shadowOf(notes).getTitle().toString());
        // Item 1 is the first numbered note; item 0 isn't checked.
        assertEquals("1、Fixed some problems.", shadowOf(notes).getItems()[1].toString());
    }

    @Test
    public void accountWithoutEmailIsAskedToBindOne() {
        MainActivity main = login("demo02");
        // A one-element array lets the lambda hand the found dialog out, as lambdas capture only
        // effectively final locals.
        Dialog[] prompt = new Dialog[1];
        waitUntil("bind-email prompt", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Any showing dialog with the common right button counts; when several match, the
                // last one in the shown list wins.
                if (d.isShowing() && d.findViewById(R.id.dialog_common_btn_right) != null) {
                    prompt[0] = d;
                }
            }
            return prompt[0] != null;
        });
        prompt[0].findViewById(R.id.dialog_common_btn_right).performClick();
        next(main, Activity_ChangeMail.class);
    }
}
