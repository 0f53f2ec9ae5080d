/*
 * Shares lock 202600001 from demo01 to demo02 through the lock API, logs in as demo02 and opens
 * the lock from the second tab. One test unlocks it and checks that the device reports it
 * unlocked. The other seeds an opening by demo02 and checks that the records screen lists it under
 * the guest title.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertFalse;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import device.SimDevices;
import device.SimLock;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** demo02 opens the B100 202600001 that demo01 shared, and sees their own records. */
public class GuestLockTest extends AppTestBase {

    /** demo01 shares the lock with demo02 (phone 1 5550101) for today, then demo02 logs in and opens it from tab 2. */
    private Activity_AirdeviceDetail openShared(boolean guestOpenedBefore) throws Exception {
        login("demo01");
        long now = System.currentTimeMillis();
        // The share runs from an hour before now (3600000 ms) to a day after (86400000 ms), so the
        // key is valid while demo02 uses it.
        api("api/lock/addGuest1", "lockSn=202600001&contact=5550101&contactType=1&countryCode=1&openLog=2&startTime="
                + (now - 3600000) + "&endTime=" + (now + 86400000));
        MainActivity main = login("demo02");
        if (guestOpenedBefore) {
            // Uploaded after demo02's login, so the opening is recorded as theirs and gives the
            // records screen an entry.
            api("api/lock/uploadDoorHis", "lockSn=202600001&type=1&uuId=guest-open-1");
        }
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        tapRow(main, "Front door", R.id.airdevice_item);
        return next(main, Activity_AirdeviceDetail.class);
    }

    @Test
    public void guestOpensTheSharedLock() throws Exception {
        bluetoothOn();
        Activity_AirdeviceDetail lock = openShared(false);
        // The battery icon showing is taken as the sign that the lock is connected, before
        // unlocking.
        waitUntil("connected", () -> lock.findViewById(R.id.imgBattery).getVisibility() == View.VISIBLE);
        tap(lock, R.id.airdevice_unlock);
        String opened = RuntimeEnvironment.getApplication().getString(R.string.act_m300_room_guest_toast_open_success);
        waitUntil("open toast", () -> opened.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((SimLock) SimDevices.find("202600001")).isLocked());
    }

    @Test
    public void guestSeesTheirOwnRecords() throws Exception {
        Activity_AirdeviceDetail lock = openShared(true);
        tapSlot(lock, "Records");
        Activity_GROpenRecord records = next(lock, Activity_GROpenRecord.class);
        row(records, "【" + records.getString(R.string.cell_guest_title) + "】Demo Member");
    }
}
