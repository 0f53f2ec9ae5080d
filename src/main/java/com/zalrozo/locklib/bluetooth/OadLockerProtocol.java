/*
 * Runs a firmware image upgrade over the air to a lock whose BLE service takes an identify frame,
 * single control bytes and numbered image blocks. oadUpgrade stores the image, enables
 * notifications on two characteristics and writes a 22-byte identifier taken from the image
 * header. After that the lock drives the transfer. otaRecv answers each notification by sending a
 * control byte, recording the block size, or writing the requested block and reporting progress.
 * Write results are ignored, so each next step waits for the lock's next notification.
 */
package com.zalrozo.locklib.bluetooth;

import android.content.Context;
import android.util.Log;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.zalrozo.locklib.datafactory.OTAFactory;

import java.util.Arrays;
import java.util.UUID;

public class OadLockerProtocol {
    private String TAG = "OadLockerProtocol";
    /**
     * Total bytes per block frame, including the 4-byte index; it stays 16 until the lock reports
     * its own size.
     */
    private int blockSize;
    public static final int DEFAULTBLOCKSIZE = 16;
    private Context mContext;
    private String mMac;

    public static final UUID ServiceUUID =
            UUID.fromString("F000FFC0-0451-4000-B000-000000000000");
    public static final UUID CmdCharacteristicUUID =
            UUID.fromString("F000FFC1-0451-4000-B000-000000000000");
    public static final UUID WriteCharacteristicUUID =
            UUID.fromString("F000FFC2-0451-4000-B000-000000000000");
    public static final UUID NotifyCharacteristicUUID =
            UUID.fromString("F000FFC5-0451-4000-B000-000000000000");
    public static final int REQUEST_SUCCESS = 0;

    public interface CBrecvProgress {
        void upgradeProgress(float progress);
    }

    private CBrecvProgress cBrecvProgress;
    /**
     * The whole image, header included, which blockWithIndex slices using the index the lock asks
     * for.
     */
    private byte imageByte[];
    private int offSet;

    public OadLockerProtocol(Context context,String mac) {
        this.mContext = context;
        this.mMac = mac;
        blockSize = DEFAULTBLOCKSIZE;
    }

    /**
     * image must be non-null and at least 76 bytes long, or the header copy throws. An empty array
     * returns before anything is sent. The callback replaces any earlier one.
     */
    public void oadUpgrade(byte image[],CBrecvProgress cBrecvProgress){
        if(image.length == 0){
            return;
        }
        this.cBrecvProgress = cBrecvProgress;
        if (this.offSet != 0) {
            this.offSet = 0;
        }
        this.imageByte = image;
        byte imageTemp[] = new byte[76];//76为image头信息的长度
        for(int i=0;i<76;i++){
            imageTemp[i] = image[i];
        }
        // The identifier is header bytes 0-7, 12-13, 16-19, 24-27 and 32-35 placed end to end,
        // giving 8+2+4+4+4 = 22 bytes.
        byte imageID[] = new byte[22];
        for(int i = 0;i<8;i++){
            imageID[i] = imageTemp[i];
        }
        for(int i = 0;i<2;i++){
            imageID[i+8] = imageTemp[i+12];
        }
        for(int i = 0;i<4;i++){
            imageID[i+10] = imageTemp[i+16];
        }
        for(int i = 0;i<4;i++){
            imageID[i+14] = imageTemp[i+24];
        }
        for(int i = 0;i<4;i++){
            imageID[i+18] = imageTemp[i+32];
        }
        Log.i(TAG,"-------- oadUpgrade -------- \nimageID -> "
                + OTAFactory.Bytes2HexString(imageID) + "\nimage.length -> " + image.length);
        BluetoothClient client = BLEDeviceManager.getClient(mContext);
        // Both notifications are enabled before the identifier is written, so the lock's answer on
        // the command characteristic has a listener.
        client.notify(mMac,ServiceUUID, NotifyCharacteristicUUID, mNotifyRsp);
        client.notify(mMac,ServiceUUID, CmdCharacteristicUUID, mCmdNotifyRsp);
        writeValue(imageID,CmdCharacteristicUUID);
    }

    /**
     * The frame is the index as 4 little-endian bytes, followed by up to blockSize-4 image bytes
     * starting at index*(blockSize-4). With blockSize 20 and a 60-byte image, index 3 starts at
     * 48, is cut to 12 bytes and gives a 16-byte frame. Index 4 starts at 60 and returns null. A
     * negative index or a blockSize of 4 or less also returns null.
     */
    private byte[] blockWithIndex(int index) {
        byte oadBuffer[] = new byte[257];
        oadBuffer[0] = (byte) index;
        oadBuffer[1] = (byte) (index >> 8);
        oadBuffer[2] = (byte) (index >> 16);
        oadBuffer[3] = (byte) (index >> 24);
        byte tem[];
        int len = blockSize - 4;
        // long arithmetic keeps a large index from overflowing int before the bounds check.
        long start = (long) index * len;
        if (this.imageByte == null || index < 0 || len <= 0 || start >= this.imageByte.length) {
            return null;
        }
        if ((start + len) > this.imageByte.length) {
            len = this.imageByte.length - (int) start;
        }
        tem = Arrays.copyOfRange(this.imageByte, (int) start, (int) start + len);
        for (int i = 0; i < len; i++) {
            oadBuffer[i + 4] = tem[i];
        }
        // The 257-byte scratch buffer is cut to the bytes filled. blockSize comes from one byte
        // (at most 255), so a frame never exceeds it.
        oadBuffer = Arrays.copyOfRange(oadBuffer, 0, len+4);
        return oadBuffer;
    }
    /**
     * Control bytes go to the notify characteristic, not the command one. The values written are
     * 0x01, 0x03 and 0x04, each in answer to a notification.
     */
    private void OADControlCmd(byte cmd){//控制固件更新的开始和结束
        byte startOad[] = new byte[1];
        startOad[0] = cmd;
        Log.i(TAG,"------------ OADControlCmd ------------ \nstartOad -> " + OTAFactory.Bytes2HexString(startOad));
        writeValue(startOad,NotifyCharacteristicUUID);
    }

    private void writeValue(byte frame[],UUID characteristicUUID){
        Log.i(TAG,"------------ writeValue ------------ \nframe -> " +
                OTAFactory.Bytes2HexString(frame) + "\ncharacteristicUUID.toString -> " + characteristicUUID.toString());

        BluetoothClient client = BLEDeviceManager.getClient(mContext);
        client.write(mMac,ServiceUUID,characteristicUUID, frame, mWriteRsp);
    }
    /**
     * Write results are not checked; only notifications move the upgrade forward.
     */
    private final BleWriteResponse mWriteRsp = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {
        }
    };

    private final BleNotifyResponse mNotifyRsp = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            if(service.equals(ServiceUUID)){
                otaRecv(character,value);
            }
        }
        @Override
        public void onResponse(int code) {
        }
    };
    /**
     * Routes the same way as mNotifyRsp, and otaRecv tells the characteristics apart by UUID.
     */
    private final BleNotifyResponse mCmdNotifyRsp = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            if(service.equals(ServiceUUID)){
                otaRecv(character,value);
            }
        }
        @Override
        public void onResponse(int code) {
        }
    };

    private void otaRecv(UUID characteristicUUID,byte recvBytes[]){
        Log.i(TAG,"------------ otaRecv ------------ recvBytes = " + OTAFactory.Bytes2HexString(recvBytes));
        Log.i(TAG,"characteristicUUID.toString() -> " + characteristicUUID.toString());
        if (recvBytes == null || recvBytes.length == 0) {
            return;
        }
        if(characteristicUUID.equals(CmdCharacteristicUUID)){
            // A 0x00 answer to the identifier on the command characteristic starts the upgrade
            // with control byte 0x01.
            if(recvBytes[0] == (byte)0x00){
                OADControlCmd((byte)0x01);
            }
        }else if(characteristicUUID.equals(NotifyCharacteristicUUID)){
            switch (recvBytes[0]){
                case (byte)0x01:{//设备块大小
                    if (recvBytes.length < 2) {
                        break;
                    }
                    // Hex characters 2-3 are the second byte read unsigned, so 0x10 gives 16. A
                    // size of 4 or less would leave no room for image data after the index, so 20
                    // is used instead, and then the lock is sent 0x03.
                    String strTem = OTAFactory.Bytes2HexString(recvBytes);
                    int deviceBlockSize = (int) Long.parseLong(strTem.substring(2,4),16);
                    Log.i(TAG,"deviceBlockSize -> " +
                            deviceBlockSize + "；imgsize:" + imageByte.length);
                    if(deviceBlockSize <= 4){
                        blockSize = 20;
                    }else{
                        blockSize = deviceBlockSize;
                    }
                    OADControlCmd((byte)0x03);
                    break;
                }
                case (byte)0x12:{
                    if (recvBytes.length < 2) {
                        break;
                    }
                    if(recvBytes[1] == 0x00){//请求数据块
                        if (recvBytes.length < 6) {
                            break;
                        }
                        // The block index comes as 4 little-endian bytes at positions 2-5, so 03
                        // 00 00 00 is block 3.
                        int index = (recvBytes[5] & 0xFF)<<24|(recvBytes[4] & 0xFF)<<16|(recvBytes[3] & 0xFF)<<8|recvBytes[2] & 0xFF;
                        Log.i(TAG,"index -> " + index);
                        byte block[] = blockWithIndex(index);
                        // An index past the end of the image leads to no write and no progress
                        // report.
                        if (block == null) {
                            break;
                        }
                        Log.i(TAG,"block[] -> " + OTAFactory.Bytes2HexString(block));
                        if (this.cBrecvProgress != null) {
                            // Progress is the bytes up to the end of this block divided by the
                            // image length. With blockSize 20, block 3 of a 60-byte image gives
                            // (3*16+12)/60 = 1.0.
                            this.cBrecvProgress.upgradeProgress((float) (index * (blockSize - 4) + (block.length - 4)) / (float) this.imageByte.length);
                        }
                        writeValue(block,WriteCharacteristicUUID);
                        break;
                    }else if(recvBytes[1] == 0x01){//CRC状态
                        Log.i(TAG,"CRC-----------------------------------");
                        break;
                    }else if(recvBytes[1] == 0x03){
                        OADControlCmd((byte)0x01);
                        break;
                    }else if(recvBytes[1] == 0x04){
                        Log.i(TAG,"OAD_ALREADY_STARTED-------------------");
                        break;
                    }else if(recvBytes[1] == 0x05){
                        Log.i(TAG,"OAD_NOT_STARTED-----------------------");
                        break;
                    }else if(recvBytes[1] == 0x0E){
                        OADControlCmd((byte)0x04);
                        break;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
