/*
 * Covers a guest sharing their key on from the share list screen. A guest is created through
 * admin, and the list is opened directly with its lockSn and guestId. The test then follows the
 * edit, detail, stop and delete steps, and shares() reads the server's shares collection to check
 * each step alongside the screens.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.google.gson.JsonParser;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Screens nothing starts: a guest shares their key on, then stops and withdraws that share. */
public class ShareKeyTest extends AppTestBase {

    private String shares() {
        try {
            // admin throws a checked exception, so it is wrapped to let shares() run inside
            // waitUntil's lambdas.
            return admin("GET", "state?coll=shares");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void guestSharesTheKeyByEmailThenStopsAndDeletesTheShare() throws Exception {
        long now = System.currentTimeMillis();
        // The guest is valid from now to 86400000 ms (24 hours) later, so the key is in force when
        // shared. The new id is read from the reply's guestId field.
        String guestId = JsonParser.parseString(admin("POST", "guest?lockSn=202600001&contact=5550101&start=" + now
                + "&end=" + (now + 86400000L))).getAsJsonObject().get("guestId").getAsString();
        login("demo02");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_GShareList.class)
                .putExtra("lockSn", "202600001").putExtra("guestId", guestId);
        Activity_GShareList list = Robolectric.buildActivity(Activity_GShareList.class, intent).setup().get();
        tap(list, R.id.btn_right);
        Activity_GShareEdit edit = next(list, Activity_GShareEdit.class);
        // The switch is tapped before typing, so the contact field takes an email address, as the
        // test's name says.
        tap(edit, R.id.btn_switch);
        type(edit, R.id.et_phone, "friend@example.com");
        tap(edit, R.id.btn_send);
        waitUntil("key shared", edit::isFinishing);
        waitUntil("share listed", () -> shows(list, "friend@example.com"));

        tapText(list, "friend@example.com");
        Activity_GShareDetail detail = next(list, Activity_GShareDetail.class);
        tap(detail, R.id.btn_stop_key);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right).performClick();
        // Stopping shows on the server as keyEffective 2, and the detail screen then offers to
        // start the key again.
        waitUntil("share stopped", () -> shares().contains("\"keyEffective\":2"));
        waitUntil("start offered", () -> shows(detail, detail.getString(R.string.act_share_btn_start_key)));

        tap(detail, R.id.btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right).performClick();
        waitUntil("share deleted", detail::isFinishing);
        // Deleting the only share empties the collection, which serializes as an empty JSON array.
        assertEquals("[]", shares());
    }
}
