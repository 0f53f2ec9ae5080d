/*
 * Turns Bluetooth on, logs in as demo01 and opens the simulated lock 202600001 in two ways. The
 * first uses its row's open button. The second sends a shake to the accelerometer listeners after
 * the lock's screen has been opened once. Each path ends on waitForOpened and on the simulated
 * lock reporting itself unlocked.
 */
package com.zalrozo.airbnk_guest.fragments;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_MydeviceDetail;
import device.SimDevices;
import java.time.Duration;
import device.SimLock;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** Opening a lock from the device list, by its row's button and by shaking the phone. */
public class MyDeviceBleTest extends AppTestBase {

    /**
     * Resolves the success text once, then polls until it is the latest toast.
     */
    private static void waitForOpened() {
        String opened = RuntimeEnvironment.getApplication().getString(R.string.act_m300_room_guest_toast_open_success);
        waitUntil("open toast", () -> opened.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theRowButtonOpensTheLock() {
        bluetoothOn();
        MainActivity main = login("demo01");
        tapRow(main, "SN:202600001", R.id.bleopenlock);
        waitForOpened();
        // Checks the simulated lock itself, not only the toast.
        assertFalse(((SimLock) SimDevices.find("202600001")).isLocked());
    }

    @Test
    public void shakingOpensTheLockSeenBefore() {
        bluetoothOn();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        // Adds an accelerometer before login so the app finds one to listen to.
        shadow.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Every media source gets an empty MediaInfo, so any sound the app plays can be prepared
        // without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MainActivity main = login("demo01");
        // the shake looks for the locks whose features the app has fetched: open the lock's screen once
        tapRow(main, "SN:202600001", R.id.mydevice_item);
        next(main, Activity_MydeviceDetail.class).finish();
        SensorEvent shake = SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{35f, 31f, 9.8f}).build();
        shadow.sendSensorEventToListeners(shake);
        // the scan hears the locks around within two seconds and ends after its 3 s
        long heard = System.currentTimeMillis() + 2500;
        // Waits on the wall clock, half a second past the two the scan needs, because that part of
        // the scan runs in real time and not on the looper.
        waitUntil("scan heard", () -> System.currentTimeMillis() > heard);
        // Then advances the main looper 3 s so the scan's end runs and the open follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForOpened();
        assertFalse(((SimLock) SimDevices.find("202600001")).isLocked());
    }
}
