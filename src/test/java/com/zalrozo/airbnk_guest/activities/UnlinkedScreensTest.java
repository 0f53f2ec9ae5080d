/*
 * Runs screens that nothing in the app navigates to, building each from an intent or launch() with
 * the extras their code reads. The records test writes rows into the local SQLite table first, and
 * the open-failed test reads its temporary key back from the server. The user-name tests go
 * through the change-name screen; the second one leaves that screen and comes back to change the
 * name again.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Screens the manifest registers but no other screen starts, run from the intents their code reads. */
public class UnlinkedScreensTest extends AppTestBase {

    @Test
    public void recordsListTheLocalRecordsOfOneLockNewestFirst() {
        // Rows are written through the app's own DBOpenHelper, so the records table exists. The
        // database is closed before the screen opens its own.
        SQLiteDatabase db = new DBOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("INSERT INTO records (lockSn, type, time) VALUES (?, ?, ?)", new Object[]{"202600001", 1, "1700000000000"});
        db.execSQL("INSERT INTO records (lockSn, type, time) VALUES (?, ?, ?)", new Object[]{"202600001", 2, "1760000000000"});
        // This row belongs to another lock, so the list must hold only the two rows of 202600001.
        db.execSQL("INSERT INTO records (lockSn, type, time) VALUES (?, ?, ?)", new Object[]{"202600002", 1, "1750000000000"});
        db.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Records.class)
                .putExtra("lockSn", "202600001").putExtra("lockName", "Front door");
        Activity_Records records = Robolectric.buildActivity(Activity_Records.class, intent).setup().get();
        assertEquals("Front door", ((TextView) records.findViewById(R.id.record_title)).getText().toString());
        RecyclerView list = records.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Times are stored as millisecond strings. The first row's formatted time must be the
        // later of the two, which shows that the list puts the newest first.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString().startsWith("2025"));
    }

    @Test
    public void helpClosesWithItsBackButton() {
        Activity_Help help = launch(Activity_Help.class);
        tap(help, R.id.help_back);
        assertTrue(help.isFinishing());
    }

    @Test
    public void openFailedShowsTheResultCodeAndATemporaryKeyFromTheServer() throws Exception {
        login("demo01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_NOpenFailed.class)
                .putExtra("lockSn", "202600001").putExtra("hasKey", true).putExtra("resultCode", "7");
        Activity_NOpenFailed failed = Robolectric.buildActivity(Activity_NOpenFailed.class, intent).setup().get();
        TextView code = failed.findViewById(R.id.tv_code);
        // The key appears once the server answers, as two groups of three digits. Its digits
        // without the dash must match a key in the temporaryKeys collection.
        waitUntil("temporary key", () -> code.getText().toString().matches("\\d{3}-\\d{3}"));
        assertTrue(admin("GET", "state?coll=temporaryKeys").contains("\"key\":\"" + code.getText().toString().replace("-", "") + "\""));
        // The resultCode extra, 7 here, is shown at the end of the result line.
        assertTrue(((TextView) failed.findViewById(R.id.tv_result_code)).getText().toString().endsWith("7"));
        assertEquals(View.VISIBLE, code.getVisibility());
    }

    @Test
    public void userInfoNameIsChangedOnItsOwnScreen() {
        Activity_UserInfo info = launch(Activity_UserInfo.class);
        tap(info, R.id.profile_btn_name);
        Activity_ChangeUserName change = next(info, Activity_ChangeUserName.class);
        // Confirm must be disabled while nothing is typed; typing a name comes before the tap that
        // leads back to Activity_UserInfo.
        assertFalse(change.findViewById(R.id.modify_info_confirm).isEnabled());
        type(change, R.id.modify_info_user_name, "Kim");
        tap(change, R.id.modify_info_confirm);
        Activity_UserInfo shown = next(change, Activity_UserInfo.class);
        assertEquals("Kim", ((TextView) shown.findViewById(R.id.profile_tv_name)).getText().toString());
    }

    @Test
    public void userNameIsChangedAgainAfterComingBackToItsScreen() {
        Activity_UserInfo info = launch(Activity_UserInfo.class);
        tap(info, R.id.profile_btn_name);
        Activity_ChangeUserName change = next(info, Activity_ChangeUserName.class);
        type(change, R.id.modify_info_user_name, "Kim");
        tap(change, R.id.modify_info_confirm);
        next(change, Activity_UserInfo.class);
        // The change screen is sent to the background and resumed, then used a second time. The
        // newest Activity_UserInfo must show the second name.
        leave(change);
        comeBack(change);
        type(change, R.id.modify_info_user_name, "Lee");
        tap(change, R.id.modify_info_confirm);
        Activity_UserInfo shown = next(change, Activity_UserInfo.class);
        assertEquals("Lee", ((TextView) shown.findViewById(R.id.profile_tv_name)).getText().toString());
    }
}
