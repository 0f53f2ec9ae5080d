package device;

import java.util.Set;
import java.util.TreeSet;

/** What a simulated device holds, for the tests to set up and check (they live outside this package). */
public final class SimState {

    private SimState() {
    }

    public static Set<Integer> fingerprints(String sn) {
        SimDevice d = SimDevices.find(sn);
        synchronized (d) {
            return new TreeSet<>(d.fingerprints.keySet());
        }
    }

    /** A finger enrolled on the device by hand, without the app. */
    public static void enrol(String sn, int id) {
        SimDevice d = SimDevices.find(sn);
        synchronized (d) {
            d.fingerprints.put(id, d.now());
        }
    }

    /** The serial of the lock the controller is paired with, or null. */
    public static String pairedLock(String sn) {
        SimDevice d = SimDevices.find(sn);
        synchronized (d) {
            return d.paired == null ? null : d.paired[0];
        }
    }

    /** Seconds the device's clock is ahead of this machine's. */
    public static long clockSkew(String sn) {
        SimDevice d = SimDevices.find(sn);
        synchronized (d) {
            return d.clockOffset;
        }
    }

    public static void setClockSkew(String sn, long seconds) {
        SimDevice d = SimDevices.find(sn);
        synchronized (d) {
            d.clockOffset = seconds;
        }
    }

    public static int cardMode(String sn) {
        SimDevice d = SimDevices.find(sn);
        synchronized (d) {
            return d.cardMode;
        }
    }

    public static void setCardMode(String sn, int mode) {
        SimDevice d = SimDevices.find(sn);
        synchronized (d) {
            d.cardMode = mode;
        }
    }

    /** A card disabled on the controller by hand, without the app. */
    public static void disable(String sn, long card) {
        SimController d = (SimController) SimDevices.find(sn);
        synchronized (d) {
            d.disabledCards.add(card);
        }
    }

    public static Set<Long> disabledCards(String sn) {
        SimController d = (SimController) SimDevices.find(sn);
        synchronized (d) {
            return new TreeSet<>(d.disabledCards);
        }
    }
}
