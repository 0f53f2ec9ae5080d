/*
 * Builds byte packets for a lock. Each is laid out in a 256-byte work buffer: a 0xaa first byte, a
 * length field, a direction byte, a function type and subtype, and a payload picked by those
 * codes. Most cases then add an 8-byte signature, and all end with a checksum before being copied
 * out at their used length. Signing keys come straight from the entity, from generateWorkingKey,
 * or from generateGuestWorkingKey. generateSignature or generateSignatureV2 then hash a text form
 * of the packet with the lock event count in two SHA1 passes over pads XORed with 0x36 and 0x5c.
 * The V3-style builders drop the user id and AES-encrypt the body before signing.
 */
package com.zalrozo.locklib.datafactory;

import android.util.Log;

import com.zalrozo.codelib.aesUtils.AesUtils;

public class PackMaker {
    /**
     * The log calls below pass their own literal tag rather than this constant.
     */
    public static final String TAG = "LockLib";

    /**
     * Uses the 16-byte header: [0] marker, [1..2] body length, [3] direction, [4..13] ten id
     * bytes, [14] function type, [15] subtype. seq counts the bytes written so far and is always
     * the offset of the next field. The signature comes from generateSignature, so its 8 bytes are
     * ASCII digits. A function type other than 1, 2 or 3 gets no payload and no signature, which
     * gives a 17-byte packet.
     */
    public static byte[] makePackage(SendInfoEntity sendInfo, int direction, int funcType, int funcSubType){

        // The keys are read with String.getBytes using the default charset. The branches below
        // index up to 20 bytes of these arrays (10 for the id), so a shorter string throws
        // ArrayIndexOutOfBoundsException when its branch runs. The ten id bytes here are read from
        // the room main key string, the same source as bytes16Key.
        byte[] bytes16Key = sendInfo.getRoomMainKey().getBytes();
        byte[] userId = sendInfo.getRoomMainKey().getBytes();
        byte[] manufactureKey = sendInfo.getManufactureKey().getBytes();
        byte[] sixteenKey = sendInfo.getOldMainKey().getBytes();
        String serialNumber = sendInfo.getSerialNumber();
        int seq = 0;

        //1.准备用于加密的数据
        byte[] unPacked = new byte[256];//用于存储用户数据的缓冲区大小
        // Indexes 1 and 2 stay zero until the length is written at the end, once seq is final.
        unPacked[0] = (byte) 0xaa;
        //包长度，方向

        //userId
        unPacked[3] = (byte) direction;
        // Copies exactly ten bytes into [4..13]; a source shorter than ten bytes throws here.
        for (int i = 0; i < 10; i++) {
            unPacked[4+i] = userId[i];
        }
        //功能类型
        unPacked[14] = (byte) funcType;
        unPacked[15] = (byte) funcSubType;
        // seq = 16, the index of the first payload byte.
        seq+=16;

        //根据不同的功能类型，填充相应的数据
        if (funcType == 1) {
                //该类为加密的消息，需要提供秘钥对数据进行加密，加密有3个步骤
                //数据填充
                if (funcSubType == 1) {
                    //复制20字节的临时动态秘钥
                    for (int i = 0; i < 20; i++) {
                        // The payload is the first 20 room main key bytes, so seq moves from 16 to
                        // 36.
                        unPacked[16+i] = bytes16Key[i];
                    }
                    seq+=20;
                }else if (funcSubType == 2) {
                    //复制服务器返回的时间
                    long serverT = sendInfo.getServeTime();
                    // Only the low 32 bits of the raw serve time are sent, big-endian. Unlike
                    // subtype 3, the value is neither divided by 1000 nor shifted by a zone.
                    unPacked[16] = (byte) (serverT >>> 24);
                    unPacked[17] = (byte) (serverT >>> 16);
                    unPacked[18] = (byte) (serverT >>> 8);
                    unPacked[19] = (byte) serverT;
                    seq+=4;
                }else if (funcSubType == 3) {
                    //复制服务器返回的时间+时区
                    long serverTiemWithZone = sendInfo.getServeTime()/1000 + sendInfo.getTimeSection()*3600;
                    // This is seconds plus the zone offset. A serve time of 1,000,000 with
                    // timeSection 8 gives 1000 + 8*3600 = 29800, written big-endian into [16..19].
                    unPacked[16] = (byte) (serverTiemWithZone >>> 24);
                    unPacked[17] = (byte) (serverTiemWithZone >>> 16);
                    unPacked[18] = (byte) (serverTiemWithZone >>> 8);
                    unPacked[19] = (byte) serverTiemWithZone;
                    seq+=4;
                }else if (funcSubType == 4) {
                    //复制serialNumber
                    for (int i = 0; i < 9; i++) {
                        // Nine serial characters, each cut to its low byte, fill [16..24]. A
                        // serial shorter than nine characters throws
                        // StringIndexOutOfBoundsException.
                        unPacked[16+i] = (byte) serialNumber.charAt(i);
                    }
                    //复制20字节的manufacture key
                    for (int i = 0; i < 20; i++) {
                        // The 20 manufacture key bytes follow at [25..44], so seq advances by 9 +
                        // 20 = 29 to 45.
                        unPacked[25 + i] = manufactureKey[i];
                    }
                    seq+=29;
                }

                //数据加密
                byte[] hexData = generateSignature(sixteenKey, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, seq));

                //将加密数据放入消息包中
                for (int i = 0; i < hexData.length; i++) {
                    // The signature is placed right after the payload. For subtype 2 the payload
                    // ends at 20, the signature fills [20..27], seq becomes 28, the checksum sits
                    // at 28 and 29 bytes are returned. Subtypes other than 1 to 4 add no payload
                    // but are still signed.
                    unPacked[seq+i] = hexData[i];
                }
                // generatePsw always returns 8 bytes, so seq grows by a fixed 8.
                seq+=8;

        } else if (funcType == 2) {
           //该类为加密的消息，需要提供秘钥对数据进行加密，加密有3个步骤
            //数据填充
            byte[] hexData = new byte[21];
            // Function type 2 writes no payload, so the signed text is built from the header alone
            // and the signature goes straight to [16..23]. Direction 4 signs with the first 20
            // manufacture key bytes; every other direction uses a working key from the room main
            // key and the room event count.
            if (direction == 4){//direction为4时使用manufacture key
                int ii;
                for ( ii = 0; ii < 20; ii++) {
                    // Only the first 20 of the 21 slots are filled, and generateSignature reads
                    // only those 20.
                    hexData[ii] = manufactureKey[ii];
                }
            }else {
                // The returned digest array replaces the 21-byte buffer outright.
                byte[] workingKey = generateWorkingKey(bytes16Key, sendInfo.getRoomEvents());
                hexData=workingKey;
            }
            //数据加密
            hexData = generateSignature(hexData, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, 16));
            //将加密数据放入消息包中
            for (int i = 0; i < hexData.length; i++) {
                // 13 + 3 = 16, the first byte after the header. seq then moves from 16 to 24, the
                // checksum lands at 24 and 25 bytes are returned.
                unPacked[13 + 3 + i] = hexData[i];
            }
            seq+=8;

        } else if (funcType == 3) {
            //该类为加密的消息，需要提供秘钥对数据进行加密，加密有3个步骤
            //数据填充动态密码的双认证
            if(funcSubType == 1 || funcSubType == 2){
                // evt stays 0 for directions outside 0 to 4, so the key derivation below still
                // gets a defined event.
                int evt = 0;
                // Directions 0 and 1 carry a dynamic password window in [16..27]: the event count,
                // start time and end time, four big-endian bytes each. Direction 1 takes the guest
                // event count and direction 0 the room event count.
                if (direction == 0 || direction == 1) {
                    //动态密码
                    if (direction ==1) {
                        evt = sendInfo.getGuestEvents();
                    } else {
                        evt = sendInfo.getRoomEvents();
                    }
                    long startT = 0;
                    // A zero start time is sent as zero, without the offset, while the end time
                    // always gets the offset.
                    if (sendInfo.getStartTime() != 0) {
                        startT = sendInfo.getStartTime() + sendInfo.getTimeSection()*60;
                    }

                    // The offset is timeSection*60. With timeSection 8 and an end time of 5000,
                    // the value sent is 5000 + 480 = 5480.
                    long endT = sendInfo.getEndTime()+ sendInfo.getTimeSection()*60;

                    // Arithmetic shifts are harmless here because the cast keeps only the low byte
                    // of each shift.
                    unPacked[16] = (byte) (evt >> 24);
                    unPacked[17] = (byte) (evt >> 16);
                    unPacked[18] = (byte) (evt >> 8);
                    unPacked[19] = (byte) evt;

                    unPacked[20] = (byte) (startT >> 24);
                    unPacked[21] = (byte) (startT >> 16);
                    unPacked[22] = (byte) (startT >> 8);
                    unPacked[23] = (byte) startT;

                    unPacked[24] = (byte) (endT >> 24);
                    unPacked[25] = (byte) (endT >> 16);
                    unPacked[26] = (byte) (endT >> 8);
                    unPacked[27] = (byte) endT;
                    // The payload spans [16..27], so seq moves from 16 to 28. The signature then
                    // fills [28..35], the checksum sits at 36, and the packet is 37 bytes with
                    // length field 34.
                    seq+=12;
                } else {
                    // Directions 2 to 4 carry only the room event count in [16..19]. Any other
                    // direction sends no payload.
                    if (direction == 2 || direction == 3 || direction == 4) {
                        evt = sendInfo.getRoomEvents();

                        unPacked[16] = (byte) (evt >> 24);
                        unPacked[17] = (byte) (evt >> 16);
                        unPacked[18] = (byte) (evt >> 8);
                        unPacked[19] = (byte) evt;
                        seq+=4;
                    }
                }
                //数据加密
                byte[] hexData = new byte[21];
                // The signing key follows the direction: 0 and 1 use the guest key, 2 and 3 a
                // working key, and any other direction the old main key bytes.
                if (direction == 0 || direction == 1) {
                    //动态密码
                    hexData = generateGuestWorkingKey(OTAFactory.Bytes2HexString(bytes16Key), evt, serialNumber);
                } else {//静态密码
                    if (direction == 2 || direction == 3) {
                        //静态密码动态显示
                        byte[] workingKey = generateWorkingKey(bytes16Key, sendInfo.getRoomEvents());
                        hexData=workingKey;
                    }else {
                        //静态密码
                        for (int ii = 0; ii < sixteenKey.length; ii++) {
                            // Copies the whole old main key into the 21-byte buffer, so a key
                            // longer than 21 bytes throws here. generateSignature reads the first
                            // 20, so a key shorter than 20 throws there.
                            hexData[ii] = sixteenKey[ii];
                        }
                    }
                }

                // The signed text ends at seq, so it covers exactly the payload just written.
                hexData = generateSignature(hexData, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, seq));

                //将加密数据放入消息包中
                for (int i = 0; i < hexData.length; i++) {
                    unPacked[seq+i] = hexData[i];
                }
                seq+=8;

            } else  {
                // Subtype 3 adds nothing, so the packet is the header plus its checksum: 17 bytes
                // with length field 14.
                if (funcSubType == 3) {
                    //不附加签名

                } else if (funcSubType == 4){
                    //使用old main key作为工作秘钥
                    byte[] hexData = new byte[21];
                    // The first 20 old main key bytes become the signing key, and the signature
                    // again goes straight after the header at [16..23].
                    for (int ii = 0; ii < 20; ii++) {
                        hexData[ii] = sixteenKey[ii];
                    }
                    hexData = generateSignature(hexData, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, 16));

                    for (int ii = 0; ii < hexData.length; ii++) {
                        unPacked[13+ii+3] = hexData[ii];
                    }
                    seq+=8;

                }else if (funcSubType == 5) {
                    //计算生成working key
                    byte[] workingKey = generateWorkingKey(bytes16Key, sendInfo.getRoomEvents());
                    //sign加密
                    byte[] hexData = generateSignature(workingKey, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, 16));

                    //将加密数据放入消息包中
                    for (int i = 0; i < hexData.length; i++) {
                        // Subtype 5 signs the bare header with a working key. Subtypes above 5 get
                        // neither payload nor signature.
                        unPacked[13 + 3 + i] = hexData[i];
                    }
                    seq+=8;

                }
            }
        }

        // hexData is reused below as the returned copy.
        byte[] hexData;

        //生成校验和，放到最后
        unPacked[seq] = (byte) OTAFactory.getCheckSum(unPacked, seq-3, 3);
        //包的总长度等于包体所有内容的长度（不包括包头标志、包体长度）
        int orginalSeq = seq;
        // The checksum byte sits at index seq, right after the last body byte, so seq+1 bytes are
        // needed to include it.
        hexData = new byte[orginalSeq+1];
        //包体长度
        seq -= 2;
        // The length field is seq-2, big-endian over [1..2]. With seq 28 before the decrement, 26
        // is written as 0x00, 0x1A.
        unPacked[1] = (byte) (seq >>> 8);
        unPacked[2] = (byte) (seq);
        // Copies only the used prefix out of the 256-byte work buffer.
        for (int i = 0; i < orginalSeq+1; i++) {
            hexData[i] = unPacked[i];
        }

        // Logs the packet length at error level on every call.
        Log.e("PackMaker", "page data length -> "+ hexData.length);

        return hexData; //返回处理好的包；
    }


    /**
     * Matches makePackage case by case in offsets, lengths and key choice. Every signature here
     * comes from generateSignatureV2, so the 8 signature bytes are raw digest bytes picked by
     * nibble index rather than ASCII digits.
     */
    public static byte[] makePackageV2(SendInfoEntity sendInfo, int direction, int funcType, int funcSubType){

        // The keys and id are read as in makePackage, with the same minimum string lengths.
        byte[] bytes16Key = sendInfo.getRoomMainKey().getBytes();
        byte[] userId = sendInfo.getRoomMainKey().getBytes();
        byte[] manufactureKey = sendInfo.getManufactureKey().getBytes();
        byte[] sixteenKey = sendInfo.getOldMainKey().getBytes();
        String serialNumber = sendInfo.getSerialNumber();
        int seq = 0;

        //1.准备用于加密的数据
        byte[] unPacked = new byte[256];//用于存储用户数据的缓冲区大小
        unPacked[0] = (byte) 0xaa;
        //包长度，方向

        //userId
        unPacked[3] = (byte) direction;
        for (int i = 0; i < 10; i++) {
            unPacked[4+i] = userId[i];
        }
        //功能类型
        unPacked[14] = (byte) funcType;
        unPacked[15] = (byte) funcSubType;
        seq+=16;

        //根据不同的功能类型，填充相应的数据
        if (funcType == 1) {
            //该类为加密的消息，需要提供秘钥对数据进行加密，加密有3个步骤
            //数据填充
            if (funcSubType == 1) {
                //复制20字节的临时动态秘钥
                for (int i = 0; i < 20; i++) {
                    unPacked[16+i] = bytes16Key[i];
                }
                seq+=20;
            }else if (funcSubType == 2) {
                //复制服务器返回的时间
                long serverT = sendInfo.getServeTime();
                unPacked[16] = (byte) (serverT >>> 24);
                unPacked[17] = (byte) (serverT >>> 16);
                unPacked[18] = (byte) (serverT >>> 8);
                unPacked[19] = (byte) serverT;
                seq+=4;
            }else if (funcSubType == 3) {
                //复制服务器返回的时间+时区
                long serverTiemWithZone = sendInfo.getServeTime()/1000 + sendInfo.getTimeSection()*3600;
                unPacked[16] = (byte) (serverTiemWithZone >>> 24);
                unPacked[17] = (byte) (serverTiemWithZone >>> 16);
                unPacked[18] = (byte) (serverTiemWithZone >>> 8);
                unPacked[19] = (byte) serverTiemWithZone;
                seq+=4;
            }else if (funcSubType == 4) {
                //复制serialNumber
                for (int i = 0; i < 9; i++) {
                    unPacked[16+i] = (byte) serialNumber.charAt(i);
                }
                //复制20字节的manufacture key
                for (int i = 0; i < 20; i++) {
                    unPacked[25 + i] = manufactureKey[i];
                }
                seq+=29;
            }

            //数据加密
            byte[] hexData = generateSignatureV2(sixteenKey, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, seq));

            //将加密数据放入消息包中
            for (int i = 0; i < hexData.length; i++) {
                // The 8 bytes from generateSignatureV2 go to seq, just as in makePackage.
                unPacked[seq+i] = hexData[i];
            }
            seq+=8;

        } else if (funcType == 2) {
            //该类为加密的消息，需要提供秘钥对数据进行加密，加密有3个步骤
            //数据填充
            byte[] hexData = new byte[21];
            if (direction == 4){//direction为4时使用manufacture key
                int ii;
                for ( ii = 0; ii < 20; ii++) {
                    hexData[ii] = manufactureKey[ii];
                }
            }else {
                byte[] workingKey = generateWorkingKey(bytes16Key, sendInfo.getRoomEvents());
                hexData=workingKey;
            }
            //数据加密
            hexData = generateSignatureV2(hexData, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, 16));
            //将加密数据放入消息包中
            for (int i = 0; i < hexData.length; i++) {
                // As in makePackage, the type 2 signature starts at 16 with no payload before it.
                unPacked[13 + 3 + i] = hexData[i];
            }
            seq+=8;

        } else if (funcType == 3) {
            //该类为加密的消息，需要提供秘钥对数据进行加密，加密有3个步骤
            //数据填充动态密码的双认证
            if(funcSubType == 1 || funcSubType == 2){
                int evt = 0;
                if (direction == 0 || direction == 1) {
                    //动态密码
                    if (direction ==1) {
                        evt = sendInfo.getGuestEvents();
                    } else {
                        evt = sendInfo.getRoomEvents();
                    }
                    long startT = 0;
                    if (sendInfo.getStartTime() != 0) {
                        startT = sendInfo.getStartTime() + sendInfo.getTimeSection()*60;
                    }

                    long endT = sendInfo.getEndTime()+ sendInfo.getTimeSection()*60;

                    unPacked[16] = (byte) (evt >> 24);
                    unPacked[17] = (byte) (evt >> 16);
                    unPacked[18] = (byte) (evt >> 8);
                    unPacked[19] = (byte) evt;

                    unPacked[20] = (byte) (startT >> 24);
                    unPacked[21] = (byte) (startT >> 16);
                    unPacked[22] = (byte) (startT >> 8);
                    unPacked[23] = (byte) startT;

                    unPacked[24] = (byte) (endT >> 24);
                    unPacked[25] = (byte) (endT >> 16);
                    unPacked[26] = (byte) (endT >> 8);
                    unPacked[27] = (byte) endT;
                    seq+=12;
                } else {
                    if (direction == 2 || direction == 3 || direction == 4) {
                        evt = sendInfo.getRoomEvents();

                        unPacked[16] = (byte) (evt >> 24);
                        unPacked[17] = (byte) (evt >> 16);
                        unPacked[18] = (byte) (evt >> 8);
                        unPacked[19] = (byte) evt;
                        seq+=4;
                    }
                }
                //数据加密
                byte[] hexData = new byte[21];
                if (direction == 0 || direction == 1) {
                    //动态密码
                    hexData = generateGuestWorkingKey(OTAFactory.Bytes2HexString(bytes16Key), evt, serialNumber);
                } else {//静态密码
                    if (direction == 2 || direction == 3) {
                        //静态密码动态显示
                        byte[] workingKey = generateWorkingKey(bytes16Key, sendInfo.getRoomEvents());
                        hexData=workingKey;
                    }else {
                        //静态密码
                        for (int ii = 0; ii < sixteenKey.length; ii++) {
                            hexData[ii] = sixteenKey[ii];
                        }
                    }
                }

                // The key choice by direction is the same as in makePackage; only the final
                // signature reduction differs.
                hexData = generateSignatureV2(hexData, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, seq));

                //将加密数据放入消息包中
                for (int i = 0; i < hexData.length; i++) {
                    unPacked[seq+i] = hexData[i];
                }
                seq+=8;

            } else  {
                if (funcSubType == 3) {
                    //不附加签名

                } else if (funcSubType == 4){
                    //使用old main key作为工作秘钥
                    byte[] hexData = new byte[21];
                    for (int ii = 0; ii < 20; ii++) {
                        hexData[ii] = sixteenKey[ii];
                    }
                    hexData = generateSignatureV2(hexData, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, 16));

                    for (int ii = 0; ii < hexData.length; ii++) {
                        unPacked[13+ii+3] = hexData[ii];
                    }
                    seq+=8;

                }else if (funcSubType == 5) {
                    //计算生成working key
                    byte[] workingKey = generateWorkingKey(bytes16Key, sendInfo.getRoomEvents());
                    //sign加密
                    byte[] hexData = generateSignatureV2(workingKey, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, 16));

                    //将加密数据放入消息包中
                    for (int i = 0; i < hexData.length; i++) {
                        unPacked[13 + 3 + i] = hexData[i];
                    }
                    seq+=8;

                }
            }
        }

        byte[] hexData;

        //生成校验和，放到最后
        unPacked[seq] = (byte) OTAFactory.getCheckSum(unPacked, seq-3, 3);
        //包的总长度等于包体所有内容的长度（不包括包头标志、包体长度）
        int orginalSeq = seq;
        hexData = new byte[orginalSeq+1];
        //包体长度
        seq -= 2;
        unPacked[1] = (byte) (seq >>> 8);
        unPacked[2] = (byte) (seq);
        for (int i = 0; i < orginalSeq+1; i++) {
            hexData[i] = unPacked[i];
        }

        Log.e("PackMaker", "page data length -> "+ hexData.length);

        return hexData; //返回处理好的包；
    }


    /**
     * Uses the 8-byte header: [0] marker, [1] constant 16, [2] low byte of the body length, [3]
     * direction, [4] function type, [5] subtype, [6..7] zero, and no user id. Most branches
     * AES-encrypt the bytes from index 4 with the manufacture key, overwrite them with the
     * ciphertext, and then sign with generateSignatureV2. The method returns null if encryption
     * throws.
     */
    public static byte[] makePackageV3(SendInfoEntity sendInfo, int direction, int funcType, int funcSubType){
        // Resets both counters on the caller's entity to 0. Every working key below is therefore
        // derived with event 0, and the caller sees the zeroed values afterwards.
        sendInfo.setRoomEvents(0);
        sendInfo.setGuestEvents(0);
        // The manufacture key's String form, not these bytes, is what AesUtils receives; these
        // bytes are used only as a signing key.
        byte[] bytes16Key = sendInfo.getRoomMainKey().getBytes();
        byte[] manufactureKey = sendInfo.getManufactureKey().getBytes();
        byte[] sixteenKey = sendInfo.getOldMainKey().getBytes();
        String serialNumber = sendInfo.getSerialNumber();
        int seq = 0;

        //1.准备用于加密的数据
        byte[] unPacked = new byte[256];//用于存储用户数据的缓冲区大小
        unPacked[0] = (byte) 0xaa;
        //包长度，方向
        unPacked[3] = (byte) direction;
        //功能类型
        unPacked[4] = (byte) funcType;
        // The function codes sit at [4..5], directly after the direction, where the 16-byte layout
        // put the id.
        unPacked[5] = (byte) funcSubType;
        // [6..7] start as zero. Function type 3 subtypes 1 and 2 overwrite them with event bytes
        // for directions 0 to 4.
        unPacked[6] = 0;
        unPacked[7] = 0;
        // seq = 8, so the payload starts at index 8.
        seq+=8;

        //根据不同的功能类型，填充相应的数据
        if (funcType == 1) {
            //该类为加密的消息，需要提供秘钥对数据进行加密，加密有3个步骤
            //数据填充
            if (funcSubType == 1) {
                //复制20字节的临时动态秘钥
                for (int i = 0; i < 20; i++) {
                    // Payload offsets are those of makePackage minus 8; subtype 1 takes seq to 28.
                    unPacked[8+i] = bytes16Key[i];
                }
                seq+=20;
            }else if (funcSubType == 2) {
                //复制服务器返回的时间
                long serverT = sendInfo.getServeTime();
                unPacked[8] = (byte) (serverT >>> 24);
                unPacked[9] = (byte) (serverT >>> 16);
                unPacked[10] = (byte) (serverT >>> 8);
                unPacked[11] = (byte) serverT;
                seq+=4;
            }else if (funcSubType == 3) {
                //复制服务器返回的时间+时区
                long serverTiemWithZone = sendInfo.getServeTime()/1000 + sendInfo.getTimeSection()*3600;
                unPacked[8] = (byte) (serverTiemWithZone >>> 24);
                unPacked[9] = (byte) (serverTiemWithZone >>> 16);
                unPacked[10] = (byte) (serverTiemWithZone >>> 8);
                unPacked[11] = (byte) serverTiemWithZone;
                seq+=4;
            }else if (funcSubType == 4) {
                //复制serialNumber
                for (int i = 0; i < 9; i++) {
                    unPacked[8+i] = (byte) serialNumber.charAt(i);
                }
                //复制20字节的manufacture key
                for (int i = 0; i < 20; i++) {
                    // The serial fills [8..16] and the manufacture key [17..36], leaving seq at
                    // 37.
                    unPacked[17 + i] = manufactureKey[i];
                }
                seq+=29;
            }else if (funcSubType == 6){
                //门锁设置
                unPacked[8] = (byte) sendInfo.getDirection();
                // Subtype 6 writes the lock settings in [8..11] and the system time big-endian in
                // [14..17]. [12..13] stay zero, so seq advances by 10 to 18.
                unPacked[9] = (byte) sendInfo.getAutoClose();
                unPacked[10] = (byte) sendInfo.getTimeOpenToClose1();
                unPacked[11] = (byte) sendInfo.getTimeOpenToClose2();
                //系统时间
                long serverTime = sendInfo.getSystemTime();
                unPacked[14] = (byte) (serverTime >> 24);
                unPacked[15] = (byte) (serverTime >> 16);
                unPacked[16] = (byte) (serverTime >> 8);
                unPacked[17] = (byte) serverTime;
                seq+=10;
            }

            // originData is everything from index 4 up to seq, including the function codes and
            // the two zero bytes. Subtype 2 gives seq 12 and 8 bytes, subtype 6 gives 14 bytes,
            // and an unlisted subtype gives 4 bytes.
            byte[] originData = new byte[seq-4];
            System.arraycopy(unPacked, 4, originData, 0, seq-4);
            //数据加密
            byte[] hexData;
            try {
                // Any exception from AesUtils makes the whole method return null.
                hexData = AesUtils.Encrypt(originData, sendInfo.getManufactureKey());
                // Trims the ciphertext by input length. An input of exactly 16 bytes keeps the
                // first 16 output bytes. Another nonzero multiple of 16 drops the last 16 output
                // bytes, so a 32-byte input that yields 48 bytes keeps 32. Other lengths keep the
                // output unchanged.
                if (originData.length == 16){
                    byte[] temp = new byte[16];
                    System.arraycopy(hexData, 0, temp, 0, 16);
                    hexData = temp;
                }else {
                    if (originData.length % 16 == 0){
                        //去掉多余的16个字节
                        if (originData.length !=0){
                            byte[] temp = new byte[hexData.length-16];
                            System.arraycopy(hexData, 0, temp, 0, hexData.length-16);
                            hexData = temp;
                        }else {
                            hexData = new byte[0];
                        }

                    }else if (originData.length % 16 != 0){
                        //保持加密结果不变
                    }
                }
            }catch (Exception exception){
                exception.printStackTrace();
                return  null;
            }

            //将加密数据放入消息包中
            for (int i = 0; i < hexData.length; i++) {
                // The ciphertext overwrites the buffer from index 4, replacing the function codes
                // and payload, and it may be longer than the plaintext it replaces.
                unPacked[i+4] = hexData[i];
            }
            // seq is reset to the end of the ciphertext; 16 ciphertext bytes give seq 20.
            seq = hexData.length + 4;
            int temp = seq;
            // Zeroes every byte from seq to the end of the buffer, so no plaintext remains after
            // the ciphertext.
            while (temp < unPacked.length){
                unPacked[temp] = 0;
                temp++;
            }



            //获取key
            hexData = generateSignatureV2(sixteenKey, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, seq));
            //将签名放入消息包中
            for (int i = 0; i < hexData.length; i++) {
                // The signature covers the header and ciphertext, is keyed by the old main key,
                // and follows the ciphertext directly.
                unPacked[seq+i] = hexData[i];
            }
            // With a 16-byte ciphertext, the signature fills [20..27], seq becomes 28, and a
            // 29-byte packet results.
            seq+=8;

        } else if (funcType == 2) {
            // Function type 2 encrypts only the 4 bytes [4..7]: the function type, the subtype and
            // the two zero bytes.
            byte[] originData = new byte[4];
            System.arraycopy(unPacked, 4, originData, 0, 4);
            //数据加密
            byte[] hexData;
            try {
                hexData = AesUtils.Encrypt(originData, sendInfo.getManufactureKey());
            }catch (Exception exception){
                exception.printStackTrace();
                return  null;
            }
            //将加密数据放入消息包中
            for (int i = 0; i < hexData.length; i++) {
                unPacked[i+4] = hexData[i];
            }
            seq = hexData.length + 4;
            int temp = seq;
            while (temp < unPacked.length){
                unPacked[temp] = 0;
                temp++;
            }


            //生成working key
            byte[] workingKey = new byte[21];
            // Direction 4 uses the first 20 manufacture key bytes. Other directions use a working
            // key built with the room event count, which this method has just set to 0.
            if (direction == 4){//direction为4时使用manufacture key
                int ii;
                for ( ii = 0; ii < 20; ii++) {
                    workingKey[ii] = manufactureKey[ii];
                }
            }else {
                workingKey = generateWorkingKey(bytes16Key, sendInfo.getRoomEvents());
            }

            //数据加密
            hexData = generateSignatureV2(workingKey, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, seq));
            //将加密数据放入消息包中
            for (int i = 0; i < hexData.length; i++) {
                // The signature follows the ciphertext, whereas makePackage places the type 2
                // signature straight after the header.
                unPacked[seq + i] = hexData[i];
            }
            seq+=8;

        } else if (funcType == 3) {
            //该类为加密的消息，需要提供秘钥对数据进行加密，加密有3个步骤
            //数据填充动态密码的双认证
            if(funcSubType == 1 || funcSubType == 2){
                // evt is never read from the entity in this method, so the event field sent is
                // four zero bytes.
                int evt = 0;
                // Directions 0 and 1 write event, start and end over [6..17], covering the zero
                // bytes at [6..7]. seq becomes 8 + 12 = 20, so originData is 16 bytes and takes
                // the exact-16 trim.
                if (direction == 0 || direction == 1) {
                    long startT = 0;
                    if (sendInfo.getStartTime() != 0) {
                        startT = sendInfo.getStartTime() + sendInfo.getTimeSection()*60;
                    }

                    long endT = sendInfo.getEndTime()+ sendInfo.getTimeSection()*60;

                    unPacked[6] = (byte)(evt >> 24);
                    unPacked[7] = (byte)(evt >> 16);
                    unPacked[8] = (byte)(evt >> 8);
                    unPacked[9] = (byte)evt;

                    unPacked[10] = (byte)(startT >> 24);
                    unPacked[11] = (byte)(startT >> 16);
                    unPacked[12] = (byte)(startT >> 8);
                    unPacked[13] = (byte)startT;

                    unPacked[14] = (byte)(endT >> 24);
                    unPacked[15] = (byte)(endT >> 16);
                    unPacked[16] = (byte)(endT >> 8);
                    unPacked[17] = (byte)endT;
                    seq+=12;
                } else {
                    // Directions 2 to 4 write only the zero event at [6..9], giving seq 12 and an
                    // 8-byte originData. Other directions add nothing, and 4 bytes are encrypted.
                    if (direction == 2 || direction == 3 || direction == 4) {
                        unPacked[6] = (byte)(evt >> 24);
                        unPacked[7] = (byte)(evt >> 16);
                        unPacked[8] = (byte)(evt >> 8);
                        unPacked[9] = (byte)evt;
                        seq+=4;
                    }
                }

                byte[] originData = new byte[seq-4];
                System.arraycopy(unPacked, 4, originData, 0, seq-4);
                //数据加密
                byte[] hexData;
                try {
                    // Only the first 16 characters of the manufacture key string are passed here.
                    // A shorter string throws StringIndexOutOfBoundsException, which the catch
                    // turns into a null return.
                    hexData = AesUtils.Encrypt(originData, sendInfo.getManufactureKey().substring(0, 16));
                    if (originData.length == 16){
                        byte[] temp = new byte[16];
                        System.arraycopy(hexData, 0, temp, 0, 16);
                        hexData = temp;
                    }else {
                        if (originData.length % 16 == 0){
                            //去掉多余的16个字节
                            if (originData.length !=0){
                                byte[] temp = new byte[hexData.length-16];
                                System.arraycopy(hexData, 0, temp, 0, hexData.length-16);
                                hexData = temp;
                            }else {
                                hexData = new byte[0];
                            }

                        }else if (originData.length % 16 == 0){
                            hexData = null;
                        }
                    }
                }catch (Exception exception){
                    exception.printStackTrace();
                    return  null;
                }

                //将加密数据放入消息包中
                for (int i = 0; i < hexData.length; i++) {
                    unPacked[i+4] = hexData[i];
                }
                seq = hexData.length + 4;
                int temp = seq;
                while (temp < unPacked.length){
                    unPacked[temp] = 0;
                    temp++;
                }


                //获取key
                byte[] workingKey = new byte[21];
                // The guest key here uses event 0 rather than an entity count. Directions 2 and 3
                // take a working key. Others copy the old main key into the 21-byte array, which
                // throws if that key exceeds 21 bytes.
                if (direction == 0 || direction == 1) {
                    //动态密码
                    workingKey = generateGuestWorkingKey(OTAFactory.Bytes2HexString(bytes16Key), 0, serialNumber);
                } else {//静态密码
                    if (direction == 2 || direction == 3) {
                        //静态密码动态显示
                        workingKey = generateWorkingKey(bytes16Key, sendInfo.getRoomEvents());
                    }else {
                        //静态密码
                        for (int ii = 0; ii < sixteenKey.length; ii++) {
                            workingKey[ii] = sixteenKey[ii];
                        }
                    }
                }

                // The signature and then the checksum follow the ciphertext, as in function type
                // 1.
                hexData = generateSignatureV2(workingKey, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, seq));

                //将加密数据放入消息包中
                for (int i = 0; i < hexData.length; i++) {
                    unPacked[seq+i] = hexData[i];
                }
                seq+=8;

            } else  {
                // Subtype 3 adds nothing, so the 9-byte packet is the header plus the checksum at
                // index 8.
                if (funcSubType == 3) {
                    //不附加签名

                } else if (funcSubType == 4){
                    //使用old main key作为工作秘钥
                    byte[] originData = new byte[4];
                    // Subtypes 4 and 5 encrypt the 4 bytes [4..7] like function type 2. Subtype 4
                    // then signs with the first 20 old main key bytes.
                    System.arraycopy(unPacked, 4, originData, 0, 4);
                    byte[] hexData;
                    try {
                        hexData = AesUtils.Encrypt(originData, sendInfo.getManufactureKey());
                    }catch (Exception exception){
                        exception.printStackTrace();
                        return  null;
                    }
                    //将加密数据放入消息包中
                    for (int i = 0; i < hexData.length; i++) {
                        unPacked[i+4] = hexData[i];
                    }
                    seq = hexData.length + 4;
                    int temp = seq;
                    while (temp < unPacked.length){
                        unPacked[temp] = 0;
                        temp++;
                    }

                    //获取key
                    byte[] workingKey = new byte[21];
                    for (int ii = 0; ii < 20; ii++) {
                        workingKey[ii] = sixteenKey[ii];
                    }
                    hexData = generateSignatureV2(workingKey, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, seq));

                    for (int ii = 0; ii < hexData.length; ii++) {
                        unPacked[ii + seq] = hexData[ii];
                    }
                    seq+=8;

                }else if (funcSubType == 5) {
                    // Subtype 5 differs from subtype 4 only in signing with a working key from the
                    // room main key and event 0.
                    byte[] originData = new byte[4];
                    System.arraycopy(unPacked, 4, originData, 0, 4);
                    byte[] hexData;
                    try {
                        hexData = AesUtils.Encrypt(originData, sendInfo.getManufactureKey());
                    }catch (Exception exception){
                        exception.printStackTrace();
                        return  null;
                    }
                    //将加密数据放入消息包中
                    for (int i = 0; i < hexData.length; i++) {
                        unPacked[i+4] = hexData[i];
                    }
                    seq = hexData.length + 4;
                    int temp = seq;
                    while (temp < unPacked.length){
                        unPacked[temp] = 0;
                        temp++;
                    }


                    //计算生成working key
                    byte[] workingKey = generateWorkingKey(bytes16Key, sendInfo.getRoomEvents());

                    //sign加密
                    hexData = generateSignatureV2(workingKey, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, seq));

                    //将加密数据放入消息包中
                    for (int i = 0; i < hexData.length; i++) {
                        unPacked[seq+i] = hexData[i];
                    }
                    seq+=8;

                }else if (funcSubType == 17 || funcSubType == 18){//开门、关门
                    // Open (17) and close (18) put a 1 at [8], the system time big-endian in
                    // [9..12], and zeros in [13..17].
                    unPacked[8] = 1;
                    long time = sendInfo.getSystemTime();
                    unPacked[9] = (byte) (time >> 24);
                    unPacked[10] = (byte) (time >> 16);
                    unPacked[11] = (byte) (time >> 8);
                    unPacked[12] = (byte) time;
                    unPacked[13] = 0;
                    unPacked[14] = 0;
                    unPacked[15] = 0;
                    unPacked[16] = 0;
                    unPacked[17] = 0;

                    // Fourteen bytes [4..17] are encrypted: the function type, the subtype, two
                    // zeros and the ten data bytes.
                    byte[] originData = new byte[14];
                    System.arraycopy(unPacked, 4, originData, 0, 14);
                    byte[] hexData;
                    try {
                        hexData = AesUtils.Encrypt(originData, sendInfo.getManufactureKey());
                    }catch (Exception exception){
                        exception.printStackTrace();
                        return  null;
                    }
                    //将加密数据放入消息包中
                    for (int i = 0; i < hexData.length; i++) {
                        unPacked[i+4] = hexData[i];
                    }
                    seq = hexData.length + 4;
                    int temp = seq;
                    while (temp < unPacked.length){
                        unPacked[temp] = 0;
                        temp++;
                    }

                    //获取key
                    byte[] workingKey = generateWorkingKey(bytes16Key, sendInfo.getRoomEvents());

                    hexData = generateSignatureV2(workingKey, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, seq));

                    for (int ii = 0; ii < hexData.length; ii++) {
                        unPacked[ii + seq] = hexData[ii];
                    }
                    seq+=8;
                }
            }
        }


        //生成校验和，放到最后
        unPacked[seq] = (byte) OTAFactory.getCheckSum(unPacked, seq-3, 3);
        //包的总长度等于包体所有内容的长度（不包括包头标志、包体长度）
        int orginalSeq = seq;
        // The returned copy is seq+1 bytes and ends with the checksum at index seq.
        byte[] hexData = new byte[orginalSeq+1];

        // This layout writes a constant 16 in [1] and only the low byte of seq-2 in [2]; a 28-byte
        // signed body gives 26.
        unPacked[1] = (byte)16;
        //包体长度
        unPacked[2] = (byte) (seq-2);

        for (int i = 0; i < orginalSeq+1; i++) {
            hexData[i] = unPacked[i];
        }
        return hexData; //返回处理好的包；
    }

    /**
     * 混淆算法生成Working key
     * 生成的步骤为，
     * 1.将manage key复制到缓冲区，与0x36异或，
     * 2.在缓冲区的最后追加4个字节的event，进行sha1运算，
     * 3.将manage key与0x5c异或后追加第一次的hash，再进行sha1运算
     * @param manageK 现在用的MainKey(RoomMainKey或者NewRoomMainKey)
     * @param event 门锁事件
     */
    public static byte[] generateWorkingKey(byte[] manageK, int event){
        //1.复制manage key
        byte[] ipad = new byte[72];
        // The inner buffer is 72 bytes: the key XORed with 0x36 over the first 64, four bytes
        // [64..67] that stay zero for keys up to 64 bytes, and the event big-endian in [68..71]. A
        // key longer than 72 bytes throws here.
        for (int i = 0; i < manageK.length; i++) {
            ipad[i] = manageK[i];
        }

        //2.XOR
        byte[] ipad1 = XOR64BufferWith36(ipad);

        //3.把event放到key的最尾部
        ipad1[68] = (byte) (event >> 24);
        // The event follows the zero gap rather than sitting right after the pad; event 0x105 puts
        // 0x01 at [70] and 0x05 at [71].
        ipad1[69] = (byte) (event >> 16);
        ipad1[70] = (byte) (event >> 8);
        ipad1[71] = (byte) event;

        //4.sha1运算
        byte[] inner = SHA1.digest(ipad1);

        //5.构造opad
        byte[] opad = new byte[85-1];
        // The outer buffer is 84 bytes: the same key XORed with 0x5c over 64 bytes, then the inner
        // digest. A key longer than 84 bytes throws.
        for (int i = 0; i < manageK.length; i++) {
            opad[i] = manageK[i];
        }

        //6.XOR
        byte[] opad1 = XOR64BufferWith5c(opad);

        //7.复制hash到buffer
        for (int i = 0; i < inner.length; i++) {
            // 85 - 1 - 20 = 64, so the digest starts right after the pad, and a 20-byte digest
            // fills the buffer exactly.
            opad1[i+85-1-20] = inner[i];
        }

        byte[] word = SHA1.digest(opad1);

        // The outer digest is returned as is. Callers use it as a signing key, of which the
        // signature methods read the first 20 bytes.
        return word;

    }
    //动态密码
    public static byte[] generateGuestWorkingKey(String roomKey, int eventNO, String name){
        // The buffer is 8 plus the name length: the event big-endian in [0..3], zeros in [4..6],
        // the name from index 7, and a final zero byte. A 9-character serial gives 17 bytes, with
        // the name in [7..15].
        byte[] buf = new byte[8+name.length()];
        buf[0] = (byte) (eventNO >> 24);
        buf[1] = (byte) (eventNO >> 16);
        buf[2] = (byte) (eventNO >> 8);
        buf[3] = (byte) eventNO;

        for (int i = 0; i < name.length(); i++) {
            // Each character keeps only its low 8 bits.
            buf[4+i+3] = (byte) name.charAt(i);
        }

        // OTAFactory.byteToString turns the bytes into text first, so hmacSha1 hashes characters
        // rather than the raw buffer.
        String bufString = OTAFactory.byteToString(buf);
        //生成值
        byte[] mData = hmacSha1(roomKey, bufString);

        return mData;
    }

    //hmac加密，使用sk的前20个字符作为key
    private static byte[] hmacSha1(String sk, String mSrc) {

        // The inner buffer is 64 pad bytes plus the message; an empty message still hashes the
        // 64-byte pad.
        byte[] tmpBuf = new byte[64 + mSrc.length()];//发送的字符串

        for (int i = 0; i < 20; i++) {
            // Only the first 20 characters of sk form the key, each cut to its low byte. A shorter
            // sk throws StringIndexOutOfBoundsException.
            tmpBuf[i] = (byte) sk.charAt(i);
        }

        // The XOR runs before the message is copied, so it changes only the pad area, and unused
        // key bytes [20..63] become 0x36.
        tmpBuf = XOR64BufferWith36(tmpBuf);

        for (int i = 0; i < mSrc.length(); i++) {
            tmpBuf[64 + i] = (byte) mSrc.charAt(i);
        }

        //生成inner
        byte[] mInner = SHA1.digest(tmpBuf);

        // The outer pass rebuilds the buffer from sk because the inner buffer's pad already
        // carries the 0x36 XOR.
        tmpBuf = new byte[64 + 20];

        for (int i = 0; i < 20; i++) {
            tmpBuf[i] = (byte) sk.charAt(i);
        }
        tmpBuf = XOR64BufferWith5c(tmpBuf);

        for (int i = 0; i < mInner.length; i++) {
            // The inner digest goes to [64..83], which fits the 84-byte buffer only for a 20-byte
            // digest.
            tmpBuf[64 + i] = mInner[i];
        }

        byte[] mData = SHA1.digest(tmpBuf);

        return mData;
    }


    /***
     *  对指令内容和event进行hmac运算，生成8字节的数字签名
     */
    public static byte[] generateSignature(byte[] manageK, int event, String command){
        // Runs the same two-pass keyed hash as generateWorkingKey, but the inner message is the
        // command text followed by the event. The 20-byte result is cut to 8 ASCII digits by
        // generatePsw.
        int commandLen = command.length();
        //1.缓冲区：64字节key + 指令内容 + 4字节event
        byte[] ipad = new byte[85-20+4-1+command.length()];
        // The buffer length is 68 plus the command length: 64 pad bytes, the command, then 4 event
        // bytes, filled exactly. A 25-character command gives 93 bytes, with the event at
        // [89..92]. Only manageK's first 20 bytes are used, so a shorter key throws.
        for (int i = 0; i < 20; i++) {//使用manageK的前20个字节作为Hmac计算的KEY
            ipad[i] = manageK[i];
        }

        //2.XOR
        byte[] ipad1 = XOR64BufferWith36(ipad);

        //3.复制指令内容，并把event放到尾部
        for (int i = 0; i < commandLen; i++) {
            // Only the low 8 bits of each command character enter the hash.
            ipad1[64+i] = (byte) command.charAt(i);
        }
        ipad1[commandLen+64] = (byte) (event >> 24);
        ipad1[commandLen+65] = (byte) (event >> 16);
        ipad1[commandLen+66] = (byte) (event >> 8);
        ipad1[commandLen+67] = (byte) event;

        //4.sha1运算
        byte[] inner = SHA1.digest(ipad1);//第一次Hmac

        //5.构造opad
        byte[] opad = new byte[85-1];
        for (int i = 0; i < 20; i++) {
            opad[i] = manageK[i];
        }

        //6.XOR
        byte[] opad1 = XOR64BufferWith5c(opad);

        //7.复制hash到buffer
        for (int i = 0; i < inner.length; i++) {
            // The inner digest fills [64..83] of the 84-byte outer buffer.
            opad1[i+85-1-20] = inner[i];
        }

        byte[] opad_out = SHA1.digest(opad1);//第二次Hmac

        //8.操作Opad输出的Buffer
        byte[] pad = new byte[20];
        // Copies the first 20 digest bytes; generatePsw reads index 19, so fewer bytes would throw
        // there.
        for (int i = 0; i < 20; i++) {
            pad[i] = opad_out[i];
        }

        // The signature is the decimal form of four digest bytes rather than the digest itself.
        byte[] psw = generatePsw(pad);
        return psw;

    }

    /**
     * Identical to generateSignature up to the second digest. Only the final 8-byte reduction uses
     * generatePswV2, so the output is digest bytes rather than digits.
     */
    public static byte[] generateSignatureV2(byte[] manageK, int event, String command){
        int commandLen = command.length();
        //1.缓冲区：64字节key + 指令内容 + 4字节event
        byte[] ipad = new byte[85-20+4-1+command.length()];
        for (int i = 0; i < 20; i++) {//使用manageK的前20个字节作为Hmac计算的KEY
            ipad[i] = manageK[i];
        }

        //2.XOR
        byte[] ipad1 = XOR64BufferWith36(ipad);

        //3.复制指令内容，并把event放到尾部
        for (int i = 0; i < commandLen; i++) {
            ipad1[64+i] = (byte) command.charAt(i);
        }
        ipad1[commandLen+64] = (byte) (event >> 24);
        ipad1[commandLen+65] = (byte) (event >> 16);
        ipad1[commandLen+66] = (byte) (event >> 8);
        ipad1[commandLen+67] = (byte) event;

        //4.sha1运算
        byte[] inner = SHA1.digest(ipad1);//第一次Hmac

        //5.构造opad
        byte[] opad = new byte[85-1];
        for (int i = 0; i < 20; i++) {
            opad[i] = manageK[i];
        }

        //6.XOR
        byte[] opad1 = XOR64BufferWith5c(opad);

        //7.复制hash到buffer
        for (int i = 0; i < inner.length; i++) {
            opad1[i+85-1-20] = inner[i];
        }

        byte[] opad_out = SHA1.digest(opad1);//第二次Hmac

        //8.操作Opad输出的Buffer
        byte[] pad = new byte[20];
        for (int i = 0; i < 20; i++) {
            pad[i] = opad_out[i];
        }

        byte[] psw = generatePswV2(pad);
        return psw;

    }




    /**
     * Builds an open or close command in the 16-byte layout: ten id bytes from getUserId, function
     * type 3 with subtype 0x11 (open) or 0x12 (close), and the given time in [16..19]. The body is
     * not encrypted. It is signed with generateSignatureV2 using a working key from the room main
     * key and the room event count. seq ends at 28, so the packet is 29 bytes with [1] = 16 and
     * [2] = 26.
     */
    public static byte[] openOrCloseWithTime(SendInfoEntity sendInfo, int direction, boolean open, long time) {

        byte[] userId = sendInfo.getUserId().getBytes();
        // Holds the room main key bytes, which feed generateWorkingKey below.
        byte[] manufactureKey = sendInfo.getRoomMainKey().getBytes();
        int seq = 0;

        //1.准备用于加密的数据
        byte[] unPacked = new byte[256];//用于存储用户数据的缓冲区大小
        unPacked[0] = (byte) 0xaa;
        //包长度，方向

        //userId
        unPacked[3] = (byte) direction;
        for (int i = 0; i < 10; i++) {
            unPacked[4+i] = userId[i];
        }
        //功能类型
        unPacked[14] = 0x03;
        if (open) {
            unPacked[15] = 0x11;
        } else {
            unPacked[15] = 0x12;
        }

        seq+=16;

        // Only the low 32 bits of time are sent, big-endian.
        unPacked[16] = (byte) (time >>> 24);
        unPacked[17] = (byte) (time >>> 16);
        unPacked[18] = (byte) (time >>> 8);
        unPacked[19] = (byte) time;
        seq+=4;

        byte[] workingKey = generateWorkingKey(manufactureKey, sendInfo.getRoomEvents());
        byte[] hexData = generateSignatureV2(workingKey, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, seq));

        //将加密数据放入消息包中
        for (int i = 0; i < hexData.length; i++) {
            unPacked[seq+i] = hexData[i];
        }
        seq+=8;

        //生成校验和，放到最后
        unPacked[seq] = (byte) OTAFactory.getCheckSum(unPacked, seq-3, 3);
        //包的总长度等于包体所有内容的长度（不包括包头标志、包体长度）
        int orginalSeq = seq;
        hexData = new byte[orginalSeq+1];

        // The length is encoded as in makePackageV3: a constant 16 in [1] and the low byte of
        // seq-2 in [2].
        unPacked[1] = (byte)16;
        //包体长度
        unPacked[2] = (byte)(seq-2);
        for (int i = 0; i < orginalSeq+1; i++) {
            hexData[i] = unPacked[i];
        }

        // Logs the whole packet as hex at error level.
        Log.e("PackMaker", "page data -> "+ OTAFactory.Bytes2HexString(hexData));

        return hexData;

    }

    /**
     * Builds an auto-close setting with fixed direction 4, function type 1 and subtype 6 in the
     * 16-byte layout. The plain 10-byte body is signed with the raw manufacture key bytes rather
     * than a working key. seq runs 16, 26, 34, so the packet is 35 bytes with a big-endian length
     * of 32.
     */
    public static byte[] setAutoCloseWithTime(boolean autoClose, boolean bRoom, int timeOut, SendInfoEntity sendInfo) {

        byte[] userId = sendInfo.getUserId().getBytes();
        byte[] manufactureKey = sendInfo.getManufactureKey().getBytes();
        int seq = 0;

        //1.准备用于加密的数据
        byte[] unPacked = new byte[256];//用于存储用户数据的缓冲区大小
        unPacked[0] = (byte) 0xaa;
        //包长度，方向

        //userId
        unPacked[3] = (byte) 4;
        for (int i = 0; i < 10; i++) {
            unPacked[4+i] = userId[i];
        }
        //功能类型
        unPacked[14] = 0x01;
        unPacked[15] = 0x06;

        seq+=16;

        //data
        byte b = (byte) timeOut;
        // Local seconds: the serve time divided by 1000, plus timeSection hours.
        long time = sendInfo.getServeTime()/1000 + sendInfo.getTimeSection()*3600;
        // Data layout: room flag, auto-close flag, the timeout twice, two zero bytes, then four
        // time bytes. A timeout above 255 keeps only its low byte, so 300 sends 44.
        byte[] data = new byte[]{bRoom?(byte)1:(byte)0, autoClose?(byte)1:(byte)0, b,b,(byte) 0x00,(byte) 0x00, (byte) (time >>> 24), (byte) (time >>> 16), (byte) (time >>> 8), (byte) time,};
        for (int i = 0; i < data.length; i++) {
            unPacked[16 + i] = data[i];
        }
        seq+=data.length;

        // The signature covers the header and data with the lock event count and starts at index
        // 26.
        byte[] hexData = generateSignatureV2(manufactureKey, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, seq));
        //将加密数据放入消息包中
        for (int i = 0; i < hexData.length; i++) {
            unPacked[seq+i] = hexData[i];
        }
        seq+=8;

        //生成校验和，放到最后
        unPacked[seq] = (byte) OTAFactory.getCheckSum(unPacked, seq-3, 3);
        //包的总长度等于包体所有内容的长度（不包括包头标志、包体长度）
        int orginalSeq = seq;
        hexData = new byte[orginalSeq+1];
        //包体长度
        seq -= 2;
        // This packet uses a big-endian 16-bit length, not the constant-16 form of the V3
        // variants.
        unPacked[1] = (byte) (seq >>> 8);
        unPacked[2] = (byte) (seq);
        for (int i = 0; i < orginalSeq+1; i++) {
            hexData[i] = unPacked[i];
        }

        Log.e("PackMaker", "page data -> "+ OTAFactory.Bytes2HexString(hexData));

        return hexData;

    }

    /**
     * Sends the same settings as setAutoCloseWithTime in the 8-byte layout. Bytes [4..17]
     * (function type 1, subtype 6, two zeros and ten data bytes) are AES-encrypted with the
     * manufacture key string, and the ciphertext replaces them. The result is signed with the raw
     * manufacture key bytes. Returns null if encryption throws.
     */
    public static byte[] setAutoCloseWithTimeV3(boolean autoClose, boolean bRoom, int timeOut, SendInfoEntity sendInfo) {

        byte[] manufactureKey = sendInfo.getManufactureKey().getBytes();
        int seq = 0;

        //1.准备用于加密的数据
        byte[] unPacked = new byte[256];//用于存储用户数据的缓冲区大小
        unPacked[0] = (byte) 0xaa;
        //包长度，方向

        //方向
        unPacked[3] = (byte) 4;

        unPacked[4] = 0x01;
        unPacked[5] = 0x06;
        unPacked[6] = 0;
        unPacked[7] = 0;
        seq+=8;

        //data
        byte b = (byte) timeOut;
        long time = sendInfo.getServeTime()/1000 + sendInfo.getTimeSection()*3600;
        // The same ten-byte layout as setAutoCloseWithTime, placed at [8..17].
        byte[] data = new byte[]{bRoom?(byte)1:(byte)0, autoClose?(byte)1:(byte)0, b,b,(byte) 0x00,(byte) 0x00, (byte) (time >>> 24), (byte) (time >>> 16), (byte) (time >>> 8), (byte) time,};
        for (int i = 0; i < data.length; i++) {
            unPacked[8 + i] = data[i];
        }
        seq+=data.length;

        byte[] originData = new byte[14];
        System.arraycopy(unPacked, 4, originData, 0, 14);

        byte[] hexData;
        try {
            hexData = AesUtils.Encrypt(originData, sendInfo.getManufactureKey());

        }catch (Exception exception){
            exception.printStackTrace();
            return  null;
        }
        //将加密数据放入消息包中
        for (int i = 0; i < hexData.length; i++) {
            unPacked[i+4] = hexData[i];
        }
        // seq now follows the ciphertext; a 16-byte ciphertext gives seq 20 and, after signing, a
        // 29-byte packet.
        seq = hexData.length + 4;
        int temp = seq;
        while (temp < unPacked.length){
            unPacked[temp] = 0;
            temp++;
        }

        hexData = generateSignatureV2(manufactureKey, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, seq));
        //将加密数据放入消息包中
        for (int i = 0; i < hexData.length; i++) {
            unPacked[seq+i] = hexData[i];
        }
        seq+=8;

        //生成校验和，放到最后
        unPacked[seq] = (byte) OTAFactory.getCheckSum(unPacked, seq-3, 3);
        //包的总长度等于包体所有内容的长度（不包括包头标志、包体长度）
        int orginalSeq = seq;
        hexData = new byte[orginalSeq+1];

        // [1] holds 16 and [2] the low byte of seq-2, as in makePackageV3.
        unPacked[1] = (byte)16;
        //包体长度
        unPacked[2] = (byte)(seq-2);

        for (int i = 0; i < orginalSeq+1; i++) {
            hexData[i] = unPacked[i];
        }

        Log.e("PackMaker", "page data -> "+ OTAFactory.Bytes2HexString(hexData));

        return hexData;

    }

    /**
     * Works like setAutoCloseWithTimeV3, except the data also carries a handle-lock flag and an
     * alarm time, and the time has no zone offset. Encryption, signing, length encoding and the
     * null return on failure are the same.
     */
    public static byte[] setAutoCloseWithTimeVBABA(boolean autoClose, boolean bRoom, int timeOut, boolean handleLock, int alarmTime, SendInfoEntity sendInfo) {

        byte[] manufactureKey = sendInfo.getManufactureKey().getBytes();
        int seq = 0;

        //1.准备用于加密的数据
        byte[] unPacked = new byte[256];//用于存储用户数据的缓冲区大小
        unPacked[0] = (byte) 0xaa;
        //包长度，方向

        //方向
        unPacked[3] = (byte) 4;

        unPacked[4] = 0x01;
        unPacked[5] = 0x06;
        unPacked[6] = 0;
        unPacked[7] = 0;
        seq+=8;

        //data
        byte b = (byte) timeOut;
        byte c = (byte) alarmTime;
        // Plain seconds from the serve time, with no timeSection added.
        long time = sendInfo.getServeTime()/1000;
        // Data: room flag, auto-close flag, alarm time, timeout, handle-lock flag, a zero, then
        // four time bytes. The alarm time and timeout keep only their low byte.
        byte[] data = new byte[]{bRoom?(byte)1:(byte)0, autoClose?(byte)1:(byte)0, c,b, handleLock?(byte)1:(byte)0,(byte) 0x00, (byte) (time >>> 24), (byte) (time >>> 16), (byte) (time >>> 8), (byte) time,};
        for (int i = 0; i < data.length; i++) {
            unPacked[8 + i] = data[i];
        }
        seq+=data.length;

        byte[] originData = new byte[14];
        System.arraycopy(unPacked, 4, originData, 0, 14);

        byte[] hexData;
        try {
            hexData = AesUtils.Encrypt(originData, sendInfo.getManufactureKey());

        }catch (Exception exception){
            exception.printStackTrace();
            return  null;
        }
        //将加密数据放入消息包中
        for (int i = 0; i < hexData.length; i++) {
            unPacked[i+4] = hexData[i];
        }
        seq = hexData.length + 4;
        int temp = seq;
        while (temp < unPacked.length){
            unPacked[temp] = 0;
            temp++;
        }

        hexData = generateSignatureV2(manufactureKey, sendInfo.getLockEvents(), OTAFactory.Bytes2AsciiString(unPacked, 3, seq));
        //将加密数据放入消息包中
        for (int i = 0; i < hexData.length; i++) {
            unPacked[seq+i] = hexData[i];
        }
        seq+=8;

        //生成校验和，放到最后
        unPacked[seq] = (byte) OTAFactory.getCheckSum(unPacked, seq-3, 3);
        //包的总长度等于包体所有内容的长度（不包括包头标志、包体长度）
        int orginalSeq = seq;
        hexData = new byte[orginalSeq+1];

        unPacked[1] = (byte)16;
        //包体长度
        unPacked[2] = (byte)(seq-2);

        for (int i = 0; i < orginalSeq+1; i++) {
            hexData[i] = unPacked[i];
        }

        Log.e("PackMaker", "page data -> "+ OTAFactory.Bytes2HexString(hexData));

        return hexData;

    }

    //转换成8位ASCII数字
    public static byte[] generatePsw(byte[] hs) {

        // The low nibble of hs[19] picks an offset from 0 to 15. The four bytes read from there
        // end at index 18 at most, so a 20-byte input always suffices.
        byte[] psw = new byte[8];

        int code = hotp4ToInt(hs, hs[19] & 0x0f);

        // Keeps the last eight decimal digits: 123456789 becomes 23456789.
        code = code % (100000000);

        for (int j = 0; j < 8; j++) {
            if (j == 0) {
                psw[7-j] = 0x30;
            }
            // Digits fill from the right, so 23456789 becomes the characters 2 through 9, and a
            // code of 42 becomes 00000042 with leading zero characters.
            psw[7 - j] = (byte) (0x30 + code % 10);
            code = code / 10;
        }

        return psw;
    }

    /***
     * byte[20]转byte[8]：hs[16]到hs[19]每个字节的高4位和低4位分别作为下标，从hs中取出对应字节
     */
    public static byte[] generatePswV2(byte[] hs) {

        // Example: hs[16] = 0x3A gives psw[0] = hs[3] and psw[1] = hs[10]. Since indexes never
        // exceed 15, only hs[0..15] can reach the output, though hs still needs at least 20 bytes.
        byte[] psw = new byte[8];

        for (int i = 0; i < 4; i++) {
            byte code = hs[16 + i];
            // The & 0x0f after the shift removes sign-extension bits from negative bytes: 0xF0
            // shifts to -1 but masks to 15.
            psw[i*2] = hs[(code >> 4) & 0x0f];//0x0f=15
            psw[i*2+1] = hs[code & 0x0f];
        }

        return psw;

    }

    /**
     * Big-endian read of data[offset..offset+3]; masking each byte with 0xff stops sign extension,
     * so 0x80 0x00 0x00 0x01 gives -2147483647.
     */
    public static int byte4ToInt(byte[] data, int offset) {

        return (data[offset + 0] & 0xff) << 24
                | (data[offset + 1] & 0xff) << 16
                | (data[offset + 2] & 0xff) << 8
                | (data[offset + 3] & 0xff);
    }

    //读取4字节大端整数，最高位清零，结果为非负数
    public static int hotp4ToInt(byte[] data, int offset) {

        // Masking the first byte with 0x7f drops the sign bit, so 0xFF 0x00 0x00 0x01 gives
        // 0x7F000001, which is 2130706433.
        return (data[offset + 0] & 0x7f) << 24
                | (data[offset + 1] & 0xff) << 16
                | (data[offset + 2] & 0xff) << 8
                | (data[offset + 3] & 0xff);
    }

    /**
     * 对Buff前64字节与0x36进行异或计算
     */
    private static byte[] XOR64BufferWith36(byte[] buf){
        // Changes buf in place and returns the same array, so buf needs at least 64 bytes. Zero
        // bytes past the key become 0x36, the HMAC inner pad value.
        for (int i = 0; i < 64; i++) {
            buf[i] = (byte) (buf[i]^0x36);
        }
        return buf;
    }

    //对Buff前64字节与0x5c进行异或计算
    private static byte[] XOR64BufferWith5c(byte[] buf){
        // Same in-place contract as the 0x36 version, with 0x5c, the HMAC outer pad value; callers
        // pass a fresh buffer for this pass.
        for (int i = 0; i < 64; i++) {
            buf[i] = (byte) (buf[i]^0x5c);
        }
        return buf;
    }




}
