/*
 * Checks three record screens reached from the device list as demo01: the day's records of lock
 * 202600001, the V6 records of lock 202600005 and the door-sensor events of gateway 202600010.
 * Each test first creates an event, on the simulated lock, through the app API or through the
 * admin endpoint, then opens the screen and looks for a row with the expected label.
 */
package com.zalrozo.airbnk_guest.activities;

import com.zalrozo.airbnk_guest.AppTestBase;
import com.zalrozo.airbnk_guest.MainActivity;
import com.zalrozo.airbnk_guest.R;
import device.SimDevices;
import device.SimLock;
import org.junit.Test;

/** Open records by day (with those the lock kept), V6 records, and the gateway's door-sensor events. */
public class RecordsTest extends AppTestBase {

    @Test
    public void recordsOfTheDayIncludeWhatTheLockKept() {
        // Bluetooth is on and the knob is turned before login, so the lock itself holds a record
        // for the app to collect.
        bluetoothOn();
        ((SimLock) SimDevices.find("202600001")).turnKnob(true);
        MainActivity main = login("demo01");
        tapRow(main, "SN:202600001", R.id.mydevice_item);
        Activity_MydeviceDetail lock = next(main, Activity_MydeviceDetail.class);
        tapSlot(lock, "Records");
        leave(lock);
        Activity_POpenRecord records = next(lock, Activity_POpenRecord.class);
        // The expected row is the one with the manual-open label.
        row(records, records.getString(R.string.act_open_record_manual_open));
    }

    @Test
    public void v6RecordsAreListed() throws Exception {
        MainActivity main = login("demo01");
        // the key locker was opened from another phone of the owner
        api("api/lock/uploadlockHistoryV6", "lockSn=202600005&type=1&deviceId=7");
        tapRow(main, "SN:202600005", R.id.mydevice_item);
        Activity_B102Manager locker = next(main, Activity_B102Manager.class);
        tap(locker, R.id.ly_record);
        Activity_POpenRecordV6 records = next(locker, Activity_POpenRecordV6.class);
        // The expected row text is the LopenlockType label followed directly by open.
        row(records, records.getString(R.string.LopenlockType) + "open");
    }

    @Test
    public void doorSensorEventsAreListed() throws Exception {
        // A door event with state 1 is posted before login, and the test expects it to appear as a
        // row with the door-open label.
        admin("POST", "doorEvent?sn=202600010&state=1");
        MainActivity main = login("demo01");
        tapRow(main, "SN:202600010", R.id.mydevice_item);
        Activity_GatewayManager sensor = next(main, Activity_GatewayManager.class);
        tapSlot(sensor, sensor.getString(R.string.act_room_detail_record_title));
        Activity_GateWaySenserRecord events = next(sensor, Activity_GateWaySenserRecord.class);
        row(events, events.getString(R.string.Lgatewaydooropen));
    }
}
