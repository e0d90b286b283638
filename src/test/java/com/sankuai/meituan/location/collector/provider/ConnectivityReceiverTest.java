/*
 * Checks the collector's manifest-registered connectivity receiver through real broadcasts. Each
 * send posts the receiver's action with a "connection_state" extra, then idles the main looper so
 * onReceive has run before the static connected flag is read. The flag is reset to false first
 * because it is static and carries over between tests.
 */
package com.sankuai.meituan.location.collector.provider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The collector's receiver, registered in the manifest, follows the connection state broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectivityReceiverTest {
    private static final String ACTION = "com.meituan.android.common.locate.provider.ConnectivityReceiver";

    private static void send(String state) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(ACTION).putExtra("connection_state", state));
        // Broadcast delivery is queued on the main looper; without idling it, the assertions would
        // still see the previous flag value.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theStateBroadcastSetsAndClearsConnected() {
        ConnectivityReceiver.connected = false;
        send("CONNECTED");
        assertTrue(ConnectivityReceiver.connected);

        // a state the receiver does not know leaves the flag as it was
        send("SUSPENDED");
        assertTrue(ConnectivityReceiver.connected);

        send("IDLE");
        assertFalse(ConnectivityReceiver.connected);
    }
}
