/*
 * Exercises LockManager and ResultMonitor against simulated lock 202600001. One test connects over
 * simulated Bluetooth, fetches the lock's advertising code, then sends an open built by
 * MainApi.lockOperation first with a wrong binding key and then with the seeded one, checking the
 * refusal code, the reply's type mark and the simulated lock's state after each. The other feeds
 * ResultMonitor hand-made frames to show which it accepts, reports as incomplete or rejects.
 * Replies reach the test through the shared reply array that the callback from answer() fills and
 * the waits poll.
 */
package com.zalrozo.blellib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.blellib.bluetooth.ConnectCallBack;
import com.zalrozo.blellib.bluetooth.SearchCallBack;
import com.zalrozo.blellib.bluetooth.WriteCallBack;
import com.zalrozo.blellib.datafactory.LockerAdvertising;
import com.zalrozo.blellib.datafactory.LockerModel;
import com.zalrozo.blellib.datafactory.Methods;
import com.zalrozo.blellib.datafactory.ResultMonitor;
import com.zalrozo.codelib.MainApi;
import device.SimDevices;
import device.SimLock;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The error paths the lock screens handle: a command the lock refuses, and replies that are cut short or unknown. */
public class LockManagerTest extends AppTestBase {
    // the keys of 202600001 in stubs/seed.json
    private static final String BINDING_KEY = "dM5QdDG2tXKAU6ucPQ0B", MANUFACTURE_KEY = "KBi1MwijCFmIS3WTKWAd";

    /**
     * Slot 0 holds the outcome: the result object, "ok" for a success without one, or the failure
     * code; slot 1 holds the raw reply bytes. Null in slot 0 means no answer yet.
     */
    private final Object[] reply = new Object[2];

    private WriteCallBack answer() {
        // Cleared before each command so a wait on reply[0] cannot be satisfied by the previous
        // command's answer.
        reply[0] = reply[1] = null;
        return new WriteCallBack() {
            @Override
            public void onSuccess(Object result, byte[] data) {
                // A null result becomes "ok" so a success stays distinguishable from the no-answer
                // null.
                reply[0] = result == null ? "ok" : result;
                reply[1] = data;
            }

            @Override
            public void onFailed(int code, byte[] data) {
                // A failure stores the code itself, boxed, which is what the refusal assertion
                // compares.
                reply[0] = code;
                reply[1] = data;
            }
        };
    }

    @Test
    public void anOpenSignedWithAnotherKeyIsRefusedAndTheLockStaysLocked() {
        bluetoothOn();
        Activity host = Robolectric.setupActivity(Activity.class);
        LockManager manager = new LockManager(host, 60, true, "202600001");
        manager.setSQLiteDatabase(new DBOpenHelper(host).getWritableDatabase());
        boolean[] connected = new boolean[1];
        manager.startScan(new SearchCallBack() {
            @Override
            public void updateDevicesList(List<LockerModel> list) {
                // The scan may report lists several times; the flag lets only the first non-empty
                // list start a connection.
                if (!list.isEmpty() && !connected[0]) {
                    connected[0] = true;
                    manager.setLockerModel(list.get(0));
                    manager.connectDevice(new ConnectCallBack() {
                        @Override
                        public void onSuccess(int code) {
                        }

                        @Override
                        public void onFailed(int code) {
                        }
                    });
                }
            }

            @Override
            public void onSearchStopped(List<LockerModel> list) {
            }
        });
        // The connect callback is empty, so the test polls the manager's mConnected field instead.
        waitUntil("connected", () -> manager.mConnected);
        manager.sendDirective(Methods.GetAdvCode, answer());
        waitUntil("status", () -> reply[0] != null);
        // The advertising code and the time in seconds feed both opens below, so the two commands
        // differ only in the binding key.
        String adv = ((LockerAdvertising) reply[0]).getData();
        long now = System.currentTimeMillis() / 1000;

        // A 20-character binding key that is not the lock's, signed with the real manufacture key.
        manager.sendDirective(MainApi.lockOperation(adv, "AAAAAAAAAAAAAAAAAAAA", "202600001", MANUFACTURE_KEY, 1, now), answer());
        waitUntil("refusal", () -> reply[0] != null);
        assertEquals(LockManager.LOCK_WRITE_RESULT_INVALID_SIGNATURE, reply[0]);
        // the screens still see it as the answer to their open (mark 1) and show it failed
        assertEquals(1, ResultMonitor.checkDataType((byte[]) reply[1]));
        // Reads the simulated lock itself, proving the refusal left it locked rather than only
        // that the app reported a failure.
        assertTrue(((SimLock) SimDevices.find("202600001")).isLocked());

        manager.sendDirective(MainApi.lockOperation(adv, BINDING_KEY, "202600001", MANUFACTURE_KEY, 1, now), answer());
        waitUntil("opened", () -> reply[0] != null);
        assertEquals("ok", reply[0]);
        assertFalse(((SimLock) SimDevices.find("202600001")).isLocked());
        manager.destory();
    }

    @Test
    public void repliesCutShortOrUnknownAreNotTakenForResults() {
        byte[] open = Methods.hexStr2Byte("AA000403110014");
        // The length to check is passed apart from the array; here it is the whole frame.
        assertEquals(ResultMonitor.CheckedResult.PackOK, ResultMonitor.checkReciecedData(open, open.length));
        // the first notification of a longer reply: the app asks for the next frame
        assertEquals(ResultMonitor.CheckedResult.PackNoFull, ResultMonitor.checkReciecedData(Methods.hexStr2Byte("AA0010020400F0020000"), 10));
        assertEquals(ResultMonitor.CheckedResult.PackError, ResultMonitor.checkReciecedData(Methods.hexStr2Byte("FE01"), 2));
        // a status byte past the known codes, and a (cmd, sub) pair no screen waits for
        assertEquals(-1, ResultMonitor.resultCode(Methods.hexStr2Byte("AA000403112034")));
        assertEquals(0, ResultMonitor.checkDataType(Methods.hexStr2Byte("AA000409770080")));
        assertFalse(ResultMonitor.isAdvertising(open));
    }
}
