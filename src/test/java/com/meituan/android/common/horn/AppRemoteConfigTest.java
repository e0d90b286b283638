package com.meituan.android.common.horn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.config.model.LocationConfig;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's remote config as MApplication's start registers it (HornInitializer): a
 * "qcsr_all" config pushed through Horn becomes the app's config model and reaches its observers on
 * the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRemoteConfigTest {

    @Test
    public void aPushedConfigBecomesTheAppsConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, true);
        ((MApplication) app).initDeferred();
        final List<LocationConfig> seen = new ArrayList<>();
        final List<Boolean> onMain = new ArrayList<>();
        HornConfigFetcher.getInstance().observeConfig().subscribe(config -> {
            seen.add(config);
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
        });

        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, HornPushReceiver.class))
                .putExtra("type", "qcsr_all")
                .putExtra("config", "{\"enableHookHandler\":false,\"loganUploadDate\":\"2026-12-01\"}"));

        long deadline = System.currentTimeMillis() + 10000;
        while ((seen.isEmpty() || !"2026-12-01".equals(seen.get(seen.size() - 1).loganUploadDate))
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(seen.isEmpty());
        LocationConfig last = seen.get(seen.size() - 1);
        assertEquals("2026-12-01", last.loganUploadDate);
        assertFalse(last.enableHookHandler);
        assertTrue(onMain.get(onMain.size() - 1));
        assertEquals("2026-12-01", HornConfigFetcher.getInstance().getConfig().loganUploadDate);
    }
}
