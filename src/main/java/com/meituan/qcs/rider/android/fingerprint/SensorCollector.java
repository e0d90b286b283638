/*
 * Answers the FingerprintProvider questions with device and app details, plus a few accelerometer
 * readings. register hooks activity lifecycle callbacks. Each resume starts accelerometer
 * listening while fewer than five samples exist, and each pause stops it. The listener removes
 * itself once the fifth sample arrives. The other getters either read time, push token, channel,
 * location and UUID from shared helpers when asked, or return fixed strings.
 */
package com.meituan.qcs.rider.android.fingerprint;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.dianping.base.push.pushservice.PushGlobals;
import com.meituan.android.common.channel.ChannelUtils;
import com.meituan.android.common.fingerprint.info.AccelerometerInfo;
import com.meituan.android.common.fingerprint.info.LocationInfo;
import com.meituan.android.common.fingerprint.provider.FingerprintProvider;
import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来采集终端信息
 */
public final class SensorCollector implements FingerprintProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled only by the sensor listener; its size decides whether a resume starts listening and
     * whether a pause stops it.
     */
    List<AccelerometerInfo> accelerometerSamples;

    public SensorCollector() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f8de69befe983e89643a5a85a22ad77b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f8de69befe983e89643a5a85a22ad77b");
        } else {
            // Starts empty, so until enough resumes have passed, getAccelerometerInfos may return
            // fewer than five entries or none.
            accelerometerSamples = new ArrayList<>();
        }
    }

    /**
     * Call once with the application; each extra call adds another set of lifecycle callbacks and
     * another listener writing into the same list.
     */
    public final void register(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, false, "7a4d1a728696f590817f34a6ec6021d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, false, "7a4d1a728696f590817f34a6ec6021d1");
            return;
        }

        registerSensorListeners(application);
    }

    private void registerSensorListeners(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, false, "75b88a162208ecb85b2063fccf2203d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, false, "75b88a162208ecb85b2063fccf2203d8");
            return;
        }
        // May be null if the service is not available, which is why every register and unregister
        // below checks it first.
        final SensorManager sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);

        final SensorEventListener listener = new SensorEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSensorChanged(SensorEvent event) {
                if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "5e00212045e79dc13bd156c6e4810745", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "5e00212045e79dc13bd156c6e4810745");
                    return;
                }
                // For an accelerometer event, the first three values are the x, y and z axes.
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                accelerometerSamples.add(new AccelerometerInfo(x, y, z));

                // Example: the fifth reading makes the size 5, so the listener unregisters itself;
                // later resumes see size 5 and do not register it again.
                if (accelerometerSamples.size() >= 5) {
                    if (sensorManager != null) {
                        sensorManager.unregisterListener(this);
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

        // Listening starts on resume rather than here, so samples are only taken while an activity
        // is in the foreground.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "d06d08b10d1529f7b7cb2870466f027a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "d06d08b10d1529f7b7cb2870466f027a");
                    return;
                }

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "e6150fd0c8175fd1994c0b8e4562a20f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "e6150fd0c8175fd1994c0b8e4562a20f");
                    return;
                }

                // Re-registers on every resume until five samples are held, because a pause may
                // have stopped listening midway.
                if (accelerometerSamples.size() < 5) {

                    if (sensorManager != null) {
                        sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "b8212572c3cb4d5045c63fad2044c7a3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "b8212572c3cb4d5045c63fad2044c7a3");
                    return;
                }

                // At five samples the listener has already removed itself, so pauses skip the
                // unregister.
                if (accelerometerSamples.size() < 5) {

                    if (sensorManager != null) {
                        sensorManager.unregisterListener(listener);
                    }
                }

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public long getTimestamp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24d59e4304525fe9ee5c5122badeb52f", 4611686018427387904L))
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24d59e4304525fe9ee5c5122badeb52f");
        return TimeUtils.currentTimeMillis();
    }

    @Override
    public String getBusinessId() {
        return "667531201";
    }

    @Override
    public String getPushToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8a1fb3940e87fee26215791e5e7cda6", 4611686018427387904L))
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8a1fb3940e87fee26215791e5e7cda6");
        // Uses the global AppContextHolder context, not the application given to register, so that
        // holder must be set before a fingerprint is taken.
        return PushGlobals.getToken(AppContextHolder.appContext);
    }

    @Override
    public String getChannel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5c07a9b489a725a1a0b6ac5948b95659", 4611686018427387904L))
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5c07a9b489a725a1a0b6ac5948b95659");
        // Read on every call, with no caching, unlike the channel cache in the AppInfo set up
        // elsewhere.
        return ChannelUtils.getChannel(AppContextHolder.appContext);
    }

    /**
     * getBusiness, getSource and getAppName all return this same constant.
     */
    @Override
    public String getBusiness() {
        return "DP";
    }

    @Override
    public String getSource() {
        return "DP";
    }

    @Override
    public String getAppName() {
        return "DP";
    }

    @Override
    public LocationInfo getLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6bf0087989a5a4aed99d2c4a05116936", 4611686018427387904L))
            return (LocationInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6bf0087989a5a4aed99d2c4a05116936");
        // Takes whatever location LocationStore currently holds and keeps only its latitude and
        // longitude.
        QcsLocation qcsLocation = LocationStore.getInstance().getLocation();
        return new LocationInfo(qcsLocation.getLatitude(), qcsLocation.getLongitude());
    }

    @Override
    public List<AccelerometerInfo> getAccelerometerInfos() {
        // Returns the live list, not a copy, so a caller sees samples added later, and any change
        // it makes to the list changes this collector's state.
        return accelerometerSamples;
    }

    @Override
    public String getUuid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2830fd60c416225c7591b0b8d01c87b5", 4611686018427387904L))
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2830fd60c416225c7591b0b8d01c87b5");
        // Read at call time, so it reflects the UUID as of each fingerprint.
        return UUIDProvider.getUuid();
    }

    @Override
    public String getCode() {
        return "kwBq8snI";
    }
}
