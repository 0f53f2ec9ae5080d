/*
 * Drives the activity's progress bar for an upload started by UpgradeConnectResponse. When
 * progress reaches 1 it logs completion to the server, deletes this lock's rows from SDK_TBL,
 * reports the versions and sets hasUpgraded.
 */
package com.zalrozo.airbnk_guest.activities;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalrozo.airbnk_guest.sqliteUtils.DBOpenHelper;
import com.zalrozo.locklib.bluetooth.OadLockerProtocol;

class UpgradeProgressListener implements OadLockerProtocol.CBrecvProgress{
    final UpgradeConnectResponse response;

    UpgradeProgressListener(final UpgradeConnectResponse connectResponse) {
        response = connectResponse;
    }

    @Override
    public void upgradeProgress(float v) {
        Log.i(response.activity.TAG, "upgradeDevice progress -> " + v);
        response.activity.numberProgressBar.setProgress((int) (100 * v));
        if (v < 1) {
            return;
        }
        Log.i(response.activity.TAG, "升级完成；");
        response.activity.uploadLogInfo("升级完成！");
        // Opens its own writable connection and closes it straight after the delete, separate from
        // the activity's readable one.
        SQLiteDatabase db = new DBOpenHelper(response.activity).getWritableDatabase();
        db.execSQL("delete from SDK_TBL where lockSn = ?", new Object[]{response.activity.lockSn});
        db.close();
        response.activity.noticeAfterUpgrade(String.valueOf(response.activity.boardModel), String.valueOf(response.activity.lversionOfSoft), response.activity.sversionOfSoft);
        response.activity.hasUpgraded = true;
    }
}
