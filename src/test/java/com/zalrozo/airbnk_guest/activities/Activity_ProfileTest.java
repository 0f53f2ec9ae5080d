/*
 * Covers the profile screen opened from the drawer avatar. Two tests hand the profile activity a
 * camera result carrying an 8×8 bitmap under the "data" extra, through its shadow, so no camera
 * runs. They check that the avatar reaches the cached profile, or that the success toast shows. A
 * third test renames the user through the change-name screen. App state is read through
 * UserProfileApi and compared with the server record from user("u1").
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.UserProfileApi;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Change the avatar and the display name from the profile (Me → avatar). */
public class Activity_ProfileTest extends AppTestBase {

    /**
     * Shared route to the profile: log in, switch to the Me tab, tap the drawer header image and
     * take the activity it started.
     */
    private Activity_Profile openProfile() {
        MainActivity main = login("demo01");
        meTab(main);
        tap(main, R.id.drawer_menu_header_img);
        return next(main, Activity_Profile.class);
    }

    @Test
    public void photoFromTheCameraBecomesTheAvatar() throws Exception {
        Activity_Profile profile = openProfile();
        tap(profile, R.id.profile_btn_header);
        ShadowDialog.getLatestDialog().findViewById(R.id.photograph_btn).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The avatar counts as saved once the cached profile's head picture is non-empty; only
        // then is it compared with the headPic held for u1.
        waitUntil("avatar saved", () -> !UserProfileApi.read(profile).getHeadPic().isEmpty());
        assertEquals(user("u1").get("headPic").getAsString(), UserProfileApi.read(profile).getHeadPic());
    }

    @Test
    public void photoBecomesTheAvatarWithNoCachedProfile() throws Exception {
        MainActivity main = login("demo01");
        meTab(main);
        // Clearing the cached profile before the screen opens exercises the upload with nothing
        // cached, so success is judged by the modify_success toast rather than by reading the
        // profile back.
        UserProfileApi.save(main, null);
        tap(main, R.id.drawer_menu_header_img);
        Activity_Profile profile = next(main, Activity_Profile.class);
        tap(profile, R.id.profile_btn_header);
        ShadowDialog.getLatestDialog().findViewById(R.id.photograph_btn).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        waitUntil("avatar uploaded", () -> profile.getString(R.string.modify_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newNameIsSavedAndShown() throws Exception {
        Activity_Profile profile = openProfile();
        tap(profile, R.id.profile_btn_name);
        Activity_PChangeName rename = next(profile, Activity_PChangeName.class);
        type(rename, R.id.modify_info_user_name, "Owner Two");
        tap(rename, R.id.modify_info_confirm);
        // The rename screen finishing marks the save as done; only after that are the profile
        // label and the server record compared.
        waitUntil("rename done", rename::isFinishing);
        assertEquals("Owner Two", ((TextView) profile.findViewById(R.id.profile_tv_name)).getText().toString());
        assertEquals("Owner Two", user("u1").get("name").getAsString());
    }
}
