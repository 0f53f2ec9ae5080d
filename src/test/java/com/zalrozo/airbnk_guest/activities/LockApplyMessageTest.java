/*
 * Puts a booking request for one lock on the server through the admin apply call. Each test then
 * opens a request list, either the per-lock screen built directly with lockSn and lockName extras
 * or the list for all of the user's locks, and acts on the request's detail screen. Agreeing must
 * empty the applies collection and add a guest with the request's contact and end time. Refusing
 * must empty applies and leave guests empty as well.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.R;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Screens nothing starts: booking requests for my locks, agreed (a guest key follows) or refused. */
public class LockApplyMessageTest extends AppTestBase {

    /**
     * START is a fixed instant, so the start time shown on screen can be compared with a string
     * formatted from it.
     */
    private static final long START = 1798200000000L;
    /**
     * END is two days later: 2 × 86,400,000 ms, which is 172,800,000 ms added to START.
     */
    private static final long END = START + 2 * 86400000L;

    /**
     * Returns the raw JSON of one server collection. Tests compare it whole, as "[]", or search it
     * by substring.
     */
    private String state(String coll) throws Exception {
        return admin("GET", "state?coll=" + coll);
    }

    @Test
    public void bookingRequestForOneLockIsAgreedAndBecomesAGuestKey() throws Exception {
        admin("POST", "apply?lockSn=202600001&contact=visitor@example.com&name=Visitor&start=" + START + "&end=" + END);
        login("demo01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_LockApplyMessage.class)
                .putExtra("lockSn", "202600001").putExtra("lockName", "Front door");
        Activity_LockApplyMessage list = Robolectric.buildActivity(Activity_LockApplyMessage.class, intent).setup().get();
        waitUntil("request listed", () -> shows(list, "visitor@example.com"));
        tapText(list, "visitor@example.com");
        Activity_OperateLockApplyMessage request = next(list, Activity_OperateLockApplyMessage.class);
        // The expected text is START formatted with the same pattern in the JVM's default time
        // zone, so the screen must show sTime that way too.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(START)),
                ((TextView) request.findViewById(R.id.sTime)).getText().toString());
        tap(request, R.id.agree);
        waitUntil("request agreed", request::isFinishing);
        assertEquals("[]", state("applies"));
        String guests = state("guests");
        // The guests JSON is the assertion message, so a failure prints what the server kept. The
        // end time is matched as a bare number, "endTime": followed by END.
        assertTrue(guests, guests.contains("\"contact\":\"visitor@example.com\"") && guests.contains("\"endTime\":" + END));
    }

    @Test
    public void bookingRequestAcrossMyLocksIsRefused() throws Exception {
        admin("POST", "apply?lockSn=202600002&contact=5550199&name=Visitor&start=" + START + "&end=" + END);
        login("demo01");
        Activity_LockApplyMessage1 list = launch(Activity_LockApplyMessage1.class);
        // The list covering all locks is waited on by the lock serial but tapped on the contact
        // number, 5550199.
        waitUntil("request listed", () -> shows(list, "202600002"));
        tapText(list, "5550199");
        Activity_OperateLockApplyMessage1 request = next(list, Activity_OperateLockApplyMessage1.class);
        tap(request, R.id.refuse);
        waitUntil("request refused", request::isFinishing);
        assertEquals("[]", state("applies"));
        assertEquals("[]", state("guests"));
    }
}
