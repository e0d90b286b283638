/*
 * Fuses accelerometer, magnetometer and gyroscope readings into a device orientation and reports
 * the azimuth in degrees to a callback. start() registers one SensorListener for all three sensors
 * and schedules a SmoothingTask. Accelerometer events, combined with the latest magnetometer
 * values, give absolute angles in rawOrientation, while gyroscope events integrate small rotations
 * into fusedMatrix and orientation. The timer task blends the two sets of angles, rebuilds
 * fusedMatrix from the result and notifies the callback. The timer field is created once, and a
 * cancelled java.util.Timer rejects new tasks, so an instance supports one start/stop cycle.
 */
package app.sensor.fusion;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public final class RotationSensorFusion implements OrientationSource.RotationSource {
    public Sensor accelerometer;
    public Sensor magnetometer;
    public Sensor gyroscope;
    public SensorListener sensorListener;
    public OrientationSource.OrientationCallback callback;
    float lastTimestamp;
    /**
     * Nanosecond timestamp of the previous gyro event; 0 means none yet, so the first event yields
     * no rotation increment.
     */
    long lastGyroTimestamp;
    float[] gyroValues = new float[3];
    /**
     * Row-major 3x3 rotation matrix, advanced by each gyro event and replaced by each smoothing
     * run.
     */
    public float[] fusedMatrix = new float[9];
    /**
     * Azimuth, pitch and roll in radians, in SensorManager.getOrientation order; index 0 is what
     * the callback reports.
     */
    public float[] orientation = new float[3];
    float[] magValues = new float[3];
    float[] accelValues = new float[3];
    public float[] rotationMatrix = new float[9];
    /**
     * Absolute angles from accelerometer and magnetometer, the slow reference the gyro angles are
     * pulled toward.
     */
    float[] rawOrientation = new float[3];
    float[] smoothedOrientation = new float[3];
    public SensorManager sensorManager = null;
    /**
     * Only ever cleared, so fusedMatrix is seeded from rawOrientation at most once per instance.
     */
    boolean initPending = true;
    /**
     * Once set it stays true; gyro events are dropped until then.
     */
    boolean rawOrientationReady;
    public Timer timer = new Timer();
    public Context context;

    public RotationSensorFusion(Context context) {
        this.context = context;
    }

    /**
     * With fusedMatrix at identity, the seeding step in handleGyroscope yields exactly the seed
     * matrix, since I·M = M.
     */
    private void resetMatrices() {
        Arrays.fill(orientation, 0.0f);
        fusedMatrix[0] = 1.0f;
        fusedMatrix[1] = 0.0f;
        fusedMatrix[2] = 0.0f;
        fusedMatrix[3] = 0.0f;
        fusedMatrix[4] = 1.0f;
        fusedMatrix[5] = 0.0f;
        fusedMatrix[6] = 0.0f;
        fusedMatrix[7] = 0.0f;
        fusedMatrix[8] = 1.0f;
    }

    /**
     * Any sensor the device lacks, or all of them if there is no sensor service, leaves its field
     * null.
     */
    private void initSensors() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        }
        if (accelerometer == null || magnetometer == null) {
        }
    }

    /**
     * One listener object receives all three sensors; onSensorChanged dispatches by sensor type.
     */
    private void registerListeners() {
        sensorListener = new SensorListener();
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
        sensorManager.registerListener(sensorListener, gyroscope, SensorManager.SENSOR_DELAY_FASTEST);
        sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * The timer is cancelled first so no further blend runs; a single unregister call removes the
     * listener from every sensor, and nulling the manager makes a repeated stop() skip it.
     */
    public final void stop() {
        timer.cancel();
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
            sensorListener = null;
            sensorManager = null;
        }
    }

    /**
     * When getRotationMatrix returns false, rawOrientation keeps its previous angles and the ready
     * flag is left as it was.
     */
    public final void updateRawOrientation() {
        if (SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magValues)) {
            SensorManager.getOrientation(rotationMatrix, rawOrientation);
            rawOrientationReady = true;
        }
    }

    public final void start() {
        resetMatrices();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        }

        // SENSOR_DELAY_FASTEST requests the highest event rate for each sensor.
        sensorListener = new SensorListener();
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
        sensorManager.registerListener(sensorListener, gyroscope, SensorManager.SENSOR_DELAY_FASTEST);
        sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_FASTEST);
        Timer timer = this.timer;
        SmoothingTask smoothingTask = new SmoothingTask();
        // First blend after one second, then every 300 ms on the Timer thread, not the sensor
        // thread; shared fields are guarded by this instance's lock.
        timer.scheduleAtFixedRate(smoothingTask, 1000L, 300L);
    }

    /**
     * The callback is read on the Timer thread; while it is null, blends still run but nothing is
     * reported.
     */
    public final void setCallback(OrientationSource.OrientationCallback callback) {
        this.callback = callback;
    }

    /**
     * Fills deltaQ with [sin(t)·axis, cos(t)] where t = |gyro|·timeFactor; the caller passes dt/2,
     * giving the unit quaternion for a turn of |gyro|·dt. Example: gyro (0,0,π) rad/s, dt 0.01 s,
     * factor 0.005 gives t ≈ 0.0157 and deltaQ ≈ (0, 0, 0.0157, 0.99988). Below 1e-9 rad/s the
     * axis stays zero and deltaQ is about (0,0,0,1), the identity.
     */
    private void deltaQuaternion(float[] gyro, float[] deltaQ, float timeFactor) {
        float magnitude;
        float[] normalized = new float[3];
        magnitude = (float) Math.sqrt(gyro[0] * gyro[0] + gyro[1] * gyro[1] + gyro[2] * gyro[2]);
        if (magnitude > 1.0E-9f) {
            normalized[0] = gyro[0] / magnitude;
            normalized[1] = gyro[1] / magnitude;
            normalized[2] = gyro[2] / magnitude;
        }
        double factor = magnitude * timeFactor;
        magnitude = (float) Math.sin(factor);
        double v2 = Math.cos(factor);
        deltaQ[0] = magnitude * normalized[0];
        deltaQ[1] = magnitude * normalized[1];
        deltaQ[2] = magnitude * normalized[2];
        deltaQ[3] = (float) v2;
    }

    /**
     * Synchronized on the same monitor as SmoothingTask.run, so a blend never interleaves with an
     * increment to fusedMatrix or orientation.
     */
    private synchronized void handleGyroscope(SensorEvent sensorEvent) {
        if (!rawOrientationReady) {
            return;
        }
        // Seeds the fused matrix once from the accelerometer/magnetometer angles; gyro events
        // are ignored until those angles have been computed.
        if (initPending) {
            float[] initialMatrix = toRotationMatrix(rawOrientation);
            float[] orientationAngles = new float[3];
            SensorManager.getOrientation(initialMatrix, orientationAngles);
            fusedMatrix = multiplyMatrices(fusedMatrix, initialMatrix);
            initPending = false;
        }
        // Left all zero on the first gyro event; the matrix built from it is the identity, so that
        // event only records its timestamp.
        float[] rotationVector = new float[4];
        if (lastGyroTimestamp != 0L) {
            // The difference is taken on the long nanosecond timestamps before converting to
            // float, so dt keeps its precision.
            float dt = (float) (sensorEvent.timestamp - lastGyroTimestamp) * 1.0E-9f;
            System.arraycopy(sensorEvent.values, 0, gyroValues, 0, 3);
            deltaQuaternion(gyroValues, rotationVector, dt / 2.0f);
        }
        lastTimestamp = (float) sensorEvent.timestamp;
        lastGyroTimestamp = sensorEvent.timestamp;
        float[] rotationMatrix = new float[9];
        // With four values the fourth element is taken as the scalar part of the quaternion.
        SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector);
        // The increment is multiplied on the right of the accumulated matrix, and the product
        // replaces it.
        float[] newFusedMatrix = multiplyMatrices(fusedMatrix, rotationMatrix);
        fusedMatrix = newFusedMatrix;
        SensorManager.getOrientation(newFusedMatrix, orientation);
    }

    /**
     * Angles are in getOrientation order: index 0 rotates about Z, index 1 about X, index 2 about
     * Y; the result is Z·(X·Y). All-zero angles give the identity.
     */
    final float[] toRotationMatrix(float[] angles) {
        float[] rotationX = new float[9];
        float[] rotationY = new float[9];
        float[] rotationZ = new float[9];
        float sinC = (float) Math.sin(angles[1]);
        float cosC = (float) Math.cos(angles[1]);
        float sinA = (float) Math.sin(angles[2]);
        float cosA = (float) Math.cos(angles[2]);
        float sinB = (float) Math.sin(angles[0]);
        float cosB = (float) Math.cos(angles[0]);
        rotationX[0] = 1.0f;
        rotationX[1] = 0.0f;
        rotationX[2] = 0.0f;
        rotationX[3] = 0.0f;
        rotationX[4] = cosC;
        rotationX[5] = sinC;
        rotationX[6] = 0.0f;
        rotationX[7] = -sinC;
        rotationX[8] = cosC;
        rotationY[0] = cosA;
        rotationY[1] = 0.0f;
        rotationY[2] = sinA;
        rotationY[3] = 0.0f;
        rotationY[4] = 1.0f;
        rotationY[5] = 0.0f;
        rotationY[6] = -sinA;
        rotationY[7] = 0.0f;
        rotationY[8] = cosA;
        rotationZ[0] = cosB;
        rotationZ[1] = sinB;
        rotationZ[2] = 0.0f;
        rotationZ[3] = -sinB;
        rotationZ[4] = cosB;
        rotationZ[5] = 0.0f;
        rotationZ[6] = 0.0f;
        rotationZ[7] = 0.0f;
        rotationZ[8] = 1.0f;
        return multiplyMatrices(rotationZ, multiplyMatrices(rotationX, rotationY));
    }

    /**
     * Row-major 3x3 product A·B in a new array; neither input is written, so the result may
     * replace either operand.
     */
    final float[] multiplyMatrices(float[] matrixA, float[] matrixB) {
        return new float[]{matrixA[0] * matrixB[0] + matrixA[1] * matrixB[3] + matrixA[2] * matrixB[6],
                matrixA[0] * matrixB[1] + matrixA[1] * matrixB[4] + matrixA[2] * matrixB[7],
                matrixA[0] * matrixB[2] + matrixA[1] * matrixB[5] + matrixA[2] * matrixB[8],
                matrixA[3] * matrixB[0] + matrixA[4] * matrixB[3] + matrixA[5] * matrixB[6],
                matrixA[3] * matrixB[1] + matrixA[4] * matrixB[4] + matrixA[5] * matrixB[7],
                matrixA[3] * matrixB[2] + matrixA[4] * matrixB[5] + matrixA[5] * matrixB[8],
                matrixA[6] * matrixB[0] + matrixA[7] * matrixB[3] + matrixA[8] * matrixB[6],
                matrixA[6] * matrixB[1] + matrixA[7] * matrixB[4] + matrixA[8] * matrixB[7],
                matrixA[6] * matrixB[2] + matrixA[7] * matrixB[5] + matrixA[8] * matrixB[8]};
    }


    /**
     * Moves gyroAngle about 1% of the way toward absoluteAngle along the shorter arc and keeps the
     * result in [-π, π]. Example: gyro 3.1, absolute -3.1 gives diff -6.2, wrapped to 0.0832, so
     * the result is 3.1008 rather than a step toward zero.
     */
    private float blendAzimuth(float gyroAngle, float absoluteAngle) {
        float diff = absoluteAngle - gyroAngle;
        if (diff > (float) Math.PI) {
            diff -= 2.0f * (float) Math.PI;
        } else if (diff < -(float) Math.PI) {
            diff += 2.0f * (float) Math.PI;
        }
        float result = gyroAngle + diff * 0.00999999f;
        if (result > (float) Math.PI) {
            result -= 2.0f * (float) Math.PI;
        } else if (result < -(float) Math.PI) {
            result += 2.0f * (float) Math.PI;
        }
        return result;
    }

    // Blends the gyroscope orientation with the accelerometer/magnetometer orientation.
    public final class SmoothingTask extends TimerTask {
        @Override
        public final void run() {
            synchronized (RotationSensorFusion.this) {
                // Complementary filter: 99% gyro-integrated angle, 1% absolute angle. Azimuth is
                // blended along the shorter arc so the +/-pi wrap does not cause a jump.
                smoothedOrientation[0] = blendAzimuth(orientation[0], rawOrientation[0]);
                // Pitch and roll are blended linearly with the same weights, since they do not
                // wrap the way azimuth does.
                smoothedOrientation[1] = orientation[1] * 0.99f + rawOrientation[1] * 0.00999999f;
                smoothedOrientation[2] = orientation[2] * 0.99f + rawOrientation[2] * 0.00999999f;
                // Later gyro increments start from the blended angles rather than the pre-blend
                // matrix.
                fusedMatrix = toRotationMatrix(smoothedOrientation);
                // The blended angles stay in orientation until the next gyro event overwrites
                // them.
                System.arraycopy(smoothedOrientation, 0, orientation, 0, 3);
            }
            if (callback != null) {
                // getOrientation gives azimuth in [-π, π], and the wrap in blendAzimuth keeps the
                // blended value there, so the callback receives -180 to 180 degrees.
                float azimuth = (float) Math.toDegrees(orientation[0]);
                callback.onAzimuthChanged(azimuth);
            }
        }
    }

    public final class SensorListener implements SensorEventListener {
        @Override
        public final void onSensorChanged(SensorEvent sensorEvent) {
            int type = sensorEvent.sensor.getType();
            if (type == Sensor.TYPE_GYROSCOPE) {
                handleGyroscope(sensorEvent);
            } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                // Magnetometer events only store values; the angles are recomputed on the next
                // accelerometer event.
                System.arraycopy(sensorEvent.values, 0, magValues, 0, 3);
            } else if (type == Sensor.TYPE_ACCELEROMETER) {
                System.arraycopy(sensorEvent.values, 0, accelValues, 0, 3);
                // Same computation as updateRawOrientation, run on every accelerometer event.
                if (SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magValues)) {
                    SensorManager.getOrientation(rotationMatrix, rawOrientation);
                    rawOrientationReady = true;
                }
            }
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
