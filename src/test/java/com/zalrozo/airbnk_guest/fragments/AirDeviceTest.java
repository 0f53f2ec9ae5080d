/*
 * Before each test the admin interface shares lock 202600001 with contact 5550101, and demo02 then
 * sees it as the single row of the shared-locks tab. The tests list and search that row, give it a
 * note name, remove it, and tap it after a failed refresh that falls back to the airdevices cache.
 * sharedLocks waits for the list that all of them start from.
 */
package com.zalrozo.airbnk_guest.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_ChangeSharedLockName;
import com.zalrozo.airbnk_guest.activities.Activity_SearchAirDevice;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Locks shared with me, on the second tab. demo01 shares its front door with demo02. */
public class AirDeviceTest extends AppTestBase {

    @Before
    public void shareTheFrontDoor() throws Exception {
        // Runs before every test, so each test finds the share already in place on the server.
        admin("POST", "guest?lockSn=202600001&contact=5550101");
    }

    private static RecyclerView sharedLocks(MainActivity main) {
        RecyclerView list = tab(main, Fragment_AirDevice.class).getView().findViewById(R.id.air_recyclerView);
        // Waits for one row named Front door, so an empty or partly bound adapter is never
        // returned.
        waitUntil("shared locks", () -> list.getAdapter().getItemCount() == 1 && row(list, "Front door") != null);
        return list;
    }

    @Test
    public void listsAndSearchesLocksSharedWithMe() {
        MainActivity main = login("demo02");
        RecyclerView list = sharedLocks(main);
        // The landlord line is the Lshare label followed directly by the owner's display name,
        // with no separator.
        assertEquals(main.getString(R.string.Lshare) + "Demo Owner",
                ((TextView) row(list, "Front door").findViewById(R.id.landlordName)).getText().toString());

        tab(main, Fragment_AirDevice.class).getView().findViewById(R.id.search).performClick();
        Activity_SearchAirDevice search = next(main, Activity_SearchAirDevice.class);
        SearchView query = search.findViewById(R.id.search_view);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // With submit false the text filters on its own; owner matches the row through its
        // landlord text, not its lock name.
        query.setQuery("owner", false);
        assertNotNull(row(found, "Front door"));
        query.setQuery("garage", false);
        // A text matching neither lock nor landlord leaves the adapter empty.
        assertEquals(0, found.getAdapter().getItemCount());
    }

    @Test
    public void myNoteNameForASharedLockIsKeptByTheServerAndListed() throws Exception {
        MainActivity main = login("demo02");
        RecyclerView list = sharedLocks(main);
        row(list, "Front door").findViewById(R.id.tv_collect).performClick();
        Activity_ChangeSharedLockName rename = next(main, Activity_ChangeSharedLockName.class);
        assertEquals("Front door", ((TextView) rename.findViewById(R.id.modify_info_lock_name)).getText().toString());
        type(rename, R.id.modify_info_lock_name, "Holiday flat");
        tap(rename, R.id.modify_info_confirm);
        waitUntil("name saved", rename::isFinishing);
        // Hands the finished rename screen's result back to the main screen, which then reloads
        // the list.
        result(main, rename);
        waitUntil("list reloaded", () -> row(list, "Holiday flat") != null);
        // The server keeps the note in the guest entry's roomName field.
        assertTrue(admin("GET", "state?coll=guests").contains("\"roomName\":\"Holiday flat\""));
    }

    @Test
    public void removesASharedLockFromMyList() throws Exception {
        MainActivity main = login("demo02");
        RecyclerView list = sharedLocks(main);
        row(list, "Front door").findViewById(R.id.tv_delete).performClick();
        // Deleting first asks in a DialogCommon, and its right button confirms.
        showing(DialogCommon.class).findViewById(R.id.dialog_common_btn_right).performClick();
        // The row leaves the adapter at once, before the server answers.
        assertEquals(0, list.getAdapter().getItemCount());
        // The server marks the guest entry hidden rather than removing it. admin throws checked
        // exceptions, so the lambda wraps them in AssertionError.
        waitUntil("removed on the server", () -> {
            try {
                return admin("GET", "state?coll=guests").contains("\"hidden\":true");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void cachedListShownWhenTheListRequestFailsAnswersATap() {
        MainActivity main = login("demo02");
        RecyclerView list = sharedLocks(main);
        // Waits for the one row cached for u2, since the fallback below reads from that table.
        waitUntil("list cached", () -> {
            SQLiteDatabase db = new DBOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
            try (Cursor c = db.rawQuery("select count(*) from airdevices where userId = ?", new String[]{"u2"})) {
                return c.moveToNext() && c.getInt(0) == 1;
            }
        });
        server.stop();
        // Keeps the server-fed adapter so the wait below can tell when the cache's adapter
        // replaces it.
        RecyclerView.Adapter<?> fromServer = list.getAdapter();
        tab(main, Fragment_AirDevice.class).refreshData();
        waitUntil("cached list shown", () -> list.getAdapter() != fromServer);
        // Clears earlier toasts so the assertion reads the one from this tap.
        ShadowToast.reset();
        row(list, "Front door").findViewById(R.id.airdevice_item).performClick();
        // A tap on a row shown from the cache answers with the two_196 toast.
        assertEquals(main.getString(R.string.two_196), ShadowToast.getTextOfLatestToast());
    }
}
