/*
 * Drives the member screens of lock 202600001 as user demo01 and checks each change against the
 * server state read back through the admin endpoint. memberList walks from login to the lock
 * screen and its Members slot, and memberOnServer reads the devices collection and picks out one
 * member by user id. The first test adds a member by phone number and chosen permissions. The
 * second edits, then removes, a member that the admin endpoint created beforehand.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.R;
import org.junit.Test;

/** A lock's members, from the lock screen's member slot (1013). */
public class MembersTest extends AppTestBase {

    /**
     * Each call logs in afresh and walks from the lock screen to the member list, so the returned
     * list screen always has that lock screen behind it.
     */
    private Activity_GMemberList memberList() {
        Activity_MydeviceDetail lock = openDevice(login("demo01"), "202600001", Activity_MydeviceDetail.class);
        tapSlot(lock, "Members");
        return next(lock, Activity_GMemberList.class);
    }

    /** The member entry the stand-in holds for the user on lock 202600001 (null when none). */
    private JsonObject memberOnServer(String userId) {
        String devices;
        try {
            // The admin call throws a checked exception; wrapping it in AssertionError lets tests
            // that declare no throws clause call this helper.
            devices = admin("GET", "state?coll=devices");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Only the first device in the returned array is searched, so the lookup relies on lock
        // 202600001 coming first; its members array is walked and the first entry with a matching
        // userId wins.
        for (com.google.gson.JsonElement m : JsonParser.parseString(devices).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return m.getAsJsonObject();
            }
        }
        // Reached when no member matches, which the removal test asserts.
        return null;
    }

    @Test
    public void memberIsAddedByPhoneWithTheChosenPermissions() {
        Activity_GMemberList members = memberList();
        tap(members, R.id.llBtnIncease);
        Activity_Addmember add = next(members, Activity_Addmember.class);
        // The permission list fills in asynchronously, so the tap on Settings waits until that
        // text is shown.
        waitUntil("permissions listed", () -> shows(add, "Settings"));
        tapText(add, "Settings");
        type(add, R.id.et_mobile, "5550101");
        type(add, R.id.remark, "Cleaner");
        tap(add, R.id.btn_send);
        waitUntil("member added", add::isFinishing);
        // The test relies on the phone number 5550101 resolving to user u2 on the server.
        JsonObject m = memberOnServer("u2");
        assertEquals("Cleaner", m.get("remark").getAsString());
        // Permissions come back as one comma-separated string; the entry must contain the code 1
        // and not the code 7, and the whole entry is printed if it does not.
        assertTrue(m.toString(), m.get("permissions").getAsString().contains("1") && !m.get("permissions").getAsString().contains("7"));
        waitUntil("member listed", () -> shows(members, "Demo Member"));
    }

    @Test
    public void memberPermissionsAreChangedThenTheMemberRemoved() throws Exception {
        // Creating the member directly with permissions 1,3 means the edit screen opens with two
        // permissions already chosen.
        admin("POST", "member?sn=202600001&userId=u2&permissions=1,3&remark=Cleaner");
        Activity_GMemberList members = memberList();
        waitUntil("member listed", () -> shows(members, "Demo Member"));
        tapText(members, "Demo Member");
        Activity_GEditMember edit = next(members, Activity_GEditMember.class);
        waitUntil("permissions listed", () -> shows(edit, "Records"));
        // Both taps toggle: starting from 1,3, the saved value must come out as 1,5.
        tapText(edit, "Records");
        tapText(edit, "Passwords");
        tap(edit, R.id.btnRight);
        waitUntil("permissions saved", edit::isFinishing);
        assertEquals("1,5", memberOnServer("u2").get("permissions").getAsString());

        // The list reloads after the edit screen finishes, so the test waits for the name again
        // rather than tapping a stale row.
        waitUntil("list reloaded", () -> shows(members, "Demo Member"));
        tapText(members, "Demo Member");
        Activity_GEditMember again = next(members, Activity_GEditMember.class);
        // The second right button removes the member; once the screen finishes, memberOnServer
        // must find nothing for u2.
        tap(again, R.id.btnRightTwo);
        waitUntil("member removed", again::isFinishing);
        assertEquals(null, memberOnServer("u2"));
    }
}
