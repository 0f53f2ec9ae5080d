// Stand-in for the device: a simulated BLE device of the seed (stubs/seed.json), not the real hardware.
// It advertises, takes the app's packets on 0000fff0/fff2, decrypts and checks them with its own keys and
// answers on fff3 from its state. This class holds what every kind shares: advertising, framing, crypto,
// clock, battery, firmware (OTA trigger and the TI OAD transfer on F000FFC0), fingerprints and tokens.
//
// Wire format, as the app's packet makers write and its parsers read:
// request  AA 10 N-3 keyType | AES-ECB(key16, cmd sub 00 len params...) | 8-byte signature | checksum
//          (9-byte AA 10 06 kt cmd sub 00 00 cs = plain; AA 00 ... = plain v1 with cmd/sub at [14]/[15])
//          longer than 20 bytes it arrives as frames FF seg <18 bytes>.
// reply    AA 00 N-3 cmd sub status payload... checksum, in notifications of at most 20 bytes, the first at
//          once and each next one when the app writes FE 01.
package device;

import com.google.gson.JsonObject;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.TreeMap;
import java.util.UUID;

public class SimDevice implements BleDevice {
    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
    static final UUID OAD_SERVICE = UUID.fromString("f000ffc0-0451-4000-b000-000000000000");
    static final UUID OAD_IDENTIFY = UUID.fromString("f000ffc1-0451-4000-b000-000000000000");
    static final UUID OAD_BLOCK = UUID.fromString("f000ffc2-0451-4000-b000-000000000000");
    static final UUID OAD_CONTROL = UUID.fromString("f000ffc5-0451-4000-b000-000000000000");
    static final String FACTORY_KEY = "12345678901234567890";
    /** Status bytes of a reply (the app maps status s to result code s + 1). */
    static final int OK = 0, FAILED = 1, UNKNOWN_CMD = 4, NO_PERMISSION = 5, BAD_SIGNATURE = 6;
    /** Hardware generation in advertising byte 2: 4 and up take the v3 packets. */
    static final int HARDWARE = 4;
    static final int OAD_BLOCK_SIZE = 64;

    final String sn;
    final String type;
    final String mac;
    final String bindingKey;
    final String manufactureKey;
    final String secretKey;
    final byte[] version = new byte[3];
    int lockEvents;
    /** Lock clock = system time + offset, in seconds. */
    long clockOffset;
    /** Hundredths of a volt. */
    int voltage = 520;
    boolean initialised = true;
    boolean imageA;
    byte[] firmware;
    boolean magnetEnabled;
    /** Door magnet: 1 closed, 0 open. */
    int magnetState = 1;
    int cardMode;
    /** Fingerprints: id to the time it was enrolled; enrolment in progress counts presses, -1 when idle. */
    final TreeMap<Integer, Long> fingerprints = new TreeMap<>();
    int enrolPresses = -1;
    /** Hardware OTP tokens bound to the device: 9-character SN to 20-byte secret. */
    final TreeMap<String, byte[]> tokens = new TreeMap<>();
    /** The device paired to this one (sn, manufactureKey, bindingKey), or null. */
    String[] paired;

    private Notifier notifier;
    private final ByteArrayOutputStream inbound = new ByteArrayOutputStream();
    private byte[] outbound;
    private int outOffset;
    private byte[] lastChunk;
    private final ByteArrayOutputStream oadImage = new ByteArrayOutputStream();
    private byte[] oadHeader;

    /** A device of the seed: sn, deviceType, mac, bindingKey, manufactureKey, secretKey, firmwareVersion. */
    SimDevice(JsonObject seed) {
        sn = str(seed, "sn");
        type = str(seed, "deviceType");
        mac = str(seed, "mac");
        bindingKey = str(seed, "bindingKey");
        manufactureKey = str(seed, "manufactureKey");
        secretKey = str(seed, "secretKey");
        String[] v = (seed.has("firmwareVersion") ? str(seed, "firmwareVersion") : "1.0.0").split("\\.");
        for (int i = 0; i < 3 && i < v.length; i++) {
            version[i] = (byte) Integer.parseInt(v[i].trim());
        }
    }

    public String sn() {
        return sn;
    }

    @Override
    public String mac() {
        return mac;
    }

    @Override
    public String name() {
        return type + "-" + sn;
    }

    @Override
    public int rssi() {
        return -60;
    }

    /** Battery voltage in volts. */
    public synchronized void setVoltage(float volts) {
        voltage = Math.round(volts * 100);
    }

    public synchronized boolean isConnected() {
        return notifier != null;
    }

    long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    void setClock(long utcSeconds) {
        clockOffset = utcSeconds - System.currentTimeMillis() / 1000;
    }

    /** Status byte 1: bit0 back-lock, bit1 initialised, bit2 image A, bit3 new record, bits 4-6 state, bit7 auto-lock. */
    int status1() {
        return (initialised ? 0x02 : 0) | (imageA ? 0x04 : 0);
    }

    /** Status byte 2: bit3 card mode, bit4 low battery, bits 5-6 magnet, bit7 magnet enabled. */
    int status2() {
        return (cardMode != 0 ? 0x08 : 0) | (voltage < 440 ? 0x10 : 0) | ((magnetState & 3) << 5) | (magnetEnabled ? 0x80 : 0);
    }

    @Override
    public synchronized byte[] scanRecord() {
        if (notifier != null) {
            // a connected device does not advertise
            return null;
        }
        byte[] r = new byte[29];
        r[0] = 0x02;
        r[1] = 0x01;
        r[2] = 0x06;
        r[3] = 0x19;
        r[4] = (byte) 0xFF;
        r[5] = (byte) 0xBA;
        r[6] = (byte) 0xBA;
        r[7] = HARDWARE;
        r[8] = 1;
        System.arraycopy(version, 0, r, 9, 3);
        byte[] s = sn.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(s, 0, r, 12, Math.min(9, s.length));
        r[21] = (byte) (voltage >> 8);
        r[22] = (byte) voltage;
        putInt(r, 23, lockEvents);
        r[27] = (byte) status1();
        r[28] = (byte) status2();
        return r;
    }

    /** The status reply (2,4): F0, version, event counter, voltage and both status bytes. */
    synchronized byte[] advReply() {
        byte[] p = new byte[12];
        p[0] = (byte) 0xF0;
        System.arraycopy(version, 0, p, 1, 3);
        putInt(p, 4, lockEvents);
        p[8] = (byte) (voltage >> 8);
        p[9] = (byte) voltage;
        p[10] = (byte) status1();
        p[11] = (byte) status2();
        return frame(2, 4, OK, p);
    }

    /** The state frame the gateway pushes over the WebSocket: the status reply's first 18 bytes, in hex. */
    public synchronized String stateFrame() {
        return hex(Arrays.copyOf(advReply(), 18));
    }

    /** Opens (1) or closes (2) the lock as the gateway does; the app's state after it (0 locked, 1 open), or -1. */
    public int remoteOperate(int operation) {
        return -1;
    }

    // ------------------------------------------------------------------ link

    @Override
    public synchronized void onConnect(Notifier notifier) {
        this.notifier = notifier;
        inbound.reset();
        outbound = null;
        lastChunk = null;
    }

    @Override
    public synchronized void onDisconnect() {
        notifier = null;
        enrolPresses = -1;
    }

    /** Drops the link from this side (a reboot). */
    void dropLink() {
        if (notifier != null) {
            notifier.disconnect();
            onDisconnect();
        }
    }

    @Override
    public synchronized void onWrite(UUID service, UUID character, byte[] value) {
        if (OAD_SERVICE.equals(service)) {
            oad(character, value);
            return;
        }
        if (!SERVICE.equals(service) || !WRITE.equals(character) || value.length == 0) {
            return;
        }
        if (value.length == 2 && value[0] == (byte) 0xFE && value[1] == 1) {
            sendChunk();
            return;
        }
        if (value[0] == (byte) 0xFF && value.length > 2) {
            if (value[1] == 0) {
                inbound.reset();
            }
            inbound.write(value, 2, value.length - 2);
        } else {
            inbound.reset();
            inbound.write(value, 0, value.length);
        }
        byte[] in = inbound.toByteArray();
        if (in.length < 3 || in[0] != (byte) 0xAA) {
            inbound.reset();
            return;
        }
        int n = (in[2] & 0xff) + 3;
        if (in.length >= n) {
            inbound.reset();
            byte[] reply = request(Arrays.copyOf(in, n));
            if (reply != null) {
                send(reply);
            }
        }
    }

    /** Starts sending a reply (or a frame of the device's own). */
    void send(byte[] frame) {
        outbound = frame;
        outOffset = 0;
        sendChunk();
    }

    private void sendChunk() {
        if (notifier == null || outbound == null || outOffset >= outbound.length) {
            return;
        }
        int len = Math.min(20, outbound.length - outOffset);
        byte[] chunk = Arrays.copyOfRange(outbound, outOffset, outOffset + len);
        if (Arrays.equals(chunk, lastChunk) && len > 1) {
            // the app drops a notification equal to the one before it
            chunk = Arrays.copyOf(chunk, --len);
        }
        outOffset += len;
        lastChunk = chunk;
        notifier.notify(SERVICE, NOTIFY, chunk);
        if (outOffset >= outbound.length) {
            sent(outbound);
        }
    }

    /** The app has been answered on this link and no frame is on its way. */
    boolean idle() {
        return outbound != null && outOffset >= outbound.length;
    }

    /** The last chunk of frame went out. */
    void sent(byte[] frame) {
    }

    // ------------------------------------------------------------------ requests

    /** Decodes one packet and returns the reply, or null for none. */
    byte[] request(byte[] pkt) {
        int n = pkt.length;
        if (pkt[1] == 0) {
            if (n == 21 && pkt[4] == 3 && pkt[5] == 0x20) {
                // password clock, plain: 14 ASCII digits
                return handle(3, 0x20, Arrays.copyOfRange(pkt, 2, 20), null);
            }
            // v1: only reads are served unsigned
            int cmd = n > 15 ? pkt[14] & 0xff : 0, sub = n > 15 ? pkt[15] & 0xff : 0;
            if (cmd == 2 && (sub == 4 || sub == 2)) {
                return handle(cmd, sub, new byte[4], null);
            }
            return frame(cmd, sub, NO_PERMISSION, null);
        }
        if (n == 9) {
            // plain and unsigned: nothing is done for it
            return frame(pkt[4] & 0xff, pkt[5] & 0xff, NO_PERMISSION, null);
        }
        int c = n - 13;
        if (c < 16 || c % 16 != 0) {
            return frame(0, 0, FAILED, null);
        }
        byte[] body = Arrays.copyOfRange(pkt, 4, 4 + c);
        byte[] sig = Arrays.copyOfRange(pkt, 4 + c, 12 + c);
        byte[] signed = Arrays.copyOfRange(pkt, 3, 4 + c);
        String aesKey = null;
        byte[] p = null;
        for (String k : new String[]{manufactureKey, secretKey, FACTORY_KEY}) {
            byte[] t = aes(k, body);
            if (t != null && t[2] == 0 && known(t[0] & 0xff, t[1] & 0xff)) {
                aesKey = k;
                p = t;
                break;
            }
        }
        if (p == null) {
            return frame(0, 0, FAILED, null);
        }
        int cmd = p[0] & 0xff, sub = p[1] & 0xff;
        boolean good = false;
        for (byte[] k : new byte[][]{workKey(bindingKey), bytes(bindingKey), bytes(manufactureKey), bytes(secretKey), bytes(FACTORY_KEY)}) {
            good |= Arrays.equals(sig, signature(k, lockEvents, signed));
        }
        if (!good) {
            return frame(cmd, sub, BAD_SIGNATURE, null);
        }
        if (aesKey.equals(secretKey) && cmd == 3 && sub == 4) {
            // firmware upgrade: answer, then restart into image A, where the OAD service takes the image
            imageA = true;
            send(frame(3, 4, OK, null));
            dropLink();
            return null;
        }
        if (aesKey.equals(secretKey) && cmd == 3 && sub == 5) {
            reset();
            return frame(3, 5, OK, null);
        }
        return handle(cmd, sub, p, aesKey);
    }

    /** (cmd, sub) pairs some device kind understands. */
    static boolean known(int cmd, int sub) {
        switch (cmd) {
            case 1:
                return Arrays.asList(1, 2, 3, 4, 6, 7, 8, 9, 49, 50, 51, 80, 81, 82, 83).contains(sub);
            case 2:
                return Arrays.asList(2, 3, 4, 7, 10, 11, 14, 15, 48, 51, 64, 67, 83, 84, 85).contains(sub);
            case 3:
                return Arrays.asList(4, 5, 6, 7, 8, 12, 13, 14, 15, 17, 18, 49, 50, 64, 65, 81, 82, 83, 84, 85, 86, 243).contains(sub);
            default:
                return false;
        }
    }

    /** Answers a decoded command; p is the plain body (cmd, sub, 00, len, params from p[4]). */
    byte[] handle(int cmd, int sub, byte[] p, String aesKey) {
        if (cmd == 2 && sub == 4) {
            return advReply();
        }
        if (cmd == 2 && sub == 2) {
            byte[] t = new byte[4];
            putInt(t, 0, (int) now());
            return frame(2, 2, OK, t);
        }
        if (cmd == 1 && (sub == 2 || sub == 3)) {
            setClock(getInt(p, 4) & 0xffffffffL);
            return frame(1, sub, OK, null);
        }
        if (cmd == 3 && sub == 49) {
            enrolPresses = 0;
            return fingerFrame(0, 0);
        }
        if (cmd == 2 && sub == 48) {
            byte[] map = new byte[10];
            for (int id : fingerprints.keySet()) {
                if (id < 80) {
                    map[id / 8] |= 1 << (id % 8);
                }
            }
            return frame(2, 48, OK, map);
        }
        if (cmd == 3 && sub == 50) {
            if (p[4] == 1) {
                fingerprints.clear();
            } else if (fingerprints.remove(((p[5] & 0xff) << 8) | (p[6] & 0xff)) == null) {
                return frame(3, 50, FAILED, null);
            }
            return frame(3, 50, OK, null);
        }
        if (cmd == 1 && sub == 49) {
            paired = new String[]{ascii(p, 4, 9), ascii(p, 13, 20), ascii(p, 33, 20)};
            return frame(1, 49, OK, null);
        }
        if (cmd == 3 && sub == 5) {
            paired = null;
            return frame(3, 5, OK, null);
        }
        if (cmd == 2 && sub == 14) {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            o.write(tokens.size());
            for (String t : tokens.keySet()) {
                o.write(t.getBytes(StandardCharsets.US_ASCII), 0, 9);
            }
            return frame(2, 14, OK, o.toByteArray());
        }
        if (cmd == 3 && sub == 14) {
            tokens.put(ascii(p, 4, 9), Arrays.copyOfRange(p, 13, 33));
            return frame(3, 14, OK, null);
        }
        if (cmd == 3 && sub == 15) {
            String t = ascii(p, 4, 9);
            if (t.isEmpty()) {
                tokens.clear();
            } else if (tokens.remove(t) == null) {
                return frame(3, 15, FAILED, null);
            }
            return frame(3, 15, OK, null);
        }
        return frame(cmd, sub, UNKNOWN_CMD, null);
    }

    /** Back to factory state: what users stored goes, the keys stay. */
    void reset() {
        fingerprints.clear();
        tokens.clear();
        paired = null;
        initialised = false;
        lockEvents++;
    }

    /** The enrolment frame: exactly 11 bytes, step in byte 6, press count in byte 7, new id in bytes 8-9. */
    byte[] fingerFrame(int step, int id) {
        return frame(3, 49, OK, new byte[]{(byte) step, (byte) Math.max(enrolPresses, 0), (byte) (id >> 8), (byte) id});
    }

    /** A finger on the reader: during enrolment one press of six, else an open attempt (see SimLock). */
    public synchronized void pressFinger() {
        if (enrolPresses < 0) {
            return;
        }
        enrolPresses++;
        if (enrolPresses < 6) {
            send(fingerFrame(0, 0));
            return;
        }
        int id = 0;
        while (fingerprints.containsKey(id)) {
            id++;
        }
        fingerprints.put(id, now());
        enrolPresses = -1;
        send(fingerFrame(1, id));
    }

    // ------------------------------------------------------------------ firmware (TI OAD on F000FFC0)

    private void oad(UUID character, byte[] value) {
        if (!imageA || notifier == null) {
            return;
        }
        if (OAD_IDENTIFY.equals(character)) {
            oadHeader = value.clone();
            oadImage.reset();
            notifier.notify(OAD_SERVICE, OAD_IDENTIFY, new byte[]{0});
        } else if (OAD_CONTROL.equals(character) && value.length > 0) {
            if (value[0] == 1) {
                notifier.notify(OAD_SERVICE, OAD_CONTROL, new byte[]{1, (byte) OAD_BLOCK_SIZE, 0});
            } else if (value[0] == 3 && oadHeader != null) {
                requestBlock(0);
            } else if (value[0] == 4 && firmware != null) {
                // enable the new image: its header's software version (bytes 32-34) when it holds one
                byte[] h = firmware.length >= 35 ? Arrays.copyOfRange(firmware, 32, 35) : new byte[]{-1};
                boolean plain = true;
                for (byte b : h) {
                    plain &= b >= 0 && b < 100;
                }
                if (plain) {
                    System.arraycopy(h, 0, version, 0, 3);
                }
                imageA = false;
                lockEvents++;
                dropLink();
            }
        } else if (OAD_BLOCK.equals(character) && value.length >= 4) {
            int index = getIntLE(value, 0);
            if (index * (OAD_BLOCK_SIZE - 4) != oadImage.size()) {
                requestBlock(oadImage.size() / (OAD_BLOCK_SIZE - 4));
                return;
            }
            oadImage.write(value, 4, value.length - 4);
            int declared = oadImage.size() >= 28 ? getIntLE(oadImage.toByteArray(), 24) : -1;
            if (value.length - 4 < OAD_BLOCK_SIZE - 4 || (declared >= 76 && oadImage.size() >= declared)) {
                firmware = oadImage.toByteArray();
                notifier.notify(OAD_SERVICE, OAD_CONTROL, new byte[]{0x12, 0x0E});
            } else {
                requestBlock(index + 1);
            }
        }
    }

    private void requestBlock(int index) {
        byte[] r = {0x12, 0, 0, 0, 0, 0};
        r[2] = (byte) index;
        r[3] = (byte) (index >> 8);
        r[4] = (byte) (index >> 16);
        r[5] = (byte) (index >> 24);
        notifier.notify(OAD_SERVICE, OAD_CONTROL, r);
    }

    // ------------------------------------------------------------------ helpers

    /** AA 00 N-3 cmd sub status payload checksum (the sum of bytes 3 .. N-2). */
    static byte[] frame(int cmd, int sub, int status, byte[] payload) {
        int len = payload == null ? 0 : payload.length;
        byte[] f = new byte[7 + len];
        f[0] = (byte) 0xAA;
        f[1] = (byte) ((f.length - 3) >> 8);
        f[2] = (byte) (f.length - 3);
        f[3] = (byte) cmd;
        f[4] = (byte) sub;
        f[5] = (byte) status;
        if (len > 0) {
            System.arraycopy(payload, 0, f, 6, len);
        }
        int sum = 0;
        for (int i = 3; i < f.length - 1; i++) {
            sum += f[i] & 0xff;
        }
        f[f.length - 1] = (byte) sum;
        return f;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static byte[] bytes(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.ISO_8859_1);
    }

    /** AES-128/ECB without padding under the first 16 bytes of key. */
    static byte[] aes(String key, byte[] data) {
        try {
            if (key == null || key.length() < 16) {
                return null;
            }
            Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(bytes(key), 0, 16, "AES"));
            return c.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] hmac(byte[] key, byte[]... parts) {
        try {
            Mac m = Mac.getInstance("HmacSHA1");
            m.init(new SecretKeySpec(key.length == 0 ? new byte[1] : key, "HmacSHA1"));
            for (byte[] p : parts) {
                m.update(p);
            }
            return m.doFinal();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 6-digit code: dynamic truncation of HMAC-SHA1(key, msg), as the server's one-time codes are made. */
    public static String hotp(byte[] key, byte[] msg) {
        byte[] h = hmac(key, msg);
        int o = h[h.length - 1] & 0xf;
        int n = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
        return String.format("%06d", n % 1000000);
    }

    /** The working key of a main key: HMAC-SHA1 over eight zero bytes (event 0). */
    static byte[] workKey(String key) {
        return hmac(bytes(key), new byte[8]);
    }

    /** 8 bytes picked from HMAC-SHA1(first 20 bytes of key, signed bytes + event counter). */
    static byte[] signature(byte[] key, int events, byte[] signed) {
        byte[] ev = new byte[4];
        putInt(ev, 0, events);
        byte[] h = hmac(Arrays.copyOf(key, Math.min(20, key.length)), signed, ev);
        byte[] s = new byte[8];
        for (int i = 0; i < 4; i++) {
            s[2 * i] = h[(h[16 + i] >> 4) & 15];
            s[2 * i + 1] = h[h[16 + i] & 15];
        }
        return s;
    }

    static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >> 24);
        b[at + 1] = (byte) (v >> 16);
        b[at + 2] = (byte) (v >> 8);
        b[at + 3] = (byte) v;
    }

    static int getInt(byte[] b, int at) {
        return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }

    static int getIntLE(byte[] b, int at) {
        return (b[at] & 0xff) | ((b[at + 1] & 0xff) << 8) | ((b[at + 2] & 0xff) << 16) | ((b[at + 3] & 0xff) << 24);
    }

    /** ASCII text of n bytes from at, without trailing zero bytes. */
    static String ascii(byte[] b, int at, int n) {
        int end = at;
        while (end < at + n && end < b.length && b[end] != 0) {
            end++;
        }
        return new String(b, at, end - at, StandardCharsets.ISO_8859_1);
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02X", x));
        }
        return s.toString();
    }
}
