package com.meituan.qcs.r.module.dev.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.android.dev.DevEnvironmentSetup;
import com.meituan.qcs.r.module.dev.api.IDevRouter;
import com.meituan.qcs.r.module.dev.ui.DevActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * The developer tools MApplication sets up (DevEnvironmentSetup.initDevTools): while the
 * app is in front, shaking the phone opens the debug screen, which the dev router also opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

    @Test
    public void shakingThePhoneInFrontOpensTheDebugScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // The start after the agreement (location among it), then the dev tools, in initAll's order.
        ((MApplication) app).initDeferred();
        DevEnvironmentSetup.initDevTools(app);
        Robolectric.buildActivity(Activity.class).setup();

        // Seven readings, each far from the one before, at the sensor's pace (50 ms or more apart).
        for (int i = 0; i < 7; i++) {
            SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] {i % 2 == 0 ? 15f : -15f, 0f, 9.8f})
                    .setTimestamp(System.nanoTime()).build();
            shadowOf(sensors).sendSensorEventToListeners(event);
            Thread.sleep(60);
        }

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DevActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(DevActivity.class, next).setup().get().findViewById(android.R.id.content));
        assertEquals(DevActivity.class.getName(),
                ServiceLocator.getDefaultService(IDevRouter.class).createIntent(app).getComponent().getClassName());
    }
}
