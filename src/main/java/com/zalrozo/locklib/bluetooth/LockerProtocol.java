/*
 * Sends a command payload to a lock over BLE in frames of at most 20 bytes and rebuilds the lock's
 * reply from notifications. otaSend stores the payload and writes the first frame. Each successful
 * write callback then writes the next frame, so frames go out one at a time until the payload is
 * used up. Notified bytes are added to a buffer and checked by ResultMonitor. A complete reply
 * goes to the registered CBrecvData, and an incomplete one makes the lock get a 0xFE 0x01 request
 * for more. Framing and reply state live in instance fields, so one instance handles one transfer
 * at a time.
 */
package com.zalrozo.locklib.bluetooth;

import android.content.Context;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.zalrozo.locklib.datafactory.OTAFactory;
import com.zalrozo.locklib.datafactory.ResultMonitor;

import java.util.Arrays;
import java.util.UUID;

public class LockerProtocol {
    private static final String TAG = "LockLib";
    private Context mContext;
    private String mMac;
    public static final UUID ServiceUUID =
            UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID CmdCharacteristicUUID =
            UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WriteCharacteristicUUID =
            UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID ReadCharacteristicUUID =
            UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
    /**
     * This is the same UUID as ReadCharacteristicUUID, so reads and notifications use one
     * characteristic.
     */
    public static final UUID NotifyCharacteristicUUID =
            UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
    public static final int REQUEST_FAILED = -1;
    public static final int REQUEST_CANCELED = -2;
    /**
     * The write callback compares the library's result code against this value, and only a match
     * moves the send chain on.
     */
    public static final int REQUEST_SUCCESS = 0;

    /**
     * Receives the rebuilt reply and true on success. It receives null and false for an empty
     * notification, a buffer overflow or a pack error.
     */
    public interface CBrecvData {
        void recv(byte[] recvBytes, boolean state);
    }

    private CBrecvData cBrecvData;

    /**
     * Copy of the payload being sent; offSet counts how many of its bytes have already been put
     * into frames.
     */
    private byte[] sendInfoByte;
    /**
     * Reply buffer of 1024 bytes, created on demand and dropped after a complete reply; recvOffset
     * is how many bytes it holds.
     */
    private byte[] otaRecvBuf;
    private int recvOffset = 0;
    private int offSet;
    /**
     * Set by the first otaSend, so notifications are enabled only once per instance.
     */
    private boolean isRegister;
    /**
     * String form of the previous notification, used to spot a repeated value.
     */
    private String lastValue;

    public LockerProtocol(Context context,String mac) {
        this.mContext = context;
        mMac = mac;
    }

    /**
     * lastValue is cleared first so the first reply of this transfer is never taken as a repeat. A
     * null or empty payload then returns without sending. Notifications are enabled after the
     * first write is issued, and only on the first call.
     */
    public void otaSend(byte[] sendByte) {
        LogUtils.d(TAG, "----------- otaSend  sendByte -> " + OTAFactory.Bytes2HexString(sendByte));
        lastValue = null;
        if (sendByte == null || sendByte.length == 0) {
            return;
        }
        if (this.offSet != 0) {
            this.offSet = 0;
        }
        sendInfoByte = new byte[sendByte.length];
        for (int i = 0; i < sendByte.length; i++) {
            sendInfoByte[i] = sendByte[i];//取出
        }
        sendNextFrame();
        if(!isRegister){
            isRegister= true;
            BLEDeviceManager.getClient(mContext).notify(mMac,ServiceUUID,NotifyCharacteristicUUID,mNotifyRsp);
        }
    }

    public void registerRecvCB(CBrecvData cBrecvData1) {
        this.cBrecvData = cBrecvData1;
    }

    /**
     * Payloads of 20 bytes or less go out as one raw frame. Longer ones become 20-byte frames of
     * 0xFF, a segment number offSet/18 (low 8 bits) and up to 18 data bytes, with the last frame
     * zero-padded. For 45 bytes, segments 0 and 1 carry 18 bytes each and segment 2 carries 9 plus
     * 9 zeros. Then offSet is 45 and null is returned.
     */
    private byte[] subPackageOTAData() {//分包
        int sendInfoCount = sendInfoByte.length;
        int nTailBuff = sendInfoCount - this.offSet;
        LogUtils.d(TAG,"------------ subPackageOTAData");
        if (nTailBuff <= 0) {
            return null;
        } else if (sendInfoCount <= 20) {//要发送的内容小于等于20
            byte[] tem = Arrays.copyOfRange(sendInfoByte, this.offSet, sendInfoCount);
            LogUtils.d(TAG,"tem -> " + OTAFactory.Bytes2HexString(tem));
            this.offSet = sendInfoCount;//改变偏移量
            return tem;
        } else {//分包
            if (nTailBuff > 18) {
                nTailBuff = 18;
            }
            byte[] tem = new byte[20];
            tem[0] = (byte) 0xFF;
            int currentSeg = offSet / 18;
            tem[1] = (byte) currentSeg;
            for (int i = 0; i < nTailBuff; i++) {
                tem[2 + i] = sendInfoByte[offSet + i];
            }
            this.offSet += nTailBuff;
            return tem;
        }
    }

    /**
     * Asks the lock for the next part of its reply.
     */
    private void cmdGetNextFrame() {
        byte frame[] = {(byte) 0xFE, 0x01};
        writeCharacteristic(frame);
    }

    private void sendNextFrame() {
        LogUtils.d(TAG,"----------- sendNextFrame ----------");
        byte[] frame = subPackageOTAData();
        LogUtils.d(TAG,"frame -> " + OTAFactory.Bytes2HexString(frame));
        if (frame != null && frame.length != 0 && mMac != null) {
            writeCharacteristic(frame);
        }
    }

    private void writeCharacteristic(byte[] frame) {
        LogUtils.d(TAG,"----------- writeCharacteristic ----------  frame -> " + OTAFactory.Bytes2HexString(frame));
        BluetoothClient client = BLEDeviceManager.getClient(mContext);
        client.write(mMac,ServiceUUID, WriteCharacteristicUUID,frame, mWriteRsp);
    }

    /**
     * Every successful write calls sendNextFrame, including the 0xFE 0x01 request. Once the
     * payload is fully framed that call writes nothing, so the chain stops. A failed write also
     * stops the chain and does not notify cBrecvData.
     */
    private final BleWriteResponse mWriteRsp = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {
            if (code == REQUEST_SUCCESS) {
                sendNextFrame();
            }
        }
    };

    private final BleNotifyResponse mNotifyRsp = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            LogUtils.d(TAG,"onNotify  value -> " + ByteUtils.byteToString(value));

            // A notification equal to the previous one is not buffered again; instead the lock is
            // asked for the next frame.
            if(service.equals(ServiceUUID)){
                if(character.equals(NotifyCharacteristicUUID)){
                    if(lastValue != null){
                        if (lastValue.equals(ByteUtils.byteToString(value))) {
                            cmdGetNextFrame();
                            return;
                        } else {
                            lastValue = ByteUtils.byteToString(value);
                        }
                    }else{
                        lastValue = ByteUtils.byteToString(value);
                    }
                    otaRecv(value);
                }
            }
        }

        @Override
        public void onResponse(int code) {
            LogUtils.d(TAG,"onResponse  code -> " + code);
        }
    };


    private void otaRecv(byte[] recvBytes) {
        if (recvBytes == null || recvBytes.length == 0) {
            if (cBrecvData != null) {
                cBrecvData.recv(null, false);
            }
            return;
        }
        // A buffer is created for the first notification of a reply and again after each complete
        // reply.
        if (this.otaRecvBuf == null) {
            otaRecvBuf = new byte[1024];
            this.recvOffset = 0;
        }
        // A chunk that would overflow the 1024 bytes is reported as a failure, and resetting the
        // offset discards what was gathered.
        if (recvBytes.length > otaRecvBuf.length - this.recvOffset) {
            if (cBrecvData != null) {
                cBrecvData.recv(null, false);
            }
            this.recvOffset = 0;
            return;
        }
        for (int i = 0; i < recvBytes.length; i++) {
            otaRecvBuf[this.recvOffset + i] = recvBytes[i];
        }
        this.recvOffset += recvBytes.length;
        // ResultMonitor checks the first recvOffset bytes. PackError resets the buffer and reports
        // failure, PackOK delivers the reply and clears the buffer, and PackNoFull asks the lock
        // for more.
        ResultMonitor.CheckedResult checkedResult = ResultMonitor.checkReciecedData(otaRecvBuf, this.recvOffset);
        if (checkedResult == ResultMonitor.CheckedResult.PackError) {
            if (cBrecvData != null) {
                cBrecvData.recv(null, false);
            }
            this.recvOffset = 0;
        } else if (checkedResult == ResultMonitor.CheckedResult.PackOK) {
            if (this.cBrecvData != null) {
                // The copy trims the 1024-byte buffer to the reply's real length.
                byte[] finalByte = new byte[this.recvOffset];
                for (int i = 0; i < this.recvOffset; i++) {
                    finalByte[i] = otaRecvBuf[i];
                }
                cBrecvData.recv(finalByte, true);
            }
            this.otaRecvBuf = null;
            this.recvOffset = 0;
        } else if (checkedResult == ResultMonitor.CheckedResult.PackNoFull) {
            this.cmdGetNextFrame();
        }
    }
}
