package com.zalrozo.airbnk_guest.baseUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.AllDeviceInfoApi;
import com.zalrozo.airbnk_guest.models.http.NovateAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * App-wide helpers: language code, device capability rules, passwords, pictures.
 */
public class Utils {

    private static final SecureRandom random = new SecureRandom();

    /**
     * The app language as a code: 1 zh, 2 en, 3 es, 4 nb, 5 fr, 6 ru, 7 de, 8 pt, 9 pl, 10 it.
     * The language picked in the app wins; without one the context's locale decides. Any other
     * language counts as English (2).
     */
    public static int getCurrentLanguage(Context context) {
        String language = PrefUtils.getLanguage(context);
        if (TextUtils.isEmpty(language)) {
            language = context.getResources().getConfiguration().locale.getLanguage();
        }
        switch (language) {
            case "zh":
                return 1;
            case "es":
                return 3;
            case "nb":
            case "no":
                return 4;
            case "fr":
                return 5;
            case "ru":
                return 6;
            case "de":
                return 7;
            case "pt":
                return 8;
            case "pl":
                return 9;
            case "it":
                return 10;
            default:
                return 2;
        }
    }

    /**
     * "+code" of the phone's country (SIM country, else the locale's country), for the area
     * code button. Items of R.array.CountryCodes read "code,ISO", e.g. "86,CN".
     */
    public static String getCurrentLanguagecountrycode(Activity activity) {
        String iso = "";
        TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null && manager.getSimCountryIso() != null) {
            iso = manager.getSimCountryIso();
        }
        if (TextUtils.isEmpty(iso)) {
            iso = activity.getResources().getConfiguration().locale.getCountry();
        }
        for (String item : activity.getResources().getStringArray(R.array.CountryCodes)) {
            String[] parts = item.split(",");
            if (parts.length == 2 && parts[1].trim().equalsIgnoreCase(iso)) {
                return "+" + parts[0].trim();
            }
        }
        return "+86";
    }

    /**
     * The country code at the start of a number written without its "+" ("4412345" gives "44"),
     * or "" when none of R.array.CountryCodes matches. The longest match wins.
     */
    public static String checkContryCode(Activity activity, String phone) {
        String found = "";
        for (String item : activity.getResources().getStringArray(R.array.CountryCodes)) {
            String code = item.split(",")[0].trim();
            if (code.length() > found.length() && phone.startsWith(code)) {
                found = code;
            }
        }
        return found;
    }

    /**
     * Shows a message with an OK button.
     */
    public static void showmessage(Activity activity, String message) {
        DialogCommon dialog = new DialogCommon(activity);
        dialog.setTitle(activity.getResources().getString(R.string.dialog_tips_title));
        dialog.setContent(message);
        dialog.show();
    }

    /**
     * 低电压: the voltage fell below the lowest level (fvoltage4) the server gave for this device.
     */
    public static void noticeLowVoltagenew(Activity activity, String fvoltage4) {
        DialogCommon dialog = new DialogCommon(activity);
        dialog.setTitle(activity.getResources().getString(R.string.dialog_tips_title));
        dialog.setContent(activity.getResources().getString(R.string.two_19) + " (< " + fvoltage4 + " V)");
        dialog.show();
    }

    /**
     * Id of one BLE unlock. The V6 open command carries it and the V6 record upload repeats it,
     * so the server can match the two. Always positive: the packet builder treats "-1" as none.
     */
    public static int getBleOpenLockDeviceId() {
        return random.nextInt(Integer.MAX_VALUE - 1) + 1;
    }

    /**
     * A random six-digit number (100000 to 999999) for a generated password.
     */
    public static int radomInt() {
        return random.nextInt(900000) + 100000;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            return manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The first and last millisecond of a local day "yyyy-MM-dd", under the keys "utcStart" and
     * "utcEnd" (Long). An unreadable day gives today.
     */
    public static Map<String, Object> getLocalDayUTCRange(String day) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(day));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Map<String, Object> map = new HashMap<>();
        map.put("utcStart", start);
        map.put("utcEnd", calendar.getTimeInMillis() - 1);
        return map;
    }

    /**
     * Locks (B, C, M and U types) open over BLE from the list; gateways and controllers do not.
     */
    public static boolean checkisbleopenlock(String deviceType) {
        return deviceType != null && deviceType.length() > 0 && "BCMU".indexOf(deviceType.charAt(0)) >= 0;
    }

    /**
     * Keypad devices that show one-time codes.
     */
    public static boolean checkisViewOTP(String deviceType) {
        return "B101".equals(deviceType) || "B102".equals(deviceType) || "B103".equals(deviceType)
                || "B650".equals(deviceType) || "C000".equals(deviceType) || "C100".equals(deviceType)
                || "C101".equals(deviceType) || "F101".equals(deviceType) || "F104".equals(deviceType);
    }

    /**
     * Locks whose firmware is version 6 or later open with the V6 command and keep V6 records.
     */
    public static boolean checkisopenlockHisV6(String deviceType, String lversionofsoft, String sversionofsoft) {
        return checkisbleopenlock(deviceType) && compareVersion(sversionofsoft, "6.0") >= 0;
    }

    /**
     * Fingerprint controllers from firmware 2.0 hold 80 fingerprints instead of 20.
     */
    public static boolean checkFingerPrint_80_len(String deviceType, String bordModel, String softVersion) {
        return ("F101".equals(deviceType) || "F104".equals(deviceType)) && compareVersion(softVersion, "2.0") >= 0;
    }

    /**
     * Gateways from hardware 2.0 get their Wi-Fi settings over BLE (and report the door state);
     * older ones only through ESP-Touch.
     */
    public static boolean checkbleConfigWifi(String deviceType, String hardwareversion, String firmwareversion) {
        return compareVersion(hardwareversion, "2.0") >= 0;
    }

    /**
     * Firmware 2.0 and later accepts passwords of 6 to 10 digits instead of 6 only.
     */
    public static boolean checkPassWord6len(String deviceType, String lversionofsoft, String sversionofsoft) {
        return checkisbleopenlock(deviceType) && compareVersion(sversionofsoft, "2.0") >= 0;
    }

    /**
     * Firmware 3.0 and later also accepts short passwords, 3 to 10 digits.
     */
    public static boolean checkPassWord1_10len(String deviceType, String lversionofsoft, String sversionofsoft) {
        return checkisbleopenlock(deviceType) && compareVersion(sversionofsoft, "3.0") >= 0;
    }

    /**
     * The command version of one feature (fcode) and command (fcommandCode), or "" when the
     * device does not have it.
     */
    public static String checklistGongnengVersion(List<AllDeviceInfoApi.AlldevicefeaturesEntity> list, String fcode, String fcommandCode) {
        if (list != null) {
            for (AllDeviceInfoApi.AlldevicefeaturesEntity entity : list) {
                if (fcode.equals(entity.getFcode()) && fcommandCode.equals(entity.getFcommandCode())) {
                    return entity.getFcommandVersion() == null ? "" : entity.getFcommandVersion();
                }
            }
        }
        return "";
    }

    /**
     * The kind of sub-device link a device lists: 2 for gateways (G and W types), 1 for a
     * controller and its lock. (3, the gateway door sensor, is passed by its own screen.)
     */
    public static int getAssociatedtype(String deviceType, String sversionofsoft) {
        if (deviceType != null && (deviceType.startsWith("G") || deviceType.startsWith("W"))) {
            return 2;
        }
        return 1;
    }

    /**
     * Compares dotted versions number by number: "2.10" is after "2.9". A missing or unreadable
     * version counts as 0.
     */
    private static int compareVersion(String version, String other) {
        String[] a = version == null ? new String[0] : version.replaceAll("[^0-9.]", "").split("\\.");
        String[] b = other.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && a[i].length() > 0 ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && b[i].length() > 0 ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Loads a picture (absolute URL or server path) into the view in the background.
     */
    public static void asyncloadImage(Context context, ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(NovateAdapter.insertStr(url)).into(imageView);
    }

    /**
     * A local file when the path names one, otherwise the picture downloaded from the server.
     * Null when neither works. Blocks, so it must run off the main thread.
     */
    public static Bitmap getLocalOrNetBitmap(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (new File(path).exists()) {
            return BitmapFactory.decodeFile(path);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(NovateAdapter.insertStr(path)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * PNG bytes of the picture for the SQLite blob; no picture gives an empty array.
     */
    public static byte[] bitmabToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Whether a scanned code is Base64 text (A-Z, a-z, 0-9, + and /, padded to a multiple of 4).
     */
    public static boolean isBase64(String str) {
        return str != null && str.length() > 0 && str.length() % 4 == 0
                && str.matches("^[A-Za-z0-9+/]+={0,2}$");
    }
}
