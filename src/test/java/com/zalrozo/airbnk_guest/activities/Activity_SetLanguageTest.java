/*
 * Picks a language on the language screen reached before login, then logs in and checks that the
 * settings screen shows that language's name and a translated log-off label. The choice is made by
 * clicking the row at list position 6, saving, and expecting the screen to finish at once.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import org.junit.Test;

/** Choose the app language (here before login; from the settings the screen ends the process); the screens then speak it. */
public class Activity_SetLanguageTest extends AppTestBase {

    @Test
    public void chosenLanguageIsKeptAndShownInTheSettings() {
        LoginIndexActivity index = launch(LoginIndexActivity.class);
        tap(index, R.id.login_btn_language);
        Activity_SetLanguage language = next(index, Activity_SetLanguage.class);
        RecyclerView list = language.findViewById(R.id.recyclerView);
        // findViewByPosition returns null for rows not laid out, so this depends on position 6
        // being on screen; the assertions below tie that position to Deutsch.
        list.getLayoutManager().findViewByPosition(6).findViewById(R.id.set_language_item).performClick();
        tap(language, R.id.tv_save);
        assertTrue(language.isFinishing());

        MainActivity main = login("demo01");
        meTab(main);
        tap(main, R.id.drawer_menu_overdue_record);
        Activity_Settings settings = next(main, Activity_Settings.class);
        assertEquals("Deutsch", ((TextView) settings.findViewById(R.id.languagenow)).getText().toString());
        assertEquals("Abmelden", ((TextView) settings.findViewById(R.id.settings_btn_logoff)).getText().toString());
    }
}
