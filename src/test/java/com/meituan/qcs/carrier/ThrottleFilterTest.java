package com.meituan.qcs.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.horn.HornPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The filter in front of Carrier's event queue: at most 100 events of one type:subtype pass in a
 * 5-second window, and sample rates pushed through Horn ("carrier_config") drop the events they rate
 * at 0 and are kept for the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThrottleFilterTest {

    private static final String RATES = "{\"sampleRates\":[{\"type\":\"order\",\"subtype\":\"grab\",\"rate\":0}]}";

    private static LogEntry entry(String type, String subType) {
        LogEntry entry = new LogEntry();
        entry.type = type;
        entry.subType = subType;
        return entry;
    }

    @Test
    public void eachKeyIsCappedPerWindowAndPushedRatesDropTheirEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CarrierUtils.init(app);
        Horn.init(app);
        ThrottleFilter filter = new ThrottleFilter();
        filter.start();
        // Horn hands a config to its callbacks one after another in the order they registered
        final BlockingQueue<String> delivered = new LinkedBlockingQueue<>();
        Horn.register("carrier_config", new HornCallback() {
            @Override
            public void onChanged(boolean enable, String config) {
                if (enable) {
                    delivered.add(config);
                }
            }
        });

        for (int i = 0; i < 100; i++) {
            assertNotNull(filter.transform(entry("order", "cancel")));
        }
        assertNull(filter.transform(entry("order", "cancel")));
        assertNotNull(filter.transform(entry("order", "accept")));

        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, HornPushReceiver.class))
                .putExtra("type", "carrier_config").putExtra("config", RATES));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RATES, delivered.poll(5, TimeUnit.SECONDS));
        assertEquals(RATES, CarrierPreferences.getString("sampleRates", null));
        assertNull(filter.transform(entry("order", "grab")));
        filter.stop();
    }
}
