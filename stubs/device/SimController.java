// Stand-in for the device: a simulated controller (F101 fingerprint, F104 card reader of the seed), not the
// real hardware. Besides what SimDevice serves (clock, fingerprints, pairing with a lock) it reads and
// writes the card held to it (holdCard): each card keeps up to 16 entries, a device's BCD serial with the
// minutes it may open it from and to; the controller keeps the disabled cards and its card mode.
package device;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class SimController extends SimDevice {
    static final int CARD_SLOTS = 16;
    /** The cards in the simulated world: number to its entries (null = a deleted entry). */
    static final Map<Long, List<byte[]>> CARDS = new HashMap<>();
    static final byte[] EMPTY_SN = {(byte) 0xFF, (byte) 0xFF, 0x5A, 0x5A, 0x5A};

    Long cardOnReader;
    final TreeSet<Long> disabledCards = new TreeSet<>();

    SimController(JsonObject seed) {
        super(seed);
    }

    /** A card is held to the reader (a new number is a blank card). */
    public synchronized void holdCard(long cardNo) {
        synchronized (CARDS) {
            CARDS.computeIfAbsent(cardNo, k -> new ArrayList<>());
        }
        cardOnReader = cardNo;
    }

    public synchronized void removeCard() {
        cardOnReader = null;
    }

    /** The entries on a card: BCD serial (5), start and end minute (4 + 4) and the 3-byte signature. */
    public static List<byte[]> card(long cardNo) {
        synchronized (CARDS) {
            return CARDS.get(cardNo);
        }
    }

    @Override
    void reset() {
        super.reset();
        disabledCards.clear();
        cardMode = 0;
    }

    @Override
    byte[] handle(int cmd, int sub, byte[] p, String aesKey) {
        if (cmd == 3 && sub == 86) {
            cardMode = p[4];
            return frame(3, 86, OK, null);
        }
        if (cmd == 2 && sub == 85) {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            o.write(Math.min(disabledCards.size(), 60));
            for (long c : disabledCards) {
                if (o.size() < 1 + 4 * 60) {
                    byte[] b = new byte[4];
                    putInt(b, 0, (int) c);
                    o.write(b, 0, 4);
                }
            }
            return frame(2, 85, OK, o.toByteArray());
        }
        if (cmd == 3 && sub == 243) {
            disabledCards.clear();
            return frame(3, 243, OK, null);
        }
        if (cmd == 3 && (sub == 83 || sub == 85)) {
            long card = getInt(p, 4) & 0xffffffffL;
            if (sub == 83) {
                disabledCards.add(card);
            } else if (!disabledCards.remove(card)) {
                return frame(3, sub, FAILED, null);
            }
            return frame(3, sub, OK, null);
        }
        if (!(cmd == 2 && sub == 83) && !(cmd == 2 && sub == 84) && !(cmd == 3 && sub == 84)
                && !(cmd == 1 && sub == 81) && !(cmd == 3 && sub == 82)) {
            return super.handle(cmd, sub, p, aesKey);
        }
        // the rest works on the card on the reader
        List<byte[]> entries = cardOnReader == null ? null : card(cardOnReader);
        if (entries == null || (cmd != 2 || sub != 83) && (getInt(p, 4) & 0xffffffffL) != cardOnReader) {
            return frame(cmd, sub, FAILED, null);
        }
        byte[] no = new byte[4];
        putInt(no, 0, (int) (long) cardOnReader);
        synchronized (CARDS) {
            if (cmd == 2 && sub == 83) {
                return frame(2, 83, OK, new byte[]{no[0], no[1], no[2], no[3], 0, (byte) entries.size()});
            }
            if (cmd == 2) {
                // entry at index: card, index, BCD serial, start, end; past the last one all zero
                int index = ((p[8] & 0xff) << 8) | (p[9] & 0xff);
                byte[] r = new byte[19];
                System.arraycopy(no, 0, r, 0, 4);
                r[4] = (byte) (index >> 8);
                r[5] = (byte) index;
                if (index < entries.size()) {
                    byte[] e = entries.get(index);
                    System.arraycopy(e == null ? EMPTY_SN : e, 0, r, 6, e == null ? 5 : 13);
                }
                return frame(2, 84, OK, r);
            }
            if (cmd == 3 && sub == 84) {
                entries.clear();
                return frame(3, 84, OK, null);
            }
            byte[] serial = new byte[5];
            System.arraycopy(p, 8, serial, 0, 5);
            int at = -1;
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i) != null && java.util.Arrays.equals(serial, java.util.Arrays.copyOf(entries.get(i), 5))) {
                    at = i;
                }
            }
            if (cmd == 3) {
                if (at < 0) {
                    return frame(3, 82, FAILED, null);
                }
                entries.set(at, null);
                return frame(3, 82, OK, null);
            }
            // 1/81: card, BCD serial, start, end, signature
            byte[] e = java.util.Arrays.copyOfRange(p, 8, 24);
            if (at < 0) {
                at = entries.indexOf(null);
            }
            if (at < 0 && entries.size() >= CARD_SLOTS) {
                return frame(1, 81, FAILED, null);
            }
            if (at < 0) {
                entries.add(e);
            } else {
                entries.set(at, e);
            }
            return frame(1, 81, OK, null);
        }
    }
}
