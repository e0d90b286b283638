/*
 * Holds a coordinate index, a distance and a point, which toBytes packs into 16 bytes: coorStart
 * at 0 and distance at 4, then the point's integer x and y from GeoUtils at 8 and 12.
 */
package com.tencent.map.ama.navigation.data.walk;

import app.navi.device.GeoUtils;
import app.util.serial.ByteSerializer;

import android.graphics.Point;

import com.tencent.map.navi.beacon.GeoPoint;

public class PointDistanceRecord {
    public int coorStart;
    public int distance;
    public GeoPoint point;

    /**
     * point starts as an empty GeoPoint so that toString works without it being set.
     */
    public PointDistanceRecord() {
        this.point = new GeoPoint();
    }

    public byte[] toBytes() {
        byte[] bArr = new byte[16];
        byte[] intToBytes = ByteSerializer.intToBytes(this.coorStart);
        System.arraycopy(intToBytes, 0, bArr, 0, 4);
        intToBytes = ByteSerializer.intToBytes(this.distance);
        System.arraycopy(intToBytes, 0, bArr, 4, 4);
        Point point = GeoUtils.toPoint(this.point);
        intToBytes = ByteSerializer.intToBytes(point.x);
        System.arraycopy(intToBytes, 0, bArr, 8, 4);
        intToBytes = ByteSerializer.intToBytes(point.y);
        System.arraycopy(intToBytes, 0, bArr, 12, 4);
        return bArr;
    }

    public String toString() {
        return this.coorStart + "," + this.distance + "," + this.point.getLongitudeE6() + "," + this.point.getLatitudeE6();
    }
}
