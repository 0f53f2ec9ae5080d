/*
 * Adds one remote-unlock link and one OTP link from the B100's screen and checks them on the
 * server and in the list. The record is first given wifi and a gateway. The lock screen opens an
 * Activity_URLManager for each kind, and each link is added through Activity_TimeLockUrl_add,
 * which finishes once the link is saved.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertTrue;

import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import org.junit.Test;

/** Remote-unlock and OTP share links of the B100 202600001 (linked to the gateway 202600009), added from its screen. */
public class ShareLinkTest extends AppTestBase {

    @Test
    public void unlockAndOtpLinksAreAddedAndListed() throws Exception {
        // unlock links go through the lock's gateway
        admin("POST", "device?sn=202600001&wifi=1&gateway=202600009");
        MainActivity main = login("demo01");
        tapRow(main, "SN:202600001", R.id.mydevice_item);
        Activity_MydeviceDetail lock = next(main, Activity_MydeviceDetail.class);
        tap(lock, R.id.img_url);
        Activity_URLManager unlockLinks = next(lock, Activity_URLManager.class);
        tap(unlockLinks, R.id.password_add);
        Activity_TimeLockUrl_add add = next(unlockLinks, Activity_TimeLockUrl_add.class);
        type(add, R.id.remark, "Cleaner");
        tap(add, R.id.btn_ok);
        waitUntil("unlock link added", add::isFinishing);

        // The OTP list is reached from a slot labelled with the share list title followed by
        // "OTP", not from the img_url button used for unlock links.
        tapSlot(lock, lock.getString(R.string.act_share_list_title) + "OTP");
        Activity_URLManager otpLinks = next(lock, Activity_URLManager.class);
        tap(otpLinks, R.id.password_add);
        Activity_TimeLockUrl_add addOtp = next(otpLinks, Activity_TimeLockUrl_add.class);
        tap(addOtp, R.id.btn_ok);
        waitUntil("otp link added", addOtp::isFinishing);

        String urls = admin("GET", "state?coll=urls");
        // Unlock links are stored with urltype 1 and OTP links with urltype 3. The whole
        // collection is the assert message, so a failure shows it.
        assertTrue(urls, urls.contains("\"urltype\":\"1\"") && urls.contains("\"urltype\":\"3\""));
        // the list screen shows the link with its remark when it opens
        tap(lock, R.id.img_url);
        Activity_URLManager again = next(lock, Activity_URLManager.class);
        // The reopened unlock list must hold a row made of a fixed prefix string followed by the
        // remark typed earlier.
        row(again, again.getString(R.string.two_182) + "Cleaner");
    }
}
