package com.zalrozo.airbnk_guest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;
import com.zalrozo.airbnk_guest.activities.login.LoginAccountActivity;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import com.zalrozo.airbnk_guest.baseUtils.ButtonUtils;
import com.zalrozo.airbnk_guest.baseUtils.PreferenceHelper;
import device.SimDevices;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import server.CloudServer;

/** Starts the cloud stand-in and the simulated devices for each test and drives the app's screens as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    protected CloudServer server;

    @Before
    public void startServer() throws Exception {
        // Android creates the providers of the manifest when the app starts; Robolectric only on first use.
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = CloudServer.start(0);
        System.setProperty("airbnk.baseUrl", server.getBaseUrl());
        SimDevices.start();
        // as in a fresh process, no earlier tap counts as the first half of a double tap
        ButtonUtils.isFastDoubleClick(0);
    }

    /** Screens this test started; they are put in the background after it, so their timers and scans stop. */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @After
    public void stopServer() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                STARTED.get(i).pause().stop();
            } catch (RuntimeException e) {
                // a screen that cannot pause cleanly does not matter once the test is over
            }
        }
        STARTED.clear();
        SimDevices.stop();
        server.stop();
        System.clearProperty("airbnk.baseUrl");
    }

    /** Runs the main looper (and the real threads that post to it) until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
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
        ActivityController<T> controller = Robolectric.buildActivity(screen);
        STARTED.add(controller);
        return controller.setup().get();
    }

    /** Waits for the app screen that the given one starts, and starts it as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        // System requests (permissions, turning Bluetooth on) that a screen may make meanwhile are passed over.
        waitUntil(expected.getSimpleName() + " started", () -> {
            while ((started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() == null) {
            }
            return started[0] != null;
        });
        assertNotNull("started " + started[0], started[0].getComponent());
        assertTrue("started " + started[0].getComponent().getClassName(),
                started[0].getComponent().getClassName().equals(expected.getName()));
        ActivityController<T> controller = Robolectric.buildActivity(expected, started[0]);
        STARTED.add(controller);
        return controller.setup().get();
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

    /** Shows the "me" tab of the main screen. */
    protected static void meTab(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A field of the JSON that an operator path answers, e.g. admin("GET", "lastCode?to=x", "code"). */
    protected String admin(String method, String pathAndQuery, String field) throws Exception {
        return JsonParser.parseString(admin(method, pathAndQuery)).getAsJsonObject().get(field).getAsString();
    }

    /** Answers the picture-code dialog (DialogGetPicCode) with the code the stand-in drew, which sends the verification code. */
    protected void solveCaptcha() throws Exception {
        waitUntil("picture code dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.pic_edit_code) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.pic_edit_code).isFocused());
        Dialog captcha = ShadowDialog.getLatestDialog();
        ((TextView) captcha.findViewById(R.id.pic_edit_code)).setText(admin("GET", "lastPicCode", "code"));
        captcha.findViewById(R.id.dialog_common_btn_right).performClick();
        waitUntil("picture code accepted", () -> !captcha.isShowing());
    }

    /** The account as the stand-in holds it. */
    protected JsonObject user(String userId) throws Exception {
        for (JsonElement u : JsonParser.parseString(admin("GET", "state?coll=users")).getAsJsonArray()) {
            if (u.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + userId);
    }

    /** The first view under root (laid out again, as a frame would) that matches. */
    protected static View find(View root, Predicate<View> match) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        root.layout(root.getLeft(), root.getTop(), root.getLeft() + 720, root.getTop() + root.getMeasuredHeight());
        return first(root, match);
    }

    private static View first(View v, Predicate<View> match) {
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    /** Taps the view of this id in the list row that shows the text (e.g. "SN:202600001"), once the row is there. */
    protected static void tapRow(Activity screen, String text, int id) {
        assertTrue(row(screen, text).findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the list row that shows the text and returns it. */
    protected static View row(Activity screen, String text) {
        View[] row = new View[1];
        waitUntil("row " + text, () -> (row[0] = findRow(screen.getWindow().getDecorView(), text)) != null);
        return row[0];
    }

    /** Taps the row of the device in the my-devices tab (once the server list is shown) and starts the screen it leads to. */
    protected static <T extends Activity> T openDevice(MainActivity main, String sn, Class<T> expected) {
        return tapRow(main, main.findViewById(R.id.recyclerView), R.id.tv_locksn, "SN:" + sn, R.id.mydevice_item, expected);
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

    private static View findRow(View view, String text) {
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getAdapter() == null ? null : row((RecyclerView) view, text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = findRow(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Confirms the picker dialog (cn.addapp.pickers stand-in) that is showing, with the values its wheels hold. */
    protected static void confirmPicker() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row (the nearest tappable view) around the text the screen shows. */
    protected static void tapText(Activity screen, String text) {
        View row = find(screen.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && text.contentEquals(((TextView) v).getText()));
        assertNotNull("text " + text, row);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        assertTrue(row.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the screen shows a view with this text. */
    protected static boolean shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && text.contentEquals(((TextView) v).getText())) != null;
    }

    /** The user has granted the location and Bluetooth permissions and switched Bluetooth on. */
    protected static void bluetoothOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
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

    /** Taps the menu slot of a device screen (caidan_one, caidan_two, ...) whose label (tv_one, tv_two, ...) shows the text. */
    protected static void tapSlot(Activity screen, String label) {
        View[] shown = new View[1];
        waitUntil("slot " + label, () -> (shown[0] = findText(screen.getWindow().getDecorView(), label)) != null);
        pause();
        String slot = screen.getResources().getResourceEntryName(shown[0].getId()).replace("tv_", "caidan_");
        tap(screen, screen.getResources().getIdentifier(slot, "id", screen.getPackageName()));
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

    /** Taps the right-hand (confirm) button of the dialog on top. */
    protected static void confirmDialog() {
        waitUntil("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the cloud's API as the signed-in user, as another phone of that user would. */
    protected void api(String path, String query) throws Exception {
        String url = server.getBaseUrl() + path + "?token=" + PreferenceHelper.getToken() + "&userId=" + PreferenceHelper.getUserId() + "&" + query;
        try (InputStream in = new URL(url).openStream()) {
            in.readAllBytes();
        }
    }

    /** Asks the stand-in's operator paths (stubs/server/Admin.java). */
    protected String admin(String method, String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + "_admin/" + pathAndQuery).openConnection();
        connection.setRequestMethod(method);
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    /** The tab of the main screen that is of the given class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The row of the list that shows the text, scrolled into view; null when none does. */
    protected static View row(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        int width = View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 720), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 1280), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(width, height);
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The newest dialog of the type on screen (the release notes may pop up over it at any time). */
    protected static Dialog showing(Class<? extends Dialog> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Hands the result the finished screen set back to the screen that started it for a result. */
    protected static void result(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
