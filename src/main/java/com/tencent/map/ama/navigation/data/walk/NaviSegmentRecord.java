/*
 * Holds one route-segment record, made of three text fields and seven ints, packed into a fixed
 * 1564-byte block whose layout toBytes and fromBytes share. Each string has its own 512-byte slot
 * and each int a 4-byte slot. Every field therefore sits at a fixed offset with no length prefix,
 * and a record built by toBytes is always 1564 bytes.
 */
package com.tencent.map.ama.navigation.data.walk;

import app.util.serial.ByteSerializer;

public class NaviSegmentRecord {
    public String action;
    public int distance;
    public int innerState;
    public int intersection;
    public String nextRoadName;
    public int roadLength;
    public String roadName;
    public int segmentIndex;
    public int totalDistanceLeft;
    public int userTag;

    /**
     * Needs at least 1564 bytes. Each 512-byte string slot goes whole to bytesToString, so that
     * method decides how trailing zero bytes are treated.
     */
    public static NaviSegmentRecord fromBytes(byte[] data) {
        NaviSegmentRecord record = new NaviSegmentRecord();
        byte[] intBuffer = new byte[4];
        // One 512-byte buffer serves all three strings, and every copy overwrites all of it, so
        // one string's bytes cannot carry into the next.
        byte[] stringBuffer = new byte[512];
        System.arraycopy(data, 0, stringBuffer, 0, stringBuffer.length);
        record.action = ByteSerializer.bytesToString(stringBuffer);
        System.arraycopy(data, 512, intBuffer, 0, intBuffer.length);
        record.intersection = ByteSerializer.bytesToInt(intBuffer);
        System.arraycopy(data, 516, intBuffer, 0, intBuffer.length);
        record.segmentIndex = ByteSerializer.bytesToInt(intBuffer);
        System.arraycopy(data, 520, intBuffer, 0, intBuffer.length);
        record.roadLength = ByteSerializer.bytesToInt(intBuffer);
        System.arraycopy(data, 524, stringBuffer, 0, stringBuffer.length);
        record.roadName = ByteSerializer.bytesToString(stringBuffer);
        System.arraycopy(data, 1036, intBuffer, 0, intBuffer.length);
        record.distance = ByteSerializer.bytesToInt(intBuffer);
        System.arraycopy(data, 1040, intBuffer, 0, intBuffer.length);
        record.totalDistanceLeft = ByteSerializer.bytesToInt(intBuffer);
        System.arraycopy(data, 1044, stringBuffer, 0, stringBuffer.length);
        record.nextRoadName = ByteSerializer.bytesToString(stringBuffer);
        System.arraycopy(data, 1556, intBuffer, 0, intBuffer.length);
        record.innerState = ByteSerializer.bytesToInt(intBuffer);
        System.arraycopy(data, 1560, intBuffer, 0, intBuffer.length);
        record.userTag = ByteSerializer.bytesToInt(intBuffer);
        return record;
    }

    /**
     * Layout in bytes: action 0, intersection 512, segmentIndex 516, roadLength 520, roadName 524,
     * distance 1036, totalDistanceLeft 1040, nextRoadName 1044, innerState 1556, userTag 1560.
     * Three 512-byte slots plus seven 4-byte slots give 1536 + 28 = 1564.
     */
    public byte[] toBytes() {
        byte[] data = new byte[1564];
        byte[] stringBytes = ByteSerializer.stringToBytes(this.action);
        // Only the encoded length is copied, so the rest of the slot keeps the zeros of the new
        // array. The encoded string must fit in 512 bytes, because intersection starts right after
        // it.
        System.arraycopy(stringBytes, 0, data, 0, stringBytes.length);
        byte[] intBytes = ByteSerializer.intToBytes(this.intersection);
        System.arraycopy(intBytes, 0, data, 512, 4);
        intBytes = ByteSerializer.intToBytes(this.segmentIndex);
        System.arraycopy(intBytes, 0, data, 516, 4);
        intBytes = ByteSerializer.intToBytes(this.roadLength);
        System.arraycopy(intBytes, 0, data, 520, 4);
        stringBytes = ByteSerializer.stringToBytes(this.roadName);
        System.arraycopy(stringBytes, 0, data, 524, stringBytes.length);
        intBytes = ByteSerializer.intToBytes(this.distance);
        System.arraycopy(intBytes, 0, data, 1036, 4);
        intBytes = ByteSerializer.intToBytes(this.totalDistanceLeft);
        System.arraycopy(intBytes, 0, data, 1040, 4);
        stringBytes = ByteSerializer.stringToBytes(this.nextRoadName);
        System.arraycopy(stringBytes, 0, data, 1044, stringBytes.length);
        intBytes = ByteSerializer.intToBytes(this.innerState);
        System.arraycopy(intBytes, 0, data, 1556, 4);
        intBytes = ByteSerializer.intToBytes(this.userTag);
        System.arraycopy(intBytes, 0, data, 1560, 4);
        return data;
    }

    public String toString() {
        return this.action + "," + this.segmentIndex + "," + this.roadName;
    }
}
