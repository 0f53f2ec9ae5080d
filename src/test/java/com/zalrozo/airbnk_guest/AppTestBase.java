package com.zalrozo.airbnk_guest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import com.zalrozo.airbnk_guest.activities.login.LoginAccountActivity;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import device.SimDevices;
import server.CloudServer;

/** Starts the cloud stand-in and the simulated devices for each test and drives the app's screens as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    protected CloudServer server;

    @Before
    public void startServer() throws Exception {
        server = CloudServer.start(0);
        System.setProperty("airbnk.baseUrl", server.getBaseUrl());
        SimDevices.start();
    }

    @After
    public void stopServer() {
        SimDevices.stop();
        server.stop();
        System.clearProperty("airbnk.baseUrl");
    }

    /** Runs the main looper (and the real threads that post to it) until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Waits for the screen that the given one starts, and starts it as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitUntil(expected.getSimpleName() + " started", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertTrue("started " + started[0].getComponent().getClassName(),
                started[0].getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    protected static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("view " + screen.getResources().getResourceEntryName(id), view);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Logs in from the login choice with an account of stubs/seed.json (password demo123) and returns the main screen. */
    protected static MainActivity login(String account) {
        LoginIndexActivity index = launch(LoginIndexActivity.class);
        tap(index, R.id.login_index_btn_account);
        LoginAccountActivity login = next(index, LoginAccountActivity.class);
        type(login, R.id.login_edit_account, account);
        type(login, R.id.login_edit_code, "demo123");
        tap(login, R.id.login_confirm);
        return next(login, MainActivity.class);
    }

    /** The user has granted the location and Bluetooth permissions and switched Bluetooth on. */
    protected static void bluetoothOn() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Taps the row of the device in the my-devices tab (once the server list is shown) and starts the screen it leads to. */
    protected static <T extends Activity> T openDevice(MainActivity main, String sn, Class<T> expected) {
        return tapRow(main, main.findViewById(R.id.recyclerView), R.id.tv_locksn, "SN:" + sn, R.id.mydevice_item, expected);
    }

    /** Waits for the list row whose view textId shows text, taps its view clickId and starts the screen that leads to. */
    protected static <T extends Activity> T tapRow(Activity screen, RecyclerView list, int textId, String text, int clickId, Class<T> expected) {
        assertTrue(row(list, textId, text).findViewById(clickId).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return expected == null ? null : next(screen, expected);
    }

    /** Waits for the list row whose view textId shows text. */
    protected static View row(RecyclerView list, int textId, String text) {
        View[] row = new View[1];
        waitUntil("row " + text, () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && row[0] == null; i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && text.equals(((TextView) holder.itemView.findViewById(textId)).getText().toString())) {
                    row[0] = holder.itemView;
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Taps the menu slot of a device screen (caidan_one .. caidan_eight) that shows the label. */
    protected static void tapSlot(Activity screen, String label) {
        int[] texts = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight};
        int[] slots = {R.id.caidan_one, R.id.caidan_two, R.id.caidan_three, R.id.caidan_four, R.id.caidan_five, R.id.caidan_six,
                R.id.caidan_seven, R.id.caidan_eight};
        waitUntil("slot " + label, () -> findText(screen.getWindow().getDecorView(), label) != null);
        pause();
        for (int i = 0; i < texts.length; i++) {
            if (label.equals(((TextView) screen.findViewById(texts[i])).getText().toString())) {
                tap(screen, slots[i]);
                return;
            }
        }
        throw new AssertionError("no slot " + label);
    }

    /** The screen goes to the background as Android sends it when it starts another (its onPause runs). */
    protected static void leave(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
    }

    /** The user is back on the screen (its onResume runs). */
    protected static void comeBack(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A moment between two taps on the same button, or ButtonUtils takes the second for a double click. */
    protected static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown view that shows the text, or null. */
    protected static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the right-hand (confirm) button of the dialog on top. */
    protected static void confirmDialog() {
        waitUntil("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks the stand-in's operator paths (stubs/server/Admin.java). */
    protected String admin(String method, String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + "_admin/" + pathAndQuery).openConnection();
        connection.setRequestMethod(method);
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }
}
