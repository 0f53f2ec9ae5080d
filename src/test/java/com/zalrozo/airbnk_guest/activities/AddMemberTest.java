/*
 * Starts the add-member screens directly, with an Intent carrying lockSn, lockType and landlordId.
 * One test finds a user by phone number through the search screen and saves them as a member. The
 * other seeds a member on lock 202600002 and copies it onto 202600001. Both read the outcome back
 * with permissionsOn, which scans the devices collection.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.SearchView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Screens nothing starts: add a member by searching users, or copy members from another of my locks. */
public class AddMemberTest extends AppTestBase {

    private Activity_GAddMember addMember() {
        login("demo01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_GAddMember.class)
                .putExtra("lockSn", "202600001").putExtra("lockType", "B100").putExtra("landlordId", "u1");
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tests tap them.
        return Robolectric.buildActivity(Activity_GAddMember.class, intent).setup().get();
    }

    /** The permissions the stand-in holds for the user on the lock ("" when not a member). */
    private String permissionsOn(String sn, String userId) throws Exception {
        // Walks every device in the returned JSON array and matches first on sn, then on member
        // userId. The first match returns its permissions string; "" comes back when either the
        // lock or the user is not found.
        for (JsonElement d : JsonParser.parseString(admin("GET", "state?coll=devices")).getAsJsonArray()) {
            if (d.getAsJsonObject().get("sn").getAsString().equals(sn)) {
                for (JsonElement m : d.getAsJsonObject().getAsJsonArray("members")) {
                    if (m.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                        return m.getAsJsonObject().get("permissions").getAsString();
                    }
                }
            }
        }
        return "";
    }

    @Test
    public void userFoundBySearchIsSavedAsAMemberWithAllPermissions() throws Exception {
        Activity_GAddMember add = addMember();
        tap(add, R.id.btn_search_view);
        Activity_GSearchMember search = next(add, Activity_GSearchMember.class);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("5550101", true);
        waitUntil("user found", () -> shows(search, "Demo Member"));
        tapText(search, "Demo Member");
        Activity_GSaveMember save = next(search, Activity_GSaveMember.class);
        waitUntil("permissions listed", () -> shows(save, "Settings"));
        tap(save, R.id.btnRight);
        waitUntil("member saved", save::isFinishing);
        // With the permissions left as listed on the save screen, the member is stored with the
        // comma list 1 through 8.
        assertEquals("1,2,3,4,5,6,7,8", permissionsOn("202600001", "u2"));
    }

    @Test
    public void membersAreCopiedFromAnotherLock() throws Exception {
        // The copied member keeps the permissions it had on the source lock, so seeding 1,3 here
        // is what the final assertion expects to see on 202600001.
        admin("POST", "member?sn=202600002&userId=u2&permissions=1,3");
        Activity_GAddMember add = addMember();
        tap(add, R.id.btn_copy);
        Activity_GLockList locks = next(add, Activity_GLockList.class);
        waitUntil("locks listed", () -> shows(locks, "Keypad lock"));
        tapText(locks, "Keypad lock");
        Activity_GLockPeople people = next(locks, Activity_GLockPeople.class);
        waitUntil("members listed", () -> shows(people, "Demo Member"));
        tap(people, R.id.btn_right_two);
        tap(people, R.id.btn_right);
        waitUntil("members copied", people::isFinishing);
        assertEquals("1,3", permissionsOn("202600001", "u2"));
    }
}
