package com.zalrozo.airbnk_guest.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.PasswordView;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import device.SimDevices;
import device.SimLock;

/** A single-use password, in a class of its own, so the lock screens of the other password tests don't hold the lock. */
public class SingleUsePasswordTest extends AppTestBase {

    @Test
    public void singleUseTimePeriodPasswordOpensTheLockOnce() throws Exception {
        SimLock lock = (SimLock) SimDevices.find(LockPasswordsTest.LOCK);
        Activity_SetPwd hub = LockPasswordsTest.passwordHub(login("demo01"));
        // the hub first reaches the lock to compare its passwords with the server's
        waitUntil("hub connected", lock::isConnected);
        tap(hub, R.id.btn_time_pwd);
        // the hub goes to the background (and lets the lock go) before the list starts
        leave(hub);
        Activity_Timeperiodpassword list = next(hub, Activity_Timeperiodpassword.class);
        tap(list, R.id.add);
        Activity_Timeperiodpassword_add add = next(list, Activity_Timeperiodpassword_add.class);
        tap(add, R.id.btn_create);
        String password = ((PasswordView) add.findViewById(R.id.scv_edittext)).getEditContent();
        tap(add, R.id.btn_ok);
        assertEquals(add.getString(R.string.two_128), ShadowToast.getTextOfLatestToast());

        tap(add, R.id.btn_start_time);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(add, R.id.btn_end_time);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Switch) add.findViewById(R.id.act_onetimeuse_switch)).setChecked(true);
        LockPasswordsTest.pastDoubleTap();
        tap(add, R.id.btn_ok);
        waitUntil("added", add::isFinishing);
        assertTrue(admin("GET", "state?coll=passwords").contains("\"" + password + "\""));
        // a start picked at a full hour is moved to its first minute, so the code may need that minute to begin
        long end = System.currentTimeMillis() + 70000;
        while (!lock.enterPassword(password)) {
            assertTrue("the password does not open the lock", System.currentTimeMillis() < end);
            LockPasswordsTest.pastDoubleTap();
        }
        assertFalse(lock.enterPassword(password));
    }

}
