/*
 * Tests the home screen of controller 202600008 and provides connected() and text(), which
 * CardsTest reuses. connected() skews the device clock by an hour, turns Bluetooth on and opens
 * the device after login. It then waits, in order, for the connected state, for the skew to drop
 * under five seconds and for a further 300 ms. The tests check the card mode display, linking and
 * unlinking a lock, and switching card mode both ways.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.R;
import device.SimState;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The home screen of the controller 202600008 (F104). */
public class ControllerTest extends AppTestBase {
    static final String CONTROLLER = "202600008";

    /** Logs in, opens the controller from its row and waits until it is connected and has taken the server's time. */
    static Activity_ControllerDeviceManager connected(String sn) {
        // Starting an hour off gives the later check meaning: a skew of -3600 can fall below 5
        // only if the home sets the device's time.
        SimState.setClockSkew(sn, -3600);
        bluetoothOn();
        Activity_ControllerDeviceManager home = openDevice(login("demo01"), sn, Activity_ControllerDeviceManager.class);
        String connected = home.getString(R.string.two_187);
        waitUntil("connected", () -> connected.equals(text(home, R.id.tv_state)));
        waitUntil("clock set", () -> Math.abs(SimState.clockSkew(sn)) < 5);
        // the device's reply to the time reaches the screen just after
        long settled = System.currentTimeMillis() + 300;
        // Written as a condition so that waitUntil serves as the 300 ms pause.
        waitUntil("reply", () -> System.currentTimeMillis() > settled);
        return home;
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if no view
     * has that id.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeConnectsSetsTheClockAndShowsTheCardMode() {
        Activity_ControllerDeviceManager home = connected(CONTROLLER);
        waitUntil("card mode shown", () -> home.findViewById(R.id.view_cardmode).getVisibility() == View.VISIBLE);
        // two_238 is the swipe-mode label, the same text the last test waits for after switching
        // back.
        assertEquals(home.getString(R.string.two_238), text(home, R.id.tv_cardmode));
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgBattery).getVisibility());
    }

    @Test
    public void theControllerIsConnectedToALockAndDisconnected() {
        Activity_ControllerDeviceManager home = connected(CONTROLLER);
        tap(home, R.id.connect_lock);
        leave(home);
        Activity_ChooseConnectedLock choose = next(home, Activity_ChooseConnectedLock.class);
        RecyclerView locks = choose.findViewById(R.id.recyclerView);
        // Tapping the lock's row and confirming the dialog opens the connecting screen, which
        // finishes with the two_24 toast once linked.
        tapRow(choose, locks, R.id.lockSn, "SN:202600001", R.id.finger_connected_lock_item, null);
        confirmDialog();
        Activity_ControllerDeviceConnecting connecting = next(choose, Activity_ControllerDeviceConnecting.class);
        String linked = home.getString(R.string.two_24);
        waitUntil("linked", () -> connecting.isFinishing() && linked.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("202600001", SimState.pairedLock(CONTROLLER));

        // A fresh home built from the same Intent reads the pairing anew, so the linked lock's
        // name must now end with its serial.
        Activity_ControllerDeviceManager again = Robolectric.buildActivity(Activity_ControllerDeviceManager.class, home.getIntent()).setup().get();
        waitUntil("connected lock shown", () -> text(again, R.id.connected_lock_name).endsWith("SN:202600001"));
        tap(again, R.id.connect_lock);
        leave(again);
        Activity_ChooseConnectedLock choose2 = next(again, Activity_ChooseConnectedLock.class);
        // Choosing the already linked lock again unlinks it, ending with the two_25 toast.
        tapRow(choose2, choose2.findViewById(R.id.recyclerView), R.id.lockSn, "SN:202600001", R.id.finger_connected_lock_item, null);
        confirmDialog();
        Activity_ControllerDeviceConnecting disconnecting = next(choose2, Activity_ControllerDeviceConnecting.class);
        String unlinked = home.getString(R.string.two_25);
        waitUntil("unlinked", () -> disconnecting.isFinishing() && unlinked.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SimState.pairedLock(CONTROLLER));
        Activity_ControllerDeviceManager last = Robolectric.buildActivity(Activity_ControllerDeviceManager.class, home.getIntent()).setup().get();
        waitUntil("connected", () -> last.getString(R.string.two_187).equals(text(last, R.id.tv_state)));
        assertTrue(text(last, R.id.connected_lock_name).isEmpty());
    }

    @Test
    public void theCardModeSwitchesToEncodeAfterConfirmingAndBack() {
        Activity_ControllerDeviceManager home = connected(CONTROLLER);
        waitUntil("card mode shown", () -> home.findViewById(R.id.view_cardmode).getVisibility() == View.VISIBLE);
        tapSlot(home, "Card mode");
        // Switching to encode asks for confirmation; the switch back below has no confirmDialog.
        confirmDialog();
        String encode = home.getString(R.string.two_239);
        waitUntil("encode mode", () -> encode.equals(text(home, R.id.tv_cardmode)));
        assertEquals(1, SimState.cardMode(CONTROLLER));
        assertEquals(home.getString(R.string.network_request_success), ShadowToast.getTextOfLatestToast());
        tapSlot(home, "Card mode");
        String swipe = home.getString(R.string.two_238);
        waitUntil("swipe mode", () -> swipe.equals(text(home, R.id.tv_cardmode)));
        assertEquals(0, SimState.cardMode(CONTROLLER));
    }
}
