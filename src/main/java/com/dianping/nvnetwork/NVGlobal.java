package com.dianping.nvnetwork;

import android.content.Context;

/**
 * Process-wide settings of the NV network layer: the app's identity (app id, source, channel,
 * union id), the on/off and debug switches, foreground/background mode, and the address of the
 * long-connection push server (set while the Shark push channel is enabled).
 */
public final class NVGlobal {
    /** Gives the union id (device uuid) each time it is asked, so a later uuid is picked up. */
    public interface UnionIdProvider {
        String getUnionId();
    }

    private static volatile boolean initialized;
    private static volatile boolean enabled = true;
    private static volatile boolean debug;
    private static volatile boolean backgroundMode;
    private static Context context;
    private static int appId;
    private static int source;
    private static String channel;
    private static UnionIdProvider unionIdProvider;
    private static String pushServerHost;
    private static int pushServerPort;

    private NVGlobal() {
    }

    public static synchronized void init(Context appContext, int id, int sourceId, String appChannel,
                                         UnionIdProvider provider) {
        context = appContext == null ? null : appContext.getApplicationContext();
        appId = id;
        source = sourceId;
        channel = appChannel;
        unionIdProvider = provider;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** True once initialised while the layer is switched on. */
    public static boolean x() {
        return initialized && enabled;
    }

    /** The current union id, "" when none is known. */
    public static String k() {
        UnionIdProvider provider = unionIdProvider;
        String unionId = provider == null ? null : provider.getUnionId();
        return unionId == null ? "" : unionId;
    }

    /** Points the long-connection push at host:port; a null host clears it. */
    public static synchronized void a(String host, int port) {
        pushServerHost = host;
        pushServerPort = host == null ? 0 : port;
    }

    public static String pushServerHost() {
        return pushServerHost;
    }

    public static int pushServerPort() {
        return pushServerPort;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setBackgroundMode(boolean background) {
        backgroundMode = background;
    }

    public static boolean isBackgroundMode() {
        return backgroundMode;
    }

    public static Context context() {
        return context;
    }

    public static int appId() {
        return appId;
    }

    public static int source() {
        return source;
    }

    public static String channel() {
        return channel;
    }
}
