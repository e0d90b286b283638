/*
 * Keeps one shared heading source built on the accelerometer and the magnetic field sensor, and
 * writes the current heading into a Location's extras. start and stop change the inherited usage
 * count, and the overridden onStart and onStop hooks register or unregister the sensor listener;
 * isStarted makes repeated hooks harmless. The nested OrientalSensorManager keeps the latest
 * sensor values. Each getCurrentHeading call turns them into a rotation matrix and an azimuth in
 * degrees. Static helpers convert between radians and degrees, and from a signed heading to a
 * 0–360 bearing.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.UsedCountManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 按使用计数启停方向传感器,并将当前航向写入Location的extras中
 */
public class GearsHeadingForceAppender extends UsedCountManager{
    /**
     * getName returns this value, trailing space included, and log messages use it as a prefix.
     */
    private static final String TAG = "GearsHeadingForceAppender ";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static GearsHeadingForceAppender INSTANCE;
    private static final String BUNDLE_KEY_HEADING = "heading";
    private OrientalSensorManager orientalSensorManager;
    /**
     * True between an effective onStart and the next onStop, so the sensor listener is not
     * registered twice or unregistered when it was never registered.
     */
    private boolean isStarted;

    private Location latestStartLocation;

    public GearsHeadingForceAppender(){
        // When PatchProxy.isSupport reports a replacement for this method, accessDispatch runs it
        // and the body below is skipped; every method here that has this guard works the same way.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "efaf64560b8ac2355078a450049eafe7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "efaf64560b8ac2355078a450049eafe7");
            return;
        }

        latestStartLocation = null;
        isStarted = false;
        // The sensor manager is bound to the process-wide context from AppContext, not to a
        // caller's context.
        orientalSensorManager =
                new OrientalSensorManager(AppContext.getContext());
    }

    /**
     * Static synchronized, so concurrent first calls still create only one instance and one
     * OrientalSensorManager.
     */
    public synchronized static GearsHeadingForceAppender getInstance(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                "eef8d4f5fb1b28b569cf190825ce25e4", 4611686018427387904L)) {
            return (GearsHeadingForceAppender) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "eef8d4f5fb1b28b569cf190825ce25e4");
        }
        if (INSTANCE==null) {
            INSTANCE = new GearsHeadingForceAppender();
        }
        return INSTANCE;

    }

    @Override
    public void onStop(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "3d462a6d6d2c40725791a5781bed6039", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "3d462a6d6d2c40725791a5781bed6039");
            return;
        }
        // A second onStop without an onStart in between returns here and does not touch the sensor
        // manager.
        if (!isStarted) {
            return;
        }
        isStarted = false;
        orientalSensorManager.stop();
    }

    @Override
    public void onStart(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "a11b1b0b09e016ef51a0b4c316af7483", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "a11b1b0b09e016ef51a0b4c316af7483");
            return;
        }
        // isStarted becomes true even when the sensor manager's start returns false because a
        // sensor is missing; getCurrentHeading still works then and reports from whatever values
        // exist.
        if (isStarted) {
            return;
        }
        isStarted = true;
        orientalSensorManager.start();
    }

    /**
     * 将传感器得到的航向,填入到Location的extras中
     */
    public void appendHeadingInfo(Location location){
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false,
                "ffdf53019f62b1328c1a25743536ea85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false,
                    "ffdf53019f62b1328c1a25743536ea85");
            return;
        }
        // A null location is ignored. Otherwise a new Bundle is created and set on the location
        // when it has no extras.
        if (location == null) {
            return;
        }
        Bundle bundle = location.getExtras();
        if (bundle == null ){
            bundle = new Bundle();
            location.setExtras(bundle);
        }

        // The stored float is the raw azimuth in degrees, in the range -180 to 180, without
        // convertHeading2Bearing; a device facing west gives about -90 here, not 270.
        bundle.putFloat(BUNDLE_KEY_HEADING,getCurrentHeading());

    }

    /**
     * Only increases the inherited usage count. Each call should be paired with stop, which
     * decreases it, so that the sensor hooks follow the number of active users.
     */
    public synchronized void start(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "e025fe83da73d649c5840500b9ad915e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "e025fe83da73d649c5840500b9ad915e");
            return;
        }
        super.increase();
    }

    /**
     * Synchronized with start and stop. Each call computes a new rotation matrix from the latest
     * sensor values rather than returning a cached heading.
     */
    public synchronized float getCurrentHeading(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "477868437e05beecb4e7889d8ca19658", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "477868437e05beecb4e7889d8ca19658")).floatValue();
        }
        float headingSensorReturn = orientalSensorManager.getCurrentHeading();
        LogUtils.d(TAG+"getCurrentHeading,use raw sensor result");
        return headingSensorReturn;

    }

    public synchronized void stop(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "818c8bd87e3d0679ce3fae399b9e5c2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "818c8bd87e3d0679ce3fae399b9e5c2a");
            return;
        }
        super.decrease();
    }

    /**
     * Maps a signed heading to 0–360 by adding 360 to negative values: -90 becomes 270, and 45
     * stays 45.
     */
    public static  float convertHeading2Bearing(float heading){
        if (heading < 0) {
            return heading + 360;
        } else {
            return heading;
        }
    }

    /**
     * Receives accelerometer and magnetic field events and turns the latest pair into a device
     * azimuth when asked. Readings arrive on the sensor callback; the arrays are read when
     * getCurrentHeading runs.
     */
    private static class OrientalSensorManager {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Latest copies of the sensor values. They stay null until the first event of each type,
         * and until then calculateMatrix cannot succeed.
         */
        private float[] accelVals;
        private float[] magVals;
        /**
         * 数组长度: 16.
         * This array is filled by SensorManager.getRotationMatrix
         */
        private float[] rotationMatrix;
        /**
         * 长度3
         * This array is filled by SensorManager.getOrientation
         */
        private float[] orientationVals;
        /**
         * Tracks listener registration, so start returns true early when already registered and
         * stop returns early when not.
         */
        private boolean isWorking;
        private SensorManager mSensorManager;
        private Sensor mAccSensor;
        private Sensor mMagSensor;

        private SensorEventListener sensorListener;

        public OrientalSensorManager(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
                    "5a53a008b002c7875b35e94f5dbdc9b7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
                        "5a53a008b002c7875b35e94f5dbdc9b7");
                return;
            }
            // rotationMatrix is sized 16, a 4x4 layout, which getOrientation accepts.
            // orientationVals starts as zeros, so the heading reads 0 until the first successful
            // calculation.
            rotationMatrix = new float[16];
            orientationVals = new float[3];
            isWorking = false;
            sensorListener = new SensorEventListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSensorChanged(SensorEvent event) {
                    if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false,
                            "77ed7ded050b642ed8d4b635bfc818db", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false,
                                "77ed7ded050b642ed8d4b635bfc818db");
                        return;
                    }
                    if (event == null)
                        return;
                    // The values are cloned because the framework may reuse the event's array for
                    // later events.
                    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                        accelVals = event.values.clone();
                    } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                        magVals = event.values.clone();
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int i) {
                }
            };
            // getDefaultSensor returns null when the device lacks that sensor, and start checks
            // for this before registering.
            mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            mAccSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mMagSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }

        public boolean start() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "fa37f212f0e05bef6de9052eaa649251", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "fa37f212f0e05bef6de9052eaa649251")).booleanValue();
            }
            if (isWorking) {
                return true;
            }
            // Both sensors are required. If either is missing, nothing is registered, isWorking
            // stays false and start returns false.
            if (mAccSensor == null) return false;
            if (mMagSensor == null) return false;

            // 采样周期20000微秒
            if (mAccSensor != null)
                mSensorManager.registerListener(sensorListener,mAccSensor,20000);

            if (mMagSensor !=  null )
                mSensorManager.registerListener(sensorListener,mMagSensor,20000);
            // Both sensors share one listener at a 20000 µs period, which is about 50 samples per
            // second each.
            isWorking = true;
            return true;
        }

        public void stop() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "8156b21fc7bfe6b5e9b25c92b9d9ace8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "8156b21fc7bfe6b5e9b25c92b9d9ace8");
                return;
            }
            if (!isWorking) return;

            // Unregistering the listener without naming a sensor removes both registrations in one
            // call.
            mSensorManager.unregisterListener(sensorListener);
            isWorking = false;
        }

        private boolean calculateMatrix(){

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "dc4666c93e192fc31a2d2ce96b50d41a", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "dc4666c93e192fc31a2d2ce96b50d41a")).booleanValue();
            }
            if (accelVals == null) return false;
            if (magVals == null) return false;
            // The inclination matrix is not needed, so null is passed. When getRotationMatrix
            // returns false, orientationVals keeps its previous contents.
            if (!SensorManager.getRotationMatrix(rotationMatrix,null,accelVals,magVals))return false;
            SensorManager.getOrientation(rotationMatrix,orientationVals);

            return true;
        }

        public float getCurrentHeading(){
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "d9526f81f1f987caa65b81c2f0a6417e", 4611686018427387904L)) {
                return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "d9526f81f1f987caa65b81c2f0a6417e")).floatValue();
            }
            // The result is not checked, so if the matrix cannot be computed the last azimuth is
            // returned, or 0 before the first success.
            calculateMatrix();
            if (orientationVals == null) return 0;

            // orientationVals[0] is the azimuth in radians, from -π to π, so the heading returned
            // is from -180 to 180 degrees.
            return toAngle(orientationVals[0]);
        }
    };

    /**
     * Converts radians to degrees in float: π/2 gives 90.
     */
    public static float toAngle(float radians){
        if (PatchProxy.isSupport(new Object[]{radians}, null, changeQuickRedirect, true,
                "b4295054a5b48e00fd0ae600df64c601", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{radians}, null, changeQuickRedirect, true,
                    "b4295054a5b48e00fd0ae600df64c601")).floatValue();
        }
        return (float)(radians*180f/Math.PI);
    }

    /**
     * Converts degrees to radians in float: 180 gives about 3.1416.
     */
    public static float toRadians(float degrees){
        if (PatchProxy.isSupport(new Object[]{degrees}, null, changeQuickRedirect, true,
                "b3be35042cbad1b26ca8c418f668df14", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{degrees}, null, changeQuickRedirect, true,
                    "b3be35042cbad1b26ca8c418f668df14")).floatValue();
        }
        return (float)(degrees*Math.PI/180 );
    }

    /**
     * Returns TAG, with its trailing space, as this manager's name.
     */
    @Override
    public String getName(){
        return TAG;
    }
}
