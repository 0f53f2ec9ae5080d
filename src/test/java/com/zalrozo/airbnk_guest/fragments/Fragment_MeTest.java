/*
 * Logs in as demo01, opens the me tab and expects its guide and share rows to be GONE, which also
 * takes them out of the layout.
 */
package com.zalrozo.airbnk_guest.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import org.junit.Test;

/** The user guide and share rows of the "me" tab stay hidden. */
public class Fragment_MeTest extends AppTestBase {

    @Test
    public void guideAndShareRowsAreHidden() {
        MainActivity main = login("demo01");
        meTab(main);
        assertEquals(View.GONE, main.findViewById(R.id.drawer_menu_guide).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.drawer_menu_share).getVisibility());
    }
}
