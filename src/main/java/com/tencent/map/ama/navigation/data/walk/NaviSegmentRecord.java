/*
 * Stores one navigation segment and maps it to a fixed 1564-byte layout. Three 512-byte string
 * slots hold the action at offset 0, the road name at 524 and the next road name at 1044. The int
 * fields fill the gaps between them: 512 to 520, 1036 to 1040, and 1556 to 1560. For example, 524
 * = 512 + 3 × 4, because three ints follow the first slot. toBytes and fromBytes share these
 * offsets.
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

    public static NaviSegmentRecord fromBytes(byte[] bArr) {
        NaviSegmentRecord record = new NaviSegmentRecord();
        byte[] bArr2 = new byte[4];
        // One 512-byte buffer is reused for each string slot, and the whole slot is passed to
        // bytesToString.
        byte[] bArr3 = new byte[512];
        // The input must hold at least 1564 bytes, otherwise one of the copies throws
        // IndexOutOfBoundsException.
        System.arraycopy(bArr, 0, bArr3, 0, bArr3.length);
        record.action = ByteSerializer.bytesToString(bArr3);
        System.arraycopy(bArr, 512, bArr2, 0, bArr2.length);
        record.intersection = ByteSerializer.bytesToInt(bArr2);
        System.arraycopy(bArr, 516, bArr2, 0, bArr2.length);
        record.segmentIndex = ByteSerializer.bytesToInt(bArr2);
        System.arraycopy(bArr, 520, bArr2, 0, bArr2.length);
        record.roadLength = ByteSerializer.bytesToInt(bArr2);
        System.arraycopy(bArr, 524, bArr3, 0, bArr3.length);
        record.roadName = ByteSerializer.bytesToString(bArr3);
        System.arraycopy(bArr, 1036, bArr2, 0, bArr2.length);
        record.distance = ByteSerializer.bytesToInt(bArr2);
        System.arraycopy(bArr, 1040, bArr2, 0, bArr2.length);
        record.totalDistanceLeft = ByteSerializer.bytesToInt(bArr2);
        System.arraycopy(bArr, 1044, bArr3, 0, bArr3.length);
        record.nextRoadName = ByteSerializer.bytesToString(bArr3);
        System.arraycopy(bArr, 1556, bArr2, 0, bArr2.length);
        record.innerState = ByteSerializer.bytesToInt(bArr2);
        System.arraycopy(bArr, 1560, bArr2, 0, bArr2.length);
        record.userTag = ByteSerializer.bytesToInt(bArr2);
        return record;
    }

    public byte[] toBytes() {
        // A new byte array starts zeroed, so any bytes of a string slot that the encoded string
        // does not fill stay 0.
        byte[] bArr = new byte[1564];
        byte[] bytes = ByteSerializer.stringToBytes(this.action);
        // The encoded action must be no more than 512 bytes to stay inside its slot, because the
        // intersection field begins at offset 512. The same limit applies to the two road names.
        System.arraycopy(bytes, 0, bArr, 0, bytes.length);
        byte[] intToBytes = ByteSerializer.intToBytes(this.intersection);
        System.arraycopy(intToBytes, 0, bArr, 512, 4);
        intToBytes = ByteSerializer.intToBytes(this.segmentIndex);
        System.arraycopy(intToBytes, 0, bArr, 516, 4);
        intToBytes = ByteSerializer.intToBytes(this.roadLength);
        System.arraycopy(intToBytes, 0, bArr, 520, 4);
        bytes = ByteSerializer.stringToBytes(this.roadName);
        System.arraycopy(bytes, 0, bArr, 524, bytes.length);
        intToBytes = ByteSerializer.intToBytes(this.distance);
        System.arraycopy(intToBytes, 0, bArr, 1036, 4);
        intToBytes = ByteSerializer.intToBytes(this.totalDistanceLeft);
        System.arraycopy(intToBytes, 0, bArr, 1040, 4);
        bytes = ByteSerializer.stringToBytes(this.nextRoadName);
        System.arraycopy(bytes, 0, bArr, 1044, bytes.length);
        intToBytes = ByteSerializer.intToBytes(this.innerState);
        System.arraycopy(intToBytes, 0, bArr, 1556, 4);
        intToBytes = ByteSerializer.intToBytes(this.userTag);
        System.arraycopy(intToBytes, 0, bArr, 1560, 4);
        return bArr;
    }

    public String toString() {
        // Prints only the action, the segment index and the road name.
        return this.action + "," + this.segmentIndex + "," + this.roadName;
    }
}
