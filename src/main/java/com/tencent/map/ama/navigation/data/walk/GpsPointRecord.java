package com.tencent.map.ama.navigation.data.walk;

import app.navi.device.GeoUtils;
import app.util.serial.ByteSerializer;

import android.graphics.Point;

import com.tencent.map.navi.beacon.GeoPoint;

/**
 * Fixed 56-byte record: twelve 4-byte fields plus one 8-byte timestamp. fromBytes and toBytes must
 * keep the same offsets.
 */
public class GpsPointRecord {
    public int indoor;
    public float heading;
    public int locationAccuracy;
    public float mainConfidence;
    public int motion;
    public int motionState;
    public GeoPoint point;
    public float quality;
    public int segmentIndex;
    public int source;
    public long timestamp;
    public float velocity;

    public GpsPointRecord() {
        this.point = new GeoPoint();
    }

    /**
     * The input must hold at least 56 bytes. Offsets 4 and 8 hold the projected x and y, which are
     * turned back into a GeoPoint rather than read as latitude and longitude.
     */
    public static GpsPointRecord fromBytes(byte[] bArr) {
        GpsPointRecord record = new GpsPointRecord();
        byte[] bArr2 = new byte[4];
        byte[] bArr3 = new byte[8];
        System.arraycopy(bArr, 0, bArr2, 0, bArr2.length);
        record.segmentIndex = ByteSerializer.bytesToInt(bArr2);
        System.arraycopy(bArr, 4, bArr2, 0, bArr2.length);
        // x is kept in a local because toGeoPoint needs both coordinates, and y is read only on
        // the next line.
        int bytesToInt = ByteSerializer.bytesToInt(bArr2);
        System.arraycopy(bArr, 8, bArr2, 0, bArr2.length);
        record.point = GeoUtils.toGeoPoint(bytesToInt, ByteSerializer.bytesToInt(bArr2));
        System.arraycopy(bArr, 12, bArr2, 0, bArr2.length);
        // Float fields are stored as their raw IEEE bit pattern. intBitsToFloat here reverses
        // floatToIntBits in toBytes.
        record.heading = Float.intBitsToFloat(ByteSerializer.bytesToInt(bArr2));
        System.arraycopy(bArr, 16, bArr2, 0, bArr2.length);
        record.locationAccuracy = ByteSerializer.bytesToInt(bArr2);
        System.arraycopy(bArr, 20, bArr2, 0, bArr2.length);
        record.velocity = Float.intBitsToFloat(ByteSerializer.bytesToInt(bArr2));
        // timestamp is the only 8-byte field and occupies bytes 24 to 31.
        System.arraycopy(bArr, 24, bArr3, 0, bArr3.length);
        record.timestamp = ByteSerializer.bytesToLong(bArr3);
        System.arraycopy(bArr, 32, bArr2, 0, bArr2.length);
        record.source = ByteSerializer.bytesToInt(bArr2);
        System.arraycopy(bArr, 36, bArr2, 0, bArr2.length);
        record.motion = ByteSerializer.bytesToInt(bArr2);
        System.arraycopy(bArr, 40, bArr2, 0, bArr2.length);
        record.mainConfidence = Float.intBitsToFloat(ByteSerializer.bytesToInt(bArr2));
        System.arraycopy(bArr, 44, bArr2, 0, bArr2.length);
        record.quality = Float.intBitsToFloat(ByteSerializer.bytesToInt(bArr2));
        System.arraycopy(bArr, 48, bArr2, 0, bArr2.length);
        record.motionState = ByteSerializer.bytesToInt(bArr2);
        System.arraycopy(bArr, 52, bArr2, 0, bArr2.length);
        record.indoor = ByteSerializer.bytesToInt(bArr2);
        return record;
    }

    public byte[] toBytes() {
        // 56 = 12 × 4 + 8.
        byte[] bArr = new byte[56];
        byte[] intToBytes = ByteSerializer.intToBytes(this.segmentIndex);
        System.arraycopy(intToBytes, 0, bArr, 0, 4);
        // The point is written as its GeoUtils projection (x, y), not as E6 longitude and
        // latitude. fromBytes undoes this with toGeoPoint.
        Point point = GeoUtils.toPoint(this.point);
        intToBytes = ByteSerializer.intToBytes(point.x);
        System.arraycopy(intToBytes, 0, bArr, 4, 4);
        intToBytes = ByteSerializer.intToBytes(point.y);
        System.arraycopy(intToBytes, 0, bArr, 8, 4);
        intToBytes = ByteSerializer.intToBytes(Float.floatToIntBits(this.heading));
        System.arraycopy(intToBytes, 0, bArr, 12, 4);
        intToBytes = ByteSerializer.intToBytes(this.locationAccuracy);
        System.arraycopy(intToBytes, 0, bArr, 16, 4);
        intToBytes = ByteSerializer.intToBytes(Float.floatToIntBits(this.velocity));
        System.arraycopy(intToBytes, 0, bArr, 20, 4);
        // The int buffer variable is reused for the long, so this copy length is 8, not 4.
        intToBytes = ByteSerializer.longToBytes(this.timestamp);
        System.arraycopy(intToBytes, 0, bArr, 24, 8);
        intToBytes = ByteSerializer.intToBytes(this.source);
        System.arraycopy(intToBytes, 0, bArr, 32, 4);
        intToBytes = ByteSerializer.intToBytes(this.motion);
        System.arraycopy(intToBytes, 0, bArr, 36, 4);
        intToBytes = ByteSerializer.intToBytes(Float.floatToIntBits(this.mainConfidence));
        System.arraycopy(intToBytes, 0, bArr, 40, 4);
        intToBytes = ByteSerializer.intToBytes(Float.floatToIntBits(this.quality));
        System.arraycopy(intToBytes, 0, bArr, 44, 4);
        intToBytes = ByteSerializer.intToBytes(this.motionState);
        System.arraycopy(intToBytes, 0, bArr, 48, 4);
        intToBytes = ByteSerializer.intToBytes(this.indoor);
        System.arraycopy(intToBytes, 0, bArr, 52, 4);
        return bArr;
    }

    /**
     * Prints only the first seven fields, with the point in E6 longitude and latitude.
     */
    public String toString() {
        return this.segmentIndex + "," + this.point.getLongitudeE6() + "," + this.point.getLatitudeE6() + "," + this.heading + "," + this.locationAccuracy + "," + this.velocity + "," + this.timestamp;
    }
}
