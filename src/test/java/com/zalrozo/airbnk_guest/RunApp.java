/*
 * Starts the app as on a device, for looking at its first screen. It starts the cloud server on a
 * free port, points the app at it through a system property, and starts the simulated devices. It
 * then resolves the launcher activity from the manifest and runs it in Robolectric. It prints the
 * visible view tree, draws the screen into a PNG with any showing dialog centred on top, and stops
 * the devices and the server.
 */
package com.zalrozo.airbnk_guest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import device.SimDevices;
import server.CloudServer;

/**
 * Starts the app as its users start it here: the cloud stand-in on 127.0.0.1, the app pointed at it, the simulated
 * devices, then the
 * launcher activity in Robolectric. Prints the screen and saves target/screen.png.
 * Run: mvn -B test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        CloudServer server = CloudServer.start(0);
        System.setProperty("airbnk.baseUrl", server.getBaseUrl());
        SimDevices.start();
        // Restricting the intent to this package means only this app's own launcher activity can
        // match.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first resolved activity is taken, and an empty result throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // visible() attaches the window, so the decor view gets a measured size; the bitmap below
        // needs a non-zero width and height.
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        root.draw(canvas);
        System.out.println("Screen: " + screen.getName() + " (cloud stand-in at " + server.getBaseUrl() + ")");
        print(root, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            System.out.println("Dialog on top:");
            print(top, "  ");
            // Centres the dialog over the screen, e.g. a 600 by 400 dialog on a 720 by 1280 screen
            // is drawn at (60, 440).
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // The path is relative to the working directory, which is the project root when Maven runs
        // the test.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
        SimDevices.stop();
        server.stop();
    }

    /**
     * Prints one indented line per visible view, with its class, id name and text. A view that is
     * invisible or gone is skipped together with all its children.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views without an id have a negative id, so only assigned ids are looked up by name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
