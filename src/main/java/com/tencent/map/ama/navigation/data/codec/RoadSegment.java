/*
 * Converts one route instruction between its fields and a fixed 1604-byte binary record, and gives
 * a short text form. The record has four string slots and 4-byte ints at fixed offsets. action,
 * roadName and nextRoadName each get 512 bytes, while direction gets 32. Strings pass through
 * ByteSerializer's string conversion, and both directions use the same offsets.
 */
package com.tencent.map.ama.navigation.data.codec;

import app.util.serial.ByteSerializer;

public class RoadSegment {

    public String action;

    public int endLight;

    public int distance;

    public String roadName;

    public String nextRoadName;

    public int reserved;

    public int intersection;

    public int roadLength;

    public int segmentIndex;

    public int totalDistanceLeft;

    public int innerState;

    public String direction;

    public int roadWidth;

    /**
     * 字节转指令数据
     */
    public static RoadSegment fromBytes(byte[] src) {
        // src must hold at least 1604 bytes, because the last field, reserved, ends at offset 1600
        // + 4.
        RoadSegment entry = new RoadSegment();
        byte[] bytes = new byte[4];
        // One 512-byte buffer is shared by all four string fields, and each 512-byte copy replaces
        // it entirely before decoding.
        byte[] buf = new byte[512];
        System.arraycopy(src, 0, buf, 0, 512);
        entry.action = ByteSerializer.bytesToString(buf);
        System.arraycopy(src, 512, bytes, 0, 4);
        entry.intersection = ByteSerializer.bytesToInt(bytes);
        System.arraycopy(src, 516, bytes, 0, 4);
        entry.segmentIndex = ByteSerializer.bytesToInt(bytes);
        System.arraycopy(src, 520, bytes, 0, 4);
        entry.roadLength = ByteSerializer.bytesToInt(bytes);
        // roadName starts at 524, which is 512 bytes of action plus three 4-byte ints.
        System.arraycopy(src, 524, buf, 0, 512);
        entry.roadName = ByteSerializer.bytesToString(buf);
        System.arraycopy(src, 1036, bytes, 0, 4);
        entry.distance = ByteSerializer.bytesToInt(bytes);
        System.arraycopy(src, 1040, bytes, 0, 4);
        entry.totalDistanceLeft = ByteSerializer.bytesToInt(bytes);
        // nextRoadName starts at 1044, after roadName's 512 bytes (524 to 1035) and two ints at
        // 1036 and 1040.
        System.arraycopy(src, 1044, buf, 0, 512);
        entry.nextRoadName = ByteSerializer.bytesToString(buf);
        System.arraycopy(src, 1556, bytes, 0, 4);
        entry.innerState = ByteSerializer.bytesToInt(bytes);
        // 方向字段只覆盖 512 字节缓冲区的前 32 字节
        System.arraycopy(src, 1560, buf, 0, 32);
        entry.direction = ByteSerializer.bytesToString(buf);
        System.arraycopy(src, 1592, bytes, 0, 4);
        entry.endLight = ByteSerializer.bytesToInt(bytes);
        System.arraycopy(src, 1596, bytes, 0, 4);
        entry.roadWidth = ByteSerializer.bytesToInt(bytes);
        System.arraycopy(src, 1600, bytes, 0, 4);
        entry.reserved = ByteSerializer.bytesToInt(bytes);
        return entry;
    }

    /**
     * 指令数据转二进制包
     */
    public byte[] toBytes() {
        // Sums to 1604 bytes, the same layout fromBytes reads.
        byte[] data = new byte[512 + 4 + 4 + 4 + 512 + 4 + 4
                + 512 + 4 + 32 + 4 + 4 + 4];

        byte[] src = ByteSerializer.stringToBytes(action);
        // Only src.length bytes are copied, so a string sits at the start of its slot and the rest
        // keeps the array's initial zeros.
        System.arraycopy(src, 0, data, 0, src.length);

        byte[] intersectionBytes = ByteSerializer.intToBytes(intersection);
        System.arraycopy(intersectionBytes, 0, data, 512, 4);

        src = ByteSerializer.intToBytes(segmentIndex);
        System.arraycopy(src, 0, data, 512 + 4, 4);

        src = ByteSerializer.intToBytes(roadLength);
        System.arraycopy(src, 0, data, 512 + 4 + 4, 4);

        src = ByteSerializer.stringToBytes(roadName);
        System.arraycopy(src, 0, data, 512 + 4 + 4 + 4, src.length);

        src = ByteSerializer.intToBytes(distance);
        System.arraycopy(src, 0, data, 512 + 4 + 4 + 4 + 512, 4);

        src = ByteSerializer.intToBytes(totalDistanceLeft);
        System.arraycopy(src, 0, data, 512 + 4 + 4 + 4 + 512 + 4, 4);

        src = ByteSerializer.stringToBytes(nextRoadName);
        System.arraycopy(src, 0, data, 512 + 4 + 4 + 4 + 512 + 4 + 4, src.length);

        src = ByteSerializer.intToBytes(innerState);
        System.arraycopy(src, 0, data, 512 + 4 + 4 + 4 + 512 + 4 + 4 + 512, 4);

        src = ByteSerializer.stringToBytes(direction);
        // direction goes at 1560 into its 32-byte slot, so endLight follows at 1592.
        System.arraycopy(src, 0, data, 512 + 4 + 4 + 4 + 512 + 4 + 4 + 512 + 4, src.length);

        src = ByteSerializer.intToBytes(endLight);
        System.arraycopy(src, 0, data, 512 + 4 + 4 + 4 + 512 + 4 + 4 + 512 + 4 + 32, 4);

        src = ByteSerializer.intToBytes(roadWidth);
        System.arraycopy(src, 0, data, 512 + 4 + 4 + 4 + 512 + 4 + 4 + 512 + 4 + 32 + 4, 4);

        src = ByteSerializer.intToBytes(reserved);
        System.arraycopy(src, 0, data, 512 + 4 + 4 + 4 + 512 + 4 + 4 + 512 + 4 + 32 + 4 + 4, 4);
        return data;
    }

    @Override
    public String toString() {
        // The first operand is a String, so each ',' is appended as a character instead of being
        // added as a number.
        return action + ',' + segmentIndex + ',' + roadName;
    }

}
