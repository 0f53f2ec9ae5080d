/*
 * Exercises the lock screen of the B100 202600001 against SimDevices and the test server. openLock
 * logs in as demo01, taps the lock's row in the device list and keeps the MainActivity in main,
 * which the OTP test uses again to reopen the screen. Results are read from several places: the
 * resource ids of the shown drawables, toasts, the simulated lock's isLocked state, the app's
 * local database, and the server's records collection filtered by lockSn. The cases cover a
 * Bluetooth unlock and lock, an unlock that gets no answer, the gateway path, uploaded lock
 * events, a member reaching settings after network changes, and online against offline OTP codes.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import device.BleAir;
import device.SimDevices;
import device.SimLock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The lock screen of the B100 202600001 (linked to the W100 gateway 202600009 for the gateway unlock). */
public class LockScreenTest extends AppTestBase {

    /**
     * Set by openLock and by the member test. The OTP test taps the device list again through it
     * after finishing the first lock screen.
     */
    private MainActivity main;

    private Activity_MydeviceDetail openLock(String sn) {
        main = login("demo01");
        tapRow(main, "SN:" + sn, R.id.mydevice_item);
        return next(main, Activity_MydeviceDetail.class);
    }

    private static int picture(Activity_MydeviceDetail screen, int id) {
        // Returns the resource id the ImageView's drawable was created from, so pictures can be
        // compared by id.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void waitForToast(int text) {
        // The string id is resolved to text first, so the wait compares it with the latest toast.
        String expected = org.robolectric.RuntimeEnvironment.getApplication().getString(text);
        waitUntil("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private List<JsonObject> records(String sn) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        // Parses the records array and keeps only the objects whose lockSn equals the serial.
        for (JsonElement e : JsonParser.parseString(admin("GET", "state?coll=records")).getAsJsonArray()) {
            if (sn.equals(e.getAsJsonObject().get("lockSn").getAsString())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    @Test
    public void theLocksCommandParametersAreKeptUnderTheirCodes() {
        openLock("202600001");
        waitUntil("auto-lock range kept", () -> {
            // Reads the app's local t_virtualDeviceCommandParams table. For this lock, parameter
            // code 10001 must hold "0" and "60" as text. Try-with-resources closes the cursor on
            // every poll.
            try (Cursor c = new DBOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(
                    "select fminValue, fmaxValue from t_virtualDeviceCommandParams where fsn = ? and fparamcode = ?",
                    new String[]{"202600001", "10001"})) {
                return c.moveToNext() && "0".equals(c.getString(0)) && "60".equals(c.getString(1));
            }
        });
    }

    @Test
    public void unlockAndLockOverBluetoothShowTheStateAndBattery() throws Exception {
        bluetoothOn();
        SimLock lock = (SimLock) SimDevices.find("202600001");
        Activity_MydeviceDetail screen = openLock("202600001");
        waitUntil("battery shown", () -> screen.findViewById(R.id.imgBattery).getVisibility() == View.VISIBLE);
        // voltag_3 and closed_locked are the pictures expected once the screen has read the
        // simulated lock's battery and its locked state.
        assertEquals(R.drawable.voltag_3, picture(screen, R.id.imgBattery));
        assertEquals(R.drawable.closed_locked, picture(screen, R.id.img_device_status));
        tap(screen, R.id.mydevice_unlock);
        waitForToast(R.string.act_m300_room_guest_toast_open_success);
        assertFalse(lock.isLocked());
        tap(screen, R.id.mydevice_lock);
        waitForToast(R.string.act_m300_room_guest_toast_close_success);
        assertTrue(lock.isLocked());
        // The unlock and the lock are each uploaded, so this lock must end with exactly two
        // records.
        waitUntil("history uploaded", () -> {
            try {
                return records("202600001").size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void anUnlockTheLockNeverAnswersEndsInTheTimeoutNotice() {
        bluetoothOn();
        SimLock lock = (SimLock) SimDevices.find("202600001");
        Activity_MydeviceDetail screen = openLock("202600001");
        waitUntil("connected", () -> screen.findViewById(R.id.imgBattery).getVisibility() == View.VISIBLE);
        // With the lock unregistered from the simulated radio, the unlock command gets no answer.
        BleAir.unregister(lock);
        tap(screen, R.id.mydevice_unlock);
        // Moving the looper forward 60 seconds runs the screen's delayed work, which must end in
        // the two_15 toast while the lock stays locked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitForToast(R.string.two_15);
        assertTrue(lock.isLocked());
    }

    @Test
    public void unlockThroughTheGatewayShowsTheLiveState() throws Exception {
        // the lock is linked to the WiFi gateway; Bluetooth stays off: the screen goes through the gateway and its WebSocket
        admin("POST", "device?sn=202600001&wifi=1&gateway=202600009");
        SimLock lock = (SimLock) SimDevices.find("202600001");
        Activity_MydeviceDetail screen = openLock("202600001");
        // Bluetooth is never turned on here, so the locked picture can only come from the state
        // pushed through the gateway.
        waitUntil("state pushed", () -> picture(screen, R.id.img_device_status) == R.drawable.closed_locked);
        tap(screen, R.id.mydevice_unlock);
        waitForToast(R.string.act_m300_room_guest_toast_open_success);
        assertFalse(lock.isLocked());
        // After the unlock, the pushed state must change the picture to closed_unlocked.
        waitUntil("open state pushed", () -> picture(screen, R.id.img_device_status) == R.drawable.closed_unlocked);
    }

    @Test
    public void eventsTheLockKeptAreUploadedWhileConnected() throws Exception {
        bluetoothOn();
        SimLock lock = (SimLock) SimDevices.find("202600001");
        Activity_MydeviceDetail screen = openLock("202600001");
        waitUntil("connected", () -> screen.findViewById(R.id.imgBattery).getVisibility() == View.VISIBLE);
        // Turning the knob makes the lock record an event. While the screen stays connected, that
        // event must reach the server as a record whose type is "5".
        lock.turnKnob(true);
        waitUntil("manual open uploaded", () -> {
            try {
                return records("202600001").stream().anyMatch(r -> "5".equals(r.get("type").getAsString()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aMemberWithTheSettingsRightOpensThemAfterTheNetworkCameBack() throws Exception {
        // Adds u2 as a member of the lock with permissions 7 before demo02 logs in.
        admin("POST", "member?sn=202600001&userId=u2&permissions=7");
        main = login("demo02");
        tapRow(main, "SN:202600001", R.id.mydevice_item);
        Activity_MydeviceDetail screen = next(main, Activity_MydeviceDetail.class);
        // Sends two disconnected broadcasts and then a connected one, idling the main looper after
        // each, so the screen handles them in that order.
        for (NetworkInfo.State state : new NetworkInfo.State[]{NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED,
                NetworkInfo.State.CONNECTED}) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, state);
            screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the network has come back, the Settings slot must open Activity_SetDevice for this
        // member.
        tapSlot(screen, "Settings");
        next(screen, Activity_SetDevice.class);
    }

    @Test
    public void otpCodeOnlineAndOfflineAgree() throws Exception {
        Activity_MydeviceDetail screen = openLock("202600001");
        TextView code = screen.findViewById(R.id.otp_pwd);
        tap(screen, R.id.otp_pwd);
        // The code is six digits in two groups of three, with one space inside a group and two
        // spaces between the groups, for example "1 2 3  4 5 6".
        waitUntil("online code", () -> code.getText().toString().matches("\\d \\d \\d  \\d \\d \\d"));
        String online = code.getText().toString();
        // The first screen is finished, and the device list in main then opens a fresh lock screen
        // under the offline state.
        screen.finish();
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        // With no networks and no active network info, the reopened screen finds no connection and
        // has to work out the code by itself.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapRow(main, "SN:202600001", R.id.mydevice_item);
        Activity_MydeviceDetail offline = next(main, Activity_MydeviceDetail.class);
        TextView local = offline.findViewById(R.id.otp_pwd);
        Thread.sleep(1000); // the field drops a second tap within a second (ButtonUtils)
        tap(offline, R.id.otp_pwd);
        waitUntil("local code", () -> local.getText().toString().matches("\\d \\d \\d  \\d \\d \\d"));
        // The offline code must match the online text character for character.
        assertEquals(online, local.getText().toString());
    }
}
