package com.dianping.nvnetwork;

/**
 * Process-wide switches and thresholds of the NV network library that the Shark push channel reads.
 */
public final class NetworkConfig {
    private static final NetworkConfig INSTANCE = new NetworkConfig();

    /**
     * Told when the app goes to the background or comes back (see {@link NVGlobal#setBackgroundMode}).
     */
    public interface BackgroundListener {
        void onBackgroundChanged(boolean isBackground);
    }

    public volatile BackgroundListener backgroundListener;

    /** Score margin a better push address needs before the channel switches to it (Wi-Fi and 4G). */
    public int switchThresholdPrimary = 10;

    /** Score margin a better push address needs on other networks. */
    public int switchThresholdDefault = 20;

    /** Set by the server side to keep the Shark push channel from connecting at all. */
    public volatile boolean sharkPushBlocked;

    /** Whether push rides on the shared NV tunnel when the library runs in shared-tunnel mode. */
    public volatile boolean useSharedTunnel;

    /** On unless the push channel's client turns it off. */
    public volatile boolean sharkPushEnabled = true;

    private int softCloseDelayMillis = 60_000;

    private NetworkConfig() {
    }

    public static NetworkConfig getInstance() {
        return INSTANCE;
    }

    /**
     * How long the push connection stays open after the app went to the background.
     */
    public int softCloseDelay() {
        return softCloseDelayMillis;
    }
}
