// Stand-in for the devices: puts every device of the seed (stubs/seed.json, or the file named by the system
// property device.seed, else cloud.seed) in range of the BluetoothKit stand-in, each in its factory state.
// start() before the app looks for devices, stop() after; find(sn) hands a device to the cloud stand-in
// (remote operation through a gateway) and to tests (someone at the door: turnKnob, pressFinger, holdCard).
package device;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SimDevices {
    private static final Map<String, SimDevice> DEVICES = new LinkedHashMap<>();

    private SimDevices() {
    }

    /** Registers a fresh device for each seeded one (after stopping any that run). */
    public static synchronized void start() throws IOException {
        stop();
        JsonObject seed = readSeed();
        JsonObject types = seed.getAsJsonObject("deviceTypes");
        for (JsonElement e : seed.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            if (!d.has("mac")) {
                continue;
            }
            JsonObject t = types != null ? types.getAsJsonObject(SimDevice.str(d, "deviceType")) : null;
            String kind = t != null && t.has("kind") ? t.get("kind").getAsString() : "lock";
            SimDevice device;
            if ("lock".equals(kind)) {
                device = new SimLock(d);
            } else if ("controller".equals(kind)) {
                device = new SimController(d);
            } else if ("gateway".equals(kind)) {
                device = new SimGateway(d);
            } else if ("sensor".equals(kind)) {
                device = new SimSensor(d);
            } else {
                device = new SimDevice(d);
            }
            DEVICES.put(device.sn(), device);
            BleAir.register(device);
        }
    }

    /** Takes every device out of range; the cards in the world go too. */
    public static synchronized void stop() {
        for (SimDevice d : DEVICES.values()) {
            BleAir.unregister(d);
        }
        DEVICES.clear();
        synchronized (SimController.CARDS) {
            SimController.CARDS.clear();
        }
    }

    /** The running device with this serial, or null. */
    public static synchronized SimDevice find(String sn) {
        return DEVICES.get(sn);
    }

    public static synchronized List<SimDevice> list() {
        return new ArrayList<>(DEVICES.values());
    }

    private static JsonObject readSeed() throws IOException {
        String path = System.getProperty("device.seed", System.getProperty("cloud.seed", "stubs/seed.json"));
        File f = new File(path);
        if (f.exists()) {
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        InputStream in = SimDevices.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("seed file not found: " + f.getAbsolutePath());
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }
}
