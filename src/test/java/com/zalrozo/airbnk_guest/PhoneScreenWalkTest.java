/*
 * Follows one path by touch on a simulated phone: the guide dialog, the language list, account
 * login, the main screen's tabs, settings, and a lock's detail screen down to its device settings.
 * Each step goes through touch, which draws the window, scrolls the control into view, and checks
 * that it is shown, has a size and lies inside the window. It then sends a real down and up so
 * that Android's own hit testing decides which view gets the touch. The next helper from the base
 * class checks which screen each touch opens.
 */
package com.zalrozo.airbnk_guest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.zalrozo.airbnk_guest.activities.Activity_MydeviceDetail;
import com.zalrozo.airbnk_guest.activities.Activity_SetDevice;
import com.zalrozo.airbnk_guest.activities.Activity_SetLanguage;
import com.zalrozo.airbnk_guest.activities.Activity_Settings;
import com.zalrozo.airbnk_guest.activities.login.LoginAccountActivity;
import com.zalrozo.airbnk_guest.activities.login.LoginIndexActivity;
import com.zalrozo.airbnk_guest.guideUtils.GuideActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Walks from the launcher by touch on a phone of 360 by 740 dp, drawn as the screen would be: every control touched
 * on the way must have a size, lie on the screen (scroll views scroll it in) and be the view that the touch reaches.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreenWalkTest extends AppTestBase {

    @Test
    public void everyControlOnTheWayFromTheStartTakesATouch() {
        GuideActivity guide = launch(GuideActivity.class);
        // The guide screen opens with a dialog, and its confirm button is what leads on to the
        // login choice.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right));
        LoginIndexActivity index = next(guide, LoginIndexActivity.class);

        touch(index.findViewById(R.id.login_btn_language));
        Activity_SetLanguage language = next(index, Activity_SetLanguage.class);
        RecyclerView languages = language.findViewById(R.id.recyclerView);
        // Touches the second language row, then goes back to the login choice, whose controller is
        // still held.
        touch(languages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.set_language_item));

        touch(index.findViewById(R.id.login_index_btn_account));
        LoginAccountActivity login = next(index, LoginAccountActivity.class);
        // Toggling the password's visibility only proves the toggle takes a touch; the fields are
        // then filled directly.
        touch(login.findViewById(R.id.showPwd_text));
        type(login, R.id.login_edit_account, "demo01");
        type(login, R.id.login_edit_code, "demo123");
        touch(login.findViewById(R.id.login_confirm));
        MainActivity main = next(login, MainActivity.class);

        // The tab strip's first child holds one view per tab, and these have no ids, so they are
        // reached by index.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        touch(tabs.getChildAt(2));
        // Touching the third tab must have moved the pager to page 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        touch(main.findViewById(R.id.drawer_menu_overdue_record));
        next(main, Activity_Settings.class);

        // Going through tab 1 back to tab 0 also makes the pager scroll, and touch waits for that
        // scroll before it measures.
        touch(tabs.getChildAt(1));
        touch(tabs.getChildAt(0));
        View row = row(main.findViewById(R.id.recyclerView), R.id.tv_locksn, "SN:202600001");
        touch(row.findViewById(R.id.mydevice_item));
        Activity_MydeviceDetail lock = next(main, Activity_MydeviceDetail.class);
        waitUntil("slots", () -> findText(lock.getWindow().getDecorView(), "Settings") != null);
        // The parent of the "Settings" label is the menu slot that carries the click, as tapSlot
        // also assumes.
        touch((View) findText(lock.getWindow().getDecorView(), "Settings").getParent());
        next(lock, Activity_SetDevice.class);
    }

    /** Touches the middle of the view with a finger, once the screen has been drawn and the view scrolled into sight. */
    private static void touch(View view) {
        View window = view.getRootView();
        draw(window);
        // Passing true asks enclosing scroll views to jump rather than animate, and the second
        // draw then lays out the new positions.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        draw(window);
        // Views without an id, such as the tab views, are named by their toString in failure
        // messages.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        assertTrue(name + " is shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's position in the window and its size must fit inside the root's width and
        // height, e.g. a 100 px button at x 650 in a 720 px window fails.
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Inside a scrolling parent Android sets the pressed state only after the tap timeout, so
        // the looper runs a little past it first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 10));
        // Only the view that received the down is pressed, so an overlapping view that took the
        // touch fails here.
        assertTrue(name + " is reached by the touch", view.isPressed());
        // The up at the same point and with the same down time finishes the tap and makes the view
        // run its click.
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a second pass and draws the window, so running scrolls (the tabs' pager) move on and the views settle. */
    private static void draw(View window) {
        // One second lets pending animations and pager scrolls finish before the drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drawing into a bitmap the size of the window runs the same draw pass a real frame would.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
