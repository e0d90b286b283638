/*
 * Packs one location fix into a fixed 56-byte record and reads it back, so a sample can be stored
 * or passed as raw bytes. toBytes writes thirteen values in a fixed order: floats go in as their
 * raw IEEE bit pattern and the coordinate goes in as the two ints from GeoUtils.toPoint. fromBytes
 * reads the same offsets in the same order and rebuilds the point with GeoUtils.toGeoPoint. A
 * field added or moved in one method must be matched in the other. toString gives a
 * comma-separated line of the first seven values only.
 */
package com.tencent.map.ama.navigation.data.codec;

import app.navi.device.GeoUtils;
import app.util.serial.ByteSerializer;

import android.graphics.Point;

import com.tencent.map.navi.beacon.GeoPoint;

/**
 * 定位点
 */
public class LocationSample {

    /**
     * 定位点在指令List中的顺序
     */
    public int segmentIndex;

    /**
     * 定位点坐标
     */
    public GeoPoint point = new GeoPoint();

    /**
     * 航向角
     */
    public float heading;

    /**
     * 定位精度
     */
    public int locationAccuracy;

    /**
     * 速度
     */
    public float velocity;

    /**
     * 定位点生成时间
     */
    public long timestamp;

    /**
     * 来源
     */
    public int source;

    /**
     * 运动状态
     */
    public int motion;

    /**
     * 置信度
     */
    public float mainConfidence;

    /**
     * 定位质量
     */
    public float quality;

    /**
     * 运动状态
     */
    public int motionState;

    /**
     * 室内标记
     */
    public int indoor;


    /**
     * 二进制数据转定位点
     */
    public static LocationSample fromBytes(byte[] src) {
        // Reads 56 bytes: ints and float bits at 4-byte steps, with an 8-byte timestamp at offset
        // 24.
        LocationSample entry = new LocationSample();
        // One 4-byte buffer is refilled before every int or float read, and one 8-byte buffer
        // serves the timestamp. src must hold at least 56 bytes or arraycopy throws
        // IndexOutOfBoundsException, and a null src throws NullPointerException.
        byte[] bytes = new byte[4];
        byte[] longBytes = new byte[8];

        System.arraycopy(src, 0, bytes, 0, 4);
        entry.segmentIndex = ByteSerializer.bytesToInt(bytes);

        System.arraycopy(src, 4, bytes, 0, 4);
        // x and y are read as plain ints and only turned into a GeoPoint once both are known.
        int x = ByteSerializer.bytesToInt(bytes);
        System.arraycopy(src, 8, bytes, 0, 4);
        int y = ByteSerializer.bytesToInt(bytes);
        entry.point = GeoUtils.toGeoPoint(x, y);

        System.arraycopy(src, 12, bytes, 0, 4);
        // Floats are stored as their int bit pattern, so intBitsToFloat restores the exact value
        // of any non-NaN float.
        entry.heading = Float.intBitsToFloat(ByteSerializer.bytesToInt(bytes));

        System.arraycopy(src, 16, bytes, 0, 4);
        entry.locationAccuracy = ByteSerializer.bytesToInt(bytes);

        System.arraycopy(src, 20, bytes, 0, 4);
        entry.velocity = Float.intBitsToFloat(ByteSerializer.bytesToInt(bytes));

        // The timestamp is the only 8-byte field, so every field after it sits 4 bytes further on
        // than a count of ints would give: source is at 6 × 4 + 8 = 32.
        System.arraycopy(src, 24, longBytes, 0, 8);
        entry.timestamp = ByteSerializer.bytesToLong(longBytes);

        System.arraycopy(src, 32, bytes, 0, 4);
        entry.source = ByteSerializer.bytesToInt(bytes);

        System.arraycopy(src, 36, bytes, 0, 4);
        entry.motion = ByteSerializer.bytesToInt(bytes);

        System.arraycopy(src, 40, bytes, 0, 4);
        entry.mainConfidence = Float.intBitsToFloat(ByteSerializer.bytesToInt(bytes));

        System.arraycopy(src, 44, bytes, 0, 4);
        // motionState and indoor, at offsets 48 and 52, are written by toBytes and read back
        // here.
        entry.quality = Float.intBitsToFloat(ByteSerializer.bytesToInt(bytes));

        System.arraycopy(src, 48, bytes, 0, 4);
        entry.motionState = ByteSerializer.bytesToInt(bytes);

        System.arraycopy(src, 52, bytes, 0, 4);
        entry.indoor = ByteSerializer.bytesToInt(bytes);

        return entry;
    }

    /**
     * 定位点转二进制数据
     */
    public byte[] toBytes() {
        // 56 bytes in total, including the two trailing fields.
        byte[] data = new byte[4 + 4 + 4 + 4 + 4 + 4 + 8 + 4 + 4 + 4 + 4 + 4 + 4];
        // Offsets here mirror fromBytes one for one, starting with segmentIndex at offset 0.
        byte[] src = ByteSerializer.intToBytes(segmentIndex);
        System.arraycopy(src, 0, data, 0, 4);

        Point point = GeoUtils.toPoint(this.point);
        // The point holds x and y as whole E6 ints, written as they are so they come back
        // exactly.
        src = ByteSerializer.intToBytes(point.x);
        System.arraycopy(src, 0, data, 4, 4);
        src = ByteSerializer.intToBytes(point.y);
        System.arraycopy(src, 0, data, 8, 4);

        // floatToIntBits maps every NaN to one bit pattern, so a NaN heading comes back as the
        // standard NaN.
        src = ByteSerializer.intToBytes(Float.floatToIntBits(heading));
        System.arraycopy(src, 0, data, 12, 4);

        src = ByteSerializer.intToBytes(locationAccuracy);
        System.arraycopy(src, 0, data, 16, 4);

        src = ByteSerializer.intToBytes(Float.floatToIntBits(velocity));
        System.arraycopy(src, 0, data, 20, 4);

        // The long fills offsets 24 to 31, which pushes source to 32.
        src = ByteSerializer.longToBytes(timestamp);
        System.arraycopy(src, 0, data, 24, 8);

        src = ByteSerializer.intToBytes(source);
        System.arraycopy(src, 0, data, 32, 4);

        src = ByteSerializer.intToBytes(motion);
        System.arraycopy(src, 0, data, 36, 4);

        src = ByteSerializer.intToBytes(Float.floatToIntBits(mainConfidence));
        System.arraycopy(src, 0, data, 40, 4);

        src = ByteSerializer.intToBytes(Float.floatToIntBits(quality));
        System.arraycopy(src, 0, data, 44, 4);

        src = ByteSerializer.intToBytes(motionState);
        System.arraycopy(src, 0, data, 48, 4);

        src = ByteSerializer.intToBytes(indoor);
        // indoor ends at 52 + 4 = 56, filling the array exactly.
        System.arraycopy(src, 0, data, 52, 4);

        return data;
    }

    @Override
    public String toString() {
        // The last six fields, from source on, are left out, so this line cannot rebuild a full
        // sample.
        return segmentIndex + "," + point.getLongitudeE6() + "," + point.getLatitudeE6()
                + "," + heading + "," + locationAccuracy + "," + velocity + "," + timestamp;
    }
}
