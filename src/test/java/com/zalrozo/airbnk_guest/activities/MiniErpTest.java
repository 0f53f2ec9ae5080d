/*
 * Exercises the key-cabinet screens reached from lock 202600001. Robolectric builds each started
 * activity from its intent, and the admin endpoint is used to check stored hooks, the activity log
 * and the box model. openKeyBox is the shared entry: it opens the lock through openLock, finds the
 * key-box menu item by its label, picks the first box model on the set-up screen and cycles the
 * grid so it loads again. shownRow and text read rows out of lists, and addKey names a hook
 * through its dialog. The tests then drive check-out, return, the map, log filters and settings,
 * plus two older key-box screens.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import org.junit.Test;
import com.zalrozo.airbnk_guest.models.Mydevice;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The key cabinet screens, from the B100 lock screen's key-box item. */
public class MiniErpTest extends AppTestBase {

    /** Logs in, opens the B100 lock from the device list, taps its key-box item, and picks the model on the set-up screen. */
    private ActivityController<MiniErpMainActivity> openKeyBox() {
        MainActivity main = login("demo01");
        Activity_MydeviceDetail detail = Robolectric.buildActivity(Activity_MydeviceDetail.class, openLock(main)).setup().get();
        // texts and items are parallel arrays: the label at texts[i] belongs to the clickable menu
        // item at items[i].
        int[] texts = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight};
        int[] items = {R.id.caidan_one, R.id.caidan_two, R.id.caidan_three, R.id.caidan_four, R.id.caidan_five, R.id.caidan_six,
                R.id.caidan_seven, R.id.caidan_eight};
        int i = 0;
        // Scans the labels until one equals the key-box label; that label must be on one of the
        // eight items, or indexing past the array throws ArrayIndexOutOfBoundsException.
        while (!detail.getString(R.string.LMiniERP2).contentEquals(((TextView) detail.findViewById(texts[i])).getText())) {
            i++;
        }
        // Drains every intent the lock screen has already started, so the next intent read after
        // the tap is the key-box screen's own.
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // the Bluetooth switch-on request
        }
        tap(detail, items[i]);
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(MiniErpMainActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the grid through create, start and resume; with no model chosen yet, it
        // starts the set-up screen.
        ActivityController<MiniErpMainActivity> grid = Robolectric.buildActivity(MiniErpMainActivity.class, started).setup();

        // no model chosen yet: the set-up screen comes first
        MiniErpSetUpKeyBoxActivity setUp = next(grid.get(), MiniErpSetUpKeyBoxActivity.class);
        RecyclerView models = setUp.findViewById(R.id.recyclerView);
        // The model list must show exactly two rows; the first, titled KB-24, is the one picked.
        waitUntil("models", () -> models.getChildCount() == 2);
        assertEquals("KB-24", ((TextView) models.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        models.getChildAt(0).performClick();
        tap(setUp, R.id.btn_save);
        waitUntil("model saved", setUp::isFinishing);
        // Once the set-up screen has finished, the grid is driven through a stop and restart so
        // its lifecycle code runs again with the model now saved.
        grid.pause().stop().restart().start().resume();
        return grid;
    }

    /** Taps the B100 lock in the device list and returns the intent of the lock screen it opens. */
    static Intent openLock(MainActivity main) {
        RecyclerView devices = main.findViewById(R.id.recyclerView);
        // Rows are bound asynchronously, hence the wait for the row whose serial text matches.
        waitUntil("device list", () -> shownRow(devices, R.id.tv_locksn, "SN:202600001") != null);
        shownRow(devices, R.id.tv_locksn, "SN:202600001").findViewById(R.id.mydevice_item).performClick();
        // A one-element array lets the lambda store the intent it polled, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the value is kept from inside
        // the poll rather than asked for twice.
        waitUntil("lock screen", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Activity_MydeviceDetail.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The list row whose view textId shows text, or null. */
    static View shownRow(RecyclerView list, int textId, String text) {
        // Only children currently attached to the RecyclerView are searched, so a row scrolled out
        // of view is not found; the first match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            // contentEquals accepts the CharSequence from getText directly, including styled text.
            if (t != null && text.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Names the key on an empty hook of the shown row through the naming dialog. */
    static void addKey(RecyclerView keys, String hook, String name) {
        // On an empty hook, a click on the keymessage area opens the naming dialog, which is then
        // taken as the latest dialog.
        shownRow(keys, R.id.tv_keyBoxHookNo, hook).findViewById(R.id.keymessage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_input)).setText(name);
        dialog.findViewById(R.id.btn_save).performClick();
        // The wait needs both the name and a visible status button, so it ends only once the row
        // shows a registered key.
        waitUntil("key " + name, () -> shownRow(keys, R.id.tv_keyBoxHookName, name) != null
                && shownRow(keys, R.id.tv_keyBoxHookName, name).findViewById(R.id.btn_status).getVisibility() == View.VISIBLE);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void keyGridRegistersChecksOutAndReturnsAKeyAndShowsTheMap() {
        MiniErpMainActivity grid = openKeyBox().get();
        RecyclerView keys = grid.findViewById(R.id.key_recycler_view);
        // Twelve items are expected, which the wait's label gives as the hooks of page 1, row 1.
        waitUntil("the hooks of page 1 row 1", () -> keys.getAdapter().getItemCount() == 12);

        shownRow(keys, R.id.tv_keyBoxHookNo, "# 3").findViewById(R.id.keymessage).performClick();
        // The naming dialog is pre-filled with the hook's position, P-1 R-1 H-3 for hook # 3;
        // addKey then opens it again and overwrites the text.
        assertEquals("P-1 R-1 H-3", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).getText().toString());
        addKey(keys, "# 3", "Car key");
        assertEquals(grid.getString(R.string.two_259), ShadowToast.getTextOfLatestToast());

        // On a stored key, the status button opens the check-out dialog, where the holder's name
        // is typed.
        shownRow(keys, R.id.tv_keyBoxHookName, "Car key").findViewById(R.id.btn_status).performClick();
        Dialog checkout = ShadowDialog.getLatestDialog();
        ((TextView) checkout.findViewById(R.id.et_user_name)).setText("Alice");
        checkout.findViewById(R.id.btn_confirm).performClick();
        waitUntil("held by Alice", () -> shownRow(keys, R.id.tv_opname, "Alice") != null);
        // Once the key is checked out, the holder's row shows the return label on its status
        // button.
        assertEquals(grid.getString(R.string.LMiniERPReturn), text(shownRow(keys, R.id.tv_opname, "Alice"), R.id.btn_status));

        // Tapping the status button again returns the key, and the row goes back to showing the
        // check-out label.
        shownRow(keys, R.id.tv_opname, "Alice").findViewById(R.id.btn_status).performClick();
        waitUntil("back in the box", () -> grid.getString(R.string.LMiniERPCheckOut)
                .equals(text(shownRow(keys, R.id.tv_keyBoxHookName, "Car key"), R.id.btn_status)));
        assertEquals(grid.getString(R.string.network_request_success), ShadowToast.getTextOfLatestToast());

        tap(grid, R.id.btn_mini_map);
        Intent mapIntent = shadowOf(grid).getNextStartedActivity();
        MiniErpMapActivity map = Robolectric.buildActivity(MiniErpMapActivity.class, mapIntent).setup().get();
        // With one key stored on a 24-hook KB-24 box, the map counts 1 in the box and 23 empty,
        // and 1 + 23 = 24.
        assertEquals("1", ((TextView) map.findViewById(R.id.tv_in_box)).getText().toString());
        assertEquals("23", ((TextView) map.findViewById(R.id.tv_empty)).getText().toString());
        android.view.ViewGroup rows = map.findViewById(R.id.grid_container);
        ((android.view.ViewGroup) rows.getChildAt(1)).getChildAt(5).performClick();
        assertTrue(map.isFinishing());
        // Activities built separately by Robolectric do not pass results to each other, so the
        // map's result intent is handed to the grid by hand.
        shadowOf(grid).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // After the result, the grid shows a different set of 12 hooks, and Car key is not among
        // them.
        waitUntil("row 2 shown", () -> shownRow(keys, R.id.tv_keyBoxHookName, "Car key") == null && keys.getAdapter().getItemCount() == 12);
    }

    @Test
    public void keyGridRefusesAnEmptyKeyNameAndChecksOutToMyselfWithoutAName() throws Exception {
        MiniErpMainActivity grid = openKeyBox().get();
        RecyclerView keys = grid.findViewById(R.id.key_recycler_view);
        waitUntil("hooks", () -> keys.getAdapter().getItemCount() == 12);
        shownRow(keys, R.id.tv_keyBoxHookNo, "# 4").findViewById(R.id.keymessage).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.et_input)).setText("  ");
        name.findViewById(R.id.btn_save).performClick();
        assertEquals(grid.getString(R.string.Lkeyisnotemty), ShadowToast.getTextOfLatestToast());
        assertEquals("[]", admin("GET", "state?coll=keyboxHooks"));

        addKey(keys, "# 4", "Car key");
        shownRow(keys, R.id.tv_keyBoxHookName, "Car key").findViewById(R.id.btn_status).performClick();
        Dialog checkout = ShadowDialog.getLatestDialog();
        // Choosing myself with no name typed still checks the key out; the stored hook then
        // carries keyBoxHookState 2 and an empty checkoutName.
        checkout.findViewById(R.id.rb_myself).performClick();
        checkout.findViewById(R.id.btn_confirm).performClick();
        waitUntil("checked out", () -> grid.getString(R.string.LMiniERPReturn)
                .equals(text(shownRow(keys, R.id.tv_keyBoxHookName, "Car key"), R.id.btn_status)));
        String hooks = admin("GET", "state?coll=keyboxHooks");
        assertTrue(hooks, hooks.contains("\"keyBoxHookState\":2") && hooks.contains("\"checkoutName\":\"\""));
    }

    @Test
    public void keyDetailsShowTheHistoryAndRenameAndRemoveTheKey() throws Exception {
        MiniErpMainActivity grid = openKeyBox().get();
        RecyclerView keys = grid.findViewById(R.id.key_recycler_view);
        waitUntil("hooks", () -> keys.getAdapter().getItemCount() == 12);
        addKey(keys, "# 3", "Car key");
        // On a named key, the keymessage area opens the details screen instead of the naming
        // dialog.
        shownRow(keys, R.id.tv_keyBoxHookName, "Car key").findViewById(R.id.keymessage).performClick();
        MiniErpKeyDetailsActivity details = next(grid, MiniErpKeyDetailsActivity.class);
        assertEquals(details.getString(R.string.LKeyisinbox), ((TextView) details.findViewById(R.id.tv_keyboxState)).getText().toString());
        RecyclerView history = details.findViewById(R.id.rv_activity_list);
        // A freshly added key has exactly one history entry, its addition.
        waitUntil("history", () -> history.getAdapter() != null && history.getChildCount() == 1);
        assertEquals("Add Key:Car key", text(history.getChildAt(0), R.id.tv_activity_title));

        tap(details, R.id.tv_edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_input)).setText("Van key");
        dialog.findViewById(R.id.btn_save).performClick();
        // A rename adds a second history entry, so a count of 2 shows that the rename has gone
        // through before the toast and the stored name are checked.
        waitUntil("renamed", () -> history.getChildCount() == 2);
        assertEquals(details.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        assertTrue(admin("GET", "state?coll=keyboxHooks").contains("\"keyBoxHookName\":\"Van key\""));

        // Deleting the key finishes the details screen and leaves no stored hooks.
        tap(details, R.id.tv_delete);
        waitUntil("removed", details::isFinishing);
        assertEquals(details.getString(R.string.toast_delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals("[]", admin("GET", "state?coll=keyboxHooks"));
    }

    @Test
    public void activityLogIsSearchedByStateDatesAndName() {
        MiniErpMainActivity grid = openKeyBox().get();
        RecyclerView keys = grid.findViewById(R.id.key_recycler_view);
        waitUntil("hooks", () -> keys.getAdapter().getItemCount() == 12);
        addKey(keys, "# 1", "Car key");
        addKey(keys, "# 2", "Shed key");
        // Two additions and one check-out give three log entries, with the check-out listed first.
        shownRow(keys, R.id.tv_keyBoxHookName, "Shed key").findViewById(R.id.btn_status).performClick();
        Dialog checkout = ShadowDialog.getLatestDialog();
        ((TextView) checkout.findViewById(R.id.et_user_name)).setText("Alice");
        checkout.findViewById(R.id.btn_confirm).performClick();
        waitUntil("held by Alice", () -> shownRow(keys, R.id.tv_opname, "Alice") != null);

        ((com.google.android.material.bottomnavigation.BottomNavigationView) grid.findViewById(R.id.bottom_nav))
                .setSelectedItemId(R.id.nav_activity);
        MiniErpKeyBoxActivityAll log = next(grid, MiniErpKeyBoxActivityAll.class);
        RecyclerView list = log.findViewById(R.id.rv_activity_list);
        waitUntil("whole log", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("Check Out:Shed key - Alice", text(list.getChildAt(0), R.id.tv_activity_title));

        com.google.android.material.tabs.TabLayout tabs = log.findViewById(R.id.page_tabs);
        // By count, tab 1 keeps the single check-out and tab 2 keeps the two key additions.
        tabs.getTabAt(1).select();
        waitUntil("check-outs and returns", () -> list.getAdapter().getItemCount() == 1);
        tabs.getTabAt(2).select();
        waitUntil("key changes", () -> list.getAdapter().getItemCount() == 2);

        // Searching by the name Car leaves only the Car key's addition.
        type(log, R.id.et_search, "Car");
        tap(log, R.id.tv_search);
        waitUntil("by name", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Add Key:Car key", text(list.getChildAt(0), R.id.tv_activity_title));

        // The range dialog's start and end fields each open a DatePickerDialog, whose months are
        // zero-based; the main looper is idled after each pick so the chosen date reaches the
        // range dialog before the next step.
        tap(log, R.id.llseachdate);
        Dialog range = ShadowDialog.getLatestDialog();
        range.findViewById(R.id.tv_start_date).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2020, 0, 1);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        range.findViewById(R.id.tv_end_date).performClick();
        picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2020, 0, 2);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        range.findViewById(R.id.btn_confirm).performClick();
        // No entry falls within the chosen range, so the filtered list is empty.
        waitUntil("nothing in January 2020", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void settingsChangeTheBoxModelAndClearTheLog() throws Exception {
        MiniErpMainActivity grid = openKeyBox().get();
        RecyclerView keys = grid.findViewById(R.id.key_recycler_view);
        waitUntil("hooks", () -> keys.getAdapter().getItemCount() == 12);
        addKey(keys, "# 1", "Car key");
        ((com.google.android.material.bottomnavigation.BottomNavigationView) grid.findViewById(R.id.bottom_nav))
                .setSelectedItemId(R.id.nav_settings);
        MiniErpBoxSettingsActivity settings = next(grid, MiniErpBoxSettingsActivity.class);
        assertEquals("KB-24", ((TextView) settings.findViewById(R.id.tvkeyboxtype)).getText().toString());

        // The model row is clicked again on each poll until a started activity is queued; peek
        // leaves that intent in place for getNextStartedActivity.
        waitUntil("model row enabled", () -> {
            settings.findViewById(R.id.row_key_box_model).performClick();
            return shadowOf(settings).peekNextStartedActivity() != null;
        });
        Intent setUpIntent = shadowOf(settings).getNextStartedActivity();
        MiniErpSetUpKeyBoxActivity setUp = Robolectric.buildActivity(MiniErpSetUpKeyBoxActivity.class, setUpIntent).setup().get();
        RecyclerView models = setUp.findViewById(R.id.recyclerView);
        waitUntil("models", () -> models.getChildCount() == 2);
        tap(setUp, R.id.btn_save);
        // Saving before a model is chosen only shows the select-a-model toast and leaves the
        // screen open.
        assertEquals(setUp.getString(R.string.Lselectamodel), ShadowToast.getTextOfLatestToast());
        models.getChildAt(1).performClick();
        tap(setUp, R.id.btn_save);
        waitUntil("model saved", setUp::isFinishing);
        // The result is delivered by hand; the settings screen then shows the second model, KB-48,
        // and the stored keyBoxTypeId is 2.
        shadowOf(settings).receiveResult(setUpIntent, Activity.RESULT_OK, shadowOf(setUp).getResultIntent());
        assertEquals("KB-48", ((TextView) settings.findViewById(R.id.tvkeyboxtype)).getText().toString());
        assertTrue(admin("GET", "state?coll=keyboxModel").contains("\"keyBoxTypeId\":\"2\""));

        tap(settings, R.id.row_clear_all_keys);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("log cleared", () -> {
            // The poll catches the checked exception from admin because the wait's lambda cannot
            // throw it.
            try {
                return "[]".equals(admin("GET", "state?coll=keyboxActivity"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void olderKeyBoxManagerHandsTheLockToTheKeyGrid() {
        Intent lock = openLock(login("demo01"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_KeyBoxManager.class)
                .putExtra("device", lock.getSerializableExtra("device"));
        // Only create() is needed: the manager finishes at once and forwards the same device to
        // the key grid.
        Activity_KeyBoxManager manager = Robolectric.buildActivity(Activity_KeyBoxManager.class, intent).create().get();
        assertTrue(manager.isFinishing());
        Intent grid = shadowOf(manager).getNextStartedActivity();
        assertEquals(MiniErpMainActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("202600001", ((Mydevice) grid.getSerializableExtra("device")).getSn());
    }

    @Test
    public void olderKeyBoxRecordFilesACompartmentAndSetsTheirNumber() throws Exception {
        login("demo01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_KeyBoxRecord.class)
                .putExtra("sn", "202600001").putExtra("locktype", "B100").putExtra("fnumber", 8).putExtra("type", 2);
        Activity_KeyBoxRecord record = Robolectric.buildActivity(Activity_KeyBoxRecord.class, intent).setup().get();
        RecyclerView cells = record.findViewById(R.id.recyclerView);
        waitUntil("8 compartments", () -> cells.getAdapter() != null && cells.getChildCount() == 8);
        // The third cell, at index 2, is labelled 3# and is filed with fnumber 3.
        cells.getChildAt(2).findViewById(R.id.keyboxaddrecord_item).performClick();
        assertEquals("3#", ((TextView) record.findViewById(R.id.tv_fnumber)).getText().toString());
        type(record, R.id.remark, "spare key");
        tap(record, R.id.btn_ok);
        waitUntil("filed", record::isFinishing);
        String filed = admin("GET", "state?coll=keyboxRecords");
        assertTrue(filed, filed.contains("\"fnumber\":3") && filed.contains("\"type\":2") && filed.contains("spare key"));

        // A second record screen is built from the same intent so the set-number flow starts
        // fresh.
        record = Robolectric.buildActivity(Activity_KeyBoxRecord.class, intent).setup().get();
        tap(record, R.id.btn_setnumber);
        Intent configIntent = shadowOf(record).getNextStartedActivity();
        Activity_KeyBoxConfig_add config = Robolectric.buildActivity(Activity_KeyBoxConfig_add.class, configIntent).setup().get();
        type(config, R.id.edit_number, "12");
        tap(config, R.id.btn_ok);
        waitUntil("number set", config::isFinishing);
        // The config screen's result is delivered as RESULT_CANCELED with no data, and the record
        // screen is still expected to list 12 compartments afterwards.
        shadowOf(record).receiveResult(configIntent, Activity.RESULT_CANCELED, null);
        RecyclerView more = record.findViewById(R.id.recyclerView);
        waitUntil("12 compartments", () -> more.getAdapter() != null && more.getAdapter().getItemCount() == 12);
    }
}
