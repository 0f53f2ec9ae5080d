package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 71-75: the WiFi gateway screens, from the gateway's row in the device list. */
public class GatewayTest extends AppTestBase {

    private ActivityController<Activity_GatewayManager> home;

    @org.junit.After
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
        waitUntil("device list", () -> devices.getAdapter() != null && devices.getAdapter().getItemCount() >= 10);
        View row = null;
        for (int i = 0; row == null && i < devices.getAdapter().getItemCount(); i++) {
            devices.scrollToPosition(i);
            devices.measure(0, 0);
            devices.layout(0, 0, 720, 1280);
            row = MiniErpTest.row(devices, R.id.tv_locksn, "SN:" + sn);
        }
        row.findViewById(R.id.mydevice_item).performClick();
        Intent[] started = new Intent[1];
        waitUntil("gateway screen", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Activity_GatewayManager.class.getName(), started[0].getComponent().getClassName());
        home = Robolectric.buildActivity(Activity_GatewayManager.class, started[0]).setup();
        Activity_GatewayManager gateway = home.get();
        waitUntil("gateway detail", () -> ((TextView) gateway.findViewById(R.id.title)).getText().length() > 0);
        return gateway;
    }

    /** The gateway screen again, as after coming back to it. */
    private void resume() {
        home.pause().resume();
    }

    /** The connected lock row showing this serial, or null. */
    private static View child(Activity_GatewayManager gateway, String sn) {
        return MiniErpTest.row(gateway.findViewById(R.id.recyclerView), R.id.childdevicesn, "SN:" + sn);
    }

    private static int picture(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Ticks the lock on the gateway's "add connected lock" screen and confirms. */
    private void link(Activity_GatewayManager gateway, String lockSn) {
        tap(gateway, R.id.add);
        Activity_ChooseConnectedLock_Gateway choose = next(gateway, Activity_ChooseConnectedLock_Gateway.class);
        RecyclerView locks = choose.findViewById(R.id.recyclerView);
        waitUntil("lock list", () -> MiniErpTest.row(locks, R.id.lockSn, "SN:" + lockSn) != null);
        MiniErpTest.row(locks, R.id.lockSn, "SN:" + lockSn).findViewById(R.id.finger_connected_lock_item).performClick();
        tap(choose, R.id.tv_add);
        waitUntil("linked", choose::isFinishing);
        assertEquals(choose.getString(R.string.network_request_success), ShadowToast.getTextOfLatestToast());
        resume();
        waitUntil("lock in the gateway's list", () -> child(gateway, lockSn) != null);
    }

    @Test
    public void gatewayHomeShowsOnlineStateAndTheDoorMessages() throws Exception {
        Activity_GatewayManager gateway = openGateway("202600009");
        assertEquals("WiFi gateway", ((TextView) gateway.findViewById(R.id.title)).getText().toString());
        assertEquals(R.drawable.gateway_online, picture(gateway.findViewById(R.id.img_gatewaystate)));
        TextView door = gateway.findViewById(R.id.tv_gatewaydoorstate);
        TextView time = gateway.findViewById(R.id.tv_gatewaydoorupdatetime);
        admin("POST", "doorEvent?sn=202600009&state=1");
        waitUntil("door open", () -> gateway.getString(R.string.Lgatewaydooropen).contentEquals(door.getText()));
        assertTrue(time.getText().length() > 0);
        admin("POST", "doorEvent?sn=202600009&state=2");
        waitUntil("door closed", () -> gateway.getString(R.string.Lgatewaydoorclose).contentEquals(door.getText()));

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
        waitUntil("lock list", () -> MiniErpTest.row(locks, R.id.lockSn, "SN:202600002") != null);
        tap(choose, R.id.tv_add);
        assertEquals(choose.getString(R.string.two_92), ShadowToast.getTextOfLatestToast());
        MiniErpTest.row(locks, R.id.lockSn, "SN:202600001").findViewById(R.id.finger_connected_lock_item).performClick();
        MiniErpTest.row(locks, R.id.lockSn, "SN:202600002").findViewById(R.id.finger_connected_lock_item).performClick();
        tap(choose, R.id.tv_add);
        waitUntil("linked", choose::isFinishing);
        assertEquals(choose.getString(R.string.network_request_success), ShadowToast.getTextOfLatestToast());

        resume();
        waitUntil("locks in the gateway's list", () -> child(gateway, "202600001") != null && child(gateway, "202600002") != null);
        assertEquals("Front door", ((TextView) child(gateway, "202600001").findViewById(R.id.childdeviceName)).getText().toString());
        assertEquals(gateway.getString(R.string.two_168), ((TextView) child(gateway, "202600001").findViewById(R.id.online)).getText().toString());
    }

    @Test
    public void unlinkingALockTakesItOffTheGateway() {
        Activity_GatewayManager gateway = openGateway("202600009");
        link(gateway, "202600001");
        child(gateway, "202600001").findViewById(R.id.childdevice_item).performClick();
        Activity_SetChildDevice settings = next(gateway, Activity_SetChildDevice.class);
        assertEquals("Front door", ((TextView) settings.findViewById(R.id.tv_name)).getText().toString());
        tap(settings, R.id.delete_info_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right).performClick();
        waitUntil("unlinked", settings::isFinishing);
        assertEquals(settings.getString(R.string.network_request_success), ShadowToast.getTextOfLatestToast());

        resume();
        waitUntil("lock gone from the gateway's list", () -> child(gateway, "202600001") == null
                && ((RecyclerView) gateway.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0);
    }
}
