package com.meituan.android.common.locate.megrez.library.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/** The barometer listener shared by the sensor core: it keeps the latest air pressure (hPa) and when it was read (ns). */
public final class Barometers {
    private static volatile float pressure;
    private static volatile long timestamp;

    private static final SensorEventListener LISTENER = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event != null && event.sensor != null && event.sensor.getType() == Sensor.TYPE_PRESSURE && event.values.length > 0) {
                pressure = event.values[0];
                timestamp = event.timestamp;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private Barometers() {
    }

    public static SensorEventListener getSensorEventListener() {
        return LISTENER;
    }
}
