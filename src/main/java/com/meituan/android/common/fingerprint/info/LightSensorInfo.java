package com.meituan.android.common.fingerprint.info;

/**
 * The latest light sensor reading (lux) and its sensor timestamp (ns).
 */
public final class LightSensorInfo {
    public final float lux;
    public final long timestamp;

    public LightSensorInfo(float lux, long timestamp) {
        this.lux = lux;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return lux + "@" + timestamp;
    }
}
