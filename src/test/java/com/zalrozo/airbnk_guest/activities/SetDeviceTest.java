/*
 * Exercises the settings screen of the B100 lock, and of the B101 for the keypad rows. Each change
 * is checked in up to three places: the screen, the server's device record read through admin, and
 * the simulated lock from SimDevices. openSettings and openKeypadLockSettings log in, open the
 * lock's screen from its list row and reach Activity_SetDevice. shown() then waits for the first
 * row before it grants scan permissions. device, field and waitForServer read the server's devices
 * collection, while waitForToast and confirmShownDialog handle the feedback and confirmation
 * dialogs the rows use.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.views.SegmentControlView;
import device.SimDevices;
import java.time.Duration;
import device.SimLock;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings of the B100 202600001 (B101 202600002) and the screens its rows open. */
public class SetDeviceTest extends AppTestBase {

    /**
     * Serial numbers of the two locks; the B101's screen is Activity_B101Manager, the B100's is
     * Activity_MydeviceDetail.
     */
    private static final String B100 = "202600001", B101 = "202600002";

    @Before
    public void bluetoothOnAtStart() throws InterruptedException {
        // Bluetooth is enabled before each test, so no screen starts with a prompt to turn it on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // ButtonUtils keeps the last tap from the test before: a tap on the same id within a second is dropped
        Thread.sleep(1000);
    }

    /** The scan permissions, granted once settings are open (before that, the lock screen would start a scan of its own). */
    private static void allowScans() {
        // Location and Bluetooth scan/connect permissions are granted together, so the settings
        // rows that reach the lock can both scan and connect.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** Logs in, opens the B100 from its list row and its settings from the lock screen. */
    private Activity_SetDevice openSettings() {
        return openSettings("demo01");
    }

    private Activity_SetDevice openSettings(String account) {
        MainActivity main = login(account);
        // The list row is found by its "SN:" text, and the tap goes to the row's mydevice_item
        // view.
        tapRow(main, "SN:" + B100, R.id.mydevice_item);
        Activity_MydeviceDetail lock = next(main, Activity_MydeviceDetail.class);
        // The B100 screen reaches settings through a slot found by its label, whereas the B101
        // screen has a settings button with its own id.
        tapSlot(lock, "Settings");
        return shown(next(lock, Activity_SetDevice.class));
    }

    /** The same for the B101 keypad lock, whose settings hold the keypad module and OTP token rows. */
    private Activity_SetDevice openKeypadLockSettings() {
        MainActivity main = login("demo01");
        tapRow(main, "SN:" + B101, R.id.mydevice_item);
        Activity_B101Manager lock = next(main, Activity_B101Manager.class);
        tap(lock, R.id.settings);
        return shown(next(lock, Activity_SetDevice.class));
    }

    private static Activity_SetDevice shown(Activity_SetDevice settings) {
        // caidan_one holds the serial number (see showsTheLockAndRenamesIt). Its becoming visible
        // is taken as the sign that the rows have been filled.
        waitUntil("settings rows", () -> settings.findViewById(R.id.caidan_one).getVisibility() == View.VISIBLE);
        allowScans();
        return settings;
    }

    private static void confirmShownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks the right-hand (confirm) button of the latest common dialog. performClick returns
        // false when no click listener is set, so the assert fails if the button does nothing.
        assertTrue(dialog.findViewById(R.id.dialog_common_btn_right).performClick());
    }

    private static void waitForToast(int text) {
        // The text is resolved from the resource id, so the wait compares against the string the
        // app shows. Only the latest toast is compared, so the wait ends once the expected text is
        // the most recent toast.
        String expected = RuntimeEnvironment.getApplication().getString(text);
        waitUntil("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The device as the cloud stand-in holds it. */
    private JsonObject device(String sn) throws Exception {
        // Reads the whole devices collection as a JSON array and returns the first entry whose sn
        // matches, or null if none does.
        for (JsonElement e : JsonParser.parseString(admin("GET", "state?coll=devices")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("sn").getAsString().equals(sn)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String field(String sn, String key) throws Exception {
        JsonObject d = device(sn);
        // Null covers both a missing device and a missing key, so waitForServer keeps polling
        // instead of failing. getAsString turns numbers into their text, which is why the tests
        // compare against strings such as "2".
        return d == null || !d.has(key) ? null : d.get(key).getAsString();
    }

    private void waitForServer(String sn, String key, String value) {
        waitUntil(sn + " " + key + " = " + value, () -> {
            // The poll's lambda cannot throw the checked exception that field declares, so it is
            // wrapped as an AssertionError.
            try {
                return value.equals(field(sn, key));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private SimLock lock(String sn) {
        return (SimLock) SimDevices.find(sn);
    }

    @Test
    public void showsTheLockAndRenamesIt() throws Exception {
        Activity_SetDevice settings = openSettings();
        // The first row shows the serial number and the tenth row shows a fixed string resource.
        assertEquals(B100, text(settings, R.id.tv_caidanone));
        assertEquals(settings.getString(R.string.two_168), text(settings, R.id.tv_caidanten));
        tap(settings, R.id.caidan_two);
        Activity_ModifyDeviceName rename = next(settings, Activity_ModifyDeviceName.class);
        // After confirming, the settings row's name is polled and then the server's deviceName is
        // read, so both the screen and the server must hold the new name.
        type(rename, R.id.modify_device_name, "Back door");
        tap(rename, R.id.modify_info_confirm);
        waitUntil("renamed", () -> "Back door".equals(text(settings, R.id.tv_caidantwo)));
        assertEquals("Back door", field(B100, "deviceName"));
    }

    @Test
    public void configuresTheLock() throws Exception {
        Activity_SetDevice settings = openSettings();
        tap(settings, R.id.caidan_three);
        Activity_MLockConfigSet config = next(settings, Activity_MLockConfigSet.class);
        // An enabled config button is taken as the link to the lock being up; the controls are
        // changed only after this.
        waitUntil("connected", () -> config.findViewById(R.id.btn_config).isEnabled());
        tap(config, R.id.btn_door_direction);
        // Only checks that the direction button leads to its screen; the direction itself is set
        // through the segment control on the config screen.
        next(config, Activity_OpenDirection.class);
        ((SegmentControlView) config.findViewById(R.id.segment_control_view)).setSelectedIndex(1);
        ((Switch) config.findViewById(R.id.btn_switch)).setChecked(true);
        ((SeekBar) config.findViewById(R.id.seek_bar_auto)).setProgress(3);
        // Index 1 of the segment control is saved as direction "2", and the checked switch as
        // autoCloseMark "1".
        tap(config, R.id.btn_config);
        waitForToast(R.string.network_modify_success);
        assertTrue(config.isFinishing());
        assertEquals("2", field(B100, "direction"));
        assertEquals("1", field(B100, "autoCloseMark"));
        // the lock holds them: direction 2 is its byte 1, and auto-lock is on
        byte[] held = lock(B100).settings();
        assertEquals(1, held[0]);
        assertEquals(1, held[1]);
    }

    @Test
    public void keepsTheMagnetTimeTheLockHas() throws Exception {
        // Seeds magnetTime 30 and autoCloseTime 20 before the screen opens. tv_auto_time must then
        // show 30, the magnet time, and saving without changes must leave both values on the
        // server.
        admin("POST", "device?sn=" + B100 + "&autoCloseMark=1&autoCloseTime=20&magnet=1&magnetTime=30");
        Activity_SetDevice settings = openSettings();
        tap(settings, R.id.caidan_three);
        Activity_MLockConfigSet config = next(settings, Activity_MLockConfigSet.class);
        waitUntil("connected", () -> config.findViewById(R.id.btn_config).isEnabled());
        assertEquals("30" + config.getString(R.string.act_lock_config_time_unit), text(config, R.id.tv_auto_time));
        tap(config, R.id.btn_config);
        waitForToast(R.string.network_modify_success);
        assertEquals("30", field(B100, "magnetTime"));
        assertEquals("20", field(B100, "autoCloseTime"));
    }

    @Test
    public void marksTheLockAsUsedWithWifi() throws Exception {
        Activity_SetDevice settings = openSettings();
        tap(settings, R.id.caidan_four);
        Activity_LockSupportWifi wifi = next(settings, Activity_LockSupportWifi.class);
        ((SegmentControlView) wifi.findViewById(R.id.segment_control_view)).setSelectedIndex(0);
        tap(wifi, R.id.btn_config);
        waitForToast(R.string.network_modify_success);
        assertEquals("1", field(B100, "wifi"));
        // opened again, the screen shows the choice saved
        Activity_SetDevice again = shown(Robolectric.buildActivity(Activity_SetDevice.class, settings.getIntent()).setup().get());
        pause();
        tap(again, R.id.caidan_four);
        Activity_LockSupportWifi reopened = next(again, Activity_LockSupportWifi.class);
        assertEquals(0, ((SegmentControlView) reopened.findViewById(R.id.segment_control_view)).getSelectedIndex());
    }

    @Test
    public void updatesTheFirmwareOverTheAir() throws Exception {
        Activity_SetDevice settings = openSettings();
        // The fifth row shows B1.0 followed by the server's version. At 2.0.0 the row opens the
        // upgrade screen; at 2.1.0, settingsRefuseWhatTheLockCannotTake gets a tip instead.
        assertEquals("B1.0-2.0.0", text(settings, R.id.tv_caidanfive));
        tap(settings, R.id.caidan_five);
        Activity_LockUpgrade upgrade = next(settings, Activity_LockUpgrade.class);
        tap(upgrade, R.id.btn_upgrade);
        Activity_LockUpgrading upgrading = next(upgrade, Activity_LockUpgrading.class);
        // As its label says, the wait reads bit 0x04 of byte 27 of the lock's advertisement as the
        // sign that the lock has restarted into its loader.
        waitUntil("the lock restarted into its loader", () -> {
            byte[] advertised = lock(B100).scanRecord();
            return advertised != null && (advertised[27] & 0x04) != 0;
        });
        // the scan's next round finds the loader; the phone's own GATT link to it comes up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The phone-side device is fetched by the lock's address, so its shadow shows when the app
        // opens a GATT client.
        BluetoothDevice phoneSide = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(lock(B100).mac());
        waitUntil("GATT connect", () -> !shadowOf(phoneSide).getBluetoothGatts().isEmpty());
        // The shadow device reports a connection only when told, so the test drives it to
        // connected with success status.
        shadowOf(phoneSide).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // The upgrade is checked on both sides: the server records 2.1.0, and bytes 9 to 11 of the
        // lock's advertisement read 2, 1 and 0.
        waitForServer(B100, "firmwareVersion", "2.1.0");
        waitUntil("the lock running 2.1.0", () -> {
            byte[] advertised = lock(B100).scanRecord();
            return advertised != null && advertised[9] == 2 && advertised[10] == 1 && advertised[11] == 0;
        });
    }

    @Test
    public void deletesMyLock() throws Exception {
        Activity_SetDevice settings = openSettings();
        tap(settings, R.id.btn_delete);
        confirmShownDialog();
        waitForToast(R.string.toast_delete_success);
        // Deleting as owner leaves the device record in place with an empty owner, and the
        // settings screen sets result code 999 for its caller.
        assertEquals("", field(B100, "owner"));
        assertEquals(999, org.robolectric.Shadows.shadowOf(settings).getResultCode());
    }

    @Test
    public void aMemberLeavesASharedLock() throws Exception {
        // Adds u2 as a member with permissions 7 and opens settings as demo02. The same delete
        // button then removes only the membership, so the member list empties and the owner stays
        // u1.
        admin("POST", "member?sn=" + B100 + "&userId=u2&permissions=7");
        Activity_SetDevice settings = openSettings("demo02");
        tap(settings, R.id.btn_delete);
        confirmShownDialog();
        waitForToast(R.string.toast_delete_success);
        assertEquals(0, device(B100).getAsJsonArray("members").size());
        assertEquals("u1", field(B100, "owner"));
    }

    @Test
    public void recalibratesTheMotor() {
        // The knob is turned on the simulated lock before settings open; after the confirmed
        // recalibration, the lock must report locked.
        lock(B100).turnKnob(true);
        Activity_SetDevice settings = openSettings();
        tap(settings, R.id.caidan_seven);
        confirmShownDialog();
        waitForToast(R.string.network_request_success);
        assertTrue(lock(B100).isLocked());
    }

    @Test
    public void readsTheKeypadModuleVersion() throws Exception {
        Activity_SetDevice settings = openKeypadLockSettings();
        tap(settings, R.id.caidan_five);
        Activity_GetVersionofPwdmodel module = next(settings, Activity_GetVersionofPwdmodel.class);
        // Two waits: first for any version text, then for that text to equal the otpversion on the
        // server. The module's serial shown must be the lock's own.
        waitUntil("module version", () -> !text(module, R.id.box_versionofpwdmodel).isEmpty());
        waitUntil("uploaded", () -> {
            try {
                return text(module, R.id.box_versionofpwdmodel).equals(field(B101, "otpversion"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(B101, text(module, R.id.box_snofpwdmodel));
    }

    @Test
    public void setsTheOtpClockAndShowsTheSyncCode() throws Exception {
        Activity_SetDevice settings = openSettings();
        // the lock screen's settings slot has the same id
        Thread.sleep(1000);
        // caidan_eight sets the OTP clock through one Activity_Synctime, and caidan_nine opens
        // another to show the code.
        tap(settings, R.id.caidan_eight);
        next(settings, Activity_Synctime.class);
        waitForToast(R.string.network_request_success);
        tap(settings, R.id.caidan_nine);
        Activity_Synctime code = next(settings, Activity_Synctime.class);
        // The sync code is three groups of four digits and one of two, separated by spaces.
        waitUntil("sync code", () -> text(code, R.id.box_time).matches("\\d{4} \\d{4} \\d{4} \\d{2}"));
    }

    @Test
    public void turnsStatusPushThroughTheGatewayOn() throws Exception {
        // Status push needs a gateway on the record; settingsRefuseWhatTheLockCannotTake checks
        // the toast shown without one. Once push is on, the gateway serial is stored as
        // stategateway.
        admin("POST", "device?sn=" + B100 + "&gateway=202600009");
        Activity_SetDevice settings = openSettings();
        tap(settings, R.id.caidan_eleven);
        Activity_StatusNotification push = next(settings, Activity_StatusNotification.class);
        tap(push, R.id.btn_config);
        waitForToast(R.string.network_request_success);
        assertEquals("202600009", field(B100, "stategateway"));
    }

    @Test
    public void bindsViewsAndUnbindsAnOtpToken() throws Exception {
        // Seeds a bound token; the seeded tokenSn must read empty once the token screen is open,
        // before a new one is entered.
        admin("POST", "device?sn=" + B101 + "&tokenSn=900000009");
        Activity_SetDevice settings = openKeypadLockSettings();
        tap(settings, R.id.caidan_nine);
        Activity_EditOTPToken token = next(settings, Activity_EditOTPToken.class);
        waitForServer(B101, "tokenSn", "");
        type(token, R.id.inputtokensn, "900000001");
        type(token, R.id.inputtokenpwd, "123456");
        tap(token, R.id.modify_info_confirm);
        // A bound token shows its serial in tvtoken and on the server, and deleting it empties
        // tokenSn again.
        waitUntil("bound", () -> "900000001".equals(text(token, R.id.tvtoken)));
        waitForServer(B101, "tokenSn", "900000001");
        tap(token, R.id.delete_info_confirm);
        waitForToast(R.string.toast_delete_success);
        waitForServer(B101, "tokenSn", "");
    }

    @Test
    public void settingsRefuseWhatTheLockCannotTake() throws Exception {
        admin("POST", "device?sn=" + B100 + "&firmwareVersion=2.1.0");
        Activity_SetDevice settings = openSettings();
        // firmware up to date: a tip instead of the upgrade screen
        assertEquals("B1.0-2.1.0", text(settings, R.id.tv_caidanfive));
        tap(settings, R.id.caidan_five);
        // The content of the latest common dialog must be the up-to-date tip; no upgrade screen is
        // awaited.
        assertEquals(settings.getString(R.string.two_62),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_content)).getText().toString());
        // no gateway joined: status push cannot be set
        tap(settings, R.id.caidan_eleven);
        waitForToast(R.string.two_204);
        // an empty name is not sent
        tap(settings, R.id.caidan_two);
        Activity_ModifyDeviceName rename = next(settings, Activity_ModifyDeviceName.class);
        type(rename, R.id.modify_device_name, "");
        tap(rename, R.id.modify_info_confirm);
        waitForToast(R.string.toast_lock_name_is_empty);
        // Front door is the name the record starts with, so an unchanged value shows that the
        // empty name was not sent.
        assertEquals("Front door", field(B100, "deviceName"));
    }

    @Test
    public void factoryResetRemovesTheLockFromTheAccount() throws Exception {
        login("demo01");
        // The reset screen is built directly with lockSn in its intent; login runs first so its
        // server calls are made as demo01.
        Activity_LockReset reset = Robolectric.buildActivity(Activity_LockReset.class,
                new Intent().putExtra("lockSn", B100)).setup().get();
        tap(reset, R.id.btn_recover);
        Activity_LockResetting resetting = next(reset, Activity_LockResetting.class);
        // The resetting screen moves on to the result screen by itself. Its result extra must be
        // true, and the server's owner must be cleared.
        Activity_LResetResult result = next(resetting, Activity_LResetResult.class);
        assertTrue(result.getIntent().getBooleanExtra("result", false));
        assertEquals("", field(B100, "owner"));
    }
}
