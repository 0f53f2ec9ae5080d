package com.zalrozo.airbnk_guest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import com.zalrozo.airbnk_guest.activities.login.LoginAccountActivity;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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
        // as in a fresh process, no earlier tap counts as the first half of a double tap
        ButtonUtils.isFastDoubleClick(0);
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

    /** Waits for the screen that the given one starts, and starts it as Android would (system prompts, such as turning Bluetooth on, are passed over). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitUntil(expected.getSimpleName() + " started", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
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

    /** Taps the row of the device in the my-devices tab (once the server list is shown) and starts the screen it leads to. */
    protected static <T extends Activity> T openDevice(MainActivity main, String sn, Class<T> expected) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        View[] row = new View[1];
        waitUntil("row of " + sn, () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && row[0] == null; i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && ("SN:" + sn).equals(((TextView) holder.itemView.findViewById(R.id.tv_locksn)).getText().toString())) {
                    row[0] = holder.itemView.findViewById(R.id.mydevice_item);
                }
            }
            return row[0] != null;
        });
        assertTrue(row[0].performClick());
        return next(main, expected);
    }

    /** Finds the shown view that shows the text. */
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

    /** Asks the stand-in's operator paths (stubs/server/Admin.java). */
    protected String admin(String method, String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + "_admin/" + pathAndQuery).openConnection();
        connection.setRequestMethod(method);
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }
}
