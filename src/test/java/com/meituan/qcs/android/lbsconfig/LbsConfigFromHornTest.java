package com.meituan.qcs.android.lbsconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.qcs.android.lbsconfig.config.TrafficConfig;
import com.meituan.qcs.android.lbsconfig.tools.SdkPreferences;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.horn.HornInitializer;
import com.meituan.qcs.r.module.config.HornConfigFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's location config comes from Horn ("qcsr_all") when HornInitializer starts the
 * config module; the LBS side (ILbsConfig from the service table) takes the traffic strategies
 * into its traffic config and keeps them for the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LbsConfigFromHornTest {

    @Test
    public void theStrategiesOfTheHornConfigReachTheTrafficConfigAndItsStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.setErrorHandler(app, error -> { });
        AppContextHolder.setAppContext(app);
        // the config Horn kept from its last fetch
        app.getSharedPreferences("horn_cache", Context.MODE_PRIVATE).edit()
                .putString("qcsr_all", "{\"navLocationStrategy\":1,\"navStrategy\":3}").commit();

        HornInitializer.init(app);

        SharedPreferences kept = SdkPreferences.getInstance(app).preferences;
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline && (kept.getInt("map_sdk_type", 2) != 3
                || LbsTrafficConfigFetcher.getInstance().getTrafficConfig().navLocationStrategy != 1)) {
            Thread.sleep(20);
        }
        TrafficConfig traffic = LbsTrafficConfigFetcher.getInstance().getTrafficConfig();
        assertEquals(1, traffic.navLocationStrategy);
        assertEquals(3, traffic.navStrategy);
        assertEquals(1, kept.getInt("location_provider_type", 2));
        assertEquals(3, kept.getInt("map_sdk_type", 2));
        assertEquals(1, HornConfigFetcher.getInstance().getConfig().navLocationStrategy);
        assertTrue(HornConfigFetcher.getInstance().getConfig().navStrategy == 3);
    }
}
