// Stand-in for the Heytap (OPPO) push SDK class com.heytap.msp.push.service.CompatibleDataMessageCallbackService (not served by any registry).
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Service the push client starts with each data message (extra "content");
 * subclasses handle the message in {@link #a(Context, b)}. It keeps the messages it was given.
 */
public class CompatibleDataMessageCallbackService extends Service {

    public static final String EXTRA_CONTENT = "content";

    private static final List<b> RECEIVED = new ArrayList<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_CONTENT)) {
            a(getApplicationContext(), new b(intent.getStringExtra(EXTRA_CONTENT)));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Handles one data message; this base records it. */
    public void a(Context context, b message) {
        synchronized (RECEIVED) {
            RECEIVED.add(message);
        }
    }

    /** The data messages given so far, oldest first. */
    public static List<b> received() {
        synchronized (RECEIVED) {
            return new ArrayList<>(RECEIVED);
        }
    }
}
