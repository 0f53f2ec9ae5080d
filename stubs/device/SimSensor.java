// Stand-in for the device: a simulated door sensor (M100 of the seed), not the real hardware. Besides what
// SimDevice serves (advertising, pairing with a lock) it takes its door-magnet settings from the app's
// configuration command (1/6): magnet alarm on or off and the alarm time.
package device;

import com.google.gson.JsonObject;

public class SimSensor extends SimDevice {
    int magnetTime;

    SimSensor(JsonObject seed) {
        super(seed);
        magnetEnabled = false;
    }

    public synchronized boolean isMagnetEnabled() {
        return magnetEnabled;
    }

    /** Seconds the door may stay open before the alarm. */
    public synchronized int magnetTime() {
        return magnetTime;
    }

    /** The lock this sensor is paired with, or null. */
    public synchronized String pairedLock() {
        return paired == null ? null : paired[0];
    }

    @Override
    byte[] handle(int cmd, int sub, byte[] p, String aesKey) {
        if (cmd == 1 && sub == 6) {
            // autoClose, direction, magnet time, close time, magnet switch, aux rotation, clock (as a lock takes it)
            magnetTime = p[6] & 0xff;
            magnetEnabled = p[8] != 0;
            setClock(getInt(p, 10) & 0xffffffffL);
            return frame(1, 6, OK, null);
        }
        return super.handle(cmd, sub, p, aesKey);
    }
}
