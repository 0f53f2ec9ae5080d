// Stand-in for the device: a simulated WiFi gateway (W100 of the seed), not the real hardware. It joins
// a WiFi network given over BLE (1/82) or by ESP-Touch (onEsptouch), keeps the MQTT server given over BLE
// (1/83), and, through the cloud stand-in, operates its child locks (SimDevices.find(sn).remoteOperate).
package device;

import com.google.gson.JsonObject;

public class SimGateway extends SimDevice {
    static final int WIFI_SSID_NULL = 17;
    String ssid = "";
    String wifiPassword = "";
    String mqttServer = "";
    String mqttUser = "";
    String mqttPassword = "";

    SimGateway(JsonObject seed) {
        super(seed);
    }

    public synchronized String ssid() {
        return ssid;
    }

    public synchronized String mqttServer() {
        return mqttServer;
    }

    /** Joins the network when there is one to join; the answer is the gateway's address, as ESP-Touch reports it. */
    @Override
    public synchronized String onEsptouch(String ssid, String bssid, String password) {
        if (ssid == null || ssid.isEmpty()) {
            return null;
        }
        this.ssid = ssid;
        wifiPassword = password == null ? "" : password;
        return mac.replace(":", "").toLowerCase();
    }

    @Override
    void reset() {
        super.reset();
        ssid = wifiPassword = mqttServer = mqttUser = mqttPassword = "";
    }

    @Override
    byte[] handle(int cmd, int sub, byte[] p, String aesKey) {
        if (cmd == 1 && sub == 82) {
            // mode 0 keeps the network; 1: SSID (32) and password (64)
            if (p[4] == 1) {
                String s = ascii(p, 5, 32);
                if (s.isEmpty()) {
                    return frame(1, 82, WIFI_SSID_NULL, null);
                }
                ssid = s;
                wifiPassword = ascii(p, 37, 64);
            }
            return frame(1, 82, ssid.isEmpty() ? WIFI_SSID_NULL : OK, null);
        }
        if (cmd == 1 && sub == 83) {
            mqttServer = ascii(p, 4, 48);
            mqttUser = ascii(p, 52, 24);
            mqttPassword = ascii(p, 76, 36);
            return frame(1, 83, mqttServer.isEmpty() ? FAILED : OK, null);
        }
        return super.handle(cmd, sub, p, aesKey);
    }
}
