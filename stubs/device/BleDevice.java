// Stand-in: the device side of the BluetoothKit stand-in (com.inuker.bluetooth.library), for simulated
// BLE devices; not part of any library. A device registered in BleAir is found by BluetoothClient.search,
// accepts BluetoothClient.connect, receives its writes and answers through the Notifier it is given on connect.
package device;

import java.util.UUID;

public interface BleDevice {

    /** Address the app connects to, in BluetoothAdapter form ("AA:BB:CC:DD:EE:FF"). */
    String mac();

    String name();

    int rssi();

    /** Advertising data as a scan reports it (SearchResult.scanRecord); null while it does not advertise. */
    byte[] scanRecord();

    /** A client connected; notifier carries the device's notifications (and a link drop) back to it. */
    void onConnect(Notifier notifier);

    /** Bytes the client wrote to a characteristic. */
    void onWrite(UUID service, UUID character, byte[] value);

    /** The client disconnected. */
    void onDisconnect();

    /**
     * ESP-Touch provisioning heard by a WiFi device in range (AndEsptouch stand-in): returns the device's
     * address info when it joins the network with these credentials, null when it does not answer.
     */
    default String onEsptouch(String ssid, String bssid, String password) {
        return null;
    }

    /** Set by the client on connect. */
    interface Notifier {
        /** Sends a notification; it reaches the client if it subscribed to this characteristic. */
        void notify(UUID service, UUID character, byte[] value);

        /** Drops the link from the device side: the client's status listeners get 32 (disconnected). */
        void disconnect();
    }
}
