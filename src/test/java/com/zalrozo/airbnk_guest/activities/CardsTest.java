/*
 * Tests the card functions of the controller home against SimController and SimState. These cover
 * reading a card, writing a lock entry with a chosen period, listing and removing entries, wiping,
 * and disabling and re-enabling cards, plus two screens started directly by Intent. Each test
 * holds the card on the reader or seeds its contents through SimController.card(CARD), then calls
 * home() for a connected home in encode mode. Screens are reached with tapSlot and tapRow.
 * Outcomes are checked both in the toast and in the card or disabled-card state.
 */
package com.zalrozo.airbnk_guest.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.Mydevice;
import device.SimController;
import device.SimDevices;
import device.SimState;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A card held to the controller 202600008 (F104), read, written, wiped and disabled from its home,
 * and the screens nothing starts: the devices of a card by its number, and the card warning screen. */
public class CardsTest extends AppTestBase {
    /**
     * Shares the controller serial with ControllerTest, so both files drive the same device.
     */
    static final String CONTROLLER = ControllerTest.CONTROLLER;
    /**
     * The card held to the reader; its decimal string is what the card screens show and what rows
     * are matched on.
     */
    static final long CARD = 305419896L;

    /** The reader in encode mode (in swipe mode the home refuses card work), opened from the device list and connected. */
    private static Activity_ControllerDeviceManager home() {
        // Set before connecting, so the mode the home reads on connect is already 1.
        SimState.setCardMode(CONTROLLER, 1);
        return ControllerTest.connected(CONTROLLER);
    }

    private static SimController reader() {
        return (SimController) SimDevices.find(CONTROLLER);
    }

    /** An entry for the lock 202600001 as the card keeps it: BCD serial, start and end minute, signature. */
    private static byte[] entry(int startMinute, int endMinute) {
        // Only the two minute fields vary between calls; the serial bytes and the tail are fixed,
        // as the comment above lays out.
        byte[] e = {0x20, 0x26, 0x00, 0x00, 0x1F, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3};
        // Each minute is stored big-endian: at i = 0 the shift is 24 and takes the top byte, at i
        // = 3 the shift is 0 and takes the lowest, so 0x01020304 lands as 1, 2, 3, 4.
        for (int i = 0; i < 4; i++) {
            e[5 + i] = (byte) (startMinute >> (24 - 8 * i));
            e[9 + i] = (byte) (endMinute >> (24 - 8 * i));
        }
        return e;
    }

    private static void picked() {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Asserts that the positive button's click listener ran; idling the main looper then lets
        // the chosen time take effect before the next tap.
        assertTrue(picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForToast(String text) {
        // Polls, since the toast can appear after the tapping call has returned.
        waitUntil(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCardHeldToTheReaderOpensItsScreenWithItsNumber() {
        Activity_ControllerDeviceManager home = home();
        reader().holdCard(CARD);
        tapSlot(home, "Read card");
        Activity_CardManager card = next(home, Activity_CardManager.class);
        assertEquals(String.valueOf(CARD), ControllerTest.text(card, R.id.cardNo));
    }

    /** With a card on the reader, the card's devices list opens the lock 202600001's write screen, its period picked. */
    private Activity_CardAndDeviceManage writeScreen(Activity_ControllerDeviceManager home) {
        reader().holdCard(CARD);
        tapSlot(home, "Card's devices");
        leave(home);
        Activity_CardDeviceListManager devices = next(home, Activity_CardDeviceListManager.class);
        Activity_CardAndDeviceManage write = tapRow(devices, devices.findViewById(R.id.recyclerView), R.id.sn, "202600001",
                R.id.item, Activity_CardAndDeviceManage.class);
        // Each time button opens a picker that picked() confirms, which gives the entry both its
        // start and its end.
        tap(write, R.id.btn_start_time);
        picked();
        tap(write, R.id.btn_end_time);
        picked();
        return write;
    }

    @Test
    public void aDeviceIsWrittenOnTheCardWithItsPeriod() {
        Activity_ControllerDeviceManager home = home();
        Activity_CardAndDeviceManage write = writeScreen(home);
        tap(write, R.id.addOrEdit);
        waitUntil("written", write::isFinishing);
        assertEquals(home.getString(R.string.network_request_success), ShadowToast.getTextOfLatestToast());
        // Exactly one entry is on the card after the write, and its first five bytes are the
        // lock's serial.
        assertEquals(1, SimController.card(CARD).size());
        // the lock's serial in BCD, as the card keeps it
        assertArrayEquals(new byte[]{0x20, 0x26, 0x00, 0x00, 0x1F}, Arrays.copyOf(SimController.card(CARD).get(0), 5));

        // back on the home, which connects again
        comeBack(home);
        Activity_ControllerDeviceManager back = home;
        // the mode label keeps its text while the home hides it, until the home has connected again and read the mode anew
        waitUntil("card mode read", () -> back.findViewById(R.id.view_cardmode).getVisibility() == View.VISIBLE);
        // two_239 is the encode-mode label; waiting for it after the visibility change shows that
        // the mode was read again, not that the old text stayed in place.
        waitUntil("connected again", () -> back.getString(R.string.two_239).equals(ControllerTest.text(back, R.id.tv_cardmode)));
        tapSlot(back, "Card records");
        Activity_CardRecordManager records = next(back, Activity_CardRecordManager.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, R.id.tv_sn, "202600001");

        // the server's list of the devices a card opens, by its number
        Activity_CardDeviceListInfo opens = Robolectric.buildActivity(Activity_CardDeviceListInfo.class,
                new Intent().putExtra("cardNo", String.valueOf(CARD))).setup().get();
        // The number is typed into the field as well, so the query runs on what was entered before
        // OK is tapped.
        type(opens, R.id.cardNo, String.valueOf(CARD));
        tap(opens, R.id.btn_ok);
        row(opens.findViewById(R.id.recyclerView), R.id.sn, "202600001");
    }

    @Test
    public void leavingTheScreenWhileACardIsWrittenClosesItsLoadingDialog() {
        Activity_ControllerDeviceManager home = home();
        Activity_CardAndDeviceManage write = writeScreen(home);
        tap(write, R.id.addOrEdit);
        // Taken right after the write tap, while the write is still pending; leaving the screen
        // has to dismiss it.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        leave(write);
        assertFalse(loading.isShowing());
    }

    @Test
    public void theWarningScreenReadsTheCardOnTheReader() {
        Activity_ControllerDeviceManager home = home();
        leave(home);
        // The warning screen needs the controller's snInfo and appKey, taken from the Mydevice the
        // home was started with; mark 6 is passed as it stands.
        Mydevice device = (Mydevice) home.getIntent().getSerializableExtra("device");
        reader().holdCard(CARD);
        Intent intent = new Intent().putExtra("sn", CONTROLLER).putExtra("snInfo", device.getNewSninfo())
                .putExtra("appKey", device.getAppKey()).putExtra("mark", 6);
        Activity_OperateCardWarning warning = Robolectric.buildActivity(Activity_OperateCardWarning.class, intent).setup().get();
        String connected = warning.getString(R.string.two_187);
        // two_187 is the connected state text, the same one ControllerTest.connected waits for.
        waitUntil("connected", () -> connected.equals(ControllerTest.text(warning, R.id.tv_state)));
        tap(warning, R.id.btn_config);
        Activity_CardManager card = next(warning, Activity_CardManager.class);
        assertEquals(String.valueOf(CARD), ControllerTest.text(card, R.id.cardNo));
    }

    @Test
    public void theRecordsOfACardListTheDevicesOnItAndOneIsTakenOff() {
        reader().holdCard(CARD);
        // One entry followed by an empty slot; the records list below shows one row, so the null
        // slot gets no row.
        SimController.card(CARD).add(entry(29000000, 29100000));
        SimController.card(CARD).add(null);
        Activity_ControllerDeviceManager home = home();
        tapSlot(home, "Card records");
        Activity_CardRecordManager records = next(home, Activity_CardRecordManager.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());

        // the lock's row leads to its entry, which is taken off the card
        Activity_CardAndDeviceManage entry = tapRow(records, list, R.id.tv_sn, "202600001", R.id.item, Activity_CardAndDeviceManage.class);
        tap(entry, R.id.delete);
        waitUntil("removed", entry::isFinishing);
        // Removing the entry leaves its slot null rather than shrinking the list, so index 0 is
        // checked for null.
        assertEquals(null, SimController.card(CARD).get(0));
    }

    @Test
    public void aCardIsWiped() {
        reader().holdCard(CARD);
        SimController.card(CARD).add(entry(29000000, 29100000));
        Activity_ControllerDeviceManager home = home();
        tapSlot(home, "Reset card");
        waitForToast(home.getString(R.string.network_request_success));
        // Reset card leaves the card's list empty, not just its entries nulled.
        assertTrue(SimController.card(CARD).isEmpty());
    }

    @Test
    public void aCardIsDisabledOnTheReaderAndEnabledAgain() {
        reader().holdCard(CARD);
        Activity_ControllerDeviceManager home = home();
        tapSlot(home, "Reset card");
        waitForToast(home.getString(R.string.network_request_success));
        tapSlot(home, "Disabled cards");
        leave(home);
        Activity_DisabledCardsListManager disabled = next(home, Activity_DisabledCardsListManager.class);
        tap(disabled, R.id.tv_add);
        leave(disabled);
        Activity_CardListManager cards = next(disabled, Activity_CardListManager.class);
        Activity_CardAndDeviceConnecting disabling = tapRow(cards, cards.findViewById(R.id.recyclerView), R.id.sn, String.valueOf(CARD),
                R.id.item, Activity_CardAndDeviceConnecting.class);
        waitUntil("disabled", disabling::isFinishing);
        assertEquals(Collections.singleton(CARD), SimState.disabledCards(CONTROLLER));

        // A fresh disabled-cards screen built from the first one's Intent lists the card that was
        // just disabled.
        Activity_DisabledCardsListManager again = Robolectric.buildActivity(Activity_DisabledCardsListManager.class, disabled.getIntent()).setup().get();
        tapRow(again, again.findViewById(R.id.recyclerView), R.id.sn, String.valueOf(CARD), R.id.item, null);
        leave(again);
        Activity_DisabledCardManager card = next(again, Activity_DisabledCardManager.class);
        tap(card, R.id.undisable_card);
        waitUntil("enabled", card::isFinishing);
        assertEquals(home.getString(R.string.network_request_success), ShadowToast.getTextOfLatestToast());
        assertTrue(SimState.disabledCards(CONTROLLER).isEmpty());

        // two cards disabled on the reader, cleared at once
        SimState.disable(CONTROLLER, CARD);
        SimState.disable(CONTROLLER, CARD + 1);
        comeBack(again);
        // The second card's row showing proves the list reloaded on return.
        row(again.findViewById(R.id.recyclerView), R.id.sn, String.valueOf(CARD + 1));
        // The toast is reset because the undisable-all success toast has the same text as the
        // earlier one, which would otherwise satisfy the wait below at once.
        ShadowToast.reset();
        pause();
        tap(again, R.id.undisable_allcard);
        waitForToast(home.getString(R.string.network_request_success));
        assertTrue(SimState.disabledCards(CONTROLLER).isEmpty());
    }
}
