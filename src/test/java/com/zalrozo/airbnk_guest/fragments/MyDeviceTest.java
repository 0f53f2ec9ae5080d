/*
 * Logs in as demo01 and works the my-devices tab: the server list of ten devices and its search,
 * the offline start from the mydevices cache, the screen each device type opens, note names, and
 * adding a lock or a WiFi gateway by QR code. serverList waits for the server-fed adapter, and
 * scan goes through the confirm dialog and CaptureActivity to deliver a QR text. GATEWAY is a
 * BleDevice registered in BleAir only while the gateway test runs. Server state is checked through
 * the admin interface after each change.
 */
package com.zalrozo.airbnk_guest.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_AddDevice;
import com.zalrozo.airbnk_guest.activities.Activity_AddGateway;
import com.zalrozo.airbnk_guest.activities.Activity_AddGatewaying;
import com.zalrozo.airbnk_guest.activities.Activity_B101Manager;
import com.zalrozo.airbnk_guest.activities.Activity_B102Manager;
import com.zalrozo.airbnk_guest.activities.Activity_B650Select;
import com.zalrozo.airbnk_guest.activities.Activity_C100Manager;
import com.zalrozo.airbnk_guest.activities.Activity_ChangeSharedLockName;
import com.zalrozo.airbnk_guest.activities.Activity_ControllerDeviceManager;
import com.zalrozo.airbnk_guest.activities.Activity_GatewayManager;
import com.zalrozo.airbnk_guest.activities.Activity_MydeviceDetail;
import com.zalrozo.airbnk_guest.activities.Activity_SearchMyDevice;
import com.zalrozo.airbnk_guest.adapters.MyDevicesAdapter2;
import com.zalrozo.airbnk_guest.adapters.MyDevicesAdapter;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon1;
import com.zalrozo.airbnk_guest.baseUtils.DialogCommon;
import com.zalrozo.airbnk_guest.models.Mydevice;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import device.BleAir;
import device.BleDevice;
import java.time.Duration;
import java.util.UUID;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The my-devices tab, its search screen and adding devices by QR code. */
public class MyDeviceTest extends AppTestBase {

    /**
     * Fetches the tab's list without waiting, so it may still show the cached adapter.
     */
    private static RecyclerView devices(MainActivity main) {
        return tab(main, Fragment_MyDevice.class).getView().findViewById(R.id.recyclerView);
    }

    /** The device list once the server's list (demo01's ten devices) has replaced the cached one. */
    private static RecyclerView serverList(MainActivity main) {
        RecyclerView list = devices(main);
        // MyDevicesAdapter2 marks the server-fed list; the class check tells it apart from the
        // cache's MyDevicesAdapter, which also holds ten rows.
        waitUntil("server list", () -> list.getAdapter() instanceof MyDevicesAdapter2 && list.getAdapter().getItemCount() == 10);
        return list;
    }

    private static int cachedRows(String userId) {
        SQLiteDatabase db = new DBOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor c = db.rawQuery("select count(*) from mydevices where userId = ?", new String[]{userId})) {
            // count(*) always yields one row, so the result of moveToNext is not checked.
            c.moveToNext();
            return c.getInt(0);
        }
    }

    @Test
    public void listsAndSearchesMyDevicesAlsoFromTheCacheWhenOffline() {
        MainActivity main = login("demo01");
        RecyclerView list = serverList(main);
        assertNotNull(row(list, "Front door"));

        tab(main, Fragment_MyDevice.class).getView().findViewById(R.id.search).performClick();
        Activity_SearchMyDevice search = next(main, Activity_SearchMyDevice.class);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("gateway", false);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertEquals(1, found.getAdapter().getItemCount());
        assertNotNull(row(found, "WiFi gateway"));

        // Offline: the next start shows the list kept in the mydevices table.
        waitUntil("list cached", () -> cachedRows("u1") == 10);
        server.stop();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the networks makes the device look offline, not only the server unreachable.
        shadowOf(cm).clearAllNetworks();
        MainActivity offline = launch(MainActivity.class);
        RecyclerView cached = devices(offline);
        // The cache-fed list uses the plain MyDevicesAdapter.
        assertEquals(MyDevicesAdapter.class, cached.getAdapter().getClass());
        assertEquals(10, cached.getAdapter().getItemCount());
        assertNotNull(row(cached, "Front door"));
    }

    @Test
    public void eachDeviceTypeOpensItsOwnScreenFromTheServerAndThenFromTheCache() {
        // Name-to-screen pairs for all ten devices. B103 shares B101's manager, both readers share
        // the controller screen, and the door sensor shares the gateway manager.
        Object[][] routes = {{"Front door", Activity_MydeviceDetail.class}, {"Keypad lock", Activity_B101Manager.class},
                {"Keypad lock B103", Activity_B101Manager.class}, {"Safe", Activity_B650Select.class},
                {"Key locker", Activity_B102Manager.class}, {"Cloud keypad", Activity_C100Manager.class},
                {"Card reader", Activity_ControllerDeviceManager.class}, {"Fingerprint reader", Activity_ControllerDeviceManager.class},
                {"WiFi gateway", Activity_GatewayManager.class}, {"Door sensor", Activity_GatewayManager.class}};
        MainActivity main = login("demo01");
        RecyclerView list = serverList(main);
        // All ten taps run twice; the pass number in the message tells which pass failed.
        for (int pass = 0; pass < 2; pass++) {
            for (Object[] route : routes) {
                row(list, (String) route[0]).findViewById(R.id.mydevice_item).performClick();
                Intent[] started = new Intent[1];
                // getNextStartedActivity removes the intent it returns, so each tap's intent is
                // read once and the next tap starts clean.
                waitUntil(route[0] + " opened", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
                assertEquals(route[0] + " (pass " + pass + ")", ((Class<?>) route[1]).getName(), started[0].getComponent().getClassName());
                // The intent carries the tapped Mydevice in its device extra.
                assertEquals(route[0], ((Mydevice) started[0].getSerializableExtra("device")).getSnName());
            }
        }
    }

    @Test
    public void myNoteNameForADeviceIsKeptByTheServerAndListed() throws Exception {
        MainActivity main = login("demo01");
        RecyclerView list = serverList(main);
        row(list, "Front door").findViewById(R.id.tv_collect).performClick();
        Activity_ChangeSharedLockName rename = next(main, Activity_ChangeSharedLockName.class);
        type(rename, R.id.modify_info_lock_name, "Porch");
        tap(rename, R.id.modify_info_confirm);
        waitUntil("name saved", rename::isFinishing);
        result(main, rename);
        waitUntil("list reloaded", () -> row(list, "Porch") != null);
        // The server keeps note names per user id inside the device record.
        assertTrue(admin("GET", "state?coll=devices").contains("\"notes\":{\"u1\":\"Porch\"}"));
    }

    /** Scans a QR code from the my-devices tab, as the scanner stand-in returns it. */
    private static void scan(MainActivity main, String qr) {
        // Granting the camera up front keeps the scan from stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tab(main, Fragment_MyDevice.class).getView().findViewById(R.id.scan).performClick();
        // The scan first asks in a DialogCommon, and its right button goes on to the scanner.
        waitUntil("confirm dialog", () -> showing(DialogCommon.class) != null);
        showing(DialogCommon.class).findViewById(R.id.dialog_common_btn_right).performClick();
        Intent[] started = new Intent[1];
        waitUntil("scanner opened", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(CaptureActivity.class.getName(), started[0].getComponent().getClassName());
        // Builds CaptureActivity from the captured intent with the QR text as codedContent and
        // passes its result back to the main screen.
        result(main, Robolectric.buildActivity(CaptureActivity.class, started[0].putExtra("codedContent", qr)).setup().get());
    }

    @Test
    public void addsALockByItsQrCode() throws Exception {
        MainActivity main = login("demo01");
        RecyclerView list = serverList(main);
        scan(main, "MjAyNjAwMDExLDNFRlI0RURULDE=");
        Activity_AddDevice add = next(main, Activity_AddDevice.class);
        type(add, R.id.modify_lock_name, "Back door");
        tap(add, R.id.btn_config);
        waitUntil("added", add::isFinishing);
        result(main, add);
        // Eleven rows: the ten from before plus the new lock.
        waitUntil("list reloaded", () -> list.getAdapter().getItemCount() == 11);
        assertNotNull(row(list, "Back door"));
        // The server record must hold the serial, type B100, the typed name and owner u1, in that
        // field order.
        assertTrue(admin("GET", "state?coll=devices").contains("\"sn\":\"202600011\",\"deviceType\":\"B100\",\"deviceName\":\"Back door\",\"owner\":\"u1\""));
    }

    @Test
    public void qrCodesOfBoundDevicesOrOfNoDeviceAddNothing() {
        MainActivity main = login("demo01");
        scan(main, "MjAyNjAwMDAyLEQ2TkNGMTBFLDE=");
        waitUntil("bound notice", () -> showing(DialogCommon1.class) != null);
        // The server's message for a bound device is shown as is in a DialogCommon1.
        assertEquals("this device is already bound to another account",
                ((TextView) showing(DialogCommon1.class).findViewById(R.id.dialog_common_tv_content)).getText().toString());
        scan(main, "not a device");
        // Text that is no device code gets the two_6 toast.
        assertEquals(main.getString(R.string.two_6), ShadowToast.getTextOfLatestToast());
        // scan itself consumed the scanner's intent, so null here means nothing else was started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A WiFi gateway in configuration mode: it joins the network it hears ESP-Touch credentials for. */
    private static final BleDevice GATEWAY = new BleDevice() {
        public String mac() { return "DC:0D:30:00:00:13"; }
        public String name() { return "202600019"; }
        public int rssi() { return -50; }
        // An empty scan record; connecting, writes and disconnecting below do nothing.
        public byte[] scanRecord() { return new byte[0]; }
        public void onConnect(Notifier notifier) { }
        public void onWrite(UUID service, UUID character, byte[] value) { }
        public void onDisconnect() { }
        public String onEsptouch(String ssid, String bssid, String password) {
            // Answers only the Home network with password secret99, returning a MAC without colons
            // and an IP joined by a comma; any other credentials give null.
            return "Home".equals(ssid) && "secret99".equals(password) ? "dc0d30000013,192.168.1.20" : null;
        }
    };

    @Test
    public void addsAWifiGatewayByItsQrCodeAndPutsItOnTheWifi() throws Exception {
        // The phone's WiFi is Home, which the setup screen later shows as the network name.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home");
        shadowOf(wifi).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // Also marks a connected WiFi network in the connectivity service.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Registered before login; the finally block unregisters it so later tests don't meet it.
        BleAir.register(GATEWAY);
        try {
            MainActivity main = login("demo01");
            RecyclerView list = serverList(main);
            scan(main, "MjAyNjAwMDE5LFpaRzRaRE1FLDE=");
            Activity_AddGateway name = next(main, Activity_AddGateway.class);
            type(name, R.id.modify_gateway_name, "Hall gateway");
            tap(name, R.id.btn_config);
            // Two taps, btn_config and then confirmAddGateway, lead to the WiFi setup screen.
            tap(name, R.id.confirmAddGateway);
            Activity_AddGatewaying setup = next(name, Activity_AddGatewaying.class);
            assertEquals("Home", ((TextView) setup.findViewById(R.id.et_wifiaccount)).getText().toString());
            type(setup, R.id.et_wifipwd, "secret99");
            tap(setup, R.id.confirmAdd);
            // Advances the main looper 5 s so the delayed setup steps run before the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            waitUntil("gateway added", setup::isFinishing);
            // Results unwind one screen at a time: from setup to the name screen, then from the
            // name screen to main, whose list then reloads.
            result(name, setup);
            result(main, name);
            waitUntil("list reloaded", () -> list.getAdapter().getItemCount() == 11);
            assertNotNull(row(list, "Hall gateway"));
            assertTrue(admin("GET", "state?coll=devices").contains("\"sn\":\"202600019\",\"deviceType\":\"W100\",\"deviceName\":\"Hall gateway\",\"owner\":\"u1\""));
            // The server also records the WiFi name the gateway joined.
            assertTrue(admin("GET", "state?coll=devices").contains("\"wifissid\":\"Home\""));
        } finally {
            BleAir.unregister(GATEWAY);
        }
    }
}
