/*
 * Runs an over-the-air firmware image transfer to one BLE device, named by its MAC address.
 * oadUpgrade copies the image, builds a 22-byte identify frame from selected header bytes, turns
 * on notifications for two characteristics and writes the frame to the command characteristic.
 * From then on every notification goes through otaRecv, which answers either with a one-byte
 * control command or with the numbered block the device asked for, cut out by blockWithIndex. The
 * device sets the pace: it may report its own block size and then requests blocks by index.
 * imageByte, blockSize and the progress callback are shared state set up by oadUpgrade before any
 * notification is handled.
 */
package com.zalrozo.blellib.bluetooth;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.zalrozo.airbnk_guest.baseUtils.LogUtils;
import com.zalrozo.blellib.datafactory.OTAFactory;
import com.zalrozo.locklib.bluetooth.BLEDeviceManager;

import java.util.Arrays;
import java.util.UUID;

public class OadLockerProtocol {

    private String TAG = "OadLockerProtocol";

    /**
     * 0代表成功
     */
    public static final int REQUEST_SUCCESS = 0;

    /**
     * All writes and notification subscriptions use this one service, and notifications from any
     * other service are ignored.
     */
    public static final UUID ServiceUUID = UUID.fromString("F000FFC0-0451-4000-B000-000000000000");
    public static final UUID CmdCharacteristicUUID = UUID.fromString("F000FFC1-0451-4000-B000-000000000000");
    public static final UUID WriteCharacteristicUUID = UUID.fromString("F000FFC2-0451-4000-B000-000000000000");
    public static final UUID NotifyCharacteristicUUID = UUID.fromString("F000FFC5-0451-4000-B000-000000000000");

    private Context mContext;
    private String mMac;
    /**
     * Total length of one block frame, including its 4-byte index prefix; starts at
     * DEFAULTBLOCKSIZE and may be replaced by the size the device reports.
     */
    private int blockSize;
    /**
     * Private copy of the image; while it is null, blockWithIndex returns null and no block is
     * sent.
     */
    private byte[] imageByte;
    public static final int DEFAULTBLOCKSIZE = 16;
    private int offSet;
    private CBrecvProgress cBrecvProgress;

    public OadLockerProtocol(Context context, String mac) {
        mContext = context;
        mMac = mac;
        blockSize = DEFAULTBLOCKSIZE;
    }

    /**
     * Write results are ignored; progress depends only on the device's notifications.
     */
    private final BleWriteResponse mWriteRsp = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {
        }
    };

    /**
     * Forwards notifications to otaRecv, which tells the characteristics apart by UUID.
     */
    private final BleNotifyResponse mNotifyRsp = new BleNotifyResponse() {

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {

            if (service.equals(ServiceUUID)) {
                // 绑定后多个特征值都会走这个方法
                otaRecv(character, value);
            }

        }

        @Override
        public void onResponse(int code) {
        }
    };

    /**
     * Same handling as mNotifyRsp; a separate instance is registered for the command
     * characteristic.
     */
    private final BleNotifyResponse mCmdNotifyRsp = new BleNotifyResponse() {

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {

            if (service.equals(ServiceUUID)) {
                // 绑定后多个特征值都会走这个方法
                otaRecv(character, value);
            }

        }

        @Override
        public void onResponse(int code) {
        }
    };

    /**
     * An empty image returns at once without storing the callback or subscribing. Any other image
     * must be at least 76 bytes long, because the header is copied from its first 76 bytes.
     */
    public void oadUpgrade(byte[] image, CBrecvProgress cb) {
        if (image.length == 0) {
            return;
        }
        cBrecvProgress = cb;
        if (offSet != 0) {
            offSet = 0;
        }


        imageByte = new byte[image.length];

        for (int i = 0; i < image.length; i++) {
            imageByte[i] = image[i];
        }

        byte[] headImg = new byte[76];

        for (int i = 0; i < 76; i++) {
            headImg[i] = imageByte[i];
        }

        // Identify frame layout: header bytes 0-7, 12-13, 16-19, 24-27 and 32-35, which gives
        // 8+2+4+4+4 = 22 bytes.
        byte[] imageID = new byte[22];

        for (int i = 0; i < 8; i++) {
            imageID[i] = headImg[i];
        }

        for (int i = 0; i < 2; i++) {
            imageID[i + 8] = headImg[i + 12];
        }
        for (int i = 0; i < 4; i++) {
            imageID[i + 10] = headImg[i + 16];
        }

        for (int i = 0; i < 4; i++) {
            imageID[i + 14] = headImg[i + 24];
        }

        for (int i = 0; i < 4; i++) {
            imageID[i + 18] = headImg[i + 32];
        }

        LogUtils.d(TAG, "-------- oadUpgrade -------- \n" + "imageID" + " -> " + OTAFactory.Bytes2HexString(imageID) + "\n" + "image.length" + " -> " + image.length);

        // Subscriptions are made before the identify frame is written, so the device's reply
        // reaches otaRecv.
        BLEDeviceManager.getClient(mContext).notify(mMac, ServiceUUID, NotifyCharacteristicUUID, mNotifyRsp);
        BLEDeviceManager.getClient(mContext).notify(mMac, ServiceUUID, CmdCharacteristicUUID, mCmdNotifyRsp);
        writeValue(imageID, CmdCharacteristicUUID);


    }

    /**
     * Builds one block frame: the index as 4 little-endian bytes, then up to blockSize-4 image
     * bytes starting at index*(blockSize-4). For example, with blockSize 16 and a 40-byte image,
     * index 3 starts at 36, takes the last 4 bytes and gives an 8-byte frame. Index 4 starts at 48
     * and returns null.
     */
    private byte[] blockWithIndex(int index) {
        int blockBodySize = blockSize - 4;
        if (imageByte == null || index < 0 || blockBodySize <= 0) {
            return null;
        }
        // The product is computed as a long, so a large requested index cannot overflow into a
        // negative offset.
        long start = (long) index * blockBodySize;
        if (start >= imageByte.length) {
            return null;
        }
        int begin = (int) start;

        int bodySize = blockBodySize;
        if (begin + bodySize > imageByte.length) {
            bodySize = imageByte.length - begin;
        }

        byte[] indexByte = new byte[bodySize + 4];

        indexByte[0] = (byte) index;
        indexByte[1] = (byte) (index >> 8);
        indexByte[2] = (byte) (index >> 16);
        indexByte[3] = (byte) (index >> 24);


        byte[] bodyByte = Arrays.copyOfRange(imageByte, begin, begin + bodySize);


        for (int i = 0; i < bodySize; i++) {
            indexByte[i + 4] = bodyByte[i];
        }

        return indexByte;
    }

    /**
     * Control commands go to the notify characteristic, not the command characteristic.
     */
    private void OADControlCmd(byte command) {
        byte[] commandByte = new byte[1];
        commandByte[0] = command;
        LogUtils.d(TAG, "------------ OADControlCmd ------------ \n" + "startOad" + " -> " + OTAFactory.Bytes2HexString(commandByte));
        writeValue(commandByte, NotifyCharacteristicUUID);
    }

    private void writeValue(byte[] frame, UUID characteristicUUID) {

        LogUtils.d(TAG, "------------ writeValue ------------ \n" + "frame" + " -> " + OTAFactory.Bytes2HexString(frame) + "\n" + "characteristicUUID.toString" + " -> " + characteristicUUID.toString());
        BLEDeviceManager.getClient(mContext).write(mMac, ServiceUUID, characteristicUUID, frame, mWriteRsp);

    }

    /**
     * 将蓝牙响应的数据进行处理
     */
    private void otaRecv(UUID characteristicUUID, byte[] recvBytes) {
        if (recvBytes == null || recvBytes.length == 0) {
            return;
        }
        LogUtils.d(TAG, "------------ otaRecv ------------ " + "recvBytes" + " = " + OTAFactory.Bytes2HexString(recvBytes));

        LogUtils.d(TAG, "characteristicUUID.toString()" + " -> " + characteristicUUID.toString());

        // A first byte of 0 on the command characteristic is answered with control command 0x01.
        if (characteristicUUID.equals(CmdCharacteristicUUID)) {
            if (recvBytes[0] == 0) {
                OADControlCmd((byte) 0x01);
            }
        } else if (characteristicUUID.equals(NotifyCharacteristicUUID)) {
            if (recvBytes[0] == 0x01) { /*** 表示先开始的通知*/
                if (recvBytes.length < 3) {
                    return;
                }

                // Little-endian 16-bit size in bytes 1-2. For example, 01 14 00 gives 20. It is
                // accepted only if above 4, so the block body stays positive.
                int defaultBlockSize = ((recvBytes[2] & 0xff) * 256 + (recvBytes[1] & 0xff));
                LogUtils.d(TAG, "deviceBlockSize" + " -> " + defaultBlockSize);
                if (defaultBlockSize > 4 && defaultBlockSize != blockSize) {
                    blockSize = defaultBlockSize;
                }
                // 设备已经得到通知要开始OAD升级，准备开启OAD升级控制服务。
                OADControlCmd((byte) 0x03);

            } else if (recvBytes[0] == 0x12) { /*** 进入升级*/
                if (recvBytes.length < 2) {
                    return;
                }

                if (recvBytes[1] == 0x00) {
                    if (recvBytes.length < 6) {
                        return;
                    }
                    // Requested block index in bytes 2-5, little-endian.
                    int index = ((recvBytes[5] & 0xff) << 24) | ((recvBytes[4] & 0xff) << 16) |
                            ((recvBytes[3] & 0xff) << 8) | (recvBytes[2] & 0xff);

                    LogUtils.d(TAG, "index" + " -> " + index);


                    byte[] blockByte = blockWithIndex(index);
                    if (blockByte == null) {
                        return;
                    }
                    LogUtils.d(TAG, "block[]" + " -> " + OTAFactory.Bytes2HexString(blockByte));
                    if (cBrecvProgress != null) {
                        // Fraction of image bytes covered up to the end of this block. With
                        // blockSize 16 and a 40-byte image, index 3 gives (36+4)/40 = 1.0.
                        float blockNum = (float) (index * (blockSize - 4) + (blockByte.length - 4)) / imageByte.length;
                        cBrecvProgress.upgradeProgress(blockNum);
                    }
                    writeValue(blockByte, WriteCharacteristicUUID);

                } else if (recvBytes[1] == 0x01) {
                    LogUtils.d(TAG, "CRC" + "-----------------------------------");
                } else if (recvBytes[1] == 0x03) {
                    // 设备已经得到通知，准备开启OAD升级控制服务
                    OADControlCmd((byte) 0x01);
                } else if (recvBytes[1] == 0x04) {
                    LogUtils.d(TAG, "OAD_ALREADY_STARTED" + "-------------------");
                } else if (recvBytes[1] == 0x05) {
                    LogUtils.d(TAG, "OAD_NOT_STARTED" + "-----------------------");
                } else if (recvBytes[1] == 0x0e) {
                    // This status is logged as download complete and answered with control command
                    // 0x04.
                    LogUtils.d(TAG, "固件下载完成，需要一个指令啊啊啊啊啊a");

                    OADControlCmd((byte) 0x04);


                }
            }
        }
    }

    /**
     * Receives the fraction of the image sent once the requested block is included; the last block
     * gives 1.0.
     */
    public interface CBrecvProgress {
        public void upgradeProgress(float progress);
    }

}
