package com.dianping.nvnetwork;

/**
 * Switch and executor for routing URLConnections through the NV network service: while enabled
 * (and NVGlobal initialised) UrlConnectionFactory hands out connections that run on the executor.
 */
public final class UrlConnectionHook {
    private static final UrlConnectionHook INSTANCE = new UrlConnectionHook();

    /** The executor routed connections run on. */
    public static volatile RequestExecutor executor;

    public volatile boolean enabled;

    private UrlConnectionHook() {
    }

    public static UrlConnectionHook getInstance() {
        return INSTANCE;
    }

    public static RequestExecutor getExecutor() {
        return executor;
    }
}
