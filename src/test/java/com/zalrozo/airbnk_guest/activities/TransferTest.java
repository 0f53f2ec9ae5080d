/*
 * Transfers the B100 from demo01 to a user found by phone search, starting at the lock's settings.
 * The Transfer row is tapped by its text once it is listed, and the confirm dialog leads to the
 * member search. Tapping the found user opens the result screen, which then returns to
 * MainActivity.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;

import android.widget.SearchView;
import android.widget.TextView;
import com.google.gson.JsonParser;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Hand a lock over to another user, from the lock's settings (row 5006). */
public class TransferTest extends AppTestBase {

    @Test
    public void lockIsTransferredToTheUserFoundBySearch() throws Exception {
        Activity_MydeviceDetail lock = openDevice(login("demo01"), "202600001", Activity_MydeviceDetail.class);
        tapSlot(lock, "Settings");
        Activity_SetDevice settings = next(lock, Activity_SetDevice.class);
        waitUntil("settings listed", () -> shows(settings, "Transfer"));
        tapText(settings, "Transfer");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right).performClick();
        Activity_GSearchMember search = next(settings, Activity_GSearchMember.class);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("5550101", true);
        waitUntil("user found", () -> shows(search, "Demo Member"));
        tapText(search, "Demo Member");
        Activity_LTransferResult result = next(search, Activity_LTransferResult.class);
        assertEquals(result.getString(R.string.note_device_transfer_success),
                ((TextView) result.findViewById(R.id.tv_transfer_tag)).getText().toString());
        next(result, MainActivity.class);
        // Only the first device in the collection is read, so this check depends on the B100 being
        // first. Its owner must now be u2.
        assertEquals("u2", JsonParser.parseString(admin("GET", "state?coll=devices")).getAsJsonArray().get(0)
                .getAsJsonObject().get("owner").getAsString());
    }
}
