/*
 * Opens the app's SQLite file and, the first time it is created, makes every table in one onCreate
 * pass. The two device-list tables keep a userId column to tell users apart, SDK_TBL pairs a lock
 * serial with a stored blob, and the t_ tables keyed by fsn or fvirtualDeviceId hold per-device
 * feature, menu and parameter rows. Callers reach the database through the SQLiteOpenHelper
 * getters, which run onCreate lazily on first open.
 */
package com.zalrozo.airbnk_guest.sqliteUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: device lists cached per user (mydevices, airdevices), the serialized
 * lock model per lock (SDK_TBL), the feature/menu/parameter tables copied from the server per
 * device serial, and a few small tables. Columns are spelled as the app reads them (cursor lookups
 * by name are case-sensitive).
 */
public class DBOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "airbnk_guest.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; a higher value makes it
     * call onUpgrade on existing installs, because onCreate runs only when the file does not exist
     * yet.
     */
    private static final int DB_VERSION = 1;

    public DBOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // mydevices carries owner-side fields (lockSn, snInfo, sdkKey, permissions, upgradeMark),
        // while airdevices carries guest access (guestId, the start, end and check-out times,
        // live, offlineUseable); both store the picture as raw bytes in fpic.
        db.execSQL("CREATE TABLE IF NOT EXISTS mydevices (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, sn TEXT, snName TEXT, "
                + "deviceType TEXT, lockSn TEXT, lockName TEXT, addTime TEXT, groupId TEXT, permissions TEXT, type INTEGER, "
                + "landlordId TEXT, landlordName TEXT, direction TEXT, closeMark TEXT, keyMark TEXT, magnet TEXT, lowVoltage TEXT, "
                + "upgradeMark INTEGER, boardModel TEXT, lversionofsoft TEXT, sversionofsoft TEXT, snInfo TEXT, sdkKey TEXT, "
                + "newSninfo TEXT, appKey TEXT, wifi INTEGER, gateway TEXT, otpsninfo TEXT, fpic BLOB)");
        db.execSQL("CREATE TABLE IF NOT EXISTS airdevices (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, sn TEXT, snName TEXT, "
                + "deviceType TEXT, groupId TEXT, landlordId TEXT, landlordName TEXT, guestId TEXT, startTime TEXT, endTime TEXT, "
                + "checkOutTime TEXT, type INTEGER, direction TEXT, closeMark TEXT, keyMark TEXT, magnet TEXT, lowVoltage TEXT, "
                + "boardModel TEXT, lversionofsoft TEXT, sversionofsoft TEXT, newSninfo TEXT, appKey TEXT, wifi INTEGER, "
                + "gateway TEXT, live INTEGER, offlineUseable INTEGER, otpsninfo TEXT, fpic BLOB)");
        // SDK_TBL has no primary key or unique constraint, so the schema accepts several rows with
        // the same lockSn; the same holds for user, updateRemindTime, t_intodevicedetail,
        // t_allvoltagecfg and t_featuresAndMenu.
        db.execSQL("CREATE TABLE IF NOT EXISTS SDK_TBL (lockSn TEXT, lockModel BLOB)");
        db.execSQL("CREATE TABLE IF NOT EXISTS records (id INTEGER PRIMARY KEY AUTOINCREMENT, lockSn TEXT, type INTEGER, time TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS user (name TEXT, img TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS updateRemindTime (version TEXT, time TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_intodevicedetail (fsn TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_allvoltagecfg (fsn TEXT, fvoltage1 TEXT, fvoltage2 TEXT, fvoltage3 TEXT, fvoltage4 TEXT)");
        // The t_virtualdevice family uses an autoincrement fid as row id and shares the
        // fvirtualDeviceId column; every table in it but t_virtualdevice and
        // t_virtualdeviceFeaturesAndMenu also has an fsn column.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_virtualdevice (fid INTEGER PRIMARY KEY AUTOINCREMENT, fvirtualDeviceId TEXT, "
                + "fdeviceType TEXT, fhardwareVersion TEXT, fversionNum INTEGER, fstate INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_virtualdeviceFeatures (fid INTEGER PRIMARY KEY AUTOINCREMENT, fsn TEXT, "
                + "fvirtualDeviceId TEXT, fcode TEXT, fcommandCode TEXT, fcommandVersion TEXT, fstate INTEGER, fdescription TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_virtualdeviceMenus (fid INTEGER PRIMARY KEY AUTOINCREMENT, fsn TEXT, "
                + "fvirtualDeviceId TEXT, fcode TEXT, fcommandCode TEXT, fcommandVersion TEXT, fstate INTEGER, fdescription TEXT, "
                + "fpic TEXT, fmenuPriority INTEGER)");
        // The command column is spelled fcommandcode here, all in lower case, unlike fcommandCode
        // in the sibling tables, so lookups on this table need that spelling.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_virtualDeviceCommandParams (fid INTEGER PRIMARY KEY AUTOINCREMENT, fsn TEXT, "
                + "fvirtualDeviceId TEXT, fcommandcode TEXT, fparamcode TEXT, fminValue TEXT, fmaxValue TEXT, fdefaultValue TEXT, "
                + "fdescription TEXT, fstate INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_virtualdeviceFeaturesAndMenu (fid INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "fvirtualDeviceId TEXT, fcode TEXT, fcommandCode TEXT, fcommandVersion TEXT, fstate INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_featuresAndMenu (fcode TEXT, ftype INTEGER, fmenuPriority INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
