/*
 * Keeps one shared registry that wraps client callbacks in sensor detectors and attaches those
 * detectors to the system SensorManager. initialize must supply the SensorManager before
 * registration can reach any sensor. Each register call stores the detector in a map keyed by the
 * client's callback object. It then attaches the detector to the default sensor for each type the
 * detector reports. The remove methods look the detector up by the same key and detach it, and
 * release detaches every stored detector and drops the SensorManager.
 */
package com.meituan.banma.bioassay.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SensorRegistry {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * volatile means a thread that sees a non-null value outside the lock also sees a fully built
     * object. The double-checked locking in getInstance depends on this.
     */
    private static volatile SensorRegistry instance;

    /**
     * Maps each client callback to the detector built for it. It is a HashMap, so keys compare by
     * equals and hashCode.
     */
    private Map<Object, BaseSensorListener> listeners;

    /**
     * Delay passed to every SensorManager.registerListener call. It is set to SENSOR_DELAY_NORMAL
     * here and not changed elsewhere in this class.
     */
    private int samplingRate;
    /**
     * 系统服务 sensor管理器
     */
    public SensorManager sensorManager;

    public SensorRegistry() {
        // In every method here except release, a true isSupport hands the call to accessDispatch
        // and skips the method's own body.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3577f297e68fd743eedd9caf5163bcb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3577f297e68fd743eedd9caf5163bcb7");
        } else {
            listeners = new HashMap<>();
            samplingRate = SensorManager.SENSOR_DELAY_NORMAL;
        }
    }

    public static SensorRegistry getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "cae7ccf0b03763b656851b5dc4759680", 4611686018427387904L)) {
            return (SensorRegistry) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "cae7ccf0b03763b656851b5dc4759680");
        }

        if (instance == null) {
            // double-checked locking
            synchronized(SensorRegistry.class){
                if (instance == null) {
                    instance = new SensorRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before any register call, because getSensors returns an empty list while
     * sensorManager is null.
     */
    public final void initialize(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "4370d0fa8a628a4b19606aa6c9bb17a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "4370d0fa8a628a4b19606aa6c9bb17a5");
            return;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public final void registerShakeListener(ShakeDetector.ShakeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "1190f3403d929e8e78f7dee003b18843", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "1190f3403d929e8e78f7dee003b18843");
            return;
        }
        // A new ShakeDetector with the defaults of 0.5 and 1000 ms is built on each call. It is
        // kept only if this listener is not already a key.
        registerListener(new ShakeDetector(listener), listener);
    }

    public final void unregisterShakeListener(ShakeDetector.ShakeListener shakeListener) {
        if (PatchProxy.isSupport(new Object[]{shakeListener}, this, patchRedirect, false, "9002f88ff9870526dd493d78251b83d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shakeListener}, this, patchRedirect, false, "9002f88ff9870526dd493d78251b83d5");
            return;
        }
        removeListener(shakeListener);
    }

    public final void removeOrientationListener(OrientationDetector.OrientationListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "8accc56fa108e16e87fb797a4e258df1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "8accc56fa108e16e87fb797a4e258df1");
            return;
        }
        removeListener(listener);
    }

    public final void registerOrientationListener(OrientationDetector.OrientationListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "ba9c3a8e4bfe4b6b0aa862b634a4e106", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "ba9c3a8e4bfe4b6b0aa862b634a4e106");
            return;
        }
        registerListener(new OrientationDetector(listener), listener);
    }

    /**
     * The first registration of a key wins; a later call with the same key keeps the old detector
     * and drops the new one. With no SensorManager set, the entry is still stored but attached to
     * no sensor. A later call with that key will not retry.
     */
    public final void registerListener(BaseSensorListener sensorListener, Object listenerObject) {
        if (PatchProxy.isSupport(new Object[]{sensorListener, listenerObject}, this, patchRedirect, false, "362ba95a72a12906831112c6f38f5498", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sensorListener, listenerObject}, this, patchRedirect, false, "362ba95a72a12906831112c6f38f5498");
            return;
        }
        if (!listeners.containsKey(listenerObject)) {
            listeners.put(listenerObject, sensorListener);
            registerSensorListener(sensorListener);
        }
    }

    private void registerSensorListener(BaseSensorListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "e2ef4c5752709e45d45c8aa630cd352c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "e2ef4c5752709e45d45c8aa630cd352c");
            return;
        }
        Iterable<Sensor> sensors = getSensors(listener.getSensorTypes());

        // All or nothing: if any requested type is missing, getDefaultSensor gave null for it. The
        // detector is then attached to no sensor but stays in the map.
        if (allSensorsAvailable(sensors)) {
            registerWithSensors(listener, sensors);
        }
    }

    private boolean allSensorsAvailable(Iterable<Sensor> sensors) {
        if (PatchProxy.isSupport(new Object[]{sensors}, this, patchRedirect, false, "82377877a1e1f86bd390ef40ecd775d1", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{sensors}, this, patchRedirect, false, "82377877a1e1f86bd390ef40ecd775d1");
        }

        // An empty list passes. With no SensorManager this returns true, and the loop in
        // registerWithSensors then does nothing.
        for (Sensor sensor : sensors) {
            if (sensor == null) {
                return false;
            }
        }
        return true;
    }

    private void registerWithSensors(BaseSensorListener listener, Iterable<Sensor> sensors) {
        if (PatchProxy.isSupport(new Object[]{listener, sensors}, this, patchRedirect, false, "58b113165b52e21ebb1d44b60c110fe7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener, sensors}, this, patchRedirect, false, "58b113165b52e21ebb1d44b60c110fe7");
            return;
        }
        for (Sensor sensor : sensors) {
            // The detector itself is passed as the SensorEventListener. A single
            // unregisterListener call later detaches it from all of these sensors.
            sensorManager.registerListener(listener, sensor, samplingRate);
        }
    }

    private Iterable<Sensor> getSensors(int... sensorTypes) {
        if (PatchProxy.isSupport(new Object[]{sensorTypes}, this, patchRedirect, false, "1cc5cb23992424e8061ad52993bdbfc8", 4611686018427387904L)) {
            return (Iterable) PatchProxy.accessDispatch(new Object[]{sensorTypes}, this, patchRedirect, false, "1cc5cb23992424e8061ad52993bdbfc8");
        }
        Collection<Sensor> sensors = new ArrayList<>();
        if (sensorManager != null) {
            for (int sensorType : sensorTypes) {
                // Adds null for a type the device lacks; allSensorsAvailable checks for that.
                sensors.add(sensorManager.getDefaultSensor(sensorType));
            }
        }
        return sensors;
    }

    private void removeListener(Object listenerObject) {
        if (PatchProxy.isSupport(new Object[]{listenerObject}, this, patchRedirect, false, "475471913f2db452b65731715974af50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listenerObject}, this, patchRedirect, false, "475471913f2db452b65731715974af50");
            return;
        }
        // remove gives null for an unknown key, and the next call ignores null, so removing twice
        // does nothing. The key's type is not checked, so either public remove method can remove
        // either kind of callback.
        BaseSensorListener listener = listeners.remove(listenerObject);
        unregisterSensorListener(listener);
    }

    private void unregisterSensorListener(BaseSensorListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "00aeeded13478c69aedc1d76f138a8f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "00aeeded13478c69aedc1d76f138a8f0");
            return;
        }
        // After release sensorManager is null, so the map entry is dropped but no unregister call
        // is made.
        if (listener != null && sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
    }

    /**
     * Entries stay in listeners after this. Registering the same callback again is ignored, even
     * after a new initialize, until that callback is removed.
     */
    public final void release() {
        for (BaseSensorListener listener : listeners.values()) {
            unregisterSensorListener(listener);
        }
        sensorManager = null;
    }
}
