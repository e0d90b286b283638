package com.meituan.qcs.r.module.face.plus.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Follows the phone's tilt from the accelerometer: pitch in degrees from lying flat (0 until a
 * reading arrives), and whether the phone lies flat.
 */
public class SensorHelper implements SensorEventListener {
    /** Within this many degrees of horizontal the phone counts as flat. */
    private static final float FLAT_DEGREES = 10f;

    public float pitch;
    public boolean isFlat;
    private final SensorManager sensorManager;

    public SensorHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double horizontal = Math.sqrt(x * x + y * y);
        pitch = (float) Math.toDegrees(Math.atan2(horizontal, Math.abs(z)));
        isFlat = pitch < FLAT_DEGREES;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void closeSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }
}
