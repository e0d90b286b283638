package com.meituan.qcs.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.meituan.qcs.carrier.cache.DefaultCacheStore;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;
import com.meituan.qcs.r.user.bean.PairHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The event reporter as the app starts it (DiggersProvider.init in MApplication's start):
 * an event the app logs is stamped with the process session and the signed-in driver and kept in
 * the reporter's store until an upload takes it (the report server can't be reached here).
 */
@RunWith(RobolectricTestRunner.class)
public class AppCarrierTest {

    @Test
    public void anEventIsKeptForUploadWithTheSessionAndTheDriver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, true);
        ((MApplication) app).initDeferred();
        DriverManagerImpl.getInstance().login(new PairHolder("mt-7", "token-7", "company-7"), true);
        // the driver id, as the driver info fetched after the sign-in sets it
        DriverManagerImpl.getInstance().getDriver().setUid("8801");

        Carrier.logEvent("new_order", "push to native", "orderId = 42");

        LogEntry kept = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (kept == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            // null until the store's database holds records
            LogEntry[] records = new DefaultCacheStore(app).fetchRecords();
            for (LogEntry entry : records == null ? new LogEntry[0] : records) {
                if ("orderId = 42".equals(entry.info)) {
                    kept = entry;
                }
            }
        }
        assertNotNull(kept);
        assertEquals("new_order", kept.type);
        assertEquals("push to native", kept.subType);
        assertEquals("8801", kept.uid);
        // uuid:versionName:versionCode:...
        assertEquals(CarrierUtils.getVersion().first, kept.session.split(":")[1]);
    }

    @Test
    public void eventsKeptForAMonthAreSentOldestFirst() {
        LogEntry old = new LogEntry();
        old.timestamp = 1700000000000L;
        LogEntry recent = new LogEntry();
        // 30 days later
        recent.timestamp = old.timestamp + 30L * 24 * 60 * 60 * 1000;
        List<LogEntry> events = new ArrayList<>();
        events.add(recent);
        events.add(old);

        Collections.sort(events);

        assertEquals(old.timestamp, events.get(0).timestamp);
        assertEquals(recent.timestamp, events.get(1).timestamp);
    }
}
