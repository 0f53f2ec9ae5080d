// Stand-in: registry of the simulated devices in range of the BluetoothKit and AndEsptouch stand-ins;
// not part of any library.
package device;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BleAir {
    private static final List<BleDevice> DEVICES = new CopyOnWriteArrayList<>();

    private BleAir() {
    }

    public static void register(BleDevice device) {
        if (!DEVICES.contains(device)) {
            DEVICES.add(device);
        }
    }

    /** The device leaves: scans no longer find it and its link, if any, is gone for the client. */
    public static void unregister(BleDevice device) {
        DEVICES.remove(device);
    }

    public static List<BleDevice> list() {
        return new ArrayList<>(DEVICES);
    }
}
