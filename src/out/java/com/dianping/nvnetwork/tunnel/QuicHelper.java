/*
 * Reaches a QUIC manager class only by reflection on its name, so this code has no compile-time
 * dependency on it. A static initializer records once whether QUIC loaded; the other methods
 * forward settings or requests to static methods of that class and type-check any result before
 * using it.
 */
package com.dianping.nvnetwork.tunnel;

import com.dianping.nvtunnelkit.conn.ConnectionConfig;
import com.dianping.nvtunnelkit.kit.TunnelSocket;
import com.dianping.nvtunnelkit.logger.Logger;

import dianping.com.nvlinker.util.ReflectionHelper;

public final class QuicHelper {

    private static final String QUIC_MANAGER_CLASS = "com.dianping.netquic.QuicManager";

    private static final String LOG_TAG = "QuicHelper";

    private static boolean quicLoaded;

    static {
        // If the call yields null or something other than a Boolean, the unboxing or cast throws,
        // the exception is logged and quicLoaded stays at its default false.
        Object object = ReflectionHelper.invokeStatic(QUIC_MANAGER_CLASS, "isQuicLoadedOk", null, null);
        try {
            quicLoaded = (Boolean) object;
        } catch (Throwable t) {
            Logger.logException(LOG_TAG, t);
        }
    }

    public static boolean isQuicLoaded() {
        return quicLoaded;
    }

    public static void setDebug(boolean debug) {
        ReflectionHelper.invokeStatic(QUIC_MANAGER_CLASS, "debug", new Class[]{boolean.class}, new Object[]{debug});
    }

    public static ConnectionConfig transformConfig(ConnectionConfig config) {
        Object object = ReflectionHelper.invokeStatic(QUIC_MANAGER_CLASS, "transform", new Class[]{ConnectionConfig.class}, new Object[]{config});
        // Any other result, including null, leaves the caller's config in use.
        if (object instanceof ConnectionConfig) {
            return (ConnectionConfig) object;
        }
        return config;
    }

    public static TunnelSocket getQuicSocket() {
        Object object = ReflectionHelper.invokeStatic(QUIC_MANAGER_CLASS, "quicSocket", null, null);
        if (object instanceof TunnelSocket) {
            return (TunnelSocket) object;
        }
        return null;
    }
    public static void setCongestionControlType(int type) {
        ReflectionHelper.invokeStatic(QUIC_MANAGER_CLASS, "setCongestionControlType", new Class[]{int.class}, new Object[]{type});
    }
}
