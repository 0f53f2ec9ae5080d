/*
 * Drives the tools screen of the Me tab through a Bluetooth search and checks the scan list. It
 * covers two cases: Bluetooth already on, and Bluetooth switched on after the search has asked for
 * it. Each test starts from tools(), which logs in as demo01, moves the view pager to its third
 * page and opens Activity_Utilities. Tapping search then leads to Activity_ScanDevice, whose rows
 * are found by their advertised name. SimDevices supplies the simulated lock whose voltage,
 * address and version the rows show.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import device.SimDevices;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The tools list nearby devices with their address, battery and version. */
public class ScanDeviceTest extends AppTestBase {

    @Test
    public void nearbyDevicesAreListed() {
        bluetoothOn();
        // Set before the search starts, so the row built from the scan shows 4.5. The text is
        // parsed and compared within 0.01, so a form such as 4.50 also passes.
        SimDevices.find("202600002").setVoltage(4.5f);
        Activity_Utilities tools = tools();
        tap(tools, R.id.search);
        Activity_ScanDevice scan = next(tools, Activity_ScanDevice.class);
        View row = row(scan, "B101-202600002");
        assertEquals("DC:0D:30:00:00:02", ((TextView) row.findViewById(R.id.tv_macaddress)).getText().toString());
        assertEquals(4.5, Double.parseDouble(((TextView) row.findViewById(R.id.tv_voltage)).getText().toString()), 0.01);
        assertEquals("1-2.0.0", ((TextView) row.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void theSearchStartsWhenBluetoothIsTurnedOnFromThePrompt() {
        bluetoothOn();
        Activity_Utilities tools = tools();
        // Bluetooth is switched off only after the tools screen is open, so login and the tools
        // screen run with it on and only the scan screen meets the disabled adapter.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        tap(tools, R.id.search);
        Activity_ScanDevice scan = next(tools, Activity_ScanDevice.class);
        // the screen asks to turn Bluetooth on, then the search asks again once it waits for it
        int[] prompts = {0};
        // Each poll takes at most one pending start-for-result from the scan screen. Counting to
        // two makes the wait end only at the second prompt, the one the search makes while it
        // waits, not at the screen's own first prompt.
        waitUntil("the search's prompt", () -> {
            prompts[0] += shadowOf(scan).getNextStartedActivityForResult() != null ? 1 : 0;
            return prompts[0] == 2;
        });
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Once the shadow adapter is enabled, this STATE_ON broadcast is what the waiting search
        // reacts to. The row lookup that follows fails unless the scan then runs.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        row(scan, "B101-202600002");
    }

    /** Logs in and opens the tools of the Me tab. */
    private static Activity_Utilities tools() {
        MainActivity main = login("demo01");
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        tap(main, R.id.tools);
        return next(main, Activity_Utilities.class);
    }
}
