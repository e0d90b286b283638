/*
 * Holds the sensor list from the SensorManager of the first context handed in, built once under
 * double-checked locking; later getInstance calls ignore their context and return that same
 * object.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.Collections;
import java.util.List;

/**
 * The device's sensor list, read once per process.
 */
public final class SensorInfo {
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully constructed instance.
     */
    private static volatile SensorInfo instance;
    private final List<Sensor> sensors;

    private SensorInfo(Context context) {
        SensorManager sm = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> list = sm == null ? null : sm.getSensorList(Sensor.TYPE_ALL);
        // A missing sensor service or a null list becomes an empty list, so getSensors never
        // returns null.
        this.sensors = list == null ? Collections.<Sensor>emptyList() : list;
    }

    public static SensorInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (SensorInfo.class) {
                if (instance == null) {
                    instance = new SensorInfo(context);
                }
            }
        }
        return instance;
    }

    public List<Sensor> getSensors() {
        return sensors;
    }
}
