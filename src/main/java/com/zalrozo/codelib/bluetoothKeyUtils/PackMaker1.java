/*
 * Builds framed command packets from a SendInfoEntity and protects them with HMAC-style SHA1
 * digests and, in the later layouts, AES encryption. Each builder fills a zeroed 256-byte scratch
 * buffer in the same order: the 0xaa head, a marker byte, a length byte, the key type, the command
 * and the sub-command, then a payload chosen by the command and sub-command switch. When a branch
 * signs, it picks a signing key (raw key-string bytes, generateWorkingKey or
 * generateGuestWorkingKey), and generateSignatureV2 reduces it to 8 bytes that are appended after
 * the body. A checksum byte closes the packet, and only the used prefix is copied out. The class
 * keeps no state of its own, but the entity-based makePackageV3 writes zero into the caller's room
 * and guest event counters before it reads them.
 */
package com.zalrozo.codelib.bluetoothKeyUtils;

import com.tortalia.airbnk.otptoken.airbnkapi;
import com.zalrozo.codelib.aesUtils.AesUtils;
import com.zalrozo.codelib.models.SendInfoEntity;
import com.zalrozo.codelib.otherUtils.BCDDecode;
import com.zalrozo.locklib.datafactory.OTAFactory;
import com.zalrozo.locklib.datafactory.SHA1;

/**
 * Holder of static builders and digest helpers only. No fields or instances are used, so calls
 * never share data except through the SendInfoEntity argument that the caller passes in.
 */
public class PackMaker1 {

    /**
     * First layout. Index 1 stays 0, index 2 is the length byte, index 3 is the key type, bytes 4
     * to 13 are the first ten bytes of the room main key, 14 is the command and 15 is the
     * sub-command, and the payload starts at 16. The switch leaves length at the end of the body
     * plus any signature. The checksum goes at that index and length + 1 bytes are returned. The
     * key copies of 10 or 20 bytes are not bounds-checked, so a key string that yields fewer bytes
     * throws ArrayIndexOutOfBoundsException.
     */
    public static byte[] makePackage(SendInfoEntity obj, int keyType, int command, int sub) {
        String roomMainKey = obj.getRoomMainKey();
        String manufactureKey = obj.getManufactureKey();
        String mainKey = obj.getOldMainKey();

        byte[] psBuf1 = roomMainKey.getBytes();
        byte[] psBuf = roomMainKey.getBytes();
        byte[] psBuf_manufactureKey = manufactureKey.getBytes();
        byte[] psBuf_mainKey = mainKey.getBytes();
        String deviceModel = obj.getSerialNumber();//获取设备型号

        // The scratch buffer starts all zero, so every index a branch skips is sent as zero. In
        // the sub 6 case, for example, bytes 20 and 21 go out as zero between the door settings
        // and the system time.
        byte[] packBuffer = new byte[256];

        packBuffer[0] = (byte) 0xaa;//peckage head
        packBuffer[3] = (byte) keyType;//密钥类型
        // Every packet from this method carries these ten room-key bytes in its header, the
        // header-only default case included. The room main key therefore needs at least ten bytes
        // even when no signature is made.
        for (int i = 0; i < 10; i++) {
            packBuffer[4 + i] = psBuf[i];
        }
        packBuffer[14] = (byte) command;//命令字
        packBuffer[15] = (byte) sub;

        // The value 20 is never used as it stands. Case 1 sets length in each sub branch, case 2
        // sets 24, case 3 starts from 16, and the default case sets 16.
        int length = 20;
        switch (command) {//根据命令字确定包长和内容
            case 1://时间校准
                if (sub == 1)//mainKey
                {
                    // 36 is 16 header bytes plus 20 room-key bytes. The signature then fills 36 to
                    // 43 and the checksum lands at 44, giving a 45-byte packet whose length byte
                    // is 42.
                    length = 36;
                    for (int i = 0; i < 20; i++) {
                        packBuffer[16 + i] = psBuf1[i];
                    }
                } else if (sub == 2)//unixTime
                {
                    length = 20;
                    // Only the low 32 bits of the server time are sent, high byte first. The byte
                    // casts drop everything above bit 31 whichever shift is used, so a value wider
                    // than 32 bits wraps without any error.
                    long mtime = obj.getServeTime();
                    packBuffer[16] = (byte) (mtime >>> 24);
                    packBuffer[17] = (byte) (mtime >>> 16);
                    packBuffer[18] = (byte) (mtime >>> 8);
                    packBuffer[19] = (byte) (mtime);
                } else if (sub == 3)//时间校准v2的td1
                {
                    length = 20;
                    // td1 is the server time divided by 1000 plus timeSection * 3600. For a server
                    // time of 1,700,000,000,000 and a timeSection of 8 this gives 1,700,000,000 +
                    // 28,800 = 1,700,028,800, which is written big-endian into bytes 16 to 19. Sub
                    // 2 above sends the server time without dividing it.
                    long mtd1 = obj.getServeTime() / 1000L + obj.getTimeSection() * 3600;
                    packBuffer[16] = (byte) (mtd1 >>> 24);
                    packBuffer[17] = (byte) (mtd1 >>> 16);
                    packBuffer[18] = (byte) (mtd1 >>> 8);
                    packBuffer[19] = (byte) (mtd1);
                } else if (sub == 4)//配置密钥
                {
                    // 45 is 16 + 9 serial characters + 20 manufacturer-key bytes. Each serial
                    // character is cast straight to a byte, so only its low 8 bits are kept. A
                    // serial with fewer than nine characters makes charAt throw
                    // StringIndexOutOfBoundsException.
                    length = 45;
                    for (int i = 0; i < 9; i++) {
                        packBuffer[16 + i] = (byte) deviceModel.charAt(i);
                    }
                    for (int i = 0; i < 20; i++) {
                        packBuffer[16 + 9 + i] = psBuf_manufactureKey[i];
                    }
                } else if (sub == 6)//时间安全检查
                {
                    // The four single-byte settings fill 16 to 19, bytes 20 and 21 are never
                    // written, and the system time takes 22 to 25. That gives a 26-byte body
                    // before the signature.
                    length = 26;
                    packBuffer[16] = (byte) obj.getAutoClose();//是否需要自动关门
                    packBuffer[17] = (byte) obj.getDirection();
                    packBuffer[18] = (byte) obj.getTimeOpenToClose1();
                    packBuffer[19] = (byte) obj.getTimeOpenToClose2();

                    long mUTD2 = obj.getSystemTime();
                    packBuffer[22] = (byte) (mUTD2 >> 24);
                    packBuffer[23] = (byte) (mUTD2 >> 16);
                    packBuffer[24] = (byte) (mUTD2 >> 8);
                    packBuffer[25] = (byte) (mUTD2);
                } else {
                    // Any other sub-command of command 1 sends the bare 16-byte header, but it is
                    // still signed below like the payload-carrying ones.
                    length = 16;
                }

                byte[] mybuf1 = null;
                // All command 1 packets are signed with the old main key's bytes and the lock
                // event counter, over the text that Bytes2AsciiString builds from the buffer with
                // arguments 3 and length. The 8 returned bytes are written at the current end and
                // length grows by 8, so the checksum follows the signature.
                mybuf1 = generateSignatureV2(psBuf_mainKey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                for (int i = 0; i < mybuf1.length; i++) {
                    packBuffer[length + i] = mybuf1[i];
                }
                length += 8;
                break;
            case 2://add pincode
                // Only the first 20 bytes of this 21-byte array matter, because
                // generateSignatureV2 reads exactly 20 key bytes. Key type 4 signs with the
                // manufacturer key bytes. Every other type derives a working key from the room
                // main key bytes and the room event counter.
                byte myworkkey[] = new byte[21];
                if (keyType == 4) {
                    for (int i = 0; i < 20; i++) {
                        myworkkey[i] = psBuf_manufactureKey[i];
                    }
                } else {
                    myworkkey = generateWorkingKey(psBuf, obj.getRoomEvents());
                }

                byte[] mybuf3 = null;
                // Command 2 has no payload. The signature is computed with arguments 3 and 16 and
                // written at 16, so the packet is 24 bytes plus the checksum, with a length byte
                // of 22.
                mybuf3 = generateSignatureV2(myworkkey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, 16));
                for (int i = 0; i < mybuf3.length; i++) {
                    packBuffer[16 + i] = mybuf3[i];
                }
                length = 24;
                break;
            case 3://guest card
                length = 16;
                long guest_events = 0;
                long guest_start = 0;
                long guest_stop = 0;
                byte myguestworkkey[] = new byte[21];

                // Sub-commands 1 and 2 carry a block whose size depends on the key type. Types 0
                // and 1 send events, start and stop (12 bytes). Types 2 to 4 send only the room
                // events (4 bytes). Any other type sends nothing before the signature.
                if ((sub == 1) || (sub == 2)) {//cmd=3,subcmd=1|2
                    if ((keyType == 0) || (keyType == 1)) {
                        length = 16;
                        // Key type 1 takes the guest event counter and type 0 the room event
                        // counter. The chosen value is also cast to int and passed to
                        // generateGuestWorkingKey below, so the packet and the signing key use the
                        // same number.
                        if (keyType == 1) {
                            guest_events = obj.getGuestEvents();
                        } else {
                            guest_events = obj.getRoomEvents();
                        }

                        // A start time of 0 is sent as 0, while a non-zero start and the end time
                        // are both shifted by timeSection * 60. A start of 1,000 with a
                        // timeSection of 8 becomes 1,480. The time-calibration branch of command 1
                        // multiplies timeSection by 3600 instead.
                        if (obj.getStartTime() == 0) {
                            guest_start = 0;
                        } else {
                            guest_start = obj.getStartTime() + (obj.getTimeSection() * 60);
                        }
                        guest_stop = obj.getEndTime() + (obj.getTimeSection() * 60);

                        packBuffer[16] = (byte) (guest_events >> 24);//events
                        packBuffer[17] = (byte) (guest_events >> 16);
                        packBuffer[18] = (byte) (guest_events >> 8);
                        packBuffer[19] = (byte) (guest_events);

                        packBuffer[20] = (byte) (guest_start >> 24);//start time
                        packBuffer[21] = (byte) (guest_start >> 16);
                        packBuffer[22] = (byte) (guest_start >> 8);
                        packBuffer[23] = (byte) (guest_start);

                        packBuffer[24] = (byte) (guest_stop >> 24);//end time
                        packBuffer[25] = (byte) (guest_stop >> 16);
                        packBuffer[26] = (byte) (guest_stop >> 8);
                        packBuffer[27] = (byte) (guest_stop);

                        // 16 + 12 = 28, so the signature fills 28 to 35, the checksum sits at 36,
                        // and 37 bytes are returned.
                        length += 12;
                    } else {
                        length = 16;
                        // For key types 2, 3 and 4 only the room counter is sent, giving length
                        // 20. Other key types keep 16, so their signature starts right after the
                        // header.
                        if ((keyType == 2) || (keyType == 3) || (keyType == 4)) {
                            guest_events = obj.getRoomEvents();
                            packBuffer[16] = (byte) (guest_events >> 24);//events
                            packBuffer[17] = (byte) (guest_events >> 16);
                            packBuffer[18] = (byte) (guest_events >> 8);
                            packBuffer[19] = (byte) (guest_events);
                            length += 4;
                        }
                    }

                    // The signing key depends on the key type. Types 0 and 1 use
                    // generateGuestWorkingKey on the hex text of the room key bytes, the events
                    // and the serial. Types 2 and 3 use the room working key. Any other type
                    // copies every byte of the old main key into the 21-byte array, so that key
                    // must give at most 21 bytes.
                    if ((keyType == 0) || (keyType == 1)) {
                        myguestworkkey = generateGuestWorkingKey(
                                OTAFactory.Bytes2HexString(psBuf),
                                (int) guest_events,
                                deviceModel);
                    } else if ((keyType == 2) || (keyType == 3)) {
                        myguestworkkey = generateWorkingKey(
                                psBuf,
                                obj.getRoomEvents());
                    } else {
                        for (int i = 0; i < psBuf_mainKey.length; i++) {
                            myguestworkkey[i] = psBuf_mainKey[i];
                        }
                    }

                    byte[] mybuf5 = null;
                    mybuf5 = generateSignatureV2(myguestworkkey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                    for (int i = 0; i < mybuf5.length; i++) {
                        packBuffer[length + i] = mybuf5[i];
                    }
                    length += 8;
                } else if (sub == 3) {//guest card delete
                } else if (sub == 4) {//获取房间状态
                    // Sub-command 3 above adds nothing, so it sends the 16-byte header without a
                    // signature. Sub-command 4 signs the header with the first 20 old-main-key
                    // bytes, writes the signature at 16 and ends at 24, whatever the key type.
                    byte myrevokeworkkey[] = new byte[21];
                    for (int i = 0; i < 20; i++) {
                        myrevokeworkkey[i] = psBuf_mainKey[i];
                    }

                    byte[] mybuf6 = null;
                    mybuf6 = generateSignatureV2(myrevokeworkkey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                    for (int i = 0; i < mybuf6.length; i++) {
                        packBuffer[16 + i] = mybuf6[i];
                    }
                    length = 24;
                } else if (sub == 5) {//获取房门状态
                    byte myopenstatworkkey[] = new byte[21];

                    // Sub-command 5 has the same 24-byte shape as sub-command 4. Only the signing
                    // key differs: here it is the room working key derived from the room event
                    // counter.
                    myopenstatworkkey = generateWorkingKey(
                            psBuf,
                            obj.getRoomEvents());

                    byte[] mybuf7 = null;
                    mybuf7 = generateSignatureV2(myopenstatworkkey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                    for (int i = 0; i < mybuf7.length; i++) {
                        packBuffer[16 + i] = mybuf7[i];
                    }
                    length = 24;
                } else if ((sub == 17) || (sub == 18)) {
                    // The check packet holds a flag byte at 16, the 32-bit system time in 17 to 20
                    // and five zero bytes in 21 to 25. The signature uses arguments 3 and 26,
                    // fills 26 to 33, and leaves length at 34.
                    packBuffer[16] = (byte) 0x01;//check package

                    long mcheckUTD2 = obj.getSystemTime();
                    packBuffer[17] = (byte) (mcheckUTD2 >> 24);
                    packBuffer[18] = (byte) (mcheckUTD2 >> 16);
                    packBuffer[19] = (byte) (mcheckUTD2 >> 8);
                    packBuffer[20] = (byte) (mcheckUTD2);
                    packBuffer[21] = (byte) (0);
                    packBuffer[22] = (byte) (0);
                    packBuffer[23] = (byte) (0);
                    packBuffer[24] = (byte) (0);
                    packBuffer[25] = (byte) (0);

                    byte myopencheckworkkey[] = new byte[21];

                    myopencheckworkkey = generateWorkingKey(
                            psBuf,
                            obj.getRoomEvents());

                    byte[] mybuf8 = null;
                    mybuf8 = generateSignatureV2(myopencheckworkkey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, 26));

                    for (int i = 0; i < mybuf8.length; i++) {
                        packBuffer[26 + i] = mybuf8[i];
                    }
                    length = 34;
                }
                // Sub-commands of command 3 that match no branch keep length 16 and get no
                // signature, like sub-command 3.
                break;
            case 4://room card
            case 5://remote key
            default:
                // Commands 4, 5 and any unknown command send only the 16-byte header, with no
                // payload and no signature.
                length = 16;
        }

        // The checksum byte goes right after the last body or signature byte. Its arguments are
        // length - 3, the number of bytes from index 3 up to the checksum, and 3. The length byte
        // length - 2 counts from index 3 through the checksum itself: a length of 44 gives 42,
        // which covers indices 3 to 44.
        packBuffer[length] = (byte) OTAFactory.getCheckSum(packBuffer, length - 3, 3);
        packBuffer[1] = (byte) 0x00;//osec=0
        packBuffer[2] = (byte) (length - 2);//len=all-osec

        // The copy trims the scratch buffer to the packet plus its checksum, so the bytes after
        // index length are never returned.
        byte[] retBuffer = new byte[length + 1];
        for (int cc = 0; cc < (length + 1); cc++) {
            retBuffer[cc] = packBuffer[cc];
        }
        return retBuffer;
    }

    /**
     * Second layout. The room key is no longer in the header: index 1 holds 0x10, 3 the key type,
     * 4 the command, 5 the sub-command, 6 and 7 zero, and the payload starts at 8. Some branches
     * AES-encrypt from index 4 with the first 16 characters of the old main key, put the
     * ciphertext in place and clear the rest of the buffer before signing. The method returns null
     * when encryption throws. The length byte is set before the checksum is counted, so it is
     * still length - 2.
     */
    public static byte[] makePackageV2(SendInfoEntity obj, int keyType, int command, int sub) {
        String roomMainKey = obj.getRoomMainKey();
        String manufactureKey = obj.getManufactureKey();
        String mainKey = obj.getOldMainKey();

        byte[] psBuf = roomMainKey.getBytes();
        byte[] psBuf_manufactureKey = manufactureKey.getBytes();
        byte[] psBuf_mainKey = mainKey.getBytes();
        String deviceModel = obj.getSerialNumber();//获取设备型号

        byte[] packBuffer = new byte[256];

        packBuffer[0] = (byte) 0xaa;//peckage head
        packBuffer[3] = (byte) keyType;//密钥类型

        packBuffer[4] = (byte) command;
        packBuffer[5] = (byte) sub;

        // Bytes 6 and 7 stay zero unless a command 3 branch overwrites them with the upper half of
        // the event counter.
        packBuffer[6] = (byte) 0x00;
        packBuffer[7] = (byte) 0x00;

        // The starting value of 12 is replaced in every branch: command 1 sets it per sub-command,
        // command 2 from the ciphertext size, command 3 to 8 or more, and the default case to 8.
        int length = 12;

        switch (command) {//根据命令字确定包长和内容
            case 1://时间校准
                if (sub == 1)//mainKey is data[6~25]
                {
                    // 28 is 8 header bytes plus the first 20 room-key bytes. The signature then
                    // fills 28 to 35 and the checksum sits at 36.
                    length = 28;
                    for (int i = 0; i < 20; i++) {
                        packBuffer[8 + i] = psBuf[i];
                    }
                } else if (sub == 2)//unixTime data[6~9]
                {
                    length = 12;
                    long mtime = obj.getServeTime();
                    packBuffer[8] = (byte) (mtime >>> 24);
                    packBuffer[9] = (byte) (mtime >>> 16);
                    packBuffer[10] = (byte) (mtime >>> 8);
                    packBuffer[11] = (byte) (mtime);
                } else if (sub == 3)//时间校准v2的td1
                {
                    length = 12;
                    // This is the same td1 derivation as in the first layout, the server time
                    // divided by 1000 plus timeSection * 3600, now placed in bytes 8 to 11.
                    long mtd1 = obj.getServeTime() / 1000L + obj.getTimeSection() * 3600;
                    packBuffer[8] = (byte) (mtd1 >>> 24);
                    packBuffer[9] = (byte) (mtd1 >>> 16);
                    packBuffer[10] = (byte) (mtd1 >>> 8);
                    packBuffer[11] = (byte) (mtd1);
                } else if (sub == 4)//配置密钥
                {
                    // 37 is 8 + 9 serial characters + 20 manufacturer-key bytes. The serial must
                    // have at least nine characters or charAt throws.
                    length = 37;
                    for (int i = 0; i < 9; i++) {
                        packBuffer[8 + i] = (byte) deviceModel.charAt(i);
                    }
                    for (int i = 0; i < 20; i++) {
                        packBuffer[17 + i] = psBuf_manufactureKey[i];
                    }
                } else if (sub == 6)//时间安全检查
                {
                    // This holds the same fields as the first layout, moved down by 8. Bytes 12
                    // and 13 are left zero, and the system time in 14 to 17 ends the plaintext at
                    // 18.
                    length = 18;
                    packBuffer[8] = (byte) obj.getAutoClose();//是否需要自动关门
                    packBuffer[9] = (byte) obj.getDirection();
                    packBuffer[10] = (byte) obj.getTimeOpenToClose1();
                    packBuffer[11] = (byte) obj.getTimeOpenToClose2();

                    long mUTD2 = obj.getSystemTime();
                    packBuffer[14] = (byte) (mUTD2 >> 24);
                    packBuffer[15] = (byte) (mUTD2 >> 16);
                    packBuffer[16] = (byte) (mUTD2 >> 8);
                    packBuffer[17] = (byte) (mUTD2);

                    //aes
                    byte[] tempdata = new byte[18 - 4];
                    // The 14 plaintext bytes are indices 4 to 17. The command, the sub-command,
                    // the two zero bytes and the whole payload are therefore encrypted, and only
                    // indices 0 to 3 stay readable.
                    System.arraycopy(packBuffer, 4, tempdata, 0, tempdata.length);

                    byte[] mytemp = null;
                    try {
                        // The AES key is the first 16 characters of the old main key string. A
                        // shorter string makes substring throw inside the try, so the method
                        // returns null just as it does when Encrypt fails.
                        mytemp = AesUtils.Encrypt(tempdata, obj.getOldMainKey().substring(0, 16));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }

                    // The ciphertext overwrites the buffer from index 4, and the new length is its
                    // size + 4. Clearing every later byte leaves no plaintext beyond the
                    // ciphertext. Because signing comes next, the signature is computed over the
                    // encrypted bytes, not over the plaintext.
                    for (int i = 0; i < mytemp.length; i++) {
                        packBuffer[4 + i] = mytemp[i];
                    }
                    length = mytemp.length + 4;

                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }
                } else {
                    length = 8;
                }

                byte[] mybuf1 = null;
                // Every command 1 sub-command, encrypted or not, is signed with the old main key
                // bytes using arguments 3 and length. The 8 signature bytes follow the body.
                mybuf1 = generateSignatureV2(psBuf_mainKey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                for (int i = 0; i < mybuf1.length; i++) {
                    packBuffer[length + i] = mybuf1[i];
                }
                length += 8;
                break;
            case 2://add pincode
                //aes
                byte[] tempdata1 = new byte[4];
                // Command 2 has no payload, so only the four bytes at 4 to 7 (command, sub-command
                // and two zeros) are encrypted. The packet size therefore follows whatever length
                // Encrypt returns for a 4-byte input.
                System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);

                byte[] mytemp1 = null;
                try {
                    mytemp1 = AesUtils.Encrypt(tempdata1, obj.getOldMainKey().substring(0, 16));
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

                for (int i = 0; i < mytemp1.length; i++) {
                    packBuffer[4 + i] = mytemp1[i];
                }
                length = mytemp1.length + 4;

                if (length < 256) {
                    for (int i = length; i < 256; i++) {
                        packBuffer[i] = (byte) 0x00;
                    }
                }

                // The signing key is chosen as in the first layout: the manufacturer key bytes for
                // key type 4 and the room working key otherwise. Only the first 20 bytes are read.
                byte myworkkey[] = new byte[21];
                if (keyType == 4) {
                    for (int i = 0; i < 20; i++) {
                        myworkkey[i] = psBuf_manufactureKey[i];
                    }
                } else {
                    myworkkey = generateWorkingKey(psBuf, obj.getRoomEvents());
                }

                byte[] mybuf3 = null;
                mybuf3 = generateSignatureV2(myworkkey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));
                for (int i = 0; i < mybuf3.length; i++) {
                    packBuffer[length + i] = mybuf3[i];
                }
                length += 8;
                break;
            case 3://guest card
                // Command 3 reuses bytes 6 to 9 for the event counter, overwriting the two zero
                // bytes written before the switch. Start and stop follow in 10 to 17.
                length = 8;
                long guest_events = 0;
                long guest_start = 0;
                long guest_stop = 0;
                byte myguestworkkey[] = new byte[21];

                if ((sub == 1) || (sub == 2)) {//cmd=3,subcmd=1|2
                    if ((keyType == 0) || (keyType == 1)) {
                        // Length 20 leaves bytes 18 and 19 zero after the stop time in 14 to 17.
                        // Those two bytes still fall inside the span passed to the signature.
                        length = 20;
                        if (keyType == 1) {
                            guest_events = obj.getGuestEvents();
                        } else {
                            guest_events = obj.getRoomEvents();
                        }

                        if (obj.getStartTime() == 0) {
                            guest_start = 0;
                        } else {
                            guest_start = obj.getStartTime() + (obj.getTimeSection() * 60);
                        }
                        guest_stop = obj.getEndTime() + (obj.getTimeSection() * 60);

                        packBuffer[6] = (byte) (guest_events >> 24);//events
                        packBuffer[7] = (byte) (guest_events >> 16);
                        packBuffer[8] = (byte) (guest_events >> 8);
                        packBuffer[9] = (byte) (guest_events);

                        packBuffer[10] = (byte) (guest_start >> 24);//start time
                        packBuffer[11] = (byte) (guest_start >> 16);
                        packBuffer[12] = (byte) (guest_start >> 8);
                        packBuffer[13] = (byte) (guest_start);

                        packBuffer[14] = (byte) (guest_stop >> 24);//end time
                        packBuffer[15] = (byte) (guest_stop >> 16);
                        packBuffer[16] = (byte) (guest_stop >> 8);
                        packBuffer[17] = (byte) (guest_stop);
                    } else {
                        // Key types 2, 3 and 4 add only the room event counter in 6 to 9, giving
                        // 12. Other key types sign the bare 8-byte header.
                        length = 8;
                        if ((keyType == 2) || (keyType == 3) || (keyType == 4)) {
                            guest_events = obj.getRoomEvents();
                            packBuffer[6] = (byte) (guest_events >> 24);//events
                            packBuffer[7] = (byte) (guest_events >> 16);
                            packBuffer[8] = (byte) (guest_events >> 8);
                            packBuffer[9] = (byte) (guest_events);
                            length += 4;
                        }
                    }

                    // The signing key is picked as in the first layout: the guest working key for
                    // types 0 and 1, the room working key for types 2 and 3, and the old main key
                    // bytes copied into the 21-byte array otherwise.
                    if ((keyType == 0) || (keyType == 1)) {
                        myguestworkkey = generateGuestWorkingKey(
                                OTAFactory.Bytes2HexString(psBuf),
                                (int) guest_events,
                                deviceModel);
                    } else if ((keyType == 2) || (keyType == 3)) {
                        myguestworkkey = generateWorkingKey(
                                psBuf,
                                obj.getRoomEvents());
                    } else {
                        for (int i = 0; i < psBuf_mainKey.length; i++) {
                            myguestworkkey[i] = psBuf_mainKey[i];
                        }
                    }

                    byte[] mybuf5 = null;
                    mybuf5 = generateSignatureV2(myguestworkkey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                    for (int i = 0; i < mybuf5.length; i++) {
                        packBuffer[length + i] = mybuf5[i];
                    }
                    length += 8;
                } else if (sub == 3) {//guest card delete
                    // Sub-command 3 stays an 8-byte header with no encryption and no signature.
                    length = 8;
                } else if (sub == 4) {//获取房间状态
                    // This value of 12 is replaced right after encryption by the ciphertext size +
                    // 4, because only the four bytes at 4 to 7 are encrypted.
                    length = 12;

                    //aes
                    byte[] tempdata3 = new byte[4];
                    System.arraycopy(packBuffer, 4, tempdata3, 0, tempdata3.length);

                    byte[] mytemp3 = null;
                    try {
                        // mainKey is the old main key string read at the top, so this AES key is
                        // the same 16-character prefix used by the other branches.
                        mytemp3 = AesUtils.Encrypt(tempdata3, mainKey.substring(0, 16));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }

                    for (int i = 0; i < mytemp3.length; i++) {
                        packBuffer[4 + i] = mytemp3[i];
                    }
                    length = mytemp3.length + 4;
                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }

                    // Sub-command 4 signs with the first 20 old-main-key bytes for every key type.
                    // The signature is appended after the ciphertext.
                    byte myrevokeworkkey[] = new byte[21];
                    for (int i = 0; i < 20; i++) {
                        myrevokeworkkey[i] = psBuf_mainKey[i];
                    }

                    byte[] mybuf6 = null;
                    mybuf6 = generateSignatureV2(myrevokeworkkey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                    for (int i = 0; i < mybuf6.length; i++) {
                        packBuffer[length + i] = mybuf6[i];
                    }
                    length += 8;

                } else if (sub == 5) {//获取房门状态
                    byte myopenstatworkkey[] = new byte[21];

                    myopenstatworkkey = generateWorkingKey(
                            psBuf,
                            obj.getRoomEvents());

                    byte[] mybuf7 = null;
                    // Sub-command 5 is not encrypted. The signature uses arguments 3 and 8, is
                    // written at 8, and the packet ends at 16 with its checksum at 16.
                    mybuf7 = generateSignatureV2(myopenstatworkkey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, 8));

                    for (int i = 0; i < mybuf7.length; i++) {
                        packBuffer[8 + i] = mybuf7[i];
                    }
                    length = 16;
                } else if ((sub == 17) || (sub == 18)) {
                    // This is the first layout's check-packet body moved down by 8. It is then
                    // encrypted from index 4 to 17 and signed with the room working key whatever
                    // the key type.
                    packBuffer[8] = (byte) 0x01;//check package

                    long mcheckUTD2 = obj.getSystemTime();
                    packBuffer[9] = (byte) (mcheckUTD2 >> 24);
                    packBuffer[10] = (byte) (mcheckUTD2 >> 16);
                    packBuffer[11] = (byte) (mcheckUTD2 >> 8);
                    packBuffer[12] = (byte) (mcheckUTD2);

                    packBuffer[13] = (byte) (0);
                    packBuffer[14] = (byte) (0);
                    packBuffer[15] = (byte) (0);
                    packBuffer[16] = (byte) (0);
                    packBuffer[17] = (byte) (0);

                    //aes
                    byte[] tempdata5 = new byte[18 - 4];
                    System.arraycopy(packBuffer, 4, tempdata5, 0, tempdata5.length);

                    byte[] mytemp5 = null;
                    try {
                        mytemp5 = AesUtils.Encrypt(tempdata5, obj.getOldMainKey().substring(0, 16));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }

                    for (int i = 0; i < mytemp5.length; i++) {
                        packBuffer[4 + i] = mytemp5[i];
                    }
                    length = mytemp5.length + 4;

                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }

                    byte myopencheckworkkey[] = new byte[21];

                    myopencheckworkkey = generateWorkingKey(
                            psBuf,
                            obj.getRoomEvents());

                    byte[] mybuf8 = null;
                    mybuf8 = generateSignatureV2(myopencheckworkkey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                    for (int i = 0; i < mybuf8.length; i++) {
                        packBuffer[length + i] = mybuf8[i];
                    }
                    length += 8;
                }
                break;
            case 4://room card
            case 5://remote key
            default:
                // Commands 4, 5 and unknown ones send an 8-byte header with neither encryption nor
                // a signature.
                length = 8;
        }

        // The checksum is written at length before length is incremented, so the length byte at
        // index 2 again counts from index 3 through the checksum. For command 5 it is 8 - 2 = 6,
        // and 9 bytes are returned.
        packBuffer[length] = (byte) OTAFactory.getCheckSum(packBuffer, length - 3, 3);

        packBuffer[1] = (byte) 0x10;//osec
        packBuffer[2] = (byte) (length - 2);//len=all-osec
        length += 1;//add checksum

        byte[] retBuffer = new byte[length];
        for (int cc = 0; cc < length; cc++) {
            retBuffer[cc] = packBuffer[cc];
        }
        return retBuffer;
    }

    /**
     * Third layout, with the same header as makePackageV2 and many more sub-commands. Most
     * branches encrypt from index 4 with a key taken from the entity, and a signature is appended
     * only when a branch sets mybuf1. Because the room and guest counters are zeroed on the
     * caller's entity first, every working key here comes from events 0, and the caller sees 0 in
     * both fields after the call. The method returns null on an encryption exception or on bad sub
     * 14 input, while parse exceptions leave the method.
     */
    public static byte[] makePackageV3(SendInfoEntity obj, int keyType, int command, int sub) {
        obj.setRoomEvents(0);
        obj.setGuestEvents(0);

        String roomMainKey = obj.getRoomMainKey();
        String manufactureKey = obj.getManufactureKey();
        String mainKey = obj.getOldMainKey();

        byte[] psBuf1 = roomMainKey.getBytes();
        byte[] psBuf = roomMainKey.getBytes();
        byte[] psBuf_manufactureKey = manufactureKey.getBytes();
        byte[] psBuf_mainKey = mainKey.getBytes();
        String deviceModel = obj.getSerialNumber();//获取设备型号

        byte[] packBuffer = new byte[256];

        packBuffer[0] = (byte) 0xaa;//peckage head
        packBuffer[3] = (byte) keyType;//密钥类型

        packBuffer[4] = (byte) command;
        packBuffer[5] = (byte) sub;

        packBuffer[6] = (byte) 0x00;
        packBuffer[7] = (byte) 0x00;

        int length = 12;

        // mybuf1 also works as a flag: branches that leave it null produce an unsigned packet, and
        // the shared tail appends it otherwise. mybuf and tempdata1 are scratch arrays that the
        // command 3 branches reuse.
        byte[] mybuf1 = null;// 签名，为空时不附加
        byte[] mybuf = null;
        byte[] tempdata1 = null;

        switch (command) {//根据命令字确定包长和内容
            case 1:
                if (sub == 1)//mainKey is data[6~25]
                {
                    length = 28;
                    for (int i = 0; i < 20; i++) {
                        packBuffer[8 + i] = psBuf1[i];
                    }
                } else if (sub == 7)// 配置设备号、厂商密钥和主密钥
                {
                    // 57 is 8 + a 9-byte serial field + 20 manufacturer-key bytes + 20
                    // room-main-key bytes, all in plaintext until the shared encryption step
                    // below.
                    length = 57;
                    // A 7-character serial fills 8 to 14, and the rest of its 9-byte field stays
                    // zero because the buffer is new. Any other length copies exactly nine
                    // characters, so an 8-character serial makes charAt throw
                    // StringIndexOutOfBoundsException.
                    if (deviceModel.length() == 7) {
                        for (int i = 0; i < 7; i++) {
                            packBuffer[8 + i] = (byte) deviceModel.charAt(i);
                        }
                        // 用00补齐
                        packBuffer[8 + 8] = 0x00;
                        packBuffer[8 + 9] = 0x00;
                    } else {
                        for (int i = 0; i < 9; i++) {
                            packBuffer[8 + i] = (byte) deviceModel.charAt(i);
                        }
                    }

                    for (int i = 0; i < 20; i++) {
                        packBuffer[17 + i] = psBuf_manufactureKey[i];
                    }
                    for (int i = 0; i < 20; i++) {
                        packBuffer[37 + i] = psBuf1[i];
                    }
                } else if (sub == 8) //更新数据库的mainKey
                {
                    length = 28;
                    // The new room main key takes the payload in place of the current one and must
                    // give at least 20 bytes.
                    String newmainkey = obj.getNewRoomMainKey();
                    byte[] psBuf_newmainKey = newmainkey.getBytes();
                    for (int i = 0; i < 20; i++) {
                        packBuffer[8 + i] = psBuf_newmainKey[i];
                    }
                } else if (sub == 9) //拍照的舌头时间和转过来的时间
                {
                    // Both values are cast to single bytes, so only their low 8 bits are sent. A
                    // value of 300, for example, goes out as 44.
                    length = 10;
                    packBuffer[8] = (byte) obj.getTongueTime();
                    packBuffer[9] = (byte) obj.getTurntime();

                } else if (sub == 2)//unixTime
                {
                    length = 12;
                    long mtime = obj.getServeTime();
                    packBuffer[8] = (byte) (mtime >>> 24);
                    packBuffer[9] = (byte) (mtime >>> 16);
                    packBuffer[10] = (byte) (mtime >>> 8);
                    packBuffer[11] = (byte) (mtime);
                } else if (sub == 3)//系统时间
                {
                    // Unlike the two other layouts, sub-command 3 here sends the raw system time,
                    // not a derived td1 value.
                    length = 12;
                    long mUTD2 = obj.getSystemTime();
                    packBuffer[8] = (byte) (mUTD2 >>> 24);
                    packBuffer[9] = (byte) (mUTD2 >>> 16);
                    packBuffer[10] = (byte) (mUTD2 >>> 8);
                    packBuffer[11] = (byte) (mUTD2);
                } else if (sub == 4)//配置密钥
                {
                    // This has the same serial handling and 37-byte shape as the second layout's
                    // sub-command 4, with the 7-character padding rule added.
                    length = 37;
                    if (deviceModel.length() == 7) {
                        for (int i = 0; i < 7; i++) {
                            packBuffer[8 + i] = (byte) deviceModel.charAt(i);
                        }
                        // 用00补齐
                        packBuffer[8 + 8] = 0x00;
                        packBuffer[8 + 9] = 0x00;
                    } else {
                        for (int i = 0; i < 9; i++) {
                            packBuffer[8 + i] = (byte) deviceModel.charAt(i);
                        }
                    }
                    for (int i = 0; i < 20; i++) {
                        packBuffer[17 + i] = psBuf_manufactureKey[i];
                    }
                } else if (sub == 6)//时间安全检查
                {
                    length = 18;
                    packBuffer[8] = (byte) obj.getAutoClose();//是否需要自动关门
                    packBuffer[9] = (byte) obj.getDirection();
                    // isBABA decides what bytes 10 to 13 hold. When true they are magnet time,
                    // open-to-close time 1, magnet close and auxiliary rotation. When false only
                    // the two open-to-close times are sent, and bytes 12 and 13 stay zero.
                    if (obj.isBABA()) {
                        packBuffer[10] = (byte) obj.getMagnetTime();
                        packBuffer[11] = (byte) obj.getTimeOpenToClose1();
                        packBuffer[12] = (byte) obj.getMagnetClose();
                        packBuffer[13] = (byte) obj.getAuxiliaryRotation();
                    } else {
                        packBuffer[10] = (byte) obj.getTimeOpenToClose1();
                        packBuffer[11] = (byte) obj.getTimeOpenToClose2();
                    }
                    long mUTD2 = obj.getSystemTime();
                    packBuffer[14] = (byte) (mUTD2 >> 24);
                    packBuffer[15] = (byte) (mUTD2 >> 16);
                    packBuffer[16] = (byte) (mUTD2 >> 8);
                    packBuffer[17] = (byte) (mUTD2);

                } else if (sub == 49 || sub == 50) // 在连接mqtt服务器时候，安全验证
                {
                    // This is the same 57-byte layout as sub-command 7, built from the Connected
                    // fields. The serial is taken with getBytes rather than charAt, so its byte
                    // count decides the padding.
                    length = 57;
                    byte[] the_UserMainKey = obj.getRoomMainKeyConnected().getBytes();
                    byte[] the_manufactureKey = obj.getManufactureKeyConnected().getBytes();
                    byte[] the_serialString = obj.getSerialNumberConnected().getBytes();
                    if (the_serialString.length == 7) {
                        for (int i = 0; i < 7; i++) {
                            packBuffer[8 + i] = the_serialString[i];
                        }
                        // 用00补齐
                        packBuffer[8 + 8] = 0x00;
                        packBuffer[8 + 9] = 0x00;
                    } else {
                        for (int i = 0; i < 9; i++) {
                            packBuffer[8 + i] = the_serialString[i];
                        }
                    }

                    for (int i = 0; i < 20; i++) {
                        packBuffer[17 + i] = the_manufactureKey[i];
                    }
                    for (int i = 0; i < 20; i++) {
                        packBuffer[37 + i] = the_UserMainKey[i];
                    }
                } else if (sub == 51) {// 设置mqtt服务器地址
                    // A flag byte is followed by a 9-byte server field at 9 to 17. Longer values
                    // are cut at nine bytes, and shorter ones leave zeros after them.
                    length = 18;
                    packBuffer[8] = 0x01;
                    byte[] the_mqttServer = obj.getMQTTServer().getBytes();
                    for (int i = 0; i < 9; i++) {
                        packBuffer[9 + i] = 0x00;
                    }
                    for (int i = 0; i < the_mqttServer.length && i < 9; i++) {
                        packBuffer[9 + i] = the_mqttServer[i];
                    }
                } else if (sub == 80)// 安全转移服务器地址请求
                {
                    // The 9 counts the header plus the flag byte. Adding the 9-byte serial field
                    // below brings it to 18.
                    length = 8 + 1;
                    byte[] the_serialString = obj.getSerialNumberConnected().getBytes();
                    packBuffer[8] = 0x01;
                    if (the_serialString.length == 7) {
                        for (int i = 0; i < 7; i++) {
                            packBuffer[9 + i] = the_serialString[i];
                        }
                        // 用00补齐
                        packBuffer[9 + 8] = 0x00;
                        packBuffer[9 + 9] = 0x00;
                    } else {
                        for (int i = 0; i < 9; i++) {
                            packBuffer[9 + i] = the_serialString[i];
                        }
                    }
                    length += 9;
                } else if (sub == 81)// 添加卡
                { //  卡号 + 设备号 + 有效期时间 + 签名
                    // 28 is 8 header bytes + 4 card bytes + 5 BCD serial bytes + 4 start + 4 end +
                    // 3 OTP bytes. datastr collects the same 17 data bytes, so the OTP is computed
                    // over exactly what is sent in 8 to 24.
                    length = 8 + 20;

                    byte[] datastr = new byte[17];
                    // Long.parseLong throws NumberFormatException for a non-numeric card number.
                    // This call is outside any try, so the exception leaves the method instead of
                    // producing null.
                    byte[] theCardId = BCDDecode.int2byte(Long.parseLong(obj.getCardNo()));
                    for (int i = 0; i < 4; i++) {
                        packBuffer[8 + i] = theCardId[i];
                        datastr[i] = theCardId[i];
                    }
                    byte[] theDeviceId = BCDDecode.str2Bcd(obj.getSerialNumberConnected());
                    for (int j = 0; j < 5; j++) {
                        packBuffer[12 + j] = theDeviceId[j];
                        datastr[4 + j] = theDeviceId[j];
                    }

                    long startTime = obj.getStartTime();
                    packBuffer[17] = (byte) (startTime >> 24);//start time
                    packBuffer[18] = (byte) (startTime >> 16);
                    packBuffer[19] = (byte) (startTime >> 8);
                    packBuffer[20] = (byte) (startTime);
                    datastr[9] = packBuffer[17];
                    datastr[10] = packBuffer[18];
                    datastr[11] = packBuffer[19];
                    datastr[12] = packBuffer[20];

                    long endTime = obj.getEndTime();
                    packBuffer[21] = (byte) (endTime >> 24);//end time
                    packBuffer[22] = (byte) (endTime >> 16);
                    packBuffer[23] = (byte) (endTime >> 8);
                    packBuffer[24] = (byte) (endTime);
                    datastr[13] = packBuffer[21];
                    datastr[14] = packBuffer[22];
                    datastr[15] = packBuffer[23];
                    datastr[16] = packBuffer[24];

                    byte[] datastr2 = null;
                    airbnkapi obj2 = new airbnkapi();
                    int myopt;
                    // getotpsign receives the manufacturer key text and datastr, both as hex
                    // strings. Its text result is parsed with Integer.parseInt, and elements 1 to
                    // 3 of the int2byte result fill 25 to 27, so element 0 is never sent.
                    myopt = Integer.parseInt(obj2.getotpsign(BCDDecode.stringToHexString(obj.getManufactureKeyConnected()), BCDDecode.bytesToHexString(datastr)));
                    datastr2 = BCDDecode.int2byte(myopt);
                    packBuffer[25] = datastr2[1];
                    packBuffer[26] = datastr2[2];
                    packBuffer[27] = datastr2[3];

                } else if (sub == 82)//获取wifi配置模块
                {
                    // A zero flag sends only the flag byte, giving length 9. Otherwise the SSID
                    // and password fill fixed 32- and 64-byte fields, each cut or zero-padded,
                    // ending at 41 + 64 = 105.
                    if (obj.getIsConfigwifi() == 0) {
                        packBuffer[8] = (byte) 0x00;
                        length = 9;
                    } else {
                        packBuffer[8] = (byte) 0x01;
                        byte[] the_ssidType = obj.getSSID().getBytes();
                        for (int i = 0; i < 32; i++) {
                            if (i < the_ssidType.length) {
                                packBuffer[9 + i] = the_ssidType[i];
                            } else {
                                packBuffer[9 + i] = 0;
                            }

                        }
                        byte[] the_wifiPassWordType = obj.getWifiPassWord().getBytes();
                        for (int i = 0; i < 64; i++) {
                            if (i < the_wifiPassWordType.length) {
                                packBuffer[41 + i] = the_wifiPassWordType[i];
                            } else {
                                packBuffer[41 + i] = 0;
                            }

                        }
                        length = 41 + 64;
                    }

                } else if (sub == 83)//获取wifi配置模块服务器地址，ssid,wifiPassWord
                {
                    // Fixed fields of 48, 24 and 36 bytes hold the server, the SSID and the
                    // password. Each is cut or zero-padded, and the body ends at 80 + 36 = 116.
                    byte[] the_mqttServerType = obj.getMQTTServer().getBytes();
                    for (int i = 0; i < 48; i++) {
                        if (i < the_mqttServerType.length) {
                            packBuffer[8 + i] = the_mqttServerType[i];
                        } else {
                            packBuffer[8 + i] = 0;
                        }

                    }
                    byte[] the_ssidType = obj.getSSID().getBytes();
                    for (int i = 0; i < 24; i++) {
                        if (i < the_ssidType.length) {
                            packBuffer[56 + i] = the_ssidType[i];
                        } else {
                            packBuffer[56 + i] = 0;
                        }

                    }
                    byte[] the_wifiPassWordType = obj.getWifiPassWord().getBytes();
                    for (int i = 0; i < 36; i++) {
                        if (i < the_wifiPassWordType.length) {
                            packBuffer[80 + i] = the_wifiPassWordType[i];
                        } else {
                            packBuffer[80 + i] = 0;
                        }

                    }
                    length = 80 + 36;
                } else {
                    length = 8;
                }

                // For every command 1 sub-command the plaintext runs from index 4 to length - 1.
                // Sub-command 7 encrypts with the literal key string, and all others use the whole
                // manufacturer key string rather than a 16-character prefix.
                int lengthend = length - 4;
                byte[] tempdata51 = null;
                byte[] mytemp51 = null;
                tempdata51 = new byte[lengthend];
                System.arraycopy(packBuffer, 4, tempdata51, 0, tempdata51.length);
                try {
                    if (sub == 7) {
                        mytemp51 = AesUtils.Encrypt(tempdata51, "12345678901234567890");
                    } else {
                        mytemp51 = AesUtils.Encrypt(tempdata51, obj.getManufactureKey());
                    }
                    // The ciphertext is trimmed by plaintext size. Exactly 16 keeps the first 16
                    // result bytes, any other non-zero multiple of 16 drops the last 16, and any
                    // other size keeps the result as it is. Sub 83 gives 116 - 4 = 112, a multiple
                    // of 16, so its final 16 bytes are cut. Sub 1 gives 24 and keeps everything.
                    if (lengthend == 16) { // 数据长度为16的整数倍时去掉密文末尾多出的一块
                        tempdata51 = new byte[16];
                        System.arraycopy(mytemp51, 0, tempdata51, 0, tempdata51.length);
                        mytemp51 = tempdata51;
                    } else if ((lengthend % 16) == 0) {
                        if (lengthend != 0) {
                            tempdata51 = new byte[mytemp51.length - 16];
                            System.arraycopy(mytemp51, 0, tempdata51, 0, tempdata51.length);
                            mytemp51 = tempdata51;
                        } else {
                            mytemp51 = new byte[0];
                        }
                    } else if ((lengthend % 16) != 0) {
                        // 保持加密结果
                    } else {
                        mytemp51 = null;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

                for (int i = 0; i < mytemp51.length; i++) {
                    packBuffer[4 + i] = mytemp51[i];
                }
                // The body length becomes the ciphertext size + 4, and every byte after it is
                // cleared. The signature computed next therefore covers the ciphertext only.
                length = mytemp51.length + 4;

                if (length < 256) {
                    for (int i = length; i < 256; i++) {
                        packBuffer[i] = (byte) 0x00;
                    }
                }

                byte mynewworkkey[] = new byte[21];
                // Key type 4 signs with the first 20 bytes of the literal string for sub-command 7
                // and of the manufacturer key otherwise. Other types use the room working key,
                // which is derived here from room events 0.
                if (keyType == 4) {
                    if (sub == 7) {
                        byte[] bufff = "12345678901234567890".getBytes();
                        for (int i = 0; i < 20; i++) {
                            mynewworkkey[i] = bufff[i];
                        }
                    } else {
                        for (int i = 0; i < 20; i++) {
                            mynewworkkey[i] = psBuf_manufactureKey[i];
                        }
                    }
                } else {
                    mynewworkkey = generateWorkingKey(psBuf, obj.getRoomEvents());
                }

                // The signature is only stored at this point. The shared tail after the switch
                // appends it at the final length.
                mybuf1 = generateSignatureV2(mynewworkkey, obj.getLockEvents(),
                        OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                break;
            case 2:
                if (sub == 7 || sub == 11)//获取锁记录条数
                {
                    // Byte 7 holds 8, the number of payload bytes from index 8 to 15. Bytes 13 to
                    // 15 are never written and stay zero.
                    packBuffer[7] = 8;
                    packBuffer[8] = (byte) obj.getGetRecordType();
                    // Only elements 2 and 3 of each intToButeArray result are copied: the start
                    // index goes to 9 and 10, the end index to 11 and 12.
                    byte[] Number = BaseUtils.intToButeArray(obj.getRecordStartIndex());
                    for (int i = 2; i < 4; i++) {
                        packBuffer[7 + i] = Number[i];
                    }
                    byte[] Number1 = BaseUtils.intToButeArray(obj.getRecordEndIndex());
                    for (int i = 2; i < 4; i++) {
                        packBuffer[9 + i] = Number1[i];
                    }
                    length = 8 + 8;
                } else if (sub == 14) {//获取锁服务器地址字节字符串包
                    // Sub-commands 14, 64 and 51 share this shape. Byte 7 is 0 and two zero
                    // payload bytes at 8 and 9 give length 10, so the plaintext is 6 bytes.
                    packBuffer[7] = 0x00;
                    length = 8 + 2;
                } else if (sub == 64) {
                    packBuffer[7] = 0x00;
                    length = 8 + 2;
                } else if (sub == 15) {//获取锁记录包
                    // Byte 7 holds 12, the payload size from 8 to 19. All four elements of both
                    // index arrays are copied, and 17 to 19 stay zero. The resulting 16 plaintext
                    // bytes hit the exactly-16 trimming case.
                    packBuffer[7] = 12;
                    packBuffer[8] = (byte) obj.getGetRecordType();

                    byte[] Number = BaseUtils.intToButeArray(obj.getRecordStartIndex());
                    for (int i = 0; i < 4; i++) {
                        packBuffer[9 + i] = Number[i];
                    }
                    byte[] Number1 = BaseUtils.intToButeArray(obj.getRecordEndIndex());
                    for (int i = 0; i < 4; i++) {
                        packBuffer[13 + i] = Number1[i];
                    }
                    length = 8 + 12;
                } else if (sub == 51) {
                    packBuffer[7] = 0x00;
                    length = 8 + 2;
                } else if (sub == 84) {// 卡号 + 卡记录序号
                    // The card number is parsed as a long, outside the try, and sent as four
                    // int2byte bytes at 8 to 11. Elements 2 and 3 of the record index go to 12 and
                    // 13, giving length 14.
                    byte[] theCardId = BCDDecode.int2byte(Long.parseLong(obj.getCardNo()));
                    for (int i = 0; i < 4; i++) {
                        packBuffer[8 + i] = theCardId[i];
                    }
                    byte[] recordIndex = BaseUtils.intToButeArray(obj.getCardRecordIndex());
                    for (int i = 2; i < 4; i++) {
                        packBuffer[10 + i] = recordIndex[i];
                    }
                    length = 14;
                } else {
                    length = 8;
                }

                // This uses the whole manufacturer key string and the same multiple-of-16 trimming
                // as command 1. Sub-command 7's 12 plaintext bytes keep the full result, and
                // sub-command 15's 16 bytes keep the first 16.
                int lengthend2 = length - 4;
                byte[] tempdata52 = new byte[lengthend2];
                System.arraycopy(packBuffer, 4, tempdata52, 0, tempdata52.length);
                byte[] mytemp52 = null;
                try {
                    mytemp52 = AesUtils.Encrypt(tempdata52, obj.getManufactureKey());
                    if (lengthend2 == 16) { // 数据长度为16的整数倍时去掉密文末尾多出的一块
                        tempdata52 = new byte[16];
                        System.arraycopy(mytemp52, 0, tempdata52, 0, tempdata52.length);
                        mytemp52 = tempdata52;
                    } else if ((lengthend2 % 16) == 0) {
                        if (lengthend2 != 0) {
                            tempdata52 = new byte[mytemp52.length - 16];
                            System.arraycopy(mytemp52, 0, tempdata52, 0, tempdata52.length);
                            mytemp52 = tempdata52;
                        } else {
                            mytemp52 = new byte[0];
                        }
                    } else if ((lengthend2 % 16) != 0) {
                        // 保持加密结果
                    } else {
                        mytemp52 = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

                for (int i = 0; i < mytemp52.length; i++) {
                    packBuffer[4 + i] = mytemp52[i];
                }
                length = mytemp52.length + 4;

                if (length < 256) {
                    for (int i = length; i < 256; i++) {
                        packBuffer[i] = (byte) 0x00;
                    }
                }

                // The signing key follows the same rule as command 1 without the literal-key case:
                // manufacturer key bytes for key type 4, and the room working key from events 0
                // otherwise.
                byte myworkkey[] = new byte[21];
                if (keyType == 4) {
                    for (int i = 0; i < 20; i++) {
                        myworkkey[i] = psBuf_manufactureKey[i];
                    }
                } else {
                    myworkkey = generateWorkingKey(psBuf, obj.getRoomEvents());
                }

                mybuf1 = generateSignatureV2(myworkkey, obj.getLockEvents(),
                        OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                break;
            case 3:
                // Command 3 starts from the bare 8-byte header. Sub-commands that no branch
                // handles keep that length and leave mybuf1 null.
                length = 8;
                long guest_start = 0;
                long guest_stop = 0;
                if ((sub == 1) || (sub == 2)) {//cmd=3,subcmd=1|2
                    if ((keyType == 0) || (keyType == 1)) {
                        length = 20;

                        // A start time of 0 is sent as 0, while a non-zero start and the end time
                        // are shifted by timeSection * 60, as in the other layouts.
                        if (obj.getStartTime() == 0) {
                            guest_start = 0;
                        } else {
                            guest_start = obj.getStartTime() + (obj.getTimeSection() * 60);
                        }
                        guest_stop = obj.getEndTime() + (obj.getTimeSection() * 60);

                        // Bytes 6 to 9, which carry the event counter in makePackageV2, are sent
                        // as zero here to match the zeroed counters.
                        packBuffer[6] = (byte) 0x00;
                        packBuffer[7] = (byte) 0x00;

                        packBuffer[8] = (byte) 0x00;
                        packBuffer[9] = (byte) 0x00;

                        packBuffer[10] = (byte) (guest_start >> 24);//start time
                        packBuffer[11] = (byte) (guest_start >> 16);
                        packBuffer[12] = (byte) (guest_start >> 8);
                        packBuffer[13] = (byte) (guest_start);

                        packBuffer[14] = (byte) (guest_stop >> 24);//end time
                        packBuffer[15] = (byte) (guest_stop >> 16);
                        packBuffer[16] = (byte) (guest_stop >> 8);
                        packBuffer[17] = (byte) (guest_stop);
                    } else {
                        length = 8;
                        if ((keyType == 2) || (keyType == 3) || (keyType == 4)) {
                            packBuffer[6] = (byte) 0x00;//events
                            packBuffer[7] = (byte) 0x00;
                            packBuffer[8] = (byte) 0x00;
                            packBuffer[9] = (byte) 0x00;
                            length = 12;
                        }
                    }

                    //aes
                    int lengthend3 = length - 4;
                    // Types 0 and 1 give 16 plaintext bytes and types 2 to 4 give 8. Any other key
                    // type gives 4.
                    tempdata1 = new byte[lengthend3];
                    System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                    try {
                        // Only this command 3 branch keys AES with the first 16 characters of the
                        // manufacturer key. The later branches pass the whole string. With length
                        // 20 the plaintext is exactly 16, so 16 ciphertext bytes are kept.
                        mybuf = AesUtils.Encrypt(tempdata1, manufactureKey.substring(0, 16));
                        if (lengthend3 == 16) { // 数据长度为16的整数倍时去掉密文末尾多出的一块
                            tempdata1 = new byte[16];
                            System.arraycopy(mybuf, 0, tempdata1, 0, tempdata1.length);
                            mybuf = tempdata1;
                        } else if ((lengthend3 % 16) == 0) {
                            if (lengthend3 != 0) {
                                tempdata1 = new byte[mybuf.length - 16];
                                System.arraycopy(mybuf, 0, tempdata1, 0, tempdata1.length);
                                mybuf = tempdata1;
                            } else {
                                mybuf = new byte[0];
                            }
                        } else if ((lengthend3 % 16) != 0) {
                            // 保持加密结果
                        } else {
                            mybuf = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    for (int i = 0; i < mybuf.length; i++) {
                        packBuffer[4 + i] = mybuf[i];
                    }
                    length = mybuf.length + 4;

                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }

                    byte myguestworkkey[] = new byte[21];
                    if ((keyType == 0) || (keyType == 1)) {
                        // The guest working key is built with a literal 0 for the events, which
                        // matches the counters zeroed at the top and the zero bytes sent in 6 to
                        // 9.
                        myguestworkkey = generateGuestWorkingKey(
                                OTAFactory.Bytes2HexString(psBuf),
                                0,
                                deviceModel);
                    } else if ((keyType == 2) || (keyType == 3)) {
                        myguestworkkey = generateWorkingKey(
                                psBuf,
                                obj.getRoomEvents());
                    } else {
                        for (int i = 0; i < psBuf_mainKey.length; i++) {
                            myguestworkkey[i] = psBuf_mainKey[i];
                        }
                    }

                    mybuf1 = generateSignatureV2(myguestworkkey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                } else if (sub == 3) {//guest card delete
                    // Sub-command 3 is an 8-byte header with no encryption and no signature.
                    length = 8;
                } else if (sub == 4) {//获取房间状态
                    //aes
                    tempdata1 = new byte[4];
                    // Sub-commands 4, 5, 8, 6, 49, 13 and 243 encrypt only the four bytes at 4 to
                    // 7 with the whole manufacturer key and no trimming, and they differ only in
                    // the signing key.
                    System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                    try {
                        mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    for (int i = 0; i < mybuf.length; i++) {
                        packBuffer[4 + i] = mybuf[i];
                    }
                    length = mybuf.length + 4;
                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }

                    // Sub-command 4 signs with the first 20 old-main-key bytes whatever the key
                    // type.
                    byte myrevokeworkkey[] = new byte[21];
                    for (int i = 0; i < 20; i++) {
                        myrevokeworkkey[i] = psBuf_mainKey[i];
                    }
                    mybuf1 = generateSignatureV2(myrevokeworkkey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                } else if (sub == 5 || sub == 8) {//获取房门状态
                    //aes
                    tempdata1 = new byte[4];
                    System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                    try {
                        mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    for (int i = 0; i < mybuf.length; i++) {
                        packBuffer[4 + i] = mybuf[i];
                    }
                    length = mybuf.length + 4;
                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }

                    byte myopenstatworkkey[] = new byte[21];
                    if (keyType == 4) {
                        // For key type 4 the old main key bytes are passed directly, and
                        // generateSignatureV2 reads only their first 20. Other types use the room
                        // working key from events 0.
                        myopenstatworkkey = psBuf_mainKey;
                    } else {
                        myopenstatworkkey = generateWorkingKey(
                                psBuf,
                                obj.getRoomEvents());
                    }

                    mybuf1 = generateSignatureV2(myopenstatworkkey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                } else if (sub == 6 || sub == 49) {//获取锁单双开
                    //aes
                    tempdata1 = new byte[4];
                    System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                    try {
                        mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    for (int i = 0; i < mybuf.length; i++) {
                        packBuffer[4 + i] = mybuf[i];
                    }
                    length = mybuf.length + 4;
                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }

                    byte myopenstatworkkey[] = new byte[21];
                    if (keyType == 4) {
                        myopenstatworkkey = psBuf_mainKey;
                    } else {
                        myopenstatworkkey = generateWorkingKey(
                                psBuf,
                                obj.getRoomEvents());
                    }

                    mybuf1 = generateSignatureV2(myopenstatworkkey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                } else if (sub == 12)//获取强制服务器地址请求指令
                {
                    String mqttServerString = obj.getMQTTServer();
                    // Each comma-separated server gets a 9-byte slot, cut at nine bytes, and byte
                    // 8 holds the count. "a,b" gives count 2 and length 9 + 2 * 9 = 27. An empty
                    // string still splits into one empty entry, so the count is 1 and that slot
                    // stays zero.
                    String[] mqttServerArray = mqttServerString.split(",");
                    packBuffer[8] = (byte) mqttServerArray.length;

                    for (int i = 0; i < mqttServerArray.length; i++) {
                        byte[] the_mqttServer = mqttServerArray[i].getBytes();
                        for (int j = 0; j < 9; j++) {
                            if (j < the_mqttServer.length) {
                                packBuffer[9 + i * 9 + j] = the_mqttServer[j];
                            }
                        }
                    }
                    length = 9 + mqttServerArray.length * 9;

                    //aes
                    byte[] tempdata54 = new byte[length - 4];
                    // The plaintext is length - 4 bytes and is trimmed by the multiple-of-16 rule.
                    // One server gives 14 and keeps the full result. Three servers give 32, so the
                    // last 16 result bytes are dropped.
                    System.arraycopy(packBuffer, 4, tempdata54, 0, tempdata54.length);
                    byte[] mytemp54 = null;
                    try {
                        mytemp54 = AesUtils.Encrypt(tempdata54, manufactureKey);
                        if (tempdata54.length == 16) { // 数据长度为16的整数倍时去掉密文末尾多出的一块
                            tempdata54 = new byte[16];
                            System.arraycopy(mytemp54, 0, tempdata54, 0, tempdata54.length);
                            mytemp54 = tempdata54;
                        } else if ((tempdata54.length % 16) == 0) {
                            if (tempdata54.length != 0) {
                                tempdata54 = new byte[mytemp54.length - 16];
                                System.arraycopy(mytemp54, 0, tempdata54, 0, tempdata54.length);
                                mytemp54 = tempdata54;
                            } else {
                                mytemp54 = new byte[0];
                            }
                        } else if ((tempdata54.length % 16) != 0) {
                            // 保持加密结果
                        } else {
                            mytemp54 = null;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }

                    for (int i = 0; i < mytemp54.length; i++) {
                        packBuffer[4 + i] = mytemp54[i];
                    }
                    length = mytemp54.length + 4;

                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }
                    byte mynewworkkey1[] = new byte[21];
                    mynewworkkey1 = generateWorkingKey(psBuf, obj.getRoomEvents());
                    mybuf1 = generateSignatureV2(mynewworkkey1, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                } else if (sub == 13) //获取锁直接设置为未配置wifi指令
                {
                    //aes
                    tempdata1 = new byte[4];
                    System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                    try {
                        mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    for (int i = 0; i < mybuf.length; i++) {
                        packBuffer[4 + i] = mybuf[i];
                    }
                    length = mybuf.length + 4;

                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }
                    byte mynewworkkey2[] = new byte[21];
                    if (keyType == 4) {
                        mynewworkkey2 = psBuf_mainKey;
                    } else {
                        mynewworkkey2 = generateWorkingKey(psBuf, obj.getRoomEvents());
                    }
                    mybuf1 = generateSignatureV2(mynewworkkey2, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));
                } else if (sub == 14)// 需要向锁发送服务器地址
                {
                    // Byte 7 holds 29, the size of the 9-byte server plus the 20 password bytes
                    // that length 8 + 29 = 37 expects.
                    packBuffer[7] = (byte) (0x00 + 29);
                    String mqttServerString = obj.getMQTTServer();
                    String password = obj.getPassword();
                    // The server text must be exactly 9 characters and the password exactly 40
                    // characters, or the method returns null before any encryption. The password
                    // text is converted with hexStr2Byte and written from index 17.
                    if (mqttServerString.length() != 9 || password.length() != 40) {
                        return null;
                    }
                    byte[] the_mqttServer = mqttServerString.getBytes();
                    for (int j = 0; j < 9; j++) {
                        packBuffer[8 + j] = the_mqttServer[j];
                    }
                    byte[] the_password = OTAFactory.hexStr2Byte(password);
                    for (int i = 0; i < the_password.length; i++) {
                        packBuffer[17 + i] = the_password[i];
                    }

                    length = 8 + 29;

                    // 33 plaintext bytes, 4 to 36, are encrypted with no trimming. The body length
                    // then follows the Encrypt result.
                    tempdata1 = new byte[length - 4];
                    System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                    try {
                        mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    for (int i = 0; i < mybuf.length; i++) {
                        packBuffer[4 + i] = mybuf[i];
                    }
                    length = mybuf.length + 4;
                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }
                    byte myworkkey1[] = new byte[21];
                    myworkkey1 = generateWorkingKey(psBuf, obj.getRoomEvents());
                    mybuf1 = generateSignatureV2(myworkkey1, obj.getLockEvents(),
                            OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                } else if (sub == 15)// 设置服务器地址
                {
                    packBuffer[7] = 12;
                    String mqttServerString = obj.getMQTTServer();
                    // An empty server leaves 8 to 16 zero. Server bytes are copied with no upper
                    // bound, 17 to 19 are then zeroed, and only 4 to 19 are encrypted. After the
                    // ciphertext goes in place, the clearing loop zeroes anything a long server
                    // wrote past index 19.
                    if ("".equals(mqttServerString)) {
                        for (int j = 0; j < 9; j++) {
                            packBuffer[8 + j] = 0x00;
                        }
                    }
                    byte[] the_mqttServer = mqttServerString.getBytes();
                    for (int j = 0; j < the_mqttServer.length; j++) {
                        packBuffer[8 + j] = the_mqttServer[j];
                    }
                    packBuffer[17] = 0x00;
                    packBuffer[18] = 0x00;
                    packBuffer[19] = 0x00;

                    tempdata1 = new byte[16];
                    // Exactly 16 plaintext bytes are encrypted, and only the first 16 result bytes
                    // are kept, so this body is always 20 bytes before the signature.
                    System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                    try {
                        byte[] mytemp15 = AesUtils.Encrypt(tempdata1, manufactureKey);
                        mybuf = new byte[16];
                        System.arraycopy(mytemp15, 0, mybuf, 0, 16);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    for (int i = 0; i < mybuf.length; i++) {
                        packBuffer[4 + i] = mybuf[i];
                    }
                    length = mybuf.length + 4;
                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }
                    byte myworkkey1[] = new byte[21];
                    myworkkey1 = generateWorkingKey(psBuf, obj.getRoomEvents());
                    mybuf1 = generateSignatureV2(myworkkey1, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                } else if ((sub == 17) || (sub == 18)) {
                    long mcheckUTD2 = obj.getSystemTime();
                    // A system time of 0 sends a zero flag and zero time instead of the 0x01 check
                    // marker. Non-zero times send the marker and the low 32 bits big-endian.
                    if (mcheckUTD2 != 0) {
                        packBuffer[8] = (byte) 0x01;//check package
                        packBuffer[9] = (byte) (mcheckUTD2 >> 24);
                        packBuffer[10] = (byte) (mcheckUTD2 >> 16);
                        packBuffer[11] = (byte) (mcheckUTD2 >> 8);
                        packBuffer[12] = (byte) (mcheckUTD2);
                    } else {
                        packBuffer[8] = (byte) 0x00;
                        packBuffer[9] = (byte) 0x00;
                        packBuffer[10] = (byte) 0x00;
                        packBuffer[11] = (byte) 0x00;
                        packBuffer[12] = (byte) 0x00;
                    }

                    packBuffer[13] = (byte) (0);
                    packBuffer[14] = (byte) (0);
                    packBuffer[15] = (byte) (0);
                    packBuffer[16] = (byte) (0);
                    packBuffer[17] = (byte) (0);

                    //aes
                    tempdata1 = new byte[18 - 4];
                    // 14 plaintext bytes are encrypted with no trimming and signed with the room
                    // working key for every key type.
                    System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                    try {
                        mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    for (int i = 0; i < mybuf.length; i++) {
                        packBuffer[4 + i] = mybuf[i];
                    }
                    length = mybuf.length + 4;
                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }
                    byte myopencheckworkkey[] = new byte[21];
                    myopencheckworkkey = generateWorkingKey(psBuf, obj.getRoomEvents());
                    mybuf1 = generateSignatureV2(myopencheckworkkey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                } else if (sub == 50) {// 删除指纹
                    packBuffer[8] = (byte) obj.getDeleteFingerModel();
                    length = 9;
                    // Model 0 adds the fingerprint id from elements 2 and 3 of intToButeArray,
                    // giving 11. Other models send only the model byte, giving 9. The plaintext is
                    // therefore 7 or 5 bytes and is never trimmed.
                    if (obj.getDeleteFingerModel() == 0) {
                        byte[] fingerId = BaseUtils.intToButeArray(obj.getFingerPrintId());
                        for (int i = 2; i < 4; i++) {
                            packBuffer[7 + i] = fingerId[i];
                        }
                        length = 11;
                    }

                    //aes
                    int lengthend4 = length - 4;
                    tempdata1 = new byte[lengthend4];
                    System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                    try {
                        mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                        if (lengthend4 == 16) { // 数据长度为16的整数倍时去掉密文末尾多出的一块
                            tempdata1 = new byte[16];
                            System.arraycopy(mybuf, 0, tempdata1, 0, tempdata1.length);
                            mybuf = tempdata1;
                        } else if ((lengthend4 % 16) == 0) {
                            if (lengthend4 != 0) {
                                tempdata1 = new byte[mybuf.length - 16];
                                System.arraycopy(mybuf, 0, tempdata1, 0, tempdata1.length);
                                mybuf = tempdata1;
                            } else {
                                mybuf = new byte[0];
                            }
                        } else if ((lengthend4 % 16) != 0) {
                            // 保持加密结果
                        } else {
                            mybuf = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    for (int i = 0; i < mybuf.length; i++) {
                        packBuffer[4 + i] = mybuf[i];
                    }
                    length = mybuf.length + 4;
                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }
                    // Sub-commands 50, 64 and 65 sign with the old main key bytes directly for
                    // every key type.
                    mybuf1 = generateSignatureV2(psBuf_mainKey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                } else if (sub == 64) {// 添加密码
                    // The pair at 8 and 9 is unsignedShortToByte2 of 21 for one-time use and of 20
                    // otherwise. The index, start time and end time follow in 10 to 18.
                    if (obj.getOnetimeuse() == 1) {
                        packBuffer[8] = BaseUtils.unsignedShortToByte2(21)[0];
                        packBuffer[9] = BaseUtils.unsignedShortToByte2(21)[1];
                    } else {
                        packBuffer[8] = BaseUtils.unsignedShortToByte2(20)[0];
                        packBuffer[9] = BaseUtils.unsignedShortToByte2(20)[1];
                    }
                    packBuffer[10] = (byte) obj.getPwdindex();
                    long startTime = obj.getStartTime();
                    packBuffer[11] = (byte) (startTime >> 24);//start time
                    packBuffer[12] = (byte) (startTime >> 16);
                    packBuffer[13] = (byte) (startTime >> 8);
                    packBuffer[14] = (byte) (startTime);
                    long endTime = obj.getEndTime();
                    packBuffer[15] = (byte) (endTime >> 24);//end time
                    packBuffer[16] = (byte) (endTime >> 16);
                    packBuffer[17] = (byte) (endTime >> 8);
                    packBuffer[18] = (byte) (endTime);
                    String password = obj.getPassword();
                    // The password length goes in 19 and its characters from 20, each cast to a
                    // byte. Exactly 26 bytes (4 to 29) are encrypted, so only the first ten
                    // characters fall inside the plaintext.
                    packBuffer[19] = (byte) password.length();
                    for (int i = 0; i < password.length(); i++) {
                        packBuffer[20 + i] = (byte) password.charAt(i);
                    }

                    //aes
                    tempdata1 = new byte[26];
                    System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                    try {
                        mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    for (int i = 0; i < mybuf.length; i++) {
                        packBuffer[4 + i] = mybuf[i];
                    }
                    length = mybuf.length + 4;
                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }
                    mybuf1 = generateSignatureV2(psBuf_mainKey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                } else if (sub == 65) {// 删除密码
                    // The 8 plaintext bytes are the command, the sub-command, two zeros,
                    // unsignedShortToByte2 of 2, the delete type and the password index.
                    packBuffer[8] = BaseUtils.unsignedShortToByte2(2)[0];
                    packBuffer[9] = BaseUtils.unsignedShortToByte2(2)[1];
                    packBuffer[10] = (byte) obj.getDeletePasswordType();
                    packBuffer[11] = (byte) obj.getPwdindex();

                    //aes
                    tempdata1 = new byte[8];
                    System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                    try {
                        mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    for (int i = 0; i < mybuf.length; i++) {
                        packBuffer[4 + i] = mybuf[i];
                    }
                    length = mybuf.length + 4;
                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }
                    mybuf1 = generateSignatureV2(psBuf_mainKey, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                } else if (sub == 7)//更新锁记录条数
                {
                    // Byte 7 holds 8. The read count is sent from elements 2 and 3 of
                    // intToButeArray, and the 12 bytes from 4 to 15 are encrypted.
                    packBuffer[7] = 8;
                    packBuffer[8] = (byte) obj.getUpdateRecordType();
                    byte[] ReadedNumber = BaseUtils.intToButeArray(obj.getReadedNumber());
                    for (int i = 2; i < 4; i++) {
                        packBuffer[7 + i] = ReadedNumber[i];
                    }

                    //aes
                    tempdata1 = new byte[12];
                    System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                    try {
                        mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    for (int i = 0; i < mybuf.length; i++) {
                        packBuffer[4 + i] = mybuf[i];
                    }
                    length = mybuf.length + 4;
                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }
                    byte mynewworkkey7[] = new byte[21];
                    if (keyType == 4) {
                        mynewworkkey7 = psBuf_mainKey;
                    } else {
                        mynewworkkey7 = generateWorkingKey(psBuf, obj.getRoomEvents());
                    }
                    mybuf1 = generateSignatureV2(mynewworkkey7, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                } else if (sub == 81 || sub == 82 || sub == 83 || sub == 84 || sub == 85 || sub == 86 || sub == 243)//设置和删除卡，和 添加卡牌
                {
                    // Sub-commands 81 to 86 and 243 each encrypt a fixed plaintext with the whole
                    // manufacturer key, without trimming. They sign with the old main key bytes
                    // for key type 4 and with the room working key otherwise.
                    if (sub == 81)//添加远程卡
                    {

                        // A flag byte and the Connected serial in a 9-byte field, 7-character
                        // serials zero-padded, give length 18. The 14 bytes from 4 to 17 are
                        // encrypted.
                        packBuffer[8] = 0x01;

                        byte[] cardDeviceId = obj.getSerialNumberConnected().getBytes();
                        if (cardDeviceId.length == 7) {
                            for (int i = 0; i < 7; i++) {
                                packBuffer[9 + i] = cardDeviceId[i];
                            }
                            // 用00补齐
                            packBuffer[9 + 8] = 0x00;
                            packBuffer[9 + 9] = 0x00;
                        } else {
                            for (int i = 0; i < 9; i++) {
                                packBuffer[9 + i] = cardDeviceId[i];
                            }
                        }

                        length = 18;

                        tempdata1 = new byte[length - 4];
                        System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                        try {
                            mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                        for (int i = 0; i < mybuf.length; i++) {
                            packBuffer[4 + i] = mybuf[i];
                        }
                        length = mybuf.length + 4;
                        if (length < 256) {
                            for (int i = length; i < 256; i++) {
                                packBuffer[i] = (byte) 0x00;
                            }
                        }
                        byte mynewworkkey3[] = new byte[21];
                        if (keyType == 4) {
                            mynewworkkey3 = psBuf_mainKey;
                        } else {
                            mynewworkkey3 = generateWorkingKey(psBuf, obj.getRoomEvents());
                        }

                        mybuf1 = generateSignatureV2(mynewworkkey3, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                    } else if (sub == 82)//添加键盘密码
                    {
                        // The card number becomes four int2byte bytes and the Connected serial
                        // five str2Bcd bytes, so 13 plaintext bytes (4 to 16) are encrypted.
                        byte[] theCardId = BCDDecode.int2byte(Long.parseLong(obj.getCardNo()));
                        for (int i = 0; i < 4; i++) {
                            packBuffer[8 + i] = theCardId[i];
                        }
                        byte[] theDeviceId = BCDDecode.str2Bcd(obj.getSerialNumberConnected());
                        for (int j = 0; j < 5; j++) {
                            packBuffer[12 + j] = theDeviceId[j];
                        }
                        length = 8 + 4 + 5;

                        tempdata1 = new byte[length - 4];
                        System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                        try {
                            mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                        for (int i = 0; i < mybuf.length; i++) {
                            packBuffer[4 + i] = mybuf[i];
                        }
                        length = mybuf.length + 4;
                        if (length < 256) {
                            for (int i = length; i < 256; i++) {
                                packBuffer[i] = (byte) 0x00;
                            }
                        }
                        byte mynewworkkey3[] = new byte[21];
                        if (keyType == 4) {
                            mynewworkkey3 = psBuf_mainKey;
                        } else {
                            mynewworkkey3 = generateWorkingKey(psBuf, obj.getRoomEvents());
                        }

                        mybuf1 = generateSignatureV2(mynewworkkey3, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                    } else if (sub == 83)//删除键盘密码
                    {
                        // Sub-commands 83, 84 and 85 share this layout: only the four card-number
                        // bytes follow the header, so 8 bytes are encrypted.
                        byte[] theCardId = BCDDecode.int2byte(Long.parseLong(obj.getCardNo()));
                        for (int i = 0; i < 4; i++) {
                            packBuffer[8 + i] = theCardId[i];
                        }
                        length = 8 + 4;

                        tempdata1 = new byte[length - 4];
                        System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                        try {
                            mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                        for (int i = 0; i < mybuf.length; i++) {
                            packBuffer[4 + i] = mybuf[i];
                        }
                        length = mybuf.length + 4;
                        if (length < 256) {
                            for (int i = length; i < 256; i++) {
                                packBuffer[i] = (byte) 0x00;
                            }
                        }
                        byte mynewworkkey3[] = new byte[21];
                        if (keyType == 4) {
                            mynewworkkey3 = psBuf_mainKey;
                        } else {
                            mynewworkkey3 = generateWorkingKey(psBuf, obj.getRoomEvents());
                        }

                        mybuf1 = generateSignatureV2(mynewworkkey3, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                    } else if (sub == 84)//删除NFC
                    {
                        byte[] theCardId = BCDDecode.int2byte(Long.parseLong(obj.getCardNo()));
                        for (int i = 0; i < 4; i++) {
                            packBuffer[8 + i] = theCardId[i];
                        }
                        length = 8 + 4;

                        tempdata1 = new byte[length - 4];
                        System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                        try {
                            mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                        for (int i = 0; i < mybuf.length; i++) {
                            packBuffer[4 + i] = mybuf[i];
                        }
                        length = mybuf.length + 4;
                        if (length < 256) {
                            for (int i = length; i < 256; i++) {
                                packBuffer[i] = (byte) 0x00;
                            }
                        }
                        byte mynewworkkey3[] = new byte[21];
                        if (keyType == 4) {
                            mynewworkkey3 = psBuf_mainKey;
                        } else {
                            mynewworkkey3 = generateWorkingKey(psBuf, obj.getRoomEvents());
                        }

                        mybuf1 = generateSignatureV2(mynewworkkey3, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                    } else if (sub == 85)//删除蓝牙
                    {
                        byte[] theCardId = BCDDecode.int2byte(Long.parseLong(obj.getCardNo()));
                        for (int i = 0; i < 4; i++) {
                            packBuffer[8 + i] = theCardId[i];
                        }
                        length = 8 + 4;

                        tempdata1 = new byte[length - 4];
                        System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                        try {
                            mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                        for (int i = 0; i < mybuf.length; i++) {
                            packBuffer[4 + i] = mybuf[i];
                        }
                        length = mybuf.length + 4;
                        if (length < 256) {
                            for (int i = length; i < 256; i++) {
                                packBuffer[i] = (byte) 0x00;
                            }
                        }
                        byte mynewworkkey3[] = new byte[21];
                        if (keyType == 4) {
                            mynewworkkey3 = psBuf_mainKey;
                        } else {
                            mynewworkkey3 = generateWorkingKey(psBuf, obj.getRoomEvents());
                        }

                        mybuf1 = generateSignatureV2(mynewworkkey3, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                    } else if (sub == 243) {
                        // Sub-command 243 carries no payload and encrypts only the four header
                        // bytes at 4 to 7.
                        byte[] tempdata55 = null;
                        byte[] mytemp55 = null;
                        //aes
                        tempdata55 = new byte[4];
                        System.arraycopy(packBuffer, 4, tempdata55, 0, tempdata55.length);
                        try {
                            mytemp55 = AesUtils.Encrypt(tempdata55, manufactureKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                        for (int i = 0; i < mytemp55.length; i++) {
                            packBuffer[4 + i] = mytemp55[i];
                        }
                        length = mytemp55.length + 4;
                        if (length < 256) {
                            for (int i = length; i < 256; i++) {
                                packBuffer[i] = (byte) 0x00;
                            }
                        }
                        byte myworkkey4[] = new byte[21];
                        if (keyType == 4) {
                            myworkkey4 = psBuf_mainKey;
                        } else {
                            myworkkey4 = generateWorkingKey(psBuf, obj.getRoomEvents());
                        }

                        mybuf1 = generateSignatureV2(myworkkey4, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                    } else if (sub == 86)//设置卡类型
                    {
                        // A single card-mode byte follows the header, so 5 bytes (4 to 8) are
                        // encrypted.
                        packBuffer[8] = (byte) obj.getCardMode();
                        byte[] tempdata58 = null;
                        byte[] mytemp58 = null;
                        //aes
                        tempdata58 = new byte[5];
                        System.arraycopy(packBuffer, 4, tempdata58, 0, tempdata58.length);
                        try {
                            mytemp58 = AesUtils.Encrypt(tempdata58, manufactureKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                        for (int i = 0; i < mytemp58.length; i++) {
                            packBuffer[4 + i] = mytemp58[i];
                        }
                        length = mytemp58.length + 4;
                        if (length < 256) {
                            for (int i = length; i < 256; i++) {
                                packBuffer[i] = (byte) 0x00;
                            }
                        }
                        byte mynewworkkey6[] = new byte[21];
                        if (keyType == 4) {
                            mynewworkkey6 = psBuf_mainKey;
                        } else {
                            mynewworkkey6 = generateWorkingKey(psBuf, obj.getRoomEvents());
                        }

                        mybuf1 = generateSignatureV2(mynewworkkey6, obj.getLockEvents(), OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                    }
                } else if (sub == 1017 || sub == 1018) { //人数开关的信息配置，开启和关闭
                    // These sub-command values exceed 255. The byte written at index 5 before the
                    // switch is their low byte: 1017 is 0x3F9, which gives 0xF9. It is replaced
                    // with 0x11 for 1017 and 0x12 for 1018, and the same pattern repeats for 1019
                    // to 1024.
                    if (sub == 1017) { //提交开启命令
                        packBuffer[5] = 0x11;
                    } else {
                        packBuffer[5] = 0x12;
                    }
                    packBuffer[8] = 0x06;

                    // The source byte is 0x06 when getIsAppOrWifi returns 1 and 0x07 for any other
                    // value, including 0.
                    if (obj.getIsAppOrWifi() == 1) {
                        packBuffer[9] = 0x06;
                    } else {
                        packBuffer[9] = 0x07;
                    }
                    // The device id field defaults to four 0xFF bytes and is filled big-endian
                    // only when the id is neither "-1" nor empty. Any other text reaches
                    // Integer.parseInt outside the try, which throws NumberFormatException for
                    // non-numeric text or null.
                    packBuffer[10] = (byte) 0xFF;
                    packBuffer[11] = (byte) 0xFF;
                    packBuffer[12] = (byte) 0xFF;
                    packBuffer[13] = (byte) 0xFF;
                    if ((!"-1".equals(obj.getDeviceId())) && (!"".equals(obj.getDeviceId()))) {
                        int deviceId = Integer.parseInt(obj.getDeviceId());
                        packBuffer[10] = (byte) (deviceId >> 24);
                        packBuffer[11] = (byte) (deviceId >> 16);
                        packBuffer[12] = (byte) (deviceId >> 8);
                        packBuffer[13] = (byte) deviceId;
                    }
                    packBuffer[14] = (byte) 0xFF;

                    // The operation id is sent as its low 32 bits, high byte first, between two
                    // 0xFF bytes.
                    long operationId = obj.getOperationId();
                    packBuffer[15] = (byte) (operationId >> 24);
                    packBuffer[16] = (byte) (operationId >> 16);
                    packBuffer[17] = (byte) (operationId >> 8);
                    packBuffer[18] = (byte) (operationId);
                    packBuffer[19] = (byte) 0xFF;
                    //aes
                    tempdata1 = new byte[16];
                    // Exactly 16 bytes (4 to 19) are encrypted, and only the first 16 result bytes
                    // are kept, which fixes the body at 20 bytes.
                    System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                    try {
                        byte[] mytemp17 = AesUtils.Encrypt(tempdata1, manufactureKey);
                        mybuf = new byte[16];
                        System.arraycopy(mytemp17, 0, mybuf, 0, 16);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    for (int i = 0; i < mybuf.length; i++) {
                        packBuffer[4 + i] = mybuf[i];
                    }
                    length = mybuf.length + 4;
                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }
                    byte myworkkey1[] = new byte[21];
                    myworkkey1 = generateWorkingKey(psBuf, obj.getRoomEvents());
                    mybuf1 = generateSignatureV2(myworkkey1, obj.getLockEvents(),
                            OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                } else if (sub == 1019 || sub == 1020) {// 切换 启用 安全 和无人模式 指令
                    if (sub == 1019) { //提交启用安全模式命令
                        packBuffer[5] = 0x11;
                    } else {
                        packBuffer[5] = 0x12;
                    }
                    // This layout adds the system time in 9 to 12 before the source byte, so the
                    // device id and operation id move four bytes later than in 1017/1018.
                    packBuffer[8] = 0x05;
                    long currenttimes = obj.getSystemTime();
                    packBuffer[9] = (byte) (currenttimes >>> 24);
                    packBuffer[10] = (byte) (currenttimes >>> 16);
                    packBuffer[11] = (byte) (currenttimes >>> 8);
                    packBuffer[12] = (byte) (currenttimes);

                    if (obj.getIsAppOrWifi() == 1) {
                        packBuffer[13] = 0x06;
                    } else {
                        packBuffer[13] = 0x07;
                    }
                    packBuffer[14] = (byte) 0xFF;
                    packBuffer[15] = (byte) 0xFF;
                    packBuffer[16] = (byte) 0xFF;
                    packBuffer[17] = (byte) 0xFF;
                    if ((!"-1".equals(obj.getDeviceId())) && (!"".equals(obj.getDeviceId()))) {
                        int deviceId = Integer.parseInt(obj.getDeviceId());
                        packBuffer[14] = (byte) (deviceId >> 24);
                        packBuffer[15] = (byte) (deviceId >> 16);
                        packBuffer[16] = (byte) (deviceId >> 8);
                        packBuffer[17] = (byte) deviceId;
                    }
                    packBuffer[18] = (byte) 0xFF;

                    long operationId = obj.getOperationId();
                    packBuffer[19] = (byte) (operationId >> 24);
                    packBuffer[20] = (byte) (operationId >> 16);
                    packBuffer[21] = (byte) (operationId >> 8);
                    packBuffer[22] = (byte) (operationId);
                    packBuffer[23] = (byte) 0xFF;
                    //aes
                    tempdata1 = new byte[20];
                    // 20 plaintext bytes, 4 to 23, are encrypted without trimming. The body length
                    // then follows the Encrypt result.
                    System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                    try {
                        mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    for (int i = 0; i < mybuf.length; i++) {
                        packBuffer[4 + i] = mybuf[i];
                    }
                    length = mybuf.length + 4;
                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }
                    byte myworkkey1[] = new byte[21];
                    myworkkey1 = generateWorkingKey(psBuf, obj.getRoomEvents());
                    mybuf1 = generateSignatureV2(myworkkey1, obj.getLockEvents(),
                            OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                } else if (sub == 1021 || sub == 1022) {// 删除 指纹|手机 指令
                    if (sub == 1021) {
                        packBuffer[5] = 0x11;
                    } else {
                        packBuffer[5] = 0x12;
                    }
                    packBuffer[8] = 0x04;

                    // getKeyNo is turned into two bytes by shortToByteArray. Elements 0 and 1 go
                    // to 9 and 10, ahead of the source byte and the ids.
                    byte[] keyNos = OTAFactory.shortToByteArray(obj.getKeyNo());
                    packBuffer[9] = keyNos[0];
                    packBuffer[10] = keyNos[1];
                    if (obj.getIsAppOrWifi() == 1) {
                        packBuffer[11] = 0x06;
                    } else {
                        packBuffer[11] = 0x07;
                    }
                    packBuffer[12] = (byte) 0xFF;
                    packBuffer[13] = (byte) 0xFF;
                    packBuffer[14] = (byte) 0xFF;
                    packBuffer[15] = (byte) 0xFF;
                    if ((!"-1".equals(obj.getDeviceId())) && (!"".equals(obj.getDeviceId()))) {
                        int deviceId = Integer.parseInt(obj.getDeviceId());
                        packBuffer[12] = (byte) (deviceId >> 24);
                        packBuffer[13] = (byte) (deviceId >> 16);
                        packBuffer[14] = (byte) (deviceId >> 8);
                        packBuffer[15] = (byte) deviceId;
                    }
                    packBuffer[16] = (byte) 0xFF;

                    long operationId = obj.getOperationId();
                    packBuffer[17] = (byte) (operationId >> 24);
                    packBuffer[18] = (byte) (operationId >> 16);
                    packBuffer[19] = (byte) (operationId >> 8);
                    packBuffer[20] = (byte) (operationId);
                    packBuffer[21] = (byte) 0xFF;
                    //aes
                    tempdata1 = new byte[18];
                    // 18 plaintext bytes, 4 to 21, are encrypted without trimming.
                    System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                    try {
                        mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    for (int i = 0; i < mybuf.length; i++) {
                        packBuffer[4 + i] = mybuf[i];
                    }
                    length = mybuf.length + 4;
                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }
                    byte myworkkey1[] = new byte[21];
                    myworkkey1 = generateWorkingKey(psBuf, obj.getRoomEvents());
                    mybuf1 = generateSignatureV2(myworkkey1, obj.getLockEvents(),
                            OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                } else if (sub == 1023 || sub == 1024) { // 获取需要 AES 密码和反锁指令
                    if (sub == 1023) {
                        packBuffer[5] = 0x11;
                    } else {
                        packBuffer[5] = 0x12;
                    }
                    // This combines the key number in 9 and 10 with the system time in 11 to 14,
                    // so the ids shift to 16 to 19 and 21 to 24.
                    packBuffer[8] = 0x03;

                    byte[] keyNos = OTAFactory.shortToByteArray(obj.getKeyNo());
                    packBuffer[9] = keyNos[0];
                    packBuffer[10] = keyNos[1];
                    long currenttimes = obj.getSystemTime();
                    packBuffer[11] = (byte) (currenttimes >>> 24);
                    packBuffer[12] = (byte) (currenttimes >>> 16);
                    packBuffer[13] = (byte) (currenttimes >>> 8);
                    packBuffer[14] = (byte) (currenttimes);


                    if (obj.getIsAppOrWifi() == 1) {
                        packBuffer[15] = 0x06;
                    } else {
                        packBuffer[15] = 0x07;
                    }
                    packBuffer[16] = (byte) 0xFF;
                    packBuffer[17] = (byte) 0xFF;
                    packBuffer[18] = (byte) 0xFF;
                    packBuffer[19] = (byte) 0xFF;
                    if ((!"-1".equals(obj.getDeviceId())) && (!"".equals(obj.getDeviceId()))) {
                        int deviceId = Integer.parseInt(obj.getDeviceId());
                        packBuffer[16] = (byte) (deviceId >> 24);
                        packBuffer[17] = (byte) (deviceId >> 16);
                        packBuffer[18] = (byte) (deviceId >> 8);
                        packBuffer[19] = (byte) deviceId;
                    }
                    packBuffer[20] = (byte) 0xFF;

                    long operationId = obj.getOperationId();
                    packBuffer[21] = (byte) (operationId >> 24);
                    packBuffer[22] = (byte) (operationId >> 16);
                    packBuffer[23] = (byte) (operationId >> 8);
                    packBuffer[24] = (byte) (operationId);
                    packBuffer[25] = (byte) 0xFF;
                    //aes
                    tempdata1 = new byte[22];
                    // 22 plaintext bytes, 4 to 25, are encrypted without trimming and signed with
                    // the room working key.
                    System.arraycopy(packBuffer, 4, tempdata1, 0, tempdata1.length);
                    try {
                        mybuf = AesUtils.Encrypt(tempdata1, manufactureKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    for (int i = 0; i < mybuf.length; i++) {
                        packBuffer[4 + i] = mybuf[i];
                    }
                    length = mybuf.length + 4;
                    if (length < 256) {
                        for (int i = length; i < 256; i++) {
                            packBuffer[i] = (byte) 0x00;
                        }
                    }
                    byte myworkkey1[] = new byte[21];
                    myworkkey1 = generateWorkingKey(psBuf, obj.getRoomEvents());
                    mybuf1 = generateSignatureV2(myworkkey1, obj.getLockEvents(),
                            OTAFactory.Bytes2AsciiString(packBuffer, 3, length));

                }

                // Sub-commands of command 3 that no branch handles keep length 8 and leave mybuf1
                // null, so they produce an unsigned, unencrypted header.
                break;
            case 4://room card
            case 5://remote key
            default:
                // Commands 4, 5 and unknown ones send the 8-byte header with no encryption and no
                // signature.
                length = 8;
        }

        // 附加8字节签名
        if (mybuf1 != null) {
            // Unsigned branches skip this step, so their checksum follows the body directly.
            for (int i = 0; i < mybuf1.length; i++) {
                packBuffer[length + i] = mybuf1[i];
            }
            length += 8;
        }

        // The checksum goes at index length, and then length is incremented to count it. The
        // length byte is length - 3, the count from index 3 through the checksum. A 20-byte
        // encrypted body plus 8 signature bytes puts the checksum at 28, gives length 29 and a
        // length byte of 26.
        packBuffer[length] = (byte) OTAFactory.getCheckSum(packBuffer, length - 3, 3);
        length += 1;//add checksum
        packBuffer[1] = (byte) 0x10;//osec
        packBuffer[2] = (byte) (length - 3);//len=all-osec

        // Only the packet and its checksum are copied out of the 256-byte scratch buffer.
        byte[] retBuffer = new byte[length];
        for (int cc = 0; cc < length; cc++) {
            retBuffer[cc] = packBuffer[cc];
        }
        return retBuffer;
    }

    // 固定长度的期初包，返回完整的256字节缓冲区
    public static byte[] makePackageV3(int keyType, int command, int sub,
                                       String data) {
        // Builds a fixed 17-byte packet inside a 256-byte array and returns the whole array, so
        // bytes 17 to 255 are zero and the caller must know the real size. The layout is 0xaa, 0,
        // length byte 14, key type, command, sub-command, four zero bytes at 6 to 9, six data
        // bytes at 10 to 15 and the checksum at 16.
        byte[] validData = new byte[256];// 包缓冲区
        // 14 counts index 3 through the checksum at 16, the same rule that the other builders use
        // for their length byte.
        int length = 14;// osec-cs长度
        // 包头
        validData[0] = (byte) 0xaa;
        validData[1] = (byte) 0x00;
        validData[2] = (byte) (length);
        // 密匙类型
        validData[3] = (byte) keyType;
        // 命令类型
        validData[4] = (byte) command;
        // 子命令
        validData[5] = (byte) sub;

        // 时间签字设置成00000000
        validData[6] = (byte) 0x00;
        validData[7] = (byte) 0x00;
        validData[8] = (byte) 0x00;
        validData[9] = (byte) 0x00;

        // 写六位密匙
        byte[] mainKeyBit = data.getBytes();
        // Only the first six bytes of data.getBytes() are used, and a shorter string throws
        // ArrayIndexOutOfBoundsException. The checksum at 16 is then computed with 13 and 3, where
        // 13 is the number of bytes from 3 to 15.
        for (int i = 0; i < 6; i++) {
            validData[10 + i] = mainKeyBit[i];
        }

        // 校验码
        validData[16] = (byte) OTAFactory.getCheckSum(validData, 13, 3);

        return validData;
    }

    // 带时间码的包
    public static byte[] makePackageV3(int keyType, int command, int sub,
                                       SendInfoEntity obj) {

        // Builds a fixed 21-byte packet: the same header with length byte 18, the first 14
        // characters of the time code at 6 to 19 each cast to a byte, and a checksum at 20
        // computed with 17 and 3, covering bytes 3 to 19.
        byte[] validData = new byte[21];// 包总长度，包括校验码
        int length = 18;// osec-cs长度
        // 包头
        validData[0] = (byte) 0xaa;
        validData[1] = (byte) 0x00;
        validData[2] = (byte) (length);
        // 密匙类型
        validData[3] = (byte) keyType;
        // 命令类型
        validData[4] = (byte) command;
        // 子命令
        validData[5] = (byte) sub;

        // 写十四位时间码
        String timeCode = obj.getTimeCode();
        // A time code shorter than 14 characters makes charAt throw
        // StringIndexOutOfBoundsException, and any characters after the fourteenth are ignored.
        for (int i = 0; i < 14; i++) {
            validData[6 + i] = (byte) timeCode.charAt(i);
        }

        // 校验码
        validData[20] = (byte) OTAFactory.getCheckSum(validData, 17, 3);

        return validData;
    }

    /**
     * Uses the ipad/opad form of HMAC, with SHA1.digest as the hash, keyed with sKey. The message
     * is eight bytes: four zeros followed by the counter big-endian. Key bytes are copied without
     * hashing, so only keys of 64 bytes or fewer stay within the padded area. The outer block has
     * room for a 20-byte inner digest.
     */
    public static byte[] generateWorkingKey(byte[] sKey, int lockEvents) {

        byte[] ipad1_data = new byte[72];
        for (int i = 0; i < sKey.length; i++) {
            ipad1_data[i] = sKey[i];
        }

        byte[] ipad1_data0 = XOR64BufferWith36(ipad1_data);
        // The counter goes to 68 to 71, and 64 to 67 stay zero. A counter of 0x00000102 gives the
        // message 00 00 00 00 00 00 01 02. The makePackageV3 callers always pass 0 here.
        ipad1_data0[64 + 4] = (byte) (lockEvents >> 24);
        ipad1_data0[64 + 5] = (byte) (lockEvents >> 16);
        ipad1_data0[64 + 6] = (byte) (lockEvents >> 8);
        ipad1_data0[64 + 7] = (byte) (lockEvents);

        // The inner digest is taken over the whole 72-byte array: 64 padded key bytes followed by
        // the 8-byte message.
        byte[] hashIpad2xorIdentital1 = SHA1.digest(ipad1_data0);

        byte[] ipad2_data = new byte[84];
        for (int i = 0; i < sKey.length; i++) {
            ipad2_data[i] = sKey[i];
        }
        byte[] ipad2_data0 = XOR64BufferWith5c(ipad2_data);
        // The inner digest is placed right after the 64 outer-pad bytes, and the outer digest of
        // those 84 bytes becomes the working key.
        for (int i = 0; i < hashIpad2xorIdentital1.length; i++) {
            ipad2_data0[64 + i] = hashIpad2xorIdentital1[i];
        }

        byte[] result = SHA1.digest(ipad2_data0);

        return result;
    }

    /**
     * Builds the message as the events big-endian in 0 to 3, zeros in 4 to 6, the serial
     * characters from 7, and one trailing zero, for a total of 8 + serial length. A 9-character
     * serial gives 17 bytes with index 16 left zero. byteToString turns the bytes into text, and
     * hmacSha1 keys it with smac, reading only the first 20 characters of smac.
     */
    public static byte[] generateGuestWorkingKey(String smac, int simple_events, String serialString) {

        byte[] ipad1_data = new byte[8 + serialString.length()];
        ipad1_data[0] = (byte) (simple_events >> 24);
        ipad1_data[1] = (byte) (simple_events >> 16);
        ipad1_data[2] = (byte) (simple_events >> 8);
        ipad1_data[3] = (byte) (simple_events);
        for (int i = 0; i < serialString.length(); i++) {
            // The serial starts at 4 + 3, which leaves three zero bytes between the events and the
            // serial. The last array slot is never written.
            ipad1_data[4 + 3 + i] = (byte) serialString.charAt(i);
        }

        // The callers pass the hex text of the room key bytes as smac, so hmacSha1 keys on its
        // first 20 hex characters.
        return hmacSha1(smac, OTAFactory.byteToString(ipad1_data));
    }

    /**
     * Uses the same ipad/opad form as generateWorkingKey. The key is the first 20 characters of
     * skey, each cast to a byte, and the message is every character of content with only its low 8
     * bits kept. skey must have at least 20 characters or charAt throws.
     */
    public static byte[] hmacSha1(String skey, String content) {

        byte[] ipad1_data = new byte[content.length() + 64];
        // Bytes 20 to 63 stay zero before the XOR, so they become the 0x36 inner pad and later the
        // 0x5c outer pad.
        for (int i = 0; i < 20; i++) {
            ipad1_data[i] = (byte) skey.charAt(i);
        }
        byte[] ipad1_data0 = XOR64BufferWith36(ipad1_data);
        for (int i = 0; i < content.length(); i++) {
            ipad1_data0[64 + i] = (byte) content.charAt(i);
        }

        byte[] hashIpad2xorIdentital1 = SHA1.digest(ipad1_data0);

        byte[] ipad2_data = new byte[64 + 20];
        for (int i = 0; i < 20; i++) {
            ipad2_data[i] = (byte) skey.charAt(i);
        }
        byte[] ipad2_data0 = XOR64BufferWith5c(ipad2_data);
        for (int i = 0; i < hashIpad2xorIdentital1.length; i++) {
            ipad2_data0[64 + i] = hashIpad2xorIdentital1[i];
        }

        byte[] result = SHA1.digest(ipad2_data0);

        return result;
    }

    /**
     * Computes the ipad/opad digest keyed with the first 20 bytes of sKey. The message is the
     * command text's characters, low 8 bits each, followed by lockEvents big-endian. generatePswV2
     * then reduces the digest to 8 bytes. sKey needs at least 20 bytes, and the 21-byte work-key
     * arrays contribute only their first 20.
     */
    public static byte[] generateSignatureV2(byte[] sKey, int lockEvents,
                                             String command) {
        int lengthend = command.length();

        byte[] ipad1_data = new byte[64 + lengthend + 4];
        // Exactly 20 key bytes are read, so a shorter key throws ArrayIndexOutOfBoundsException
        // and the bytes after the twentieth are ignored.
        for (int i = 0; i < 20; i++) {
            ipad1_data[i] = sKey[i];
        }
        byte[] ipad1_data0 = XOR64BufferWith36(ipad1_data);
        for (int i = 0; i < command.length(); i++) {
            ipad1_data0[64 + i] = (byte) command.charAt(i);
        }
        // For a command text of n characters the counter sits at 64 + n to 67 + n. A 10-character
        // text puts it at 74 to 77.
        ipad1_data0[64 + lengthend] = (byte) (lockEvents >> 24);
        ipad1_data0[64 + lengthend + 1] = (byte) (lockEvents >> 16);
        ipad1_data0[64 + lengthend + 2] = (byte) (lockEvents >> 8);
        ipad1_data0[64 + lengthend + 3] = (byte) (lockEvents);

        byte[] hashIpad2xorIdentital1 = SHA1.digest(ipad1_data0);

        byte[] ipad2_data = new byte[64 + 20];
        for (int i = 0; i < 20; i++) {
            ipad2_data[i] = sKey[i];
        }
        byte[] ipad2_data0 = XOR64BufferWith5c(ipad2_data);
        for (int i = 0; i < hashIpad2xorIdentital1.length; i++) {
            ipad2_data0[64 + i] = hashIpad2xorIdentital1[i];
        }

        byte[] mytemp1 = SHA1.digest(ipad2_data0);
        // Only the final reduction to 8 bytes separates this from a plain 20-byte HMAC-style
        // result.
        byte[] result = generatePswV2(mytemp1);

        return result;
    }

    /**
     * Takes digest bytes 16 to 19 and splits each into its high and low nibble. Each nibble, 0 to
     * 15, selects one of the first 16 digest bytes, giving 8 output bytes. The input needs at
     * least 20 bytes.
     */
    public static byte[] generatePswV2(byte[] psw_buffer) {
        byte[] sBuf = new byte[8];
        byte bBuf;
        bBuf = psw_buffer[16];
        // The 0x0f mask is needed because bytes are signed. 0xA3 is -93, and -93 >> 4 is -6; -6 &
        // 0x0f is 10, so psw_buffer[10] is picked, and the low nibble then picks psw_buffer[3].
        sBuf[0] = psw_buffer[(bBuf >> 4) & 0x0f];
        sBuf[1] = psw_buffer[(bBuf) & 0x0f];

        bBuf = psw_buffer[17];
        sBuf[2] = psw_buffer[(bBuf >> 4) & 0x0f];
        sBuf[3] = psw_buffer[(bBuf) & 0x0f];

        bBuf = psw_buffer[18];
        sBuf[4] = psw_buffer[(bBuf >> 4) & 0x0f];
        sBuf[5] = psw_buffer[(bBuf) & 0x0f];

        bBuf = psw_buffer[19];
        sBuf[6] = psw_buffer[(bBuf >> 4) & 0x0f];
        sBuf[7] = psw_buffer[(bBuf) & 0x0f];
        return sBuf;
    }

    /**
     * Performs a dynamic truncation like HOTP. The low nibble of byte 19 gives an offset of 0 to
     * 15, and hotp4ToInt reads four bytes from there, never past index 18. The value is reduced
     * mod 100,000,000 and written as eight ASCII digits, last digit at index 7. Because the loop
     * always runs eight times, 1,234,567 becomes "01234567".
     */
    public static byte[] generatePsw(byte[] psw_buffer) {
        int offset = (int) psw_buffer[19] & 0xf;
        byte[] sBuf = new byte[8];
        int binaryCode = hotp4ToInt(psw_buffer, offset) % 100000000;
        for (int i = 0; i < 8; i++) {
            if (i == 0)
                sBuf[7 - i] = 0x30;
            sBuf[7 - i] = (byte) ((binaryCode % 10) + 48);
            binaryCode /= 10;
        }
        return sBuf;
    }

    /**
     * Reads a big-endian 31-bit value from four bytes at offset. Masking the first byte with 0x7f
     * clears the sign bit, so the result is never negative: bytes FF 00 00 01 give 0x7F000001.
     * offset + 3 must be a valid index.
     */
    public static int hotp4ToInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0x7f) << 24)
                | ((bytes[offset + 1] & 0xff) << 16)
                | ((bytes[offset + 2] & 0xff) << 8)
                | ((bytes[offset + 3] & 0xff));
    }

    /**
     * Flips the first 64 bytes in place with 0x36 and returns the same array. The zero bytes after
     * the key become the 0x36 padding that the HMAC-style helpers rely on. buf must hold at least
     * 64 bytes.
     */
    private static byte[] XOR64BufferWith36(byte buf[]) {
        for (int i = 0; i < 64; i++) {
            buf[i] = (byte) (buf[i] ^ 0x36);
        }
        return buf;
    }

    /**
     * Works like XOR64BufferWith36 with 0x5c, for the outer pad. The array is changed in place, so
     * callers pass a fresh copy of the key each time.
     */
    private static byte[] XOR64BufferWith5c(byte buf[]) {
        for (int i = 0; i < 64; i++) {
            buf[i] = (byte) (buf[i] ^ 0x5c);
        }
        return buf;
    }

    /**
     * Packs a decimal string two digits per byte, high nibble first. "12345" is padded to "012345"
     * and becomes 0x01 0x23 0x45. Every character is expected to be a decimal digit.
     */
    public static byte[] decimalStringToBcd(String decimal) {
        StringBuffer sb = new StringBuffer(decimal);
        // An odd length gets a leading '0' so the pairs line up from the left. An empty string
        // yields an empty array.
        int flag = sb.length() % 2;
        if (flag != 0) {
            sb.insert(0, '0');
        }
        byte[] b = new byte[sb.length() / 2];
        for (int i = 0; i < sb.length(); i += 2) {

            b[i / 2] = (byte) ((Character.digit(sb.charAt(i), 10)<<4)+Character.digit(sb.charAt(i+1), 10));
        }

        return b;
    }


}
