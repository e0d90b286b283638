/*
 * Registers a callback for a test-only config type with Horn, then sends explicit broadcasts to
 * HornPushReceiver through the push helper. Each change handed to the callback is checked, along
 * with what Horn.accessCache holds for the type. Changes land on a blocking queue, so the test
 * waits up to five seconds for each one.
 */
package com.meituan.android.common.horn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A config pushed to the manifest's Horn receiver is kept and handed to the callbacks of its type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HornPushReceiverTest {

    private static final String TYPE = "horn_push_receiver_test";

    /**
     * An explicit component intent goes straight to the receiver. Idling the main looper
     * afterwards runs the broadcast, which Robolectric queues on the main thread.
     */
    private static void push(Context context, String config) {
        Intent intent = new Intent().setComponent(new ComponentName(context, HornPushReceiver.class)).putExtra("type", TYPE);
        if (config != null) {
            intent.putExtra("config", config);
        }
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushedConfigReachesTheRegisteredCallbackAndAnEmptyPushDropsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Horn.init(context);
        final LinkedBlockingQueue<String> changes = new LinkedBlockingQueue<>();
        Horn.register(TYPE, new HornCallback() {
            @Override
            public void onChanged(boolean enable, String result) {
                changes.add(enable + ":" + result);
            }
        });
        // Registration alone is expected to produce one call with false and null, before any push
        // for the type.
        assertEquals("false:null", changes.poll(5, TimeUnit.SECONDS));

        push(context, "{\"on\":true}");
        assertEquals("true:{\"on\":true}", changes.poll(5, TimeUnit.SECONDS));
        assertEquals("{\"on\":true}", Horn.accessCache(TYPE));

        push(context, null);
        assertEquals("false:null", changes.poll(5, TimeUnit.SECONDS));
        assertNull(Horn.accessCache(TYPE));
    }
}
