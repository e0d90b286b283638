// Stand-in for the locate SDK's inertial-navigation (megrez) model class SensorConfig (that model package is not in the tree).
package com.meituan.android.common.locate.megrez.library.model;

import android.hardware.Sensor;

/** How one sensor is sampled: its period (microseconds), the sensor, whether its samples go to the engine, samples per second. */
public class SensorConfig {
    public final int interval;
    public final Sensor sensor;
    public final boolean isReportNative;
    public final double sample;

    public SensorConfig(int interval, Sensor sensor, boolean isReportNative) {
        this.interval = interval;
        this.sensor = sensor;
        this.isReportNative = isReportNative;
        this.sample = interval > 0 ? 1000000.0 / interval : 0;
    }
}
