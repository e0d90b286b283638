package com.meituan.qcs.r.android.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.meituan.qcs.r.module.splash.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The smart-config developer launcher opens the screen that assets/local_flutter_config.txt
 * names (a native page, isUseFlutter=false) and hands it the config's data.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartConfigSplashActivityTest {

    @Test
    public void opensTheNativePageTheLocalConfigNames() throws Exception {
        // A developer starts it by its component name from outside the app (adb shell am start -n).
        ComponentName name = new ComponentName("com.meituan.qcs.r.android",
                "com.meituan.qcs.r.android.smart.SmartConfigSplashActivity");
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0).exported);
        SmartConfigSplashActivity launcher = Robolectric.buildActivity(SmartConfigSplashActivity.class,
                new Intent().setComponent(name)).setup().get();

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("smart-config", next.getStringExtra("data"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
