/*
 * Drives the gateway screens under Robolectric: logging in as demo01, opening a device's row, the
 * gateway's home screen, its linked locks, the door sensor settings and the WiFi setup forms.
 * openGateway finds the row by scrolling the device list, follows the activity it starts and keeps
 * that controller in home, so resume and leaveGateway pause and resume that same screen. Each
 * change is made through the UI or the admin calls, then checked on screen, in the device objects
 * from SimDevices and in the devices collection that admin returns. Three tests build
 * Activity_AddGatewaying straight from wifiForm instead of reaching it through the settings row.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import device.SimDevices;
import device.SimGateway;
import device.SimSensor;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowToast;

/** The WiFi gateway screens, from the gateway's row in the device list. */
public class GatewayTest extends AppTestBase {

    /**
     * Controller of the screen opened by openGateway; it stays null in tests that never open one,
     * which leaveGateway checks before pausing.
     */
    private ActivityController<Activity_GatewayManager> home;

    @After
    public void leaveGateway() {
        // the gateway screen polls the door state until it is paused
        if (home != null && !home.get().isFinishing()) {
            home.pause();
        }
    }

    /** Logs in, taps the device's row in the device list and starts the gateway screen it opens. */
    private Activity_GatewayManager openGateway(String sn) {
        MainActivity main = login("demo01");
        RecyclerView devices = main.findViewById(R.id.recyclerView);
        // Rows are searched only once the list has at least 10 of them.
        waitUntil("device list", () -> devices.getAdapter() != null && devices.getAdapter().getItemCount() >= 10);
        View row = null;
        // Only rows near the scrolled position are bound, so each position is scrolled to and the
        // list is measured and laid out at 720 by 1280 before the row whose serial text is "SN:"
        // plus sn is looked for. The loop stops at the first match; if none matches, row stays
        // null and the click below throws NullPointerException.
        for (int i = 0; row == null && i < devices.getAdapter().getItemCount(); i++) {
            devices.scrollToPosition(i);
            devices.measure(0, 0);
            devices.layout(0, 0, 720, 1280);
            row = MiniErpTest.shownRow(devices, R.id.tv_locksn, "SN:" + sn);
        }
        row.findViewById(R.id.mydevice_item).performClick();
        // A one-element array lets the lambda below store the started intent, since a local
        // captured by a lambda must be effectively final.
        Intent[] started = new Intent[1];
        waitUntil("gateway screen", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The started intent must target Activity_GatewayManager; that screen is then built from
        // the same intent, extras included, and run through setup.
        assertEquals(Activity_GatewayManager.class.getName(), started[0].getComponent().getClassName());
        home = Robolectric.buildActivity(Activity_GatewayManager.class, started[0]).setup();
        Activity_GatewayManager gateway = home.get();
        // A filled-in title marks the gateway's details as loaded.
        waitUntil("gateway detail", () -> ((TextView) gateway.findViewById(R.id.title)).getText().length() > 0);
        return gateway;
    }

    /** The gateway screen again, as after coming back to it. */
    private void resume() {
        // Pausing then resuming runs the screen's resume path again; tests call this after a
        // server change or after a child screen finishes, then wait for the new data to show.
        home.pause().resume();
    }

    /** The connected lock row showing this serial, or null. */
    private static View child(Activity_GatewayManager gateway, String sn) {
        // Searches only the rows currently shown in the gateway's list, by the text "SN:" plus the
        // serial.
        return MiniErpTest.shownRow(gateway.findViewById(R.id.recyclerView), R.id.childdevicesn, "SN:" + sn);
    }

    /**
     * SETTING_TITLES, SETTING_VALUES and SETTING_ROWS are parallel: index i of each refers to the
     * same one of the seven settings rows, so an index that setting finds by title also picks that
     * row's value text and clickable row.
     */
    private static final int[] SETTING_TITLES = {R.id.title_caidanone, R.id.title_caidantwo, R.id.title_caidanthree,
            R.id.title_caidanfour, R.id.title_caidanfive, R.id.title_caidansix, R.id.title_caidanseven};
    private static final int[] SETTING_VALUES = {R.id.tv_caidanone, R.id.tv_caidantwo, R.id.tv_caidanthree, R.id.tv_caidanfour,
            R.id.tv_caidanfive, R.id.tv_caidansix, R.id.tv_caidanseven};
    private static final int[] SETTING_ROWS = {R.id.caidan_one, R.id.caidan_two, R.id.caidan_three, R.id.caidan_four,
            R.id.caidan_five, R.id.caidan_six, R.id.caidan_seven};

    /** Index of the settings row with this title, or -1. */
    private static int setting(Activity_SetDevice settings, String title) {
        for (int i = 0; i < SETTING_TITLES.length; i++) {
            // contentEquals compares the title with the view's CharSequence without turning it
            // into a String; the first matching row wins.
            if (title.contentEquals(((TextView) settings.findViewById(SETTING_TITLES[i])).getText())) {
                return i;
            }
        }
        return -1;
    }

    private static int picture(ImageView view) {
        // Gives the resource id the shown drawable was created from, so it can be compared with
        // R.drawable ids such as gateway_online.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The phone is connected to the WiFi network ssid; its WifiInfo, through which the network changes later. */
    private static WifiInfo onWifi(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        // Marks the WiFi network type as connected in the ConnectivityManager shadow, then gives
        // the WifiManager a connection info carrying the SSID. The same WifiInfo is returned so a
        // test can change its SSID later through the shadow.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        return wifi;
    }

    /** The WiFi form's intent as the WiFi settings row of the W100 gateway of the given hardware starts it. */
    private static Intent wifiForm(String hardware) {
        // Uses the W100 gateway 202600009 with mark 2 and firmware 2.0.0. The tests pass hardware
        // 1.0 for the ESP-Touch path and 2.0 for the path that has the confirmAdd2 MQTT button.
        return new Intent(RuntimeEnvironment.getApplication(), Activity_AddGatewaying.class).putExtra("sn", "202600009").putExtra("mark", 2)
                .putExtra("name", "WiFi gateway").putExtra("deviceType", "W100").putExtra("hardwareversion", hardware)
                .putExtra("firmwareversion", "2.0.0");
    }

    /** Ticks the lock on the gateway's "add connected lock" screen and confirms. */
    private void link(Activity_GatewayManager gateway, String lockSn) {
        // Takes the same steps as linkingLocksShowsThemOnTheGateway but for a single lock, and
        // ends back on the gateway screen with that lock listed.
        tap(gateway, R.id.add);
        Activity_ChooseConnectedLock_Gateway choose = next(gateway, Activity_ChooseConnectedLock_Gateway.class);
        RecyclerView locks = choose.findViewById(R.id.recyclerView);
        waitUntil("lock list", () -> MiniErpTest.shownRow(locks, R.id.lockSn, "SN:" + lockSn) != null);
        MiniErpTest.shownRow(locks, R.id.lockSn, "SN:" + lockSn).findViewById(R.id.finger_connected_lock_item).performClick();
        tap(choose, R.id.tv_add);
        // The chooser closes itself once the link succeeds, leaving the network_request_success
        // toast.
        waitUntil("linked", choose::isFinishing);
        assertEquals(choose.getString(R.string.network_request_success), ShadowToast.getTextOfLatestToast());
        resume();
        waitUntil("lock in the gateway's list", () -> child(gateway, lockSn) != null);
    }

    @Test
    public void gatewayHomeShowsOnlineStateAndTheDoorMessages() throws Exception {
        // 202600009 is the WiFi gateway; on opening it shows its name and the gateway_online icon.
        Activity_GatewayManager gateway = openGateway("202600009");
        assertEquals("WiFi gateway", ((TextView) gateway.findViewById(R.id.title)).getText().toString());
        assertEquals(R.drawable.gateway_online, picture(gateway.findViewById(R.id.img_gatewaystate)));
        TextView door = gateway.findViewById(R.id.tv_gatewaydoorstate);
        TextView time = gateway.findViewById(R.id.tv_gatewaydoorupdatetime);
        // A door event with state 1 is expected to show the open text and fill the update time;
        // state 2 shows the closed text.
        admin("POST", "doorEvent?sn=202600009&state=1");
        waitUntil("door open", () -> gateway.getString(R.string.Lgatewaydooropen).contentEquals(door.getText()));
        assertTrue(time.getText().length() > 0);
        admin("POST", "doorEvent?sn=202600009&state=2");
        waitUntil("door closed", () -> gateway.getString(R.string.Lgatewaydoorclose).contentEquals(door.getText()));

        // The offline flag is only expected on screen after the screen resumes, so the
        // gateway_noonline icon is awaited after resume.
        admin("POST", "online?sn=202600009&online=0");
        resume();
        waitUntil("offline", () -> picture(gateway.findViewById(R.id.img_gatewaystate)) == R.drawable.gateway_noonline);
    }

    @Test
    public void linkingLocksShowsThemOnTheGateway() {
        Activity_GatewayManager gateway = openGateway("202600009");
        assertTrue(child(gateway, "202600001") == null);
        tap(gateway, R.id.add);
        Activity_ChooseConnectedLock_Gateway choose = next(gateway, Activity_ChooseConnectedLock_Gateway.class);
        RecyclerView locks = choose.findViewById(R.id.recyclerView);
        waitUntil("lock list", () -> MiniErpTest.shownRow(locks, R.id.lockSn, "SN:202600002") != null);
        // Pressing add with no lock ticked is refused with the two_92 toast and the chooser stays
        // open; both locks are then ticked and added in one request.
        tap(choose, R.id.tv_add);
        assertEquals(choose.getString(R.string.two_92), ShadowToast.getTextOfLatestToast());
        MiniErpTest.shownRow(locks, R.id.lockSn, "SN:202600001").findViewById(R.id.finger_connected_lock_item).performClick();
        MiniErpTest.shownRow(locks, R.id.lockSn, "SN:202600002").findViewById(R.id.finger_connected_lock_item).performClick();
        tap(choose, R.id.tv_add);
        waitUntil("linked", choose::isFinishing);
        assertEquals(choose.getString(R.string.network_request_success), ShadowToast.getTextOfLatestToast());

        resume();
        waitUntil("locks in the gateway's list", () -> child(gateway, "202600001") != null && child(gateway, "202600002") != null);
        // A linked row carries the lock's name and the two_168 status text.
        assertEquals("Front door", ((TextView) child(gateway, "202600001").findViewById(R.id.childdeviceName)).getText().toString());
        assertEquals(gateway.getString(R.string.two_168), ((TextView) child(gateway, "202600001").findViewById(R.id.online)).getText().toString());
    }

    @Test
    public void unlinkingALockTakesItOffTheGateway() {
        Activity_GatewayManager gateway = openGateway("202600009");
        link(gateway, "202600001");
        // The linked row opens Activity_SetChildDevice for that lock; its delete button asks in a
        // dialog whose right button confirms.
        child(gateway, "202600001").findViewById(R.id.childdevice_item).performClick();
        Activity_SetChildDevice settings = next(gateway, Activity_SetChildDevice.class);
        assertEquals("Front door", ((TextView) settings.findViewById(R.id.tv_name)).getText().toString());
        tap(settings, R.id.delete_info_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right).performClick();
        waitUntil("unlinked", settings::isFinishing);
        assertEquals(settings.getString(R.string.network_request_success), ShadowToast.getTextOfLatestToast());

        resume();
        // Only one lock was linked, so the whole list must end up empty, not just lack that row.
        waitUntil("lock gone from the gateway's list", () -> child(gateway, "202600001") == null
                && ((RecyclerView) gateway.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void doorSensorTakesItsAlarmTime() throws Exception {
        // Bluetooth is switched on before opening so the magnet config screen can connect.
        // 202600010 is the door sensor, showing the Lgatewaynodoor text until a door event
        // arrives.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity_GatewayManager sensor = openGateway("202600010");
        TextView door = sensor.findViewById(R.id.tv_gatewaydoorstate);
        waitUntil("no door alarm yet", () -> sensor.getString(R.string.Lgatewaynodoor).contentEquals(door.getText()));
        tapSlot(sensor, "Sensor");
        Activity_SetGatewayMagnet magnet = next(sensor, Activity_SetGatewayMagnet.class);
        tap(magnet, R.id.btn_config_magnet);
        Activity_MLockConfigSet_magnet config = next(magnet, Activity_MLockConfigSet_magnet.class);
        // The config button is enabled once the screen has connected, so the form is filled only
        // after that.
        waitUntil("connected", () -> config.findViewById(R.id.btn_config).isEnabled());
        ((Switch) config.findViewById(R.id.btn_switch_magnet)).setChecked(true);
        ((SeekBar) config.findViewById(R.id.seek_bar_auto)).setProgress(27);
        // Seek bar progress 27 must read as 30 time units; the device and the stored record then
        // both hold 30.
        assertEquals("30" + config.getString(R.string.act_lock_config_time_unit),
                ((TextView) config.findViewById(R.id.tv_auto_time)).getText().toString());
        tap(config, R.id.btn_config);
        waitUntil("configured", config::isFinishing);
        assertEquals(config.getString(R.string.network_modify_success), ShadowToast.getTextOfLatestToast());
        SimSensor device = (SimSensor) SimDevices.find("202600010");
        assertTrue(device.isMagnetEnabled());
        assertEquals(30, device.magnetTime());
        // Finds the sensor's record among all devices; there magnet and magnetTime are stored as
        // the strings "1" and "30".
        for (JsonElement stored : JsonParser.parseString(admin("GET", "state?coll=devices")).getAsJsonArray()) {
            if ("202600010".equals(stored.getAsJsonObject().get("sn").getAsString())) {
                assertEquals("1", stored.getAsJsonObject().get("magnet").getAsString());
                assertEquals("30", stored.getAsJsonObject().get("magnetTime").getAsString());
            }
        }
        // After resuming, a door event on the sensor must show the open text.
        resume();
        admin("POST", "doorEvent?sn=202600010&state=1");
        waitUntil("door open", () -> sensor.getString(R.string.Lgatewaydooropen).contentEquals(door.getText()));
    }

    @Test
    public void sensorScreenWorksOnceBluetoothIsSwitchedOnThere() {
        // Bluetooth is off while the magnet screen opens and is switched on afterwards. The
        // screen's result handler is then called directly with request code 1111 and RESULT_OK,
        // after which the connect-lock button must open Activity_ChooseConnectedLock.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Activity_GatewayManager sensor = openGateway("202600010");
        tapSlot(sensor, "Sensor");
        Activity_SetGatewayMagnet magnet = next(sensor, Activity_SetGatewayMagnet.class);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        magnet.onActivityResult(1111, Activity.RESULT_OK, null);
        tap(magnet, R.id.btn_connect_lock);
        next(magnet, Activity_ChooseConnectedLock.class);
    }

    @Test
    public void doorSensorIsPairedWithTheChosenLock() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity_GatewayManager sensor = openGateway("202600010");
        tapSlot(sensor, "Sensor");
        Activity_SetGatewayMagnet magnet = next(sensor, Activity_SetGatewayMagnet.class);
        tap(magnet, R.id.btn_connect_lock);
        Activity_ChooseConnectedLock choose = next(magnet, Activity_ChooseConnectedLock.class);
        RecyclerView locks = choose.findViewById(R.id.recyclerView);
        waitUntil("lock list", () -> MiniErpTest.shownRow(locks, R.id.lockSn, "SN:202600001") != null);
        MiniErpTest.shownRow(locks, R.id.lockSn, "SN:202600001").findViewById(R.id.finger_connected_lock_item).performClick();
        // Picking a lock asks for confirmation; confirming starts the pairing screen, which
        // finishes with the two_24 toast once the sensor holds 202600001 as its paired lock.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right).performClick();
        Activity_ControllerDeviceConnecting pairing = next(choose, Activity_ControllerDeviceConnecting.class);
        waitUntil("paired", pairing::isFinishing);
        assertEquals(pairing.getString(R.string.two_24), ShadowToast.getTextOfLatestToast());
        assertEquals("202600001", ((SimSensor) SimDevices.find("202600010")).pairedLock());
    }

    @Test
    public void gatewayJoinsAnotherWifiNetwork() {
        // The phone is put on the "Home" network before any screen opens, so the WiFi form can
        // fill its SSID field from it.
        onWifi("Home");

        Activity_GatewayManager gateway = openGateway("202600009");
        tapSlot(gateway, "Settings");
        Activity_SetDevice settings = next(gateway, Activity_SetDevice.class);
        waitUntil("settings", () -> setting(settings, "Gateway WiFi") >= 0);
        // The Gateway WiFi value starts empty for this gateway.
        assertEquals("", ((TextView) settings.findViewById(SETTING_VALUES[setting(settings, "Gateway WiFi")])).getText().toString());
        settings.findViewById(SETTING_ROWS[setting(settings, "Gateway WiFi")]).performClick();
        Activity_AddGateway add = next(settings, Activity_AddGateway.class);
        tap(add, R.id.confirmAddGateway);
        Activity_AddGatewaying joining = next(add, Activity_AddGatewaying.class);
        assertEquals("Home", ((TextView) joining.findViewById(R.id.et_wifiaccount)).getText().toString());
        type(joining, R.id.et_wifipwd, "secret88");
        tap(joining, R.id.confirmAdd);
        // Advances the main looper's clock by three seconds so work it posted with a delay runs
        // before the wait for the form to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil("joined", joining::isFinishing);
        assertEquals(joining.getString(R.string.two_247), ShadowToast.getTextOfLatestToast());
        assertEquals("Home", ((SimGateway) SimDevices.find("202600009")).ssid());

        // A new settings screen, built from the first one's intent, must show the gateway's new
        // network "Home".
        Activity_SetDevice again = Robolectric.buildActivity(Activity_SetDevice.class, settings.getIntent()).setup().get();
        waitUntil("new network shown", () -> setting(again, "Gateway WiFi") >= 0
                && "Home".contentEquals(((TextView) again.findViewById(SETTING_VALUES[setting(again, "Gateway WiFi")])).getText()));
    }

    @Test
    public void wifiFormRefusesFiveGigahertzNetworksAndEmptyPasswordsAndReportsASilentGateway() {
        Context app = RuntimeEnvironment.getApplication();
        // The phone starts on "Home_5g", which the form refuses with the L5GWiFitip toast.
        WifiInfo wifi = onWifi("Home_5g");
        Activity_AddGatewaying joining = Robolectric.buildActivity(Activity_AddGatewaying.class, wifiForm("1.0")).setup().get();
        type(joining, R.id.et_wifipwd, "secret88");
        tap(joining, R.id.confirmAdd);
        assertEquals(joining.getString(R.string.L5GWiFitip), ShadowToast.getTextOfLatestToast());

        // the phone moves to the 2.4 GHz network
        shadowOf(wifi).setSSID("Home");
        // Once the looper is idled, the WIFI_STATE_CHANGED broadcast makes the form pick up the
        // new SSID "Home" in its account field.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", ((TextView) joining.findViewById(R.id.et_wifiaccount)).getText().toString());
        type(joining, R.id.et_wifipwd, "");
        // An empty password is refused with the two_85 toast.
        tap(joining, R.id.confirmAdd);
        assertEquals(joining.getString(R.string.two_85), ShadowToast.getTextOfLatestToast());

        // no gateway in range answers the ESP-Touch broadcast
        SimDevices.stop();
        type(joining, R.id.et_wifipwd, "secret88");
        tap(joining, R.id.confirmAdd);
        // After three seconds with no answer, the form shows the two_15 toast and a dialog with
        // the LEspwifiConfigError text, and it stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(joining.getString(R.string.two_15), ShadowToast.getTextOfLatestToast());
        assertEquals(joining.getString(R.string.LEspwifiConfigError),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_content)).getText().toString());
        assertTrue(!joining.isFinishing());
    }

    @Test
    public void withBluetoothOffTheWifiFormStaysEditableAndTheMqttButtonComesBack() {
        onWifi("Home");
        // Location and Bluetooth connect permissions are granted, but unlike the next test this
        // one never switches Bluetooth on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.BLUETOOTH_CONNECT);
        Activity_AddGatewaying joining = Robolectric.buildActivity(Activity_AddGatewaying.class, wifiForm("2.0")).setup().get();
        type(joining, R.id.et_wifipwd, "secret88");
        tap(joining, R.id.confirmAdd);
        // With hardware 2.0 and Bluetooth not on, confirming leaves the password field enabled,
        // and after confirmAdd2 the tv_Add2 view is visible.
        assertTrue(joining.findViewById(R.id.et_wifipwd).isEnabled());
        tap(joining, R.id.confirmAdd2);
        assertEquals(View.VISIBLE, joining.findViewById(R.id.tv_Add2).getVisibility());
    }

    @Test
    public void newerGatewayTakesItsWifiAndMqttServerOverBluetooth() throws Exception {
        login("demo01");
        Context app = RuntimeEnvironment.getApplication();
        // WiFi is marked connected with no SSID given, the permissions are granted and Bluetooth
        // is switched on before the form opens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        com.google.gson.JsonObject w100 = null;
        // Takes the gateway's newSninfo and appKey from its stored record and adds them to the
        // form's intent.
        for (JsonElement d : JsonParser.parseString(admin("GET", "state?coll=devices")).getAsJsonArray()) {
            if ("202600009".equals(d.getAsJsonObject().get("sn").getAsString())) {
                w100 = d.getAsJsonObject();
            }
        }
        // as the WiFi settings row starts it for a gateway of hardware 2.0
        Intent intent = wifiForm("2.0").putExtra("snInfo", w100.get("newSninfo").getAsString())
                .putExtra("appKey", w100.get("appKey").getAsString());
        Activity_AddGatewaying joining = Robolectric.buildActivity(Activity_AddGatewaying.class, intent).setup().get();
        SimGateway gateway = (SimGateway) SimDevices.find("202600009");
        // confirmAdd2 sets the MQTT server first; the form's literal success toast is awaited,
        // after which the gateway holds mqtt.example.
        tap(joining, R.id.confirmAdd2);
        waitUntil("MQTT server set", () -> "Setting MQTT Server Success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("mqtt.example", gateway.mqttServer());

        // The typed "Office" replaces the SSID field's text and is the network the gateway ends up
        // on.
        type(joining, R.id.et_wifiaccount, "Office");
        type(joining, R.id.et_wifipwd, "secret88");
        tap(joining, R.id.confirmAdd);
        waitUntil("joined", joining::isFinishing);
        assertEquals(joining.getString(R.string.two_247), ShadowToast.getTextOfLatestToast());
        assertEquals("Office", gateway.ssid());
    }
}
