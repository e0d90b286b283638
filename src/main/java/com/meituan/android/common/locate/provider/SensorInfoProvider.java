/*
 * Keeps a live model of barometric altitude, motion, stationary and step readings and hands copies
 * of it to callers. The constructor sorts the sensors found on the device into continuous and
 * one-shot lists and marks absent or disabled ones with -1. start() registers those sensors, and
 * every event flows through dealWithSensorEvent into the shared model. Each read through
 * getCurrentSensorData starts the sensors lazily, attaches a fresh model value and re-arms a
 * 15-second job that calls stop(). Three 3-second timers, re-armed by motion, stationary and step
 * events, set those flags back to 0.
 */
package com.meituan.android.common.locate.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.common.locate.megrez.library.SensorAPI;
import com.meituan.android.common.locate.megrez.library.gps.algo.GNSSModelApply;
import com.meituan.android.common.locate.reporter.ListenerRegistry;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.TimerJob;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 传感器数据提供者
 * 对外接口：getCurrentSensorData获取当前传感器数据，刷新数据。
 */
public class SensorInfoProvider implements SensorEventListener {
    private static final String TAG = "SensorInfoProvider ";
    private Context context;
    /**
     * Continuous sensor events are delivered on this handler, which runs on the looper passed to
     * the constructor.
     */
    private Handler handler;
    private SensorManager mSensorManager; // 传感器管理者
    /**
     * Holds sensor type constants, not names; only these types are looked up and registered.
     */
    private ArrayList<Integer> mSensorNameList = new ArrayList<>(); // 传感器名称列表
    private ArrayList<Sensor> mNormalValidSensorList = new ArrayList<>(); // 有效的普通传感器列表
    private ArrayList<Sensor> mOneShotValidSensorList = new ArrayList<>(); // 有效的单次触发传感器列表
    /**
     * Types in this list are never registered and only ever hold their -1 marker; orientation is
     * the only one added.
     */
    private ArrayList<Integer> mDisabledSensorList = new ArrayList<>();
    /**
     * Shared live model written by the event callbacks; callers only ever receive clones of it.
     */
    private SensorDataModel mCurrentSensorData = new SensorDataModel();
    private TimerJob mSensorIsMotionResetTimer;
    private TimerJob mSensorIsStationaryResetTimer;
    private TimerJob mSensorStepDetectResetTimer;
    private boolean isStarted = false;
    /**
     * Set only through setModuleEnable; while false, getCurrentSensorData returns null without
     * starting anything.
     */
    private boolean isEnable;

    public SensorInfoProvider(Context context, Looper looper) {
        this.context = context;
        handler = new Handler(looper);
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor manager the sensor lists stay empty and start() returns false, so
        // nothing is ever registered.
        if (mSensorManager == null) { return; }
        mSensorNameList.add(Sensor.TYPE_PRESSURE);
        mDisabledSensorList.add(Sensor.TYPE_ORIENTATION);
        // Motion and stationary detectors need API 24 and the step sensors need API 19; on older
        // devices these types are never looked up, so their fields stay null rather than -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mSensorNameList.add(Sensor.TYPE_MOTION_DETECT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mSensorNameList.add(Sensor.TYPE_STATIONARY_DETECT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mSensorNameList.add(Sensor.TYPE_STEP_COUNTER);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mSensorNameList.add(Sensor.TYPE_STEP_DETECTOR);
        }
        // Disabled types are never registered, so they keep their "-1" marker; stop() sets it again
        // after resetting the model.
        for (Integer disableName : mDisabledSensorList){
            setSensorDataNotExist(disableName);
        }
        for (Integer sensorName : mSensorNameList) {
            Sensor sensor = mSensorManager.getDefaultSensor(sensorName);
            if (sensor == null) {
                setSensorDataNotExist(sensorName);
                continue;
            }
            // Reporting mode needs API 21; below that, a sensor that is found lands in neither
            // list, is never registered, and its field stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // One-shot sensors fire once and then disarm, so they are armed through a trigger
                // listener instead of registerListener.
                if (sensor.getReportingMode() != Sensor.REPORTING_MODE_ONE_SHOT) {
                    mNormalValidSensorList.add(sensor);
                } else {
                    LogUtils.d(sensor.getName() + "ONE SHOT");
                    mOneShotValidSensorList.add(sensor);
                }
            }
        }
        // Each reset timer sets its flag back to 0 and then stops itself, so it runs once per
        // arming. dealWithSensorEvent re-arms it on every new event, so the flag lasts about 3000
        // ms after the latest event.
        mSensorIsMotionResetTimer = new TimerJob()
                .setRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentSensorData.isMotion = 0;
                        mSensorIsMotionResetTimer.stop();
                        LogUtils.d(TAG + "ismotion reset");
                    }
                }).setInterval(3000);
        mSensorIsStationaryResetTimer = new TimerJob()
                .setRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentSensorData.isStationary = 0;
                        mSensorIsStationaryResetTimer.stop();
                        LogUtils.d(TAG + "isstationary reset");
                    }
                }).setInterval(3000);
        mSensorStepDetectResetTimer = new TimerJob()
                .setRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentSensorData.isStep = 0;
                        LogUtils.d(TAG + "stepdetect reset");
                        mSensorStepDetectResetTimer.stop();
                    }
                }).setInterval(3000);

    }

    @SuppressWarnings("all")
    public void setModuleEnable(boolean enable) {
        this.isEnable = enable;
        // Disabling stops the sensors at once; enabling starts nothing, because starting happens
        // on the next getCurrentSensorData call.
        if (!isEnable && isStarted) {
            stop();
        }
    }

    /**
     * Writes the -1 "not available" marker for one sensor type and ignores other types; a marker
     * lasts until a real event overwrites it.
     */
    private void setSensorDataNotExist(int sensorName) {
        switch (sensorName) {
            case Sensor.TYPE_ORIENTATION:
                mCurrentSensorData.orientation = new float[]{-1,-1,-1};
                break;
            case Sensor.TYPE_PRESSURE:
                mCurrentSensorData.altitude = -1f;
                break;
            case Sensor.TYPE_STATIONARY_DETECT:
                mCurrentSensorData.isStationary = -1;
                break;
            case Sensor.TYPE_MOTION_DETECT:
                mCurrentSensorData.isMotion = -1;
                break;
            case Sensor.TYPE_STEP_DETECTOR:
                mCurrentSensorData.isStep = -1;
                break;
            case Sensor.TYPE_STEP_COUNTER:
                mCurrentSensorData.stepCount = -1;
                break;
            default:
                break;
        }
    }

    /**
     * 配置可能关掉了sensor上报，此时不开启sensor
     *
     * @return 是否允许开启上报
     */
    private boolean isConfigPermit() {
        // Defaults to true when the preference was never written, so sensors are allowed unless
        // the config turned them off.
        return ListenerRegistry.getPreferences(context)
                .getBoolean("is_permit_track_report_sensor", true);
    }

    @SuppressLint("NewApi")
    public boolean start() {
        // Also returns false for a provider that is already running, so the result does not tell a
        // failure apart from a repeated call.
        if (isStarted) {
            return false;
        }
        if (mSensorManager == null) {
            return false;
        }
        if (!isConfigPermit()) {
            return false;
        }
        LogUtils.d(TAG + "start");
        // 注册正常的listener
        for (Sensor sensor : mNormalValidSensorList) {
            if (sensor == null) {
                continue;
            }
            // A failed registration is logged and the remaining sensors are still registered;
            // isStarted becomes true even if every registration failed.
            try {
                mSensorManager.registerListener(this, sensor,
                        SensorManager.SENSOR_DELAY_NORMAL, handler);
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }
        // 注册单次触发的listener
        for (Sensor sensor : mOneShotValidSensorList) {
            if (sensor == null) {
                continue;
            }
            // TriggerEventListener 需要 API 18 及以上
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2){
                // Only one listener field exists; it is created once and shared by all one-shot
                // sensors. The re-arm code always refers to this field, not to the
                // listener that received the event.
                if (triggerEventListener == null) {
                triggerEventListener = new TriggerEventListener() {
                    @Override
                    public void onTrigger(final TriggerEvent event) {
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2){
                            return;
                        }
                        // The event is handled on the shared thread rather than inside the trigger
                        // callback, and that thread writes the model.
                        FakeMainThread.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                dealWithSensorEvent(event.sensor.getType(), event.values);
                                // Re-arms only while started, so after stop() the sensor stays
                                // disarmed. The listener is cancelled and then requested again for
                                // the sensor that just fired.
                                if (isStarted) {
                                    try {
                                        mSensorManager.cancelTriggerSensor(triggerEventListener,
                                                event.sensor);
                                    } catch (Throwable e) {
                                        LogUtils.log(e);
                                    }
                                    try {
                                        mSensorManager.requestTriggerSensor(triggerEventListener,
                                                event.sensor);
                                    } catch (Throwable e) {
                                        LogUtils.log(e);
                                    }
                                }
                            }
                        });
                    }
                };
                }
                try {
                    mSensorManager.requestTriggerSensor(triggerEventListener, sensor);
                } catch (Throwable e) {
                    LogUtils.log(e);
                }
            }

        }
        isStarted = true;
        return true;
    }

    private TriggerEventListener triggerEventListener;

    /**
     * The continuous listeners are unregistered and the one-shot trigger registrations are
     * cancelled here. reset() sets every field to null, so values read before the next event come
     * back as null, except the "-1" markers for missing or disabled sensors, which are set again.
     */
    @SuppressLint("NewApi")
    public synchronized void stop() {
        if (!isStarted) {
            return;
        }
        LogUtils.d(TAG + "stop");
        if (mSensorManager != null) {
            try {
                mSensorManager.unregisterListener(this);
            } catch (Throwable e) {
                LogUtils.log(e);
            }
            // The trigger listener exists only once start() has run on API 18 or above, hence the
            // null check.
            if (triggerEventListener != null) {
                for (Sensor sensor : mOneShotValidSensorList) {
                    try {
                        mSensorManager.cancelTriggerSensor(triggerEventListener, sensor);
                    } catch (Throwable e) {
                        LogUtils.log(e);
                    }
                }
            }
        }
        mCurrentSensorData.reset();
        for (Integer disableName : mDisabledSensorList) {
            setSensorDataNotExist(disableName);
        }
        // The device is asked again for each type, so the -1 markers match the constructor's
        // lookup.
        if (mSensorManager != null) {
            for (Integer sensorName : mSensorNameList) {
                if (mSensorManager.getDefaultSensor(sensorName) == null) {
                    setSensorDataNotExist(sensorName);
                }
            }
        }
        isStarted = false;
    }

    /**
     * Runs 15000 ms after getCurrentSensorData last re-armed it and stops the sensors when nothing
     * has read them since; it then stops itself, so it fires once per arming.
     */
    private TimerJob mTimeoutStopJob = new TimerJob()
            .setInterval(15000L)
            .setRunnable(new Runnable() {
                @Override
                public void run() {
                    stop();
                    mTimeoutStopJob.stop();
                }
            });

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Empty events are dropped because every branch except orientation reads values[0].
        if (event == null || event.values == null || event.values.length == 0) {return;}
        dealWithSensorEvent(event.sensor.getType(), event.values);
    }

    private void dealWithSensorEvent(int sensorName, float[] values) {
        switch (sensorName) {
            case Sensor.TYPE_ORIENTATION:
                // Copied so that later writes to the event's array cannot change the stored
                // reading.
                mCurrentSensorData.orientation = values.clone();
                break;
            case Sensor.TYPE_PRESSURE:
                // According to Android Docs,
                // http://developer.android.com/reference/android/hardware/SensorManager.html#getAltitude(float,
                // float)
                // P = Po (1- Kah)^5.255, Po = 1013.25
                // P is the pressure given by Android Sensor, in hPa. P0 is the
                // pressure at sea level, it is 1013.25 hPa.
                // After calculation, h = (44330 * (1 - (P/P0)^(1/5.255)))
                float altitude = SensorManager.getAltitude(
                        SensorManager.PRESSURE_STANDARD_ATMOSPHERE, values[0]);
                // Example: a reading of 1013.25 hPa gives 0 m, and 900 hPa gives about 44330 × (1
                // − 0.8882^0.1903) ≈ 989 m.
                mCurrentSensorData.altitude = altitude;
                break;
            case Sensor.TYPE_STATIONARY_DETECT:
                // The float is truncated to an int, so a detector value of 1.0 is stored as 1.
                mCurrentSensorData.isStationary = (int) values[0];
                mSensorIsStationaryResetTimer.resetAndStartAtNextInterval(); // 重置计时器和运行计时器
                LogUtils.d(TAG + "TYPE_STATIONARY_DETECT" + mCurrentSensorData.isStationary);
                break;
            case Sensor.TYPE_MOTION_DETECT:
                mCurrentSensorData.isMotion = (int) values[0];
                mSensorIsMotionResetTimer.resetAndStartAtNextInterval();
                LogUtils.d(TAG + "TYPE_MOTION_DETECT" + mCurrentSensorData.isMotion);
                break;
            case Sensor.TYPE_STEP_DETECTOR:
                mCurrentSensorData.isStep = (int) values[0];
                mSensorStepDetectResetTimer.resetAndStartAtNextInterval();
                LogUtils.d(TAG + "TYPE_STEP_DETECTOR" + mCurrentSensorData.isStep);
                break;
            case Sensor.TYPE_STEP_COUNTER:
                // Stores the counter's raw reading with no baseline subtracted, so the number does
                // not start from zero at start().
                mCurrentSensorData.stepCount = (int) values[0];
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 刷新定位模型相关的参数值
     */
    public void refreshModelValue() {
        GNSSModelApply.GNSSModelValue modelValue = SensorAPI.Debug.getGNSSModelValue();
        //10秒过期
        if(modelValue!=null&&System.currentTimeMillis()-modelValue.time<10000){
            mCurrentSensorData.modelValue = modelValue.value;
        }else{
            mCurrentSensorData.modelValue = -1.0;
        }
        LogUtils.d(TAG + "refreshModelValue" + " modelValue:"
                + (modelValue != null ? String.valueOf(modelValue.value) : "null")
                + "outputVal:" + mCurrentSensorData.modelValue);
        mCurrentSensorData.clone();
    }

    public SensorDataModel getCurrentSensorData() {
        LogUtils.d(TAG + "getCurrentSensorData");
        // Returns null when disabled or when start() throws. When start() returns false, as it
        // does on every call after the first, the read still goes ahead.
        if (!isEnable){return null;}
        try{
            start();
        }catch (Throwable e){
            LogUtils.log(e);
            return null;
        }

        refreshModelValue();
        // 重置timerDelay计时
        mTimeoutStopJob.stop();
        mTimeoutStopJob.startAtNextInterval();
        // The clone is shallow: the orientation array is shared with the live model, while the
        // boxed fields are only ever replaced, never changed in place.
        return mCurrentSensorData.clone();
    }

    /**
     * Snapshot of sensor values. A null field means no reading since the last start or reset, and
     * -1 means the sensor is missing or disabled.
     */
    public static class SensorDataModel implements Cloneable {
        public Float altitude;
        public float[] orientation;
        public Integer isMotion;
        public Integer isStationary;
        public Integer stepCount;
        public Integer isStep;
        //定位算法模型计算输出值
        public Double modelValue;

        public SensorDataModel() {
        }

        public SensorDataModel(Float altitude, float[] orientation,
                               Integer isMotion, Integer isStationary, Integer stepCount,
                               Integer isStep,Double modelValue) {
            this.altitude = altitude;
            this.orientation = orientation;
            this.isMotion = isMotion;
            this.isStationary = isStationary;
            this.stepCount = stepCount;
            this.isStep = isStep;
            this.modelValue = modelValue;
        }

        /**
         * Clears every field, including modelValue, which refreshModelValue fills in again on the
         * next read.
         */
        public void reset() {
            altitude = null;
            orientation = null;
            isMotion = null;
            isStationary = null;
            stepCount = null;
            isStep = null;
            modelValue = null;
        }

        /**
         * putOpt skips null values, so cleared fields are left out of the JSON. Orientation
         * appears only when it has exactly three entries, written as X, Y and Z. Any JSONException
         * discards the whole object and returns null.
         */
        public JSONObject getJsonObj() {
            JSONObject obj = null;
            try {
                obj = new JSONObject();
                obj.putOpt("altitude", altitude);
                if (this.orientation != null && this.orientation.length == 3) {
                    obj.putOpt("orientationX", this.orientation[0]);
                    obj.putOpt("orientationY", this.orientation[1]);
                    obj.putOpt("orientationZ", this.orientation[2]);
                }
                obj.putOpt("isMotion", this.isMotion);
                obj.putOpt("isStationary", this.isStationary);
                obj.putOpt("isStep", this.isStep);
                obj.putOpt("stepCount", this.stepCount);
                obj.putOpt("modelValue", this.modelValue);
            } catch (JSONException e) {
                LogUtils.log(getClass(), e);
                return null;
            }
            return obj;
        }

        @Override
        public SensorDataModel clone() {
            SensorDataModel cloneModel = null;
            try {
                // Copies the fields one level deep; on failure the error is logged and null is
                // returned, and getCurrentSensorData passes that null on to its caller.
                cloneModel = (SensorDataModel) super.clone();
            } catch (Throwable e) {
                LogUtils.log(e);
            }
            return cloneModel;
        }
    }

}
