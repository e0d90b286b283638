/*
 * Binds the logging service by hand, as the system would, then logs one line with the flush flag
 * set and waits for the flush callback. Robolectric is told which binder to return for the
 * service's component, so the manager's bind succeeds.
 */
package com.meituan.qcs.diggers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiggersManagerTest {

    @Test
    public void aLineLoggedWithFlushIsWrittenByTheServiceAndItsCallbackIsTold() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The system's part: binding the service the manifest declares yields its binder.
        IBinder binder = Robolectric.buildService(DiggersService.class).create().get()
                .onBind(new Intent(app, DiggersService.class));
        // Without this mapping a bindService for the service's component would return no binder,
        // and the manager would never connect.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DiggersService.class), binder);

        DiggersManager manager = DiggersManager.getInstance();
        manager.init(app);
        manager.setEnabled(true);
        // The connection callback is posted to the main looper, so idling here lets the manager
        // hold its binder before it logs.
        shadowOf(Looper.getMainLooper()).idle();

        final CountDownLatch flushed = new CountDownLatch(1);
        manager.log("driver went online", true, new FlushCallback() {
            @Override
            public void onLogFlushed(String eventId) {
                flushed.countDown();
            }

            @Override
            public void onFlushAll() {
            }
        });

        // Fails if the callback has not fired within 20 seconds; onFlushAll plays no part in
        // passing.
        assertTrue(flushed.await(20, TimeUnit.SECONDS));
        manager.setEnabled(false);
    }
}
