/*
 * Logs in as demo01, opens the "me" tab and taps the about entry. On the about screen it checks
 * the version text and the link target on the privacy policy text.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import org.junit.Test;

/** The about screen shows the app version and links the privacy policy. */
public class Activity_AboutTest extends AppTestBase {

    @Test
    public void aboutShowsTheVersionAndThePrivacyLink() {
        MainActivity main = login("demo01");
        meTab(main);
        tap(main, R.id.drawer_menu_my_about);
        Activity_About about = next(main, Activity_About.class);
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        // The privacy text carries its link as a URLSpan, and the test reads the URL of the first
        // span.
        Spanned privacy = (Spanned) ((TextView) about.findViewById(R.id.privacy_policy)).getText();
        assertEquals("https://app.vendor.example/en/privacy/index.html", privacy.getSpans(0, privacy.length(), URLSpan.class)[0].getURL());
    }
}
