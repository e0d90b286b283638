/*
 * Holds one location sample and converts it to and from a fixed 56-byte record. toBytes writes
 * each field at a set offset, and fromBytes reads the same offsets back in the same order,
 * rebuilding the GeoPoint from the stored x and y through GeoUtils. Both methods must keep one
 * layout, so any change to a field's offset or size has to be made in both.
 */
package com.tencent.map.ama.navigation.data.walk;

import app.navi.device.GeoUtils;
import app.util.serial.ByteSerializer;

import android.graphics.Point;

import com.tencent.map.navi.beacon.GeoPoint;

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

    /**
     * point starts as an empty GeoPoint rather than null, so toString can run on a freshly built
     * record.
     */
    public GpsPointRecord() {
        this.point = new GeoPoint();
    }

    /**
     * Needs at least 56 bytes from index 0: a shorter array makes System.arraycopy throw
     * IndexOutOfBoundsException, and a null array throws NullPointerException. Bytes past 56 are
     * ignored.
     */
    public static GpsPointRecord fromBytes(byte[] data) {
        GpsPointRecord record = new GpsPointRecord();
        // Both scratch buffers are reused for every field, and each copy fills the whole buffer,
        // so no bytes from the previous field remain.
        byte[] intBuffer = new byte[4];
        byte[] longBuffer = new byte[8];
        System.arraycopy(data, 0, intBuffer, 0, intBuffer.length);
        record.segmentIndex = ByteSerializer.bytesToInt(intBuffer);
        System.arraycopy(data, 4, intBuffer, 0, intBuffer.length);
        // x is held in a local because the GeoPoint can only be built once y, at offset 8, has
        // also been read.
        int x = ByteSerializer.bytesToInt(intBuffer);
        System.arraycopy(data, 8, intBuffer, 0, intBuffer.length);
        record.point = GeoUtils.toGeoPoint(x, ByteSerializer.bytesToInt(intBuffer));
        System.arraycopy(data, 12, intBuffer, 0, intBuffer.length);
        // Float fields are stored as their raw IEEE 754 bit pattern, so intBitsToFloat gives back
        // the value that floatToIntBits wrote.
        record.heading = Float.intBitsToFloat(ByteSerializer.bytesToInt(intBuffer));
        System.arraycopy(data, 16, intBuffer, 0, intBuffer.length);
        record.locationAccuracy = ByteSerializer.bytesToInt(intBuffer);
        System.arraycopy(data, 20, intBuffer, 0, intBuffer.length);
        record.velocity = Float.intBitsToFloat(ByteSerializer.bytesToInt(intBuffer));
        System.arraycopy(data, 24, longBuffer, 0, longBuffer.length);
        record.timestamp = ByteSerializer.bytesToLong(longBuffer);
        System.arraycopy(data, 32, intBuffer, 0, intBuffer.length);
        record.source = ByteSerializer.bytesToInt(intBuffer);
        System.arraycopy(data, 36, intBuffer, 0, intBuffer.length);
        record.motion = ByteSerializer.bytesToInt(intBuffer);
        System.arraycopy(data, 40, intBuffer, 0, intBuffer.length);
        record.mainConfidence = Float.intBitsToFloat(ByteSerializer.bytesToInt(intBuffer));
        System.arraycopy(data, 44, intBuffer, 0, intBuffer.length);
        record.quality = Float.intBitsToFloat(ByteSerializer.bytesToInt(intBuffer));
        System.arraycopy(data, 48, intBuffer, 0, intBuffer.length);
        record.motionState = ByteSerializer.bytesToInt(intBuffer);
        System.arraycopy(data, 52, intBuffer, 0, intBuffer.length);
        record.indoor = ByteSerializer.bytesToInt(intBuffer);
        return record;
    }

    /**
     * Layout in bytes: segmentIndex 0, x 4, y 8, heading 12, locationAccuracy 16, velocity 20,
     * timestamp 24 to 31, source 32, motion 36, mainConfidence 40, quality 44, motionState 48,
     * indoor 52. Twelve 4-byte slots plus one 8-byte slot give 56.
     */
    public byte[] toBytes() {
        byte[] data = new byte[56];
        byte[] fieldBytes = ByteSerializer.intToBytes(this.segmentIndex);
        System.arraycopy(fieldBytes, 0, data, 0, 4);
        // The GeoPoint is turned into an integer Point so that its two coordinates fit the 4-byte
        // slots at offsets 4 and 8.
        Point point = GeoUtils.toPoint(this.point);
        fieldBytes = ByteSerializer.intToBytes(point.x);
        System.arraycopy(fieldBytes, 0, data, 4, 4);
        fieldBytes = ByteSerializer.intToBytes(point.y);
        System.arraycopy(fieldBytes, 0, data, 8, 4);
        fieldBytes = ByteSerializer.intToBytes(Float.floatToIntBits(this.heading));
        System.arraycopy(fieldBytes, 0, data, 12, 4);
        fieldBytes = ByteSerializer.intToBytes(this.locationAccuracy);
        System.arraycopy(fieldBytes, 0, data, 16, 4);
        fieldBytes = ByteSerializer.intToBytes(Float.floatToIntBits(this.velocity));
        System.arraycopy(fieldBytes, 0, data, 20, 4);
        // The same buffer variable is reused for the long, so this copy length is 8, not 4.
        fieldBytes = ByteSerializer.longToBytes(this.timestamp);
        System.arraycopy(fieldBytes, 0, data, 24, 8);
        fieldBytes = ByteSerializer.intToBytes(this.source);
        System.arraycopy(fieldBytes, 0, data, 32, 4);
        fieldBytes = ByteSerializer.intToBytes(this.motion);
        System.arraycopy(fieldBytes, 0, data, 36, 4);
        fieldBytes = ByteSerializer.intToBytes(Float.floatToIntBits(this.mainConfidence));
        System.arraycopy(fieldBytes, 0, data, 40, 4);
        fieldBytes = ByteSerializer.intToBytes(Float.floatToIntBits(this.quality));
        System.arraycopy(fieldBytes, 0, data, 44, 4);
        fieldBytes = ByteSerializer.intToBytes(this.motionState);
        System.arraycopy(fieldBytes, 0, data, 48, 4);
        fieldBytes = ByteSerializer.intToBytes(this.indoor);
        System.arraycopy(fieldBytes, 0, data, 52, 4);
        return data;
    }

    public String toString() {
        // source, motion, mainConfidence, quality, motionState and indoor are left out of this
        // line.
        return this.segmentIndex + "," + this.point.getLongitudeE6() + "," + this.point.getLatitudeE6() + "," + this.heading + "," + this.locationAccuracy + "," + this.velocity + "," + this.timestamp;
    }
}
