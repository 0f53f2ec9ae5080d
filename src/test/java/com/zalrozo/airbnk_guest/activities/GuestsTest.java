/*
 * Covers the guest screens of lock 202600001 as demo01: the guest list, creating a key for a phone
 * number with a country code, changing a guest's period, stopping and deleting a key, renewing an
 * expired key and the daily keypad code. Guests are seeded and read back through admin calls on
 * the guests collection; guestOnServer finds a guest by contact and endOf reads its endTime. The
 * picker helpers act on the NumberPicker wheels of the latest alert dialog and then confirm it.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.NationActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A lock's guests, from the lock screen's guest slot (1012). */
public class GuestsTest extends AppTestBase {

    /**
     * One day in milliseconds.
     */
    private static final long DAY = 86400000L;

    private Activity_GuestList guestList() {
        Activity_MydeviceDetail lock = openDevice(login("demo01"), "202600001", Activity_MydeviceDetail.class);
        tapSlot(lock, "Guests");
        return next(lock, Activity_GuestList.class);
    }

    @Test
    public void guestListShowsCurrentAndExpiredGuests() throws Exception {
        long now = System.currentTimeMillis();
        // One guest is valid from a day ago to a day ahead and has a remark; the other ended a day
        // ago, so its row must show the btn_delay button.
        admin("POST", "guest?lockSn=202600001&contact=5550101&remark=Room%202&start=" + (now - DAY) + "&end=" + (now + DAY));
        admin("POST", "guest?lockSn=202600001&contact=old@example.com&start=" + (now - 3 * DAY) + "&end=" + (now - DAY));
        Activity_GuestList list = guestList();
        waitUntil("guests shown", () -> shows(list, "Demo Member") && shows(list, "old@example.com"));
        assertTrue(shows(list, "Room 2"));
        assertTrue(find(list.getWindow().getDecorView(), v -> v.getId() == R.id.btn_delay && v.isShown()) != null);
    }

    @Test
    public void guestKeyIsCreatedForAPhoneNumberWithItsCountryCode() throws Exception {
        Activity_GuestList list = guestList();
        tap(list, R.id.btnRight);
        Activity_RCreateKey create = next(list, Activity_RCreateKey.class);
        tap(create, R.id.btn_section);
        NationActivity nations = next(create, NationActivity.class);
        waitUntil("nations listed", () -> shows(nations, "+44"));
        tapText(nations, "+44");
        // Choosing +44 puts it on the section button; the stored guest must hold the country code
        // as "44", without the plus.
        assertEquals("+44", ((TextView) create.findViewById(R.id.btn_section)).getText().toString());
        type(create, R.id.et_mobile, "5550101");
        type(create, R.id.remark, "Room 3");
        tap(create, R.id.btn_start_time);
        // Both times are confirmed at the pickers' defaults.
        confirmPicker();
        tap(create, R.id.btn_end_time);
        confirmPicker();
        tap(create, R.id.btn_send);
        waitUntil("key sent", create::isFinishing);
        String guests = admin("GET", "state?coll=guests");
        assertTrue(guests, guests.contains("\"contact\":\"5550101\"") && guests.contains("\"countryCode\":\"44\"")
                && guests.contains("\"remark\":\"Room 3\""));
    }

    @Test
    public void guestKeyCanStartLateInTheEvening() {
        Activity_GuestList list = guestList();
        tap(list, R.id.btnRight);
        Activity_RCreateKey create = next(list, Activity_RCreateKey.class);
        tap(create, R.id.btn_start_time);
        pickHour(22);
        // Hour 22 must be accepted by the start picker and appear as " 22:" in the shown time.
        assertTrue(((TextView) create.findViewById(R.id.tv_start_time)).getText().toString().contains(" 22:"));
    }

    /** Sets the hour wheel (the one from 0 that ends below 30) of the open date-time picker and confirms. */
    private static void pickHour(int hour) {
        NumberPicker wheel = (NumberPicker) find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(),
                v -> v instanceof NumberPicker && ((NumberPicker) v).getMinValue() == 0 && ((NumberPicker) v).getMaxValue() < 30);
        wheel.setValue(hour);
        confirmPicker();
    }

    /** The guest record the stand-in holds for the contact, as JSON text. */
    private String guestOnServer(String contact) {
        String guests;
        try {
            // Any exception from admin is rethrown as AssertionError, so callers, including the
            // wait lambdas, need not handle checked exceptions.
            guests = admin("GET", "state?coll=guests");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        for (JsonElement g : JsonParser.parseString(guests).getAsJsonArray()) {
            if (g.getAsJsonObject().get("contact").getAsString().equals(contact)) {
                return g.toString();
            }
        }
        // An empty string means no guest has that contact, which the delete test expects at the
        // end.
        return "";
    }

    private static long endOf(String guest) {
        return JsonParser.parseString(guest).getAsJsonObject().get("endTime").getAsLong();
    }

    /** Moves the open date-time picker a year on (its first wheel) and confirms it. */
    private static void pickAYearLater() {
        // Takes the first NumberPicker found in the dialog and moves it one step on.
        NumberPicker year = (NumberPicker) find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(),
                v -> v instanceof NumberPicker);
        year.setValue(year.getValue() + 1);
        confirmPicker();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right).performClick();
        // Idling the main looper runs what the confirm click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guestKeyPeriodIsChangedThenTheKeyStoppedAndDeleted() throws Exception {
        long now = System.currentTimeMillis();
        admin("POST", "guest?lockSn=202600001&contact=5550101&start=" + now + "&end=" + (now + DAY));
        Activity_GuestList list = guestList();
        waitUntil("guest shown", () -> shows(list, "Demo Member"));
        tapText(list, "Demo Member");
        Activity_RGuestManage manage = next(list, Activity_RGuestManage.class);

        tap(manage, R.id.act_guest_manage_change_period);
        Activity_MTimeChoose period = next(manage, Activity_MTimeChoose.class);
        tap(period, R.id.btn_end_time);
        pickAYearLater();
        tap(period, R.id.btn_confirm);
        // The end was now plus one day; a year later it is about now plus 366 days, so passing now
        // plus 300 days shows the year moved.
        waitUntil("period changed", () -> endOf(guestOnServer("5550101")) > now + 300 * DAY);

        tap(manage, R.id.act_guest_manage_delete_key);
        confirm();
        // Stopping the key must set keyEffective to 2 on the server and then offer the start
        // action instead.
        waitUntil("key stopped", () -> guestOnServer("5550101").contains("\"keyEffective\":2"));
        waitUntil("start offered", () -> shows(manage, manage.getString(R.string.act_guest_manage_start_key)));

        tap(manage, R.id.btn_delete);
        confirm();
        waitUntil("guest deleted", manage::isFinishing);
        // After the delete, no guest with that contact remains.
        assertEquals("", guestOnServer("5550101"));
    }

    @Test
    public void aGuestPeriodCanEndLateInTheEvening() {
        login("demo01");
        // The period screen is built directly with only a lockSn extra, to check that its end
        // picker accepts hour 22.
        Activity_MTimeChoose period = Robolectric.buildActivity(Activity_MTimeChoose.class,
                new Intent().putExtra("lockSn", "202600001")).setup().get();
        tap(period, R.id.btn_end_time);
        pickHour(22);
        assertTrue(((TextView) period.findViewById(R.id.tv_end_time)).getText().toString().contains(" 22:"));
    }

    @Test
    public void keypadGuestsGetADailyCodeTodaysCodeResetAndExpiredKeysRenewed() throws Exception {
        long now = System.currentTimeMillis();
        admin("POST", "guest?lockSn=202600001&contact=5550101&start=" + now + "&end=" + (now + DAY));
        admin("POST", "guest?lockSn=202600001&contact=old@example.com&start=" + (now - 3 * DAY) + "&end=" + (now - DAY));
        Activity_MydeviceDetail lock = openDevice(login("demo01"), "202600001", Activity_MydeviceDetail.class);
        // The list is built directly with hasKey true, lockType B100 and the device extra copied
        // from the lock screen's intent.
        Intent intent = new Intent(lock, Activity_GuestList.class).putExtra("lockSn", "202600001").putExtra("hasKey", true)
                .putExtra("device", lock.getIntent().getSerializableExtra("device")).putExtra("lockType", "B100");
        Activity_GuestList list = Robolectric.buildActivity(Activity_GuestList.class, intent).setup().get();
        waitUntil("guests shown", () -> shows(list, "old@example.com"));

        tap(list, R.id.btn_delay);
        Activity_MTimeChoose renew = next(list, Activity_MTimeChoose.class);
        tap(renew, R.id.btn_end_time);
        pickAYearLater();
        tap(renew, R.id.btn_confirm);
        // The expired guest is renewed through btn_delay with an end a year later, checked the
        // same way as the period change.
        waitUntil("key renewed", () -> endOf(guestOnServer("old@example.com")) > now + 300 * DAY);

        tapText(list, "Demo Member");
        Activity_RGuestManage manage = next(list, Activity_RGuestManage.class);
        tap(manage, R.id.act_guest_manage_daily_password);
        confirm();
        // Turning the daily code on must set openLog to 1 on the server and enable the reset
        // button.
        waitUntil("daily code on", () -> guestOnServer("5550101").contains("\"openLog\":1"));
        waitUntil("reset offered", () -> manage.findViewById(R.id.act_guest_manage_delete_password).isEnabled());
        tap(manage, R.id.act_guest_manage_delete_password);
        Activity_RDeleteSuccess done = next(manage, Activity_RDeleteSuccess.class);
        String code = JsonParser.parseString(admin("GET", "state?coll=devices")).getAsJsonArray().get(0).getAsJsonObject()
                .get("todayKey").getAsString();
        // Reads todayKey from the first device record. replace("", " ") puts a space before,
        // between and after the characters and trim drops the outer ones, so a code 123456 becomes
        // "1 2 3 4 5 6", the form the code view must show.
        assertEquals(code.replace("", " ").trim(), ((TextView) done.findViewById(R.id.tv_code)).getText().toString());
    }
}
