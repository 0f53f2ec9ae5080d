/*
 * Drives the manager screens of three keypad locks against the test server. Each test logs in as
 * demo01, opens a lock by its serial number and acts through taps and typed digits. It then checks
 * the toasts, the clipboard and the server's passwords collection, read as raw JSON through the
 * admin state call. keepOnServer posts a passcode the way an add screen does and blocks until the
 * server lists it, so a manager screen opened afterwards shows it in row 0. The row and clipboard
 * helpers come from LockPasswordsTest, and confirmSwitch accepts the hotel/home mode prompt by its
 * fragment tag.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.OperatorApi;
import com.zalrozo.airbnk_guest.models.http.ApiClient;
import com.zalrozo.airbnk_guest.views.PasswordView;
import com.zalrozo.airbnk_guest.views.PasswordView3len;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Passcodes of the keypad locks that the server codes (B101, B650, C100), and the older B101 add screen. */
public class KeypadLocksTest extends AppTestBase {

    /**
     * Serial numbers of the three simulated locks. The B650 reaches its manager through a select
     * screen, and in home mode that select screen routes to the B101 manager.
     */
    private static final String B101 = "202600002", B650 = "202600004", C100 = "202600006";

    /**
     * Returns the whole passwords collection as JSON text, and callers search it by substring. A
     * quoted search such as "\"4321\"" matches only a value that is exactly 4321, not a longer
     * digit string that contains it. Checked exceptions are rethrown as AssertionError, so
     * callers, including the waitUntil lambdas, need not handle them.
     */
    private String passwords() {
        try {
            return admin("GET", "state?coll=passwords");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Keeps a passcode on the server as an add screen does and waits until it is there. */
    private void keepOnServer(MainActivity main, String sn, String digits, String name) {
        // Goes straight to the server rather than through a screen, using slot index 0, type 0,
        // start 0 and a fixed end time, followed by the digits, "0" and the name. The arguments
        // follow the order that keepOnServer in LockPasswordsTest names.
        ApiClient.postRequestNoCache(null, OperatorApi.addpassword(main, sn, 0, 0, 0, 4102416000000L, digits, "0", name));
        // The wait searches for the digits in quotes, so the seeded passcode must appear as a
        // whole JSON value before the test goes on.
        waitUntil("passcode kept", () -> passwords().contains("\"" + digits + "\""));
    }

    /**
     * This is the latest toast Robolectric has recorded, and it may still be one from an earlier
     * step. That is why the C100 test resets ShadowToast before it waits for a toast text it has
     * already seen.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp-xhdpi") // the list takes the height the manager's buttons leave
    public void b101PasscodesAreListedCopiedDeletedWithTheKeypadCodeAndAnEventCodeIsGiven() {
        MainActivity main = login("demo01");
        keepOnServer(main, B101, "4321", "Nanny");
        Activity_B101Manager manager = openDevice(main, B101, Activity_B101Manager.class);
        // Row 0 is the passcode seeded above, because it is the only passcode this test puts on
        // the lock.
        View row = LockPasswordsTest.row(manager, 0);
        row.findViewById(R.id.copymessage).performClick();
        // The copy button opens a confirmation dialog, and the copy only happens when its right
        // button is pressed. The clipboard is then checked for the digits.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right).performClick();
        assertTrue(LockPasswordsTest.clipboard(manager).contains("4321"));

        row.findViewById(R.id.delete).performClick();
        // The one-element array lets the lambda below store the fragment it finds, because a
        // lambda can only read effectively final locals.
        DialogFragment[] prompt = new DialogFragment[1];
        waitUntil("delete prompt", () -> (prompt[0] = (DialogFragment) manager.getSupportFragmentManager().findFragmentByTag("delete_pass_dialog")) != null);
        // The fragment can be found before its view is created, so a second wait is needed before
        // its text can be read.
        waitUntil("prompt shown", () -> prompt[0].getView() != null);
        // The delete prompt must show two groups of three digits separated by one space. The (?s)
        // flag lets the dot cross line breaks in the description.
        assertTrue(((TextView) prompt[0].getView().findViewById(R.id.tv_desc)).getText().toString().matches("(?s).*\\d{3} \\d{3}.*"));
        prompt[0].getView().findViewById(R.id.btn_confirm).performClick();
        // Success is judged by the toast. After that the server is read only once, with no further
        // wait, to show that 4321 is gone.
        waitUntil("deleted", () -> manager.getString(R.string.toast_delete_success).equals(toast()));
        assertFalse(passwords().contains("4321"));

        tap(manager, R.id.ll_emergency_btn);
        TextView code = manager.findViewById(R.id.tvpasscode);
        // The emergency button leads to an event code, and the wait accepts exactly six digits in
        // tvpasscode.
        waitUntil("event code", () -> code.getText().toString().matches("\\d{6}"));
        tap(manager, R.id.otpcopymessage);
        assertTrue(LockPasswordsTest.clipboard(manager).contains(code.getText().toString()));
    }

    @Test
    public void b101PasscodeIsAddedWithItsSetupCode() {
        MainActivity main = login("demo01");
        Activity_B101Manager manager = openDevice(main, B101, Activity_B101Manager.class);
        tap(manager, R.id.password_add);
        Activity_B101password_addnew add = next(manager, Activity_B101password_addnew.class);
        // The four single-digit boxes make up the passcode 8642.
        type(add, R.id.et_code_1, "8");
        type(add, R.id.et_code_2, "6");
        type(add, R.id.et_code_3, "4");
        type(add, R.id.et_code_4, "2");
        tap(add, R.id.btn_generate_code);
        // The first generate tap has no name, so it is refused with the fill-name toast and the
        // test stays on the add screen.
        assertEquals(add.getString(R.string.please_fill_passcode_name), toast());
        type(add, R.id.et_passcode_name, "Gardener");
        tap(add, R.id.btn_generate_code);
        Activity_B101password_confirm confirm = next(add, Activity_B101password_confirm.class);
        // With its spaces removed, the setup code shown on the confirm screen must begin with the
        // chosen digits 8642.
        assertTrue(((TextView) confirm.findViewById(R.id.tv_setup_code)).getText().toString().replace(" ", "").startsWith("8642"));
        tap(confirm, R.id.btn_confirm);
        // The add counts as done when the two_259 toast appears. The older add screen is judged
        // the same way.
        waitUntil("added", () -> confirm.getString(R.string.two_259).equals(toast()));
        assertTrue(passwords().contains("\"8642\""));
        assertTrue(passwords().contains("Gardener"));
    }

    @Test
    public void olderAddScreenKeepsTheChosenPasscode() {
        login("demo01");
        // The older add screen is built directly by Robolectric with sn and locktype extras and an
        // explicit package and class name, instead of being reached by taps.
        Intent intent = new Intent().putExtra("sn", B101).putExtra("locktype", "B101");
        Activity_B101password_add add = Robolectric.buildActivity(Activity_B101password_add.class,
                intent.setClassName("com.zalrozo.airbnk_guest", Activity_B101password_add.class.getName())).setup().get();
        ((PasswordView) add.findViewById(R.id.scv_edittext)).setEditText("5791");
        // The digits are set straight into the PasswordView. Create then produces a setup code,
        // and the wait below checks that it begins with 5791.
        tap(add, R.id.btn_create);
        TextView setup = add.findViewById(R.id.tvstaticpassword);
        waitUntil("setup code", () -> setup.getText().toString().replace(" ", "").startsWith("5791"));
        tap(add, R.id.btn_ok);
        waitUntil("added", () -> add.getString(R.string.two_259).equals(toast()));
        assertTrue(passwords().contains("\"5791\""));
    }

    /** Confirms the mode switch prompt of the screen. */
    private static void confirmSwitch(FragmentActivity screen) {
        DialogFragment[] prompt = new DialogFragment[1];
        // One condition waits for both the switch_dialog fragment and its view, so the confirm
        // button can be clicked right after.
        waitUntil("switch prompt", () -> (prompt[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("switch_dialog")) != null
                && prompt[0].getView() != null);
        prompt[0].getView().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void b650GivesAnEmergencyCodeAndSwitchesBetweenHotelAndHomeMode() {
        MainActivity main = login("demo01");
        Activity_B650Select select = openDevice(main, B650, Activity_B650Select.class);
        // Opening the B650 from the device list goes through Activity_B650Select, which leads to
        // the hotel-mode manager.
        Activity_B650Manager hotel = next(select, Activity_B650Manager.class);

        tap(hotel, R.id.ll_emergency_btn);
        Activity_B650Emergency emergency = next(hotel, Activity_B650Emergency.class);
        type(emergency, R.id.et_challenge_code, "12345");
        tap(emergency, R.id.btn_generate_response);
        // A five-digit challenge is refused with the digitchallengecode toast. Only the six-digit
        // entry below opens the unlock code screen.
        assertEquals(emergency.getString(R.string.digitchallengecode), toast());
        type(emergency, R.id.et_challenge_code, "123456");
        tap(emergency, R.id.btn_generate_response);
        Activity_B650UnlockCode unlock = next(emergency, Activity_B650UnlockCode.class);
        String code = ((TextView) unlock.findViewById(R.id.tv_response_code)).getText().toString();
        assertTrue(code.matches("\\d{6}"));
        tap(unlock, R.id.btn_copy_code);
        // The copy button puts the six-digit response code on the clipboard with no extra dialog.
        assertTrue(LockPasswordsTest.clipboard(unlock).contains(code));

        // Switching from hotel to home takes these steps: confirm the prompt, enter a six-digit
        // challenge, confirm the home code, and then the select screen routes to
        // Activity_B101Manager.
        tap(hotel, R.id.lyswitch);
        confirmSwitch(hotel);
        Activity_B650ToHome toHome = next(hotel, Activity_B650ToHome.class);
        type(toHome, R.id.et_challenge_code, "654321");
        tap(toHome, R.id.btn_generate_response);
        Activity_B650ToHomeCode homeCode = next(toHome, Activity_B650ToHomeCode.class);
        tap(homeCode, R.id.btn_confirm);
        Activity_B101Manager home = next(next(homeCode, Activity_B650Select.class), Activity_B101Manager.class);
        tap(home, R.id.password_add);
        Activity_B101password_addnew add = next(home, Activity_B101password_addnew.class);
        // Only three code boxes are filled here, and the server is expected to keep 909. This
        // shows that home mode accepts a three-digit passcode.
        type(add, R.id.et_code_1, "9");
        type(add, R.id.et_code_2, "0");
        type(add, R.id.et_code_3, "9");
        type(add, R.id.et_passcode_name, "Safe code");
        tap(add, R.id.btn_generate_code);
        tap(next(add, Activity_B101password_confirm.class), R.id.btn_confirm);
        // Success is not judged by a toast here. Instead the server is polled for the quoted value
        // 909.
        waitUntil("home passcode kept", () -> passwords().contains("\"909\""));

        // Switching back to hotel needs no challenge. The hotel code screen is confirmed directly,
        // and the select screen leads to the B650 manager again.
        tap(home, R.id.lyswitch);
        confirmSwitch(home);
        Activity_B650ToHotelCode hotelCode = next(home, Activity_B650ToHotelCode.class);
        tap(hotelCode, R.id.btn_confirm);
        // The test ends once the hotel-mode manager is reached.
        next(next(hotelCode, Activity_B650Select.class), Activity_B650Manager.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp-xhdpi")
    public void c100PasscodesAreListedAddedDeletedOneByOneAndAll() {
        MainActivity main = login("demo01");
        keepOnServer(main, C100, "314159", "Courier");
        Activity_C100Manager manager = openDevice(main, C100, Activity_C100Manager.class);
        // Row 0 is the passcode 314159 seeded for the C100.
        View row = LockPasswordsTest.row(manager, 0);
        row.findViewById(R.id.copymessage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right).performClick();
        assertTrue(LockPasswordsTest.clipboard(manager).contains("314159"));
        // Unlike the B101, deleting a C100 row needs no prompt, and the success toast follows the
        // tap directly.
        row.findViewById(R.id.delete).performClick();
        waitUntil("deleted", () -> manager.getString(R.string.toast_delete_success).equals(toast()));
        assertFalse(passwords().contains("314159"));

        tap(manager, R.id.password_add);
        Activity_C100password_add add = next(manager, Activity_C100password_add.class);
        // Create fills the three-box passcode view with generated digits, and the test reads them
        // back so it can look for them on the server.
        tap(add, R.id.btn_create);
        String passcode = ((PasswordView3len) add.findViewById(R.id.scv_edittext3len)).getEditContent();
        type(add, R.id.remark, "Porter");
        tap(add, R.id.btn_ok);
        // The add screen finishes itself when the passcode is kept, so finishing is the signal
        // here rather than a toast.
        waitUntil("added", add::isFinishing);
        assertTrue(passwords().contains("\"" + passcode + "\""));

        // The single delete above already left the same success toast. Resetting first means the
        // wait below can only be satisfied by the delete-all toast.
        ShadowToast.reset();
        tap(manager, R.id.password_del);
        // Password_del asks for confirmation through the same common dialog as the copy, and its
        // right button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_btn_right).performClick();
        waitUntil("all deleted", () -> manager.getString(R.string.toast_delete_success).equals(toast()));
        // The check treats the absence of the C100 serial from the whole collection as proof that
        // every C100 passcode is gone, including the one just added.
        assertFalse(passwords().contains(C100));
    }
}
