/*
 * Drives the app's first screens under Robolectric: the privacy dialog GuideActivity shows at
 * launch, what its agree and disagree buttons do, that it stays one dialog across a stop and
 * restart, and the language and agreement links on the login choice screen. Each test reads the
 * dialog through ShadowDialog's latest-dialog record, so the checks rely on no later dialog
 * replacing the guide's.
 */
package com.zalrozo.airbnk_guest.guideUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_SetLanguage;
import com.zalrozo.airbnk_guest.activities.WebActivity;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The privacy dialog at the launcher, then the login choice screen. */
public class StartTest extends AppTestBase {

    @Test
    public void agreeingToThePrivacyNoticeLeadsToTheLoginChoice() {
        GuideActivity guide = launch(GuideActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // The right-hand button acts as agree here; the left-hand one, pressed in the disagree
        // test, sends the app home.
        privacy.findViewById(R.id.dialog_common_btn_right).performClick();
        next(guide, LoginIndexActivity.class);
        waitUntil("guide finished", guide::isFinishing);
    }

    @Test
    public void returningFromThePrivacyPageKeepsOneDialog() {
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Walks the activity through the calls a return from another screen makes; assertSame then
        // checks by identity that no second dialog was built on the way back.
        guide.pause().stop().restart().start().resume();
        assertSame(privacy, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeingSendsTheAppHome() {
        GuideActivity guide = launch(GuideActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_left).performClick();
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loginChoiceOpensTheLanguageScreenAndTheAgreement() {
        LoginIndexActivity index = launch(LoginIndexActivity.class);
        tap(index, R.id.login_btn_language);
        Activity_SetLanguage language = next(index, Activity_SetLanguage.class);
        // The extra reads 0 when absent, so 1 proves the login choice marked the language screen
        // as opened from the login page.
        assertEquals(1, language.getIntent().getIntExtra("isLoginpage", 0));
        tap(index, R.id.login_index_user_contract);
        WebActivity web = next(index, WebActivity.class);
        assertTrue(web.getIntent().getStringExtra("url").startsWith("https://privacy.example/"));
    }
}
