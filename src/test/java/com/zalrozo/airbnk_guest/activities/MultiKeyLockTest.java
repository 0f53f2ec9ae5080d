/*
 * Tests the B102 lock 202600005 with several keys against its simulated counterpart from
 * SimDevices: one-time codes, copying and sharing them, opening over Bluetooth, and per-key
 * passwords. Each test logs in, allows Bluetooth through a LockPasswordsTest helper and opens the
 * B102 manager screen, whose key rows are read by index through LockPasswordsTest.row. The
 * outcomes are checked on the SimLock itself, through its connection and lock state and the
 * passwords it accepts.
 */
package com.zalrozo.airbnk_guest.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.PasswordView;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import device.SimDevices;
import device.SimLock;

/** The B102 lock with several keys. */
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
public class MultiKeyLockTest extends AppTestBase {

    /**
     * Serial number under which the lock appears both in SimDevices and in the app's device list.
     */
    private static final String B102 = "202600005";

    @Test
    public void eachKeyOpensOverBluetoothAndHasItsOneTimeCode() {
        SimLock lock = (SimLock) SimDevices.find(B102);
        MainActivity main = login("demo01");
        LockPasswordsTest.allowBluetooth(main);
        Activity_B102Manager manager = openDevice(main, B102, Activity_B102Manager.class);
        View key = LockPasswordsTest.row(manager, 1);
        // Copying before any code has been generated shows the two_121 toast, which is the same
        // text the code field shows once a code has expired.
        key.findViewById(R.id.otpcopymessage).performClick();
        assertEquals(manager.getString(R.string.two_121), ShadowToast.getTextOfLatestToast());

        key.findViewById(R.id.lyotp_item).performClick();
        // A one-element array lets the polling lambda keep the code it read for the clipboard
        // check.
        String[] code = new String[1];
        // The code is displayed with spaces; once they are removed, exactly six digits must
        // remain.
        waitUntil("key code", () -> (code[0] = ((TextView) LockPasswordsTest.row(manager, 1).findViewById(R.id.otppassword))
                .getText().toString().replace(" ", "")).matches("\\d{6}"));
        LockPasswordsTest.row(manager, 1).findViewById(R.id.otpcopymessage).performClick();
        assertTrue(LockPasswordsTest.clipboard(manager).contains(code[0]));

        LockPasswordsTest.row(manager, 1).findViewById(R.id.otpsharelist).performClick();
        Activity_URLManager share = next(manager, Activity_URLManager.class);
        // The key at row index 1 is passed on as keyNo 2, so keys are numbered from 1 in the
        // extra.
        assertEquals(2, share.getIntent().getIntExtra("keyNo", 0));

        LockPasswordsTest.row(manager, 1).findViewById(R.id.bleopenlock).performClick();
        waitUntil("connected", lock::isConnected);
        waitUntil("opened", () -> !lock.isLocked());
        // Advances the main looper by three seconds so the delayed success toast is posted before
        // it is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(manager.getString(R.string.act_m300_room_guest_toast_open_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aKeysOneTimeCodeRunsOutAfterAnotherKeyIsOpened() {
        SimLock lock = (SimLock) SimDevices.find(B102);
        MainActivity main = login("demo01");
        LockPasswordsTest.allowBluetooth(main);
        Activity_B102Manager manager = openDevice(main, B102, Activity_B102Manager.class);
        LockPasswordsTest.row(manager, 1).findViewById(R.id.lyotp_item).performClick();
        waitUntil("key code", () -> ((TextView) LockPasswordsTest.row(manager, 1).findViewById(R.id.otppassword))
                .getText().toString().replace(" ", "").matches("\\d{6}"));
        // The key at row 0 is opened while the key at row 1 holds a code; after 61 seconds of
        // looper time, row 1's code field must show the two_121 text again.
        LockPasswordsTest.row(manager, 0).findViewById(R.id.bleopenlock).performClick();
        waitUntil("opened", () -> !lock.isLocked());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(manager.getString(R.string.two_121),
                ((TextView) LockPasswordsTest.row(manager, 1).findViewById(R.id.otppassword)).getText().toString());
    }

    @Test
    public void eachKeyGetsItsOwnPasswordOnTheLockAndLosesIt() {
        SimLock lock = (SimLock) SimDevices.find(B102);
        MainActivity main = login("demo01");
        LockPasswordsTest.allowBluetooth(main);
        Activity_B102Manager manager = openDevice(main, B102, Activity_B102Manager.class);
        tap(manager, R.id.password_add);
        Activity_B102PwdManager keys = next(manager, Activity_B102PwdManager.class);
        // Before a password is added, the row at index 1 shows the two_138 text, and its add
        // screen is pre-filled with the remark Key 2.
        assertEquals(keys.getString(R.string.two_138), ((TextView) LockPasswordsTest.row(keys, 1).findViewById(R.id.tvpassword)).getText().toString());
        LockPasswordsTest.row(keys, 1).findViewById(R.id.lypassword).performClick();
        Activity_Fixedpassword_add add = next(keys, Activity_Fixedpassword_add.class);
        assertEquals("Key 2", ((TextView) add.findViewById(R.id.remark)).getText().toString());
        // btn_create fills in a generated password, which is read back from the PasswordView
        // before saving so the SimLock can be asked to accept it.
        tap(add, R.id.btn_create);
        String password = ((PasswordView) add.findViewById(R.id.scv_edittext)).getEditContent();
        tap(add, R.id.btn_ok);
        waitUntil("added", add::isFinishing);
        assertTrue(lock.enterPassword(password));

        LockPasswordsTest.pastDoubleTap();
        tap(manager, R.id.password_add);
        Activity_B102PwdManager again = next(manager, Activity_B102PwdManager.class);
        // Deleting the password of the key at row 1 is confirmed by the two_33 toast, after which
        // the lock must reject the same password.
        LockPasswordsTest.row(again, 1).findViewById(R.id.lydelpassword).performClick();
        waitUntil("deleted", () -> again.getString(R.string.two_33).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(lock.enterPassword(password));
    }
}
