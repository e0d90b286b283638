// Stand-in for the locate SDK's inertial-navigation (megrez) model class SensorData (that model package is not in the tree).
package com.meituan.android.common.locate.megrez.library.model;

/** One sensor sample for the engine: event time (ns), sensor type (0 accelerometer, 1 magnetic field, 2 gyroscope), values. */
public class SensorData {
    public final long timestamp;
    public final int sensorType;
    public final float[] data;

    public SensorData(long timestamp, int sensorType, float[] data) {
        this.timestamp = timestamp;
        this.sensorType = sensorType;
        this.data = data;
    }

    public long getRawTimestamp() {
        return timestamp;
    }
}
