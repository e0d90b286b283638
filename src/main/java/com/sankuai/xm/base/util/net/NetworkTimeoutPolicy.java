/*
 * Chooses one of four network levels when constructed and turns that level into connect and read
 * timeouts taken from a static table shared by every instance. The no-argument constructor maps
 * NetUtil.getNetworkType() to a level, while the other constructor accepts any int as the level.
 * No shown method changes the level after construction. The retry getters start from the base
 * timeout and enlarge it by level: weak and medium grow in step with the retry count, strong
 * triples, and default stays at the base.
 */
package com.sankuai.xm.base.util.net;

public class NetworkTimeoutPolicy {

    private static final String TAG = "c";

    /**
     * Only 21, 22 and 23 select their own table entry; every getter treats any other int as the
     * default level.
     */
    private static final int LEVEL_WEAK = 21;
    private static final int LEVEL_MEDIUM = 22;
    private static final int LEVEL_STRONG = 23;
    private static final int LEVEL_DEFAULT = 24;

    private int networkLevel = LEVEL_DEFAULT;

    private static final int TIMEOUT_SHORT = 5 * 1000;
    private static final int TIMEOUT_MEDIUM = 10 * 1000;
    private static final int TIMEOUT_LONG = 20 * 1000;
    private static final int TIMEOUT_MAX = 30 * 1000;

    static final class Timeout {
        public Timeout(int connectTimeout, int readTimeout) {
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
        }
        public final int connectTimeout;
        public final int readTimeout;
    }

    static final class TimeoutConfigs {
        public Timeout weakConfig;
        public Timeout mediumConfig;
        public Timeout strongConfig;
        public Timeout defaultConfig;
    }

    /**
     * The table is filled once, in the static block below. Weak gets the shortest values (5000
     * each), strong the longest (20000), and medium and default both get 10000.
     */
    private static TimeoutConfigs configs = new TimeoutConfigs();
    static {
        configs.weakConfig = new Timeout(TIMEOUT_SHORT, TIMEOUT_SHORT);
        configs.mediumConfig = new Timeout(TIMEOUT_MEDIUM, TIMEOUT_MEDIUM);
        configs.strongConfig = new Timeout(TIMEOUT_LONG, TIMEOUT_LONG);
        configs.defaultConfig = new Timeout(TIMEOUT_MEDIUM, TIMEOUT_MEDIUM);
    }

    // Picks the level from the current network type.
    public NetworkTimeoutPolicy() {
        // Type 1 maps to weak, 2 to strong, and 3 or 4 to medium; any other result falls to
        // default.
        switch (NetUtil.getNetworkType()) {
            case 1:
                networkLevel = LEVEL_WEAK;
                break;
            case 2:
                networkLevel = LEVEL_STRONG;
                break;
            case 3:
            case 4:
                networkLevel = LEVEL_MEDIUM;
                break;
            default:
                networkLevel = LEVEL_DEFAULT;
        }
    }

    /**
     * The level is not checked here, so an unknown value acts as default: 10000 for both timeouts,
     * with no growth on retry.
     */
    public NetworkTimeoutPolicy(int networkLevel) {
        this.networkLevel = networkLevel;
    }

    public final int getConnectTimeout() {
        // Begins from the default entry, so the default branch and unknown levels need no
        // assignment of their own.
        int connectTimeout = configs.defaultConfig.connectTimeout;
        switch (networkLevel) {
            case LEVEL_WEAK:
                connectTimeout = configs.weakConfig.connectTimeout;
                break;
            case LEVEL_MEDIUM:
                connectTimeout = configs.mediumConfig.connectTimeout;
                break;
            case LEVEL_STRONG:
                connectTimeout = configs.strongConfig.connectTimeout;
                break;
            default:
                break;
        }
        return connectTimeout;
    }

    public final int getReadTimeout() {
        int readTimeout = configs.defaultConfig.readTimeout;
        switch (networkLevel) {
            case LEVEL_WEAK:
                readTimeout = configs.weakConfig.readTimeout;
                break;
            case LEVEL_MEDIUM:
                readTimeout = configs.mediumConfig.readTimeout;
                break;
            case LEVEL_STRONG:
                readTimeout = configs.strongConfig.readTimeout;
                break;
            default:
                break;
        }
        return readTimeout;
    }

    /**
     * Weak with retryCount 2 gives 5000 + 5000*2 = 15000. Strong ignores retryCount: 20000 +
     * 2*20000 = 60000. With retryCount 0, weak and medium return their base.
     */
    public final int getRetryReadTimeout(int retryCount) {
        int readTimeout = getReadTimeout();
        switch (networkLevel) {
            case LEVEL_WEAK:
            case LEVEL_MEDIUM:
                readTimeout += (readTimeout * retryCount);
                break;
            case LEVEL_STRONG:
                readTimeout += (2 * readTimeout);
                break;
            default:
                break;
        }
        return readTimeout;
    }

    /**
     * Uses the same scaling as the read timeout. Medium with retryCount 1 gives 10000 + 10000 =
     * 20000.
     */
    public final int getRetryConnectTimeout(int retryCount) {
        int connectTimeout = getConnectTimeout();
        switch (networkLevel) {
            case LEVEL_WEAK:
            case LEVEL_MEDIUM:
                connectTimeout += (connectTimeout * retryCount);
                break;
            case LEVEL_STRONG:
                connectTimeout += (2 * connectTimeout);
                break;
            default:
                break;
        }
        return connectTimeout;
    }
}
