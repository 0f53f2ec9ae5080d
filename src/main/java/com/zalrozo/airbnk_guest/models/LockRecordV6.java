package com.zalrozo.airbnk_guest.models;

/**
 * Names the element type of a V6 lock record list. The lists the Bluetooth layer hands on hold
 * maps keyed recordindex, recordtype, recordattribute, deviceId, operationId and recordtime
 * (seconds); they are sent to the server as they are.
 */
public class LockRecordV6 {
}
