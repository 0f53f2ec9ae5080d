// Stand-in for the device: a simulated smart lock (B100, B101, B103, B650, B102, C100 of the seed), not the
// real hardware. Besides what SimDevice serves it keeps the bolt state, its settings, keypad passwords and
// its event log, and is opened and closed over BLE, through a gateway (remoteOperate) or by hand (turnKnob,
// enterPassword, touchFinger). Events done without the app are kept as offline records: the app reads them
// (2/3, 2/7, 2/11, V6 2/15), and a lock that records one while the app is connected and idle reports its
// unread offline records by itself as a (2,3) frame.
package device;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SimLock extends SimDevice {
    /** Record types of the lock's own log (the app maps them to the server's). */
    public static final int MANUAL_OPEN = 0x01, MANUAL_CLOSE = 0x02, FINGER_OPEN = 0x10, PASSWORD_OPEN = 0x30;
    /** Record types of the V6 log: app (4, 5) and gateway (6, 7) operations carry device and app ids. */
    static final int V6_MANUAL_OPEN = 1, V6_MANUAL_CLOSE = 2, V6_APP_OPEN = 4, V6_APP_CLOSE = 5, V6_WIFI_OPEN = 6,
            V6_WIFI_CLOSE = 7, V6_FINGER = 16, V6_PASSWORD = 64;
    static final int MAX_RECORDS = 500;

    static final class Record {
        int id;
        int type;
        int finger;
        long time;
        int v6Type;
        int device;
        int operator;
    }

    static final class Password {
        String digits;
        long startMinute;
        long endMinute;
        boolean once;
    }

    boolean locked = true;
    int direction;
    int autoClose;
    int closeTime;
    int magnetTime;
    int auxRotation;
    int tongueTime;
    int turnTime;
    String gateway = "";
    String passwordClock = "";
    final TreeMap<Integer, Password> passwords = new TreeMap<>();
    /** Every event, oldest first, numbered from 1 (the V6 log). */
    final List<Record> log = new ArrayList<>();
    /** Events done without the app that it has not read yet, oldest first. */
    final List<Record> unread = new ArrayList<>();
    int recordCount;
    private byte[] pushed;
    private final List<Record> pushedRecords = new ArrayList<>();

    /** The key of the codes the server derives for this lock (its appKey and sn). */
    private final byte[] codeKey;

    SimLock(JsonObject seed) {
        super(seed);
        codeKey = (str(seed, "appKey") + str(seed, "sn")).getBytes(StandardCharsets.UTF_8);
        magnetEnabled = false;
    }

    public synchronized boolean isLocked() {
        return locked;
    }

    @Override
    int status1() {
        return super.status1() | (unread.isEmpty() ? 0 : 0x08) | (locked ? 0x10 : 0) | (autoClose != 0 ? 0x80 : 0);
    }

    /** Moves the bolt and logs it; local events are also offline records. */
    void operate(boolean open, int type, int finger, int v6Type, int device, int operator, boolean local) {
        locked = !open;
        lockEvents++;
        Record r = new Record();
        r.id = ++recordCount;
        r.type = type;
        r.finger = finger;
        r.time = now();
        r.v6Type = v6Type;
        r.device = device;
        r.operator = operator;
        log.add(r);
        if (log.size() > MAX_RECORDS) {
            log.remove(0);
        }
        if (local) {
            unread.add(r);
            if (unread.size() > MAX_RECORDS) {
                unread.remove(0);
            }
            if (isConnected() && idle() && !unread.isEmpty()) {
                pushedRecords.clear();
                pushed = oldRecords(pushedRecords);
                send(pushed);
            }
        }
    }

    @Override
    void sent(byte[] frame) {
        if (frame == pushed) {
            unread.removeAll(pushedRecords);
            pushed = null;
        }
    }

    @Override
    public synchronized int remoteOperate(int operation) {
        operate(operation == 1, 0, 0, operation == 1 ? V6_WIFI_OPEN : V6_WIFI_CLOSE, -1, 0, false);
        return locked ? 0 : 1;
    }

    /** Someone turns the knob inside. */
    public synchronized void turnKnob(boolean open) {
        operate(open, open ? MANUAL_OPEN : MANUAL_CLOSE, 0, open ? V6_MANUAL_OPEN : V6_MANUAL_CLOSE, 0, 0, true);
    }

    /** Someone types digits on the keypad: opens for a stored password valid at the lock's clock. */
    public synchronized boolean enterPassword(String digits) {
        long minute = now() / 60;
        for (Integer index : passwords.keySet()) {
            Password p = passwords.get(index);
            if (p.digits.equals(digits) && minute >= p.startMinute && (p.endMinute == 0 || minute <= p.endMinute)) {
                if (p.once) {
                    passwords.remove(index);
                }
                operate(true, PASSWORD_OPEN, index, V6_PASSWORD, 0, index, true);
                return true;
            }
        }
        // today's key and a temporary key from the server: its code of a minute of this day so far
        for (long m = minute - minute % 1440; m <= minute; m++) {
            for (String purpose : new String[]{"today", "temporary"}) {
                if (digits.equals(hotp(codeKey, (m + ":" + purpose).getBytes(StandardCharsets.UTF_8)))) {
                    operate(true, PASSWORD_OPEN, 0, V6_PASSWORD, 0, 0, true);
                    return true;
                }
            }
        }
        return false;
    }

    /** Someone programs a permanent password at the lock itself, without the app. */
    public synchronized void programPassword(int index, String digits) {
        Password p = new Password();
        p.digits = digits;
        passwords.put(index, p);
    }

    /**
     * The settings as the lock reports them (2/10): direction, auto-lock, close time, magnet, magnet time,
     * auto-turn, tongue and turn time.
     */
    public synchronized byte[] settings() {
        return new byte[]{(byte) direction, (byte) autoClose, (byte) closeTime, (byte) (magnetEnabled ? 1 : 0),
                (byte) magnetTime, (byte) auxRotation, (byte) tongueTime, (byte) turnTime};
    }

    /** A gateway sets a password (start and end minute, end 0 = none) on the lock. */
    public synchronized void remoteSetPassword(int index, String digits, long startMinute, long endMinute, boolean once) {
        Password p = new Password();
        p.digits = digits;
        p.startMinute = startMinute;
        p.endMinute = endMinute;
        p.once = once;
        passwords.put(index, p);
    }

    /** A gateway deletes a password (index 0 = all of them) on the lock. */
    public synchronized void remoteDeletePassword(int index) {
        if (index == 0) {
            passwords.clear();
        } else {
            passwords.remove(index);
        }
    }

    /** An enrolled finger (its id) opens the lock. */
    public synchronized boolean touchFinger(int id) {
        if (!fingerprints.containsKey(id)) {
            return false;
        }
        operate(true, FINGER_OPEN, id, V6_FINGER, 0, id, true);
        return true;
    }

    @Override
    void reset() {
        super.reset();
        passwords.clear();
        unread.clear();
        gateway = "";
    }

    @Override
    byte[] handle(int cmd, int sub, byte[] p, String aesKey) {
        if (cmd == 3 && (sub == 17 || sub == 18)) {
            boolean open = sub == 17;
            int tag = p[4];
            if (tag == 5) {
                // V6: 05 time, 06 app / 07 gateway, device id, FF, app id, FF
                boolean app = p[9] == 6;
                operate(open, 0, 0, open ? (app ? V6_APP_OPEN : V6_WIFI_OPEN) : (app ? V6_APP_CLOSE : V6_WIFI_CLOSE),
                        getInt(p, 10), getInt(p, 15), false);
            } else {
                operate(open, 0, 0, open ? V6_APP_OPEN : V6_APP_CLOSE, -1, 0, false);
            }
            return frame(3, sub, OK, null);
        }
        if (cmd == 1 && sub == 6) {
            autoClose = p[4];
            direction = p[5];
            magnetTime = p[6] & 0xff;
            closeTime = p[7] & 0xff;
            magnetEnabled = p[8] != 0;
            auxRotation = p[9];
            setClock(getInt(p, 10) & 0xffffffffL);
            return frame(1, 6, OK, null);
        }
        if (cmd == 1 && sub == 9) {
            tongueTime = p[4] & 0xff;
            turnTime = p[5] & 0xff;
            return frame(1, 9, OK, null);
        }
        if (cmd == 2 && sub == 10) {
            return frame(2, 10, OK, settings());
        }
        if (cmd == 3 && sub == 8) {
            // motor back to its calibrated position: the bolt ends thrown
            locked = true;
            return frame(3, 8, OK, null);
        }
        if (cmd == 1 && sub == 51) {
            gateway = ascii(p, 5, 9);
            return frame(1, 51, OK, null);
        }
        if (cmd == 2 && sub == 3) {
            return oldRecords(null);
        }
        if (cmd == 3 && sub == 6) {
            unread.clear();
            return frame(3, 6, OK, null);
        }
        if (cmd == 2 && (sub == 7 || sub == 11)) {
            return window(sub, p[4], ((p[5] & 0xff) << 8) | (p[6] & 0xff), ((p[7] & 0xff) << 8) | (p[8] & 0xff));
        }
        if (cmd == 3 && sub == 7) {
            int n = Math.min(((p[5] & 0xff) << 8) | (p[6] & 0xff), unread.size());
            unread.subList(0, n).clear();
            return frame(3, 7, OK, null);
        }
        if (cmd == 2 && sub == 15) {
            return v6Records(p[4] == 1, getInt(p, 5), getInt(p, 9));
        }
        if (cmd == 3 && sub == 64) {
            // 00 len(20 | 21 = one-time), index, start and end minute, length, digits
            Password pw = new Password();
            pw.once = p[5] == 21;
            pw.startMinute = getInt(p, 7) & 0xffffffffL;
            pw.endMinute = getInt(p, 11) & 0xffffffffL;
            pw.digits = new String(p, 16, Math.min(p[15], 10), StandardCharsets.US_ASCII);
            passwords.put(p[6] & 0xff, pw);
            return frame(3, 64, OK, null);
        }
        if (cmd == 3 && sub == 65) {
            // 00 02, type (1 = all), index
            if (p[6] == 1) {
                passwords.clear();
            } else if (passwords.remove(p[7] & 0xff) == null) {
                return frame(3, 65, FAILED, null);
            }
            return frame(3, 65, OK, null);
        }
        if (cmd == 2 && sub == 64) {
            byte[] map = new byte[10];
            for (int index : passwords.keySet()) {
                if (index < 80) {
                    map[index / 8] |= 1 << (index % 8);
                }
            }
            return frame(2, 64, OK, map);
        }
        if (cmd == 2 && sub == 67) {
            // keypad module: version, then its 9-character SN
            byte[] m = new byte[12];
            System.arraycopy(version, 0, m, 0, 3);
            System.arraycopy(sn.getBytes(StandardCharsets.US_ASCII), 0, m, 3, Math.min(9, sn.length()));
            return frame(2, 67, OK, m);
        }
        if (cmd == 3 && sub == 0x20) {
            passwordClock = ascii(p, 4, 14);
            return frame(3, 0x20, passwordClock.length() == 14 ? OK : FAILED, null);
        }
        return super.handle(cmd, sub, p, aesKey);
    }

    /** (2,3): count in byte 7, then 7 bytes a record (number, finger, type, minute); taken are noted. */
    byte[] oldRecords(List<Record> taken) {
        int n = Math.min(unread.size(), 100);
        byte[] b = new byte[2 + 7 * n];
        b[1] = (byte) n;
        for (int i = 0; i < n; i++) {
            Record r = unread.get(i);
            putRecord7(b, 2 + 7 * i, r, r.time / 60);
            if (taken != null) {
                taken.add(r);
            }
        }
        return frame(2, 3, OK, b);
    }

    private static void putRecord7(byte[] b, int at, Record r, long time) {
        b[at] = (byte) r.id;
        b[at + 1] = (byte) r.finger;
        b[at + 2] = (byte) r.type;
        putInt(b, at + 3, (int) time);
    }

    /**
     * (2,7) and (2,11): unread records numbered from the newest (0) to the oldest (unread - 1), the ones
     * from index from down to index to; flag 0 asks only for the counts. (2,11) adds the record size and
     * gives times in seconds.
     */
    byte[] window(int sub, int flag, int from, int to) {
        int remain = unread.size();
        List<Record> list = new ArrayList<>();
        if (flag != 0) {
            for (int i = Math.min(from, remain - 1); i >= to && i >= 0 && list.size() < 100; i--) {
                list.add(unread.get(remain - 1 - i));
            }
        }
        int head = sub == 11 ? 11 : 10;
        byte[] b = new byte[head + 7 * list.size()];
        b[0] = (byte) (log.size() >> 8);
        b[1] = (byte) log.size();
        b[2] = (byte) (remain >> 8);
        b[3] = (byte) remain;
        b[4] = (byte) (list.size() >> 8);
        b[5] = (byte) list.size();
        int at = 6;
        if (sub == 11) {
            b[at++] = 7;
        }
        b[at] = (byte) (from >> 8);
        b[at + 1] = (byte) from;
        b[at + 2] = (byte) (to >> 8);
        b[at + 3] = (byte) to;
        for (int i = 0; i < list.size(); i++) {
            Record r = list.get(i);
            putRecord7(b, head + 7 * i, r, sub == 11 ? r.time : r.time / 60);
        }
        return frame(2, sub, OK, b);
    }

    /** (2,15): count, largest id, then (list) the records with ids start..end, 20 bytes each. */
    byte[] v6Records(boolean list, int start, int end) {
        List<Record> in = new ArrayList<>();
        if (list) {
            for (Record r : log) {
                if (r.id >= start && r.id <= end && in.size() < 40) {
                    in.add(r);
                }
            }
        }
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] head = new byte[17];
        head[0] = (byte) (log.size() >> 8);
        head[1] = (byte) log.size();
        putInt(head, 2, recordCount);
        head[6] = (byte) (in.size() >> 8);
        head[7] = (byte) in.size();
        head[8] = 20;
        int sum = 0;
        for (Record r : in) {
            sum += r.id;
        }
        putInt(head, 9, sum);
        putInt(head, 13, (int) now());
        o.write(head, 0, head.length);
        for (Record r : in) {
            byte[] b = new byte[20];
            putInt(b, 0, r.id);
            putInt(b, 5, r.device);
            putInt(b, 10, r.operator);
            if (r.v6Type == V6_FINGER || r.v6Type == V6_PASSWORD) {
                b[10] = (byte) r.operator;
                b[11] = b[12] = b[13] = 0;
            }
            b[15] = (byte) r.v6Type;
            putInt(b, 16, (int) r.time);
            o.write(b, 0, 20);
        }
        return frame(2, 15, OK, o.toByteArray());
    }

}
