package com.meituan.android.common.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.moduleconfig.login.LoginModuleImpl;
import com.meituan.qcs.rider.android.fingerprint.FingerprintManager2;
import com.meituan.qcs.rider.android.fingerprint.SensorCollector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * The in-house fingerprint SDK as the application starts it (initFingerprint): the app's
 * collector samples the accelerometer while a screen is in front, five samples and no more, and the
 * fingerprint the login module hands to the login carries them with the app's business id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppFingerprintTest {

    @Test
    public void theLoginsFingerprintCarriesFiveAccelerometerSamplesOfAScreenInFront() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // as MApplication.initFingerprint
        SensorCollector collector = new SensorCollector();
        collector.register(app);
        FingerprintManager2.getInstance().init(app, collector);

        Robolectric.buildActivity(Activity.class).setup();
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        for (int i = 0; i < 7; i++) {
            SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[]{i, 0.5f, 9.8f})
                    .setTimestamp(i).build();
            shadowOf(sensors).sendSensorEventToListeners(event);
        }

        JSONObject fingerprint = new JSONObject(new LoginModuleImpl().getFingerprint());
        assertEquals("667531201", fingerprint.getString("businessId"));
        JSONArray samples = fingerprint.getJSONArray("accelerometer");
        assertEquals(5, samples.length());
        assertEquals("0.0,0.5,9.8", samples.getString(0));
        assertEquals("4.0,0.5,9.8", samples.getString(4));
    }
}
