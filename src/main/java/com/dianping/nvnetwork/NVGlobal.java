package com.dianping.nvnetwork;

import android.content.Context;
import android.os.Message;

import com.dianping.nvnetwork.util.RxBus;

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

    /** Bus message that drops the push connection (what the push channel's manager handles as disconnect). */
    private static final int MSG_PUSH_DISCONNECT = 30000;
    private static final int CONNECT_MODE_SEPARATE = 10001;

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
    public static String unionId() {
        UnionIdProvider provider = unionIdProvider;
        String unionId = provider == null ? null : provider.getUnionId();
        return unionId == null ? "" : unionId;
    }

    /**
     * Points the push channel at another server: a connected push tunnel is dropped (the
     * disconnect notice on the bus) and the channel connects again to the new address.
     */
    public static synchronized void setPushServer(String host, int port) {
        pushServerHost = host;
        pushServerPort = host == null ? 0 : port;
        Message disconnect = new Message();
        disconnect.what = MSG_PUSH_DISCONNECT;
        RxBus.getInstance().post(disconnect);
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
        boolean changed = backgroundMode != background;
        backgroundMode = background;
        NetworkConfig.BackgroundListener listener = NetworkConfig.getInstance().backgroundListener;
        if (changed && listener != null) {
            listener.onBackgroundChanged(background);
        }
    }

    public static boolean isBackgroundMode() {
        return backgroundMode;
    }

    /**
     * How the library connects: 10000 all traffic on the shared tunnel, 10002 shared tunnel where the
     * config says so, 10001 each channel on its own connection. This build has no shared NV tunnel,
     * so every channel (the Shark push channel too) keeps its own connection.
     */
    public static int connectMode() {
        return CONNECT_MODE_SEPARATE;
    }

    public static NetworkMonitor networkMonitor() {
        return new NetworkMonitor(context);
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
