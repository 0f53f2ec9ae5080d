/*
 * Builds the offline share screen straight from an intent, confirms the default start and end
 * picks, and reads back the QR code the next screen shows. The bitmap's pixels are decoded with
 * ZXing, the text is Base64-decoded, and the result is matched against a pattern.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Screens nothing starts: offline sharing, a period chosen and shown as a QR code. */
public class ShareLockTest extends AppTestBase {

    @Test
    public void chosenPeriodIsShownAsAQrCodeOfTheLock() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_ShareLock.class)
                .putExtra("lockSn", "202600001").putExtra("lockName", "Front door").putExtra("lockType", "B100");
        Activity_ShareLock share = Robolectric.buildActivity(Activity_ShareLock.class, intent).setup().get();
        tap(share, R.id.btn_start_time);
        // confirmPicker accepts whatever time each picker opens with, so the pattern below allows
        // any digits for both times.
        confirmPicker();
        tap(share, R.id.btn_end_time);
        confirmPicker();
        tap(share, R.id.btn_send);
        Activity_Qrcode qr = next(share, Activity_Qrcode.class);

        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // getPixels copies the ARGB values row by row, the layout RGBLuminanceSource expects for
        // this width and height.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        String raw = new String(Base64.decode(text, Base64.DEFAULT));
        // The payload holds the serial, an empty field and the lock type separated by commas, then
        // the two times, the name and 0 separated by semicolons.
        assertTrue(raw, raw.matches("202600001,,B100,\\d+;\\d+;Front door;0"));
    }
}
