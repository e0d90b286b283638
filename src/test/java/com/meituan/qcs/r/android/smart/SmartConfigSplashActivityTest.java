/*
 * Checks that setting up SmartConfigSplashActivity starts SplashActivity, passes it the data extra
 * "smart-config", and sets the new-task flag. The check runs right after setup, with no extra
 * idling of the main looper.
 */
package com.meituan.qcs.r.android.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meituan.qcs.r.module.splash.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5: the smart-config developer launcher opens the screen that assets/local_flutter_config.txt
 * names (a native page, isUseFlutter=false) and hands it the config's data.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartConfigSplashActivityTest {

    @Test
    public void opensTheNativePageTheLocalConfigNames() {
        SmartConfigSplashActivity launcher = Robolectric.buildActivity(SmartConfigSplashActivity.class).setup().get();

        // getNextStartedActivity gives the earliest start not yet consumed, so the splash has to
        // be the first activity the launcher starts.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("smart-config", next.getStringExtra("data"));
        // Masking with the flag lets other flags be set as well; only the new-task bit has to be
        // present.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
