/*
 * Holds the push client's process-wide state behind synchronized static methods: init stores the
 * configuration in PushGlobals, addProvider collects channels, and start registers them only once
 * init has run. The on/off switch stored in PushPreferences gates registration in start, and
 * setPushEnabled both persists it and registers or unregisters each channel right away.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the push client: configured once, given its vendor channels, then started. The
 * on/off switch is kept across runs; switching tells the app (RECEIVE_STATUS broadcast, status 2
 * on, 1 off).
 */
public final class PushClient {
    private static final List<PushProvider> providers = new ArrayList<>();
    private static String appId = "";
    private static boolean autoUpdate;
    private static boolean started;

    private PushClient() {
    }

    public static synchronized void init(Context context, PushConfig config, String pushAppId) {
        PushGlobals.pushConfig = config;
        // A null app id is kept as an empty string, so getAppId never returns null.
        appId = pushAppId == null ? "" : pushAppId;
    }

    public static synchronized void addProvider(PushProvider provider) {
        // contains uses equals, so adding the same provider twice leaves one entry and one
        // registration per start.
        if (provider != null && !providers.contains(provider)) {
            providers.add(provider);
        }
    }

    public static synchronized void setAutoUpdate(boolean enabled) {
        autoUpdate = enabled;
    }

    /** Registers every channel when push is switched on; does nothing before init. */
    public static synchronized void start(Context context) {
        if (PushGlobals.pushConfig == null || context == null) {
            return;
        }
        // started is set even when push is switched off, so a later setPushEnabled(true) still
        // registers the channels.
        started = true;
        if (isPushEnabled(context)) {
            for (PushProvider provider : providers) {
                provider.register(context.getApplicationContext());
            }
        }
    }

    public static synchronized boolean isStartedForReport() {
        return started;
    }

    static synchronized boolean isStarted() {
        return started;
    }

    public static boolean isPushEnabled(Context context) {
        // The switch counts as on when it was never set.
        return PushPreferences.getInstance(context).getBoolean("enabled", true);
    }

    public static synchronized void setPushEnabled(Context context, boolean enabled) {
        if (context == null) {
            return;
        }
        PushPreferences.getInstance(context).putBoolean("enabled", enabled);
        for (PushProvider provider : providers) {
            // Switching on before start only stores the flag and registration waits for start;
            // switching off unregisters whether or not start ran.
            if (enabled && started) {
                provider.register(context.getApplicationContext());
            } else if (!enabled) {
                provider.unregister(context.getApplicationContext());
            }
        }
        Intent intent = new Intent(PushGlobals.ACTION_STATUS);
        intent.putExtra("status", enabled ? 2 : 1);
        PushGlobals.broadcast(context, intent);
    }

    public static String getToken(Context context) {
        return PushTokenManager.getToken(context);
    }

    public static String getAppId() {
        return appId;
    }

    public static boolean isAutoUpdate() {
        return autoUpdate;
    }
}
