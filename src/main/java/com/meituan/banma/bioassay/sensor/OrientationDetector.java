/*
 * Converts rotation-vector readings into azimuth, pitch and roll in degrees. It tells an
 * OrientationListener when the device turns and when it has stopped turning for a while. Each
 * event goes through a rotation matrix, a remapped matrix and the orientation angles. Those angles
 * are compared with the previous event's angles, then copied over them. The two constructors
 * differ only in the threshold and timeout they store.
 */
package com.meituan.banma.bioassay.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrientationDetector extends BaseSensorListener {
    public static ChangeQuickRedirect patchRedirect18;

    /**
     * Both matrices use the 16-entry 4x4 form, which getRotationMatrixFromVector fills.
     * remapCoordinateSystem needs its input and output matrices to be the same size.
     */
    private float[] rotationMatrix;
    private float[] remappedMatrix;
    private float[] orientation;
    /**
     * Holds the previous event's angles in degrees. It starts as all zeros, so the first event
     * fires onRotationStart if any of its angles is more than the threshold from zero.
     */
    private float[] lastOrientation;
    /** 最后变化时间 */
    private long lastChangeTime;
    /** 判定为移动的阈值 */
    private float threshold;
    /** 超时时间 */
    private long timeoutMillis;
    /**
     * True from an onRotationStart until the next onShakeStop. It keeps onShakeStop to one call
     * per still period.
     */
    private boolean rotating;
    private OrientationListener listener;

    public OrientationDetector(OrientationListener listener) {
        super(Sensor.TYPE_ROTATION_VECTOR);
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect18, false, "3ae24e381740eecf0605aa226ebcd09a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect18, false, "3ae24e381740eecf0605aa226ebcd09a");
            return;
        }
        rotationMatrix = new float[16];
        remappedMatrix = new float[16];
        orientation = new float[3];
        lastOrientation = new float[3];
        threshold = 30.0f;
        timeoutMillis = 1000L;
        rotating = false;
        this.listener = listener;
    }

    /**
     * Runs the one-argument constructor first, then overwrites its defaults of 30 degrees and 1000
     * ms.
     */
    public OrientationDetector(OrientationListener listener, float threshold, long timeoutMillis) {
        this(listener);
        if (PatchProxy.isSupport(new Object[]{listener, Float.valueOf(threshold), Long.valueOf(timeoutMillis)}, this, patchRedirect18, false, "d8278e8aed882503d229bf4ace2e4bcb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener, Float.valueOf(threshold), Long.valueOf(timeoutMillis)}, this, patchRedirect18, false, "d8278e8aed882503d229bf4ace2e4bcb");
            return;
        }
        this.threshold = threshold;
        this.timeoutMillis = timeoutMillis;
    }

    public interface OrientationListener {
        void onRotationStart();

        void onShakeStop();
    }

    @Override
    public final void onSensorEvent(SensorEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect18, false, "a5116fa284edde6f12f517f207b82dc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect18, false, "a5116fa284edde6f12f517f207b82dc4");
            return;
        }
        // Remapping with AXIS_X and AXIS_Z keeps device X as X and uses device Z in place of Y.
        // getOrientation then gives azimuth, pitch and roll in radians, and the loop below turns
        // them into degrees.
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedMatrix);
        SensorManager.getOrientation(remappedMatrix, orientation);
        for (int i = 0; i < 3; i++) {
            orientation[i] = (float) Math.toDegrees(orientation[i]);
        }

        // One angle moving more than threshold degrees since the previous event is enough.
        // Example: azimuth 10 to 45 is 35 > 30. Azimuth wraps at plus or minus 180, so 179 to -179
        // gives 358 and also counts.
        boolean hasChange = Math.abs(lastOrientation[0] - orientation[0]) > threshold
                || Math.abs(lastOrientation[1] - orientation[1]) > threshold
                || Math.abs(lastOrientation[2] - orientation[2]) > threshold;

        // Fires on every event that passes the test, not only the first, and each such event
        // restarts the timeout.
        if (hasChange) {
            lastChangeTime = System.currentTimeMillis();
            rotating = true;
            listener.onRotationStart();
        }
        else if (System.currentTimeMillis() - lastChangeTime > timeoutMillis && rotating) {
            rotating = false;
            listener.onShakeStop();
        }

        // The next event is compared with this one, so turning by less than threshold per event
        // never counts, however far it goes in total.
        System.arraycopy(orientation, 0, lastOrientation, 0, orientation.length);
    }
}
