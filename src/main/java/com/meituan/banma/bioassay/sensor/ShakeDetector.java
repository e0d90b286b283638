/*
 * Reports to a ShakeListener when total acceleration jumps between two consecutive accelerometer
 * samples, and when no jump has been seen for a timeout. Each event computes the length of the
 * three-axis vector and compares it with the previous event's length. It then starts a shake or,
 * after the timeout, stops one.
 */
package com.meituan.banma.bioassay.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShakeDetector extends BaseSensorListener {
    public static ChangeQuickRedirect patchRedirect17;

    /**
     * Length of the last acceleration vector in m/s². It starts at GRAVITY_EARTH, so a device at
     * rest does not count as shaking on its first event.
     */
    private float acceleration;
    private boolean shaking;
    /** 上次触发时间 */
    private long lastShakeTime;
    private float threshold;
    private long timeoutMillis;
    private ShakeListener listener;

    public ShakeDetector(float threshold, long timeoutMillis, ShakeListener listener) {
        super(Sensor.TYPE_ACCELEROMETER);
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(threshold), Long.valueOf(timeoutMillis), listener}, this, patchRedirect17, false, "118fe06860d27cff7c7e9c4dee45ab3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(threshold), Long.valueOf(timeoutMillis), listener}, this, patchRedirect17, false, "118fe06860d27cff7c7e9c4dee45ab3c");
            return;
        }
        shaking = false;
        lastShakeTime = System.currentTimeMillis();
        acceleration = SensorManager.GRAVITY_EARTH;
        this.listener = listener;
        this.threshold = threshold;
        this.timeoutMillis = timeoutMillis;
    }

    public ShakeDetector(ShakeListener listener) {
        // Defaults: a change of more than 0.5 m/s² between samples starts a shake, and 1000 ms
        // without one stops it.
        this(0.5f, 1000L, listener);
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect17, false, "21965f7f65bc2af447ea16742d5d5920", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect17, false, "21965f7f65bc2af447ea16742d5d5920");
        }
    }

    public interface ShakeListener {
        void onShakeStart();

        void onShakeStop();
    }

    @Override
    public final void onSensorEvent(SensorEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect17, false, "31742a7b7e9d70e66e598025c58621e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect17, false, "31742a7b7e9d70e66e598025c58621e4");
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float lastAcceleration = acceleration;
        // Compared with the previous sample only, not a fixed baseline. Example: 9.8 to 10.5 is
        // 0.7 > 0.5 and starts a shake, but a climb of 0.1 per event never does.
        acceleration = (float) Math.sqrt(x * x + y * y + z * z);
        if (Math.abs(acceleration - lastAcceleration) > threshold) {
            lastShakeTime = System.currentTimeMillis();
            shaking = true;
            // Called on every jump, so onShakeStart repeats during a shake and each call resets
            // the timeout.
            listener.onShakeStart();
        }
        else if (System.currentTimeMillis() - lastShakeTime > timeoutMillis && shaking) {
            shaking = false;
            listener.onShakeStop();
        }
    }
}
