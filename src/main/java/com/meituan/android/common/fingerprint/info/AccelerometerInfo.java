/*
 * Holds one immutable three-axis accelerometer sample; toString joins x, y and z with commas, for
 * example 0.1,9.8,0.2.
 */
package com.meituan.android.common.fingerprint.info;

/**
 * One accelerometer sample (m/s^2 on each axis).
 */
public final class AccelerometerInfo {
    public final float x;
    public final float y;
    public final float z;

    public AccelerometerInfo(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}
