/*
 * Tests the password screens of a B100 lock, using a simulated lock from SimDevices and the test
 * server. Each case sets up the lock with programPassword, the server with addpassword, or both.
 * It then walks from the lock screen to the password hub and on to a list or add screen.
 * Afterwards it checks both sides: the lock through enterPassword and the server through
 * serverHolds. The static helpers are package-visible and are also used by KeypadLocksTest. The
 * one-time code cases compare a code fetched online with one worked out after every network has
 * been removed.
 */
package com.zalrozo.airbnk_guest.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.PasswordView;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import device.SimDevices;
import device.SimLock;

/** The passwords of a BLE lock (B100) and its one-time code, and the older one-time clock screen. */
public class LockPasswordsTest extends AppTestBase {

    /**
     * Serial number of the simulated B100 that every test in this class works on.
     */
    static final String LOCK = "202600001";

    /** The user has let the app use Bluetooth and the location it needs. */
    static void allowBluetooth(Activity screen) {
        // Grants fine location and the Bluetooth connect and scan permissions on the application's
        // shadow, so the lock screen can reach the lock with no permission prompt.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
    }

    /**
     * Grants the permissions before the lock screen opens and then moves to the hub through the
     * Passwords slot. Callers get a hub whose lock screen has already gone to the background.
     */
    static Activity_SetPwd passwordHub(MainActivity main) {
        allowBluetooth(main);
        Activity_MydeviceDetail detail = openDevice(main, LOCK, Activity_MydeviceDetail.class);
        tapSlot(detail, "Passwords");
        // the lock screen goes to the background (and lets the lock go) before the hub starts
        leave(detail);
        return next(detail, Activity_SetPwd.class);
    }

    /** ButtonUtils drops a second tap on the same button within a second. */
    static void pastDoubleTap() {
        // The looper's clock is moved on and the thread also sleeps for 1100 ms of real time. Both
        // go past the one-second window, so the next tap on the same button counts whichever clock
        // measures the window.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The list's row at the position once the list shows it. */
    static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waits until the adapter exists, holds more items than the position, and has a laid-out
        // view holder at that position. A row below the visible height gets no holder, which is
        // why some tests use a tall screen.
        waitUntil("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String clipboard(Context context) {
        // Returns the text of the first item of the primary clip. A copy must have happened first,
        // because getPrimaryClip returns null when nothing has been copied.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Keeps a password on the server as an add screen does and waits until it is there. */
    private void keepOnServer(Activity screen, int index, int type, long start, long end, String digits) {
        // The index selects the lock's password slot and matches the slot seeded with
        // programPassword. Type is 0 in the fixed-password test and 1 in the time-period test, and
        // the empty last argument is the name.
        ApiClient.postRequestNoCache(null, OperatorApi.addpassword(screen, LOCK, index, type, start, end, digits, "0", ""));
        waitUntil("password kept", () -> serverHolds(digits));
    }

    boolean serverHolds(String digits) {
        try {
            // Searching for the digits in quotes means only an exact password value counts.
            return admin("GET", "state?coll=passwords").contains("\"" + digits + "\"");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void hubClearsPasswordsTheServerDoesNotKnowThenDeletesAll() throws Exception {
        SimLock lock = (SimLock) SimDevices.find(LOCK);
        lock.programPassword(5, "135790");
        Activity_SetPwd hub = passwordHub(login("demo01"));
        // The password sits in lock slot 5 but the server has no record of it, so opening the hub
        // must remove it from the lock. The wait passes once the lock rejects it.
        waitUntil("the lock's stray password removed", () -> !lock.enterPassword("135790"));

        tap(hub, R.id.delete_pwd);
        // The delete-all button asks for confirmation, and the dialog's right button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right).performClick();
        waitUntil("delete all confirmed", () -> hub.getString(R.string.toast_delete_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void hubDeletesAllPasswordsThroughTheGateway() throws Exception {
        SimLock lock = (SimLock) SimDevices.find(LOCK);
        lock.programPassword(5, "135790");
        MainActivity main = login("demo01");
        // the password is known to the server and the lock is linked to the W100 gateway, as the other screens do it
        ApiClient.postRequestNoCache(null, OperatorApi.addpassword(main, LOCK, 5, 0, 0, 4102416000000L, "135790", "0", ""));
        // Links LOCK to the gateway 202600009, with 2 as the argument after the serial. The wait
        // below checks that the server holds both the link and the password.
        ApiClient.postRequestNoCache(null, OperatorApi.noticeAfterAssociatedLock(main, 1, "202600009", LOCK, 2, "", "", "", ""));
        waitUntil("password kept and lock linked", () -> {
            try {
                return admin("GET", "state?coll=devices").contains("\"gateway\":\"202600009\"")
                        && admin("GET", "state?coll=passwords").contains("135790");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Unlike passwordHub, no Bluetooth permissions are granted here, so the delete goes
        // through the gateway button delete_pwdwifi.
        Activity_MydeviceDetail detail = openDevice(main, LOCK, Activity_MydeviceDetail.class);
        tapSlot(detail, "Passwords");
        Activity_SetPwd hub = next(detail, Activity_SetPwd.class);
        tap(hub, R.id.delete_pwdwifi);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right).performClick();
        waitUntil("deleted through the gateway", () -> hub.getString(R.string.toast_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        // Both the simulated lock and the server must have lost the password.
        assertFalse(lock.enterPassword("135790"));
        assertFalse(admin("GET", "state?coll=passwords").contains("135790"));
    }

    @Test
    public void fixedPasswordIsListedCopiedAndDeletedFromLockAndServer() {
        SimLock lock = (SimLock) SimDevices.find(LOCK);
        lock.programPassword(3, "246810");
        MainActivity main = login("demo01");
        // The same slot 3 is used on both sides, with type 0 and a start of 0.
        keepOnServer(main, 3, 0, 0, 4102416000000L, "246810");
        Activity_SetPwd hub = passwordHub(main);
        tap(hub, R.id.btn_static_pwd);
        Activity_Fixedpassword list = next(hub, Activity_Fixedpassword.class);
        View row = row(list, 0);
        row.findViewById(R.id.copymessage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right).performClick();
        assertTrue(clipboard(list).contains("246810"));

        // Clears earlier toasts, so only a toast raised by the delete can satisfy the wait.
        ShadowToast.reset();
        row.findViewById(R.id.delete).performClick();
        waitUntil("deleted", () -> list.getString(R.string.toast_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(serverHolds("246810"));
        assertFalse(lock.enterPassword("246810"));
    }

    /** Logs in and opens the add screen of the lock's fixed passwords (password hub, Fixed, Add). */
    private static Activity_Fixedpassword_add addScreen() {
        Activity_SetPwd hub = passwordHub(login("demo01"));
        tap(hub, R.id.btn_static_pwd);
        Activity_Fixedpassword list = next(hub, Activity_Fixedpassword.class);
        tap(list, R.id.add);
        return next(list, Activity_Fixedpassword_add.class);
    }

    @Test
    public void fixedPasswordIsAddedToLockAndServerOnlyWhenLongEnough() {
        SimLock lock = (SimLock) SimDevices.find(LOCK);
        Activity_Fixedpassword_add add = addScreen();
        PasswordView digits = add.findViewById(R.id.scv_edittext);
        digits.setEditText("123");
        tap(add, R.id.btn_ok);
        // Three digits are too short. OK answers with a toast that begins with the two_127 text,
        // and the test stays on the screen.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(add.getString(R.string.two_127)));

        // The OK tap below would fall within one second of the OK tap above and would be dropped,
        // so the clock is moved past the window first.
        pastDoubleTap();
        tap(add, R.id.btn_create);
        // Create generated the digits, and reading them back lets the test check that exact
        // password on both the server and the lock.
        String password = digits.getEditContent();
        type(add, R.id.remark, "cleaner");
        tap(add, R.id.btn_ok);
        // The add screen finishes itself once the lock and the server have the password.
        waitUntil("added", add::isFinishing);
        assertTrue(serverHolds(password));
        assertTrue(lock.enterPassword(password));
    }

    @Test
    public void backWhileNoLockAnswersTheAddLetsTheUserTryAgain() {
        Activity_Fixedpassword_add add = addScreen();
        // With the simulated devices stopped, no lock answers, so the add stays pending and OK is
        // disabled.
        SimDevices.stop();
        tap(add, R.id.btn_create);
        tap(add, R.id.btn_ok);
        assertFalse(add.findViewById(R.id.btn_ok).isEnabled());
        // Back pressed during the pending add keeps the screen open and turns OK on again, so the
        // user can try again.
        add.onBackPressed();
        assertFalse(add.isFinishing());
        assertTrue(add.findViewById(R.id.btn_ok).isEnabled());
    }

    @Test
    public void pastedDigitsAreCutAtTheLength() {
        Activity_Fixedpassword_add add = addScreen();
        PasswordView digits = add.findViewById(R.id.scv_edittext);
        ((TextView) digits.findViewById(R.id.item_edittext)).setText("135792468024");
        assertEquals("135792", digits.getEditContent());
    }

    @Test
    public void timePeriodPasswordIsListedCopiedAndDeletedFromLockAndServer() {
        SimLock lock = (SimLock) SimDevices.find(LOCK);
        // The period runs from one hour before now (3,600,000 ms) to one day after (86,400,000
        // ms), so the password is current when the list shows it.
        long now = System.currentTimeMillis();
        lock.programPassword(7, "975310");
        MainActivity main = login("demo01");
        keepOnServer(main, 7, 1, now - 3600000, now + 86400000, "975310");
        Activity_SetPwd hub = passwordHub(main);
        tap(hub, R.id.btn_time_pwd);
        Activity_Timeperiodpassword list = next(hub, Activity_Timeperiodpassword.class);
        View row = row(list, 0);
        row.findViewById(R.id.copymessage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right).performClick();
        assertTrue(clipboard(list).contains("975310"));

        ShadowToast.reset();
        row.findViewById(R.id.delete).performClick();
        waitUntil("deleted", () -> list.getString(R.string.toast_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(serverHolds("975310"));
        assertFalse(lock.enterPassword("975310"));
    }

    @Test
    public void oneTimeCodeComesFromTheServerOnlineAndIsWorkedOutAloneOffline() {
        Activity_SetPwd hub = passwordHub(login("demo01"));
        // Records the number of whole minutes since the epoch at the first fetch. If the second
        // fetch falls in a later minute, the comparison is skipped rather than failed.
        long minute = System.currentTimeMillis() / 60000;
        tap(hub, R.id.btn_one_time_pwd);
        String online = oneTimeCode(next(hub, Activity_MydeviceDetail_FF.class));

        // With every network removed, the next visit must work out the code on its own without the
        // server.
        shadowOf((ConnectivityManager) hub.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        tap(hub, R.id.btn_one_time_pwd);
        String offline = oneTimeCode(next(hub, Activity_MydeviceDetail_FF.class));
        if (System.currentTimeMillis() / 60000 == minute) {
            assertEquals(online, offline);
        }
    }

    /** The shown six-digit code, which the screen also copies. */
    private static String oneTimeCode(Activity_MydeviceDetail_FF screen) {
        TextView code = screen.findViewById(R.id.box_pwd);
        // The code may be shown with spaces, which are removed before the six-digit check.
        waitUntil("code shown", () -> code.getText().toString().replace(" ", "").matches("\\d{6}"));
        String digits = code.getText().toString().replace(" ", "");
        // The screen copies the code by itself, so the clipboard must already hold it with no tap.
        assertTrue(clipboard(screen).contains(digits));
        return digits;
    }

    @Test
    public void olderCodeScreenShowsTheOneTimeClockCode() {
        login("demo01");
        // The older clock screen is built directly with the lockSn extra and an empty otpsninfo
        // extra.
        Intent intent = new Intent().setClassName("com.zalrozo.airbnk_guest", Activity_PwdModel.class.getName())
                .putExtra("lockSn", LOCK).putExtra("otpsninfo", "");
        Activity_PwdModel screen = Robolectric.buildActivity(Activity_PwdModel.class, intent).setup().get();
        TextView time = screen.findViewById(R.id.box_time);
        // The clock code shows as three groups of four digits and one group of two, for example
        // 1234 5678 9012 34.
        waitUntil("clock code", () -> time.getText().toString().matches("\\d{4} \\d{4} \\d{4} \\d{2}"));
    }
}
