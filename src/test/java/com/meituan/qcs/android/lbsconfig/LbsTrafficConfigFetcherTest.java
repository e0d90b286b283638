/*
 * Checks the LbsTrafficConfigFetcher singleton's cache round trip. An empty store gives both
 * strategies 2, and a config passed to loadCache(app, config) is stored. After the in-memory
 * config is replaced, loadCache(app) restores 1 and 3 from the store.
 */
package com.meituan.qcs.android.lbsconfig;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.meituan.qcs.android.lbsconfig.config.TrafficConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LbsTrafficConfigFetcherTest {

    @Test
    public void configFromTheServerIsReadBackFromTheCacheAfterARestart() {
        Application app = RuntimeEnvironment.getApplication();
        LbsTrafficConfigFetcher fetcher = LbsTrafficConfigFetcher.getInstance();

        // nothing stored yet: both types fall back to 2
        fetcher.loadCache(app);
        assertEquals(2, fetcher.getTrafficConfig().navLocationStrategy);
        assertEquals(2, fetcher.getTrafficConfig().navStrategy);

        TrafficConfig fromServer = new TrafficConfig();
        fromServer.navLocationStrategy = 1;
        fromServer.navStrategy = 3;
        // This overload takes the server's config and writes it to the store that the one-argument
        // loadCache reads.
        fetcher.loadCache(app, fromServer);

        // Replacing the field drops the in-memory values, so the next read can only get 1 and 3
        // from the store.
        fetcher.trafficConfig = new TrafficConfig();
        fetcher.loadCache(app);
        assertEquals(1, fetcher.getTrafficConfig().navLocationStrategy);
        assertEquals(3, fetcher.getTrafficConfig().navStrategy);
    }
}
