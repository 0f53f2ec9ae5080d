/*
 * Tests the fingerprint list of lock 202600001. This covers syncing the lock's enrolled fingers
 * with the names the app knows, enrolling a finger over six presses, and naming, renaming and
 * deleting one finger or all of them. fingerprints() logs in and opens the list from the lock
 * screen's slot. name() starts the naming screen directly, so that a finger the lock holds gets a
 * name before the list opens. Fingers added with SimState.enrol but never named are deleted from
 * the lock by the list screen, and the first two tests wait for that.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.R;
import device.SimDevices;
import device.SimState;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The fingerprints of the B100 202600001, from its lock screen's fingerprint slot. */
public class FingerprintTest extends AppTestBase {
    static final String LOCK = "202600001";

    private static Activity_LockFingerDeviceManager fingerprints() {
        bluetoothOn();
        Activity_MydeviceDetail lock = openDevice(login("demo01"), LOCK, Activity_MydeviceDetail.class);
        tapSlot(lock, "Fingerprints");
        return next(lock, Activity_LockFingerDeviceManager.class);
    }

    private static void waitForToast(Activity_LockFingerDeviceManager screen, int text) {
        String expected = screen.getString(text);
        waitUntil(expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Names a finger the lock holds, on the naming screen as the enrolment screen starts it. */
    private static void name(String id, String name) {
        // fingerprintId is the lock's finger number as a string; type 2 is passed as it stands.
        Intent intent = new Intent().putExtra("sn", LOCK).putExtra("fingerprintId", id).putExtra("type", 2);
        Activity_ModifyFingerprintName screen = Robolectric.buildActivity(Activity_ModifyFingerprintName.class, intent).setup().get();
        type(screen, R.id.modify_name, name);
        pause();
        tap(screen, R.id.modify_info_confirm);
        String done = screen.getString(R.string.network_request_success);
        // Waits for both the finish and the success toast, so the name is stored before the next
        // screen loads.
        waitUntil("named " + name, () -> screen.isFinishing() && done.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static RecyclerView list(Activity_LockFingerDeviceManager screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    @Test
    public void theListShowsTheNamedFingersAndTheLockForgetsTheOthers() {
        // Fingers 0 and 3 are on the lock but only 0 gets a name, so 3 is the unknown one the list
        // has to remove.
        SimState.enrol(LOCK, 0);
        SimState.enrol(LOCK, 3);
        bluetoothOn();
        login("demo01");
        name("0", "Anna");
        Activity_LockFingerDeviceManager screen = fingerprints();
        row(list(screen), R.id.fingerprintName, "Anna");
        // the screen deletes each unknown finger half a second after the lock's status reply
        waitUntil("finger 3 deleted from the lock", () -> {
            // Each poll advances the main looper by 500 ms so the half-second delayed delete gets
            // to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return SimState.fingerprints(LOCK).equals(Collections.singleton(0));
        });
    }

    @Test
    public void theLockIsSyncedAgainWhenTheUserComesBack() {
        SimState.enrol(LOCK, 3);
        Activity_LockFingerDeviceManager screen = fingerprints();
        // The looper is advanced only after comeBack, so the deletion awaited below happens on the
        // return visit.
        waitUntil("connected", () -> SimDevices.find(LOCK).isConnected());
        leave(screen);
        comeBack(screen);
        waitUntil("finger 3 deleted from the lock", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return SimState.fingerprints(LOCK).isEmpty();
        });
    }

    @Test
    public void aFingerPressedSixTimesIsEnrolledAndNamed() {
        Activity_LockFingerDeviceManager screen = fingerprints();
        tap(screen, R.id.add);
        leave(screen);
        Activity_AddFingerPrint_ing enrol = next(screen, Activity_AddFingerPrint_ing.class);
        // two_39 is the text the enrol screen shows once it has connected.
        String ready = enrol.getString(R.string.two_39);
        waitUntil("connected", () -> ready.contentEquals(((android.widget.TextView) enrol.findViewById(R.id.tv)).getText()));
        tap(enrol, R.id.btn_start);
        // Five progress marks cover the first five presses; the sixth press, after the loop,
        // completes enrolment.
        int[] steps = {R.id.jindu_01, R.id.jindu_02, R.id.jindu_03, R.id.jindu_04, R.id.jindu_05};
        waitUntil("enrolling", () -> enrol.findViewById(R.id.btn_start).getVisibility() != View.VISIBLE);
        for (int step : steps) {
            SimDevices.find(LOCK).pressFinger();
            waitUntil("step shown", () -> enrol.findViewById(step).getVisibility() == View.VISIBLE);
        }
        SimDevices.find(LOCK).pressFinger();
        String next = enrol.getString(R.string.two_50);
        // Once enrolment is done, the start button's label becomes two_50, and tapping it then
        // opens the naming screen.
        waitUntil("enrolled", () -> next.contentEquals(((android.widget.TextView) enrol.findViewById(R.id.btn_start)).getText()));
        // The lock now holds exactly finger 0.
        assertEquals(Collections.singleton(0), SimState.fingerprints(LOCK));
        tap(enrol, R.id.btn_start);
        Activity_ModifyFingerprintName naming = next(enrol, Activity_ModifyFingerprintName.class);
        type(naming, R.id.modify_name, "Right thumb");
        tap(naming, R.id.modify_info_confirm);
        String done = naming.getString(R.string.network_request_success);
        waitUntil("named", () -> naming.isFinishing() && done.equals(ShadowToast.getTextOfLatestToast()));
        // A fresh list built from the first screen's Intent shows the new name.
        Activity_LockFingerDeviceManager again = Robolectric.buildActivity(Activity_LockFingerDeviceManager.class, screen.getIntent()).setup().get();
        row(list(again), R.id.fingerprintName, "Right thumb");
    }

    @Test
    public void aFingerIsRenamedOrDeletedAndAllAreDeleted() {
        SimState.enrol(LOCK, 0);
        SimState.enrol(LOCK, 1);
        SimState.enrol(LOCK, 2);
        bluetoothOn();
        login("demo01");
        name("0", "Anna");
        name("1", "Ben");
        name("2", "Carl");
        Activity_LockFingerDeviceManager screen = fingerprints();

        Activity_SetFingerprint anna = tapRow(screen, list(screen), R.id.fingerprintName, "Anna", R.id.fingerprint_item, Activity_SetFingerprint.class);
        tap(anna, R.id.view_fname);
        Activity_ModifyFingerprintName rename = next(anna, Activity_ModifyFingerprintName.class);
        type(rename, R.id.modify_name, "Anne");
        tap(rename, R.id.modify_info_confirm);
        waitUntil("renamed", rename::isFinishing);

        Activity_SetFingerprint ben = tapRow(screen, list(screen), R.id.fingerprintName, "Ben", R.id.fingerprint_item, Activity_SetFingerprint.class);
        leave(screen);
        // Deleting from the finger's screen opens the connecting screen, which finishes with the
        // two_33 toast.
        tap(ben, R.id.delete_info_confirm);
        Activity_ControllerDeviceConnecting deleting = next(ben, Activity_ControllerDeviceConnecting.class);
        waitUntil("deleted", () -> deleting.isFinishing() && screen.getString(R.string.two_33).equals(ShadowToast.getTextOfLatestToast()));
        // Only Ben's finger 1 is gone from the lock; 0 and 2 stay.
        assertEquals(new java.util.TreeSet<>(java.util.Arrays.asList(0, 2)), SimState.fingerprints(LOCK));

        Activity_LockFingerDeviceManager again = Robolectric.buildActivity(Activity_LockFingerDeviceManager.class, screen.getIntent()).setup().get();
        row(list(again), R.id.fingerprintName, "Anne");
        // Two rows remain, with Anna's row now showing Anne.
        assertEquals(2, list(again).getAdapter().getItemCount());

        // The toast is reset because delete-all ends with the same two_33 text as the single
        // delete did.
        ShadowToast.reset();
        tap(again, R.id.delete_finger);
        confirmDialog();
        leave(again);
        Activity_ControllerDeviceConnecting clearing = next(again, Activity_ControllerDeviceConnecting.class);
        waitUntil("all deleted", () -> clearing.isFinishing() && again.getString(R.string.two_33).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.emptySet(), SimState.fingerprints(LOCK));
        Activity_LockFingerDeviceManager last = Robolectric.buildActivity(Activity_LockFingerDeviceManager.class, screen.getIntent()).setup().get();
        // The adapter is set only after loading, so the test waits for it before counting rows.
        waitUntil("empty list", () -> list(last).getAdapter() != null);
        assertEquals(0, list(last).getAdapter().getItemCount());
        assertNotNull(last);
    }
}
