/*
 * Drives the SKU lookup from the Me drawer all the way through. After login, the scan button asks
 * for the camera permission. The test grants it by replaying the recorded request code into
 * onRequestPermissionsResult, confirms the dialog that follows, and checks that the capture screen
 * was started for a result. It then returns a scanned code under the "codedContent" extra and
 * expects the shop and remark fields to fill in.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Look up an Amazon SKU by scanning its barcode. */
public class Activity_AmazonskuTest extends AppTestBase {

    @Test
    public void scannedSkuShowsItsShopAndRemark() {
        MainActivity main = login("demo01");
        meTab(main);
        tap(main, R.id.drawer_menu_overdue_amazonsku);
        Activity_Amazonsku sku = next(main, Activity_Amazonsku.class);
        tap(sku, R.id.scansku);
        // The request code is read back from the permission request the screen made, so the grant
        // below answers that same request.
        int request = shadowOf(sku).getLastRequestedPermission().requestCode;
        sku.onRequestPermissionsResult(request, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(sku).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(sku).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "X000DEMO01"));
        TextView shop = sku.findViewById(R.id.tvfshop);
        // The shop text appears only after the lookup completes, so it is polled; the remark is
        // read only once the shop has shown.
        waitUntil("SKU shown", () -> "Demo shop".equals(shop.getText().toString()));
        assertEquals("Smart lock B100", ((TextView) sku.findViewById(R.id.tvfremark)).getText().toString());
    }
}
