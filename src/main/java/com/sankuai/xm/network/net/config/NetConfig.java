package com.sankuai.xm.network.net.config;

/**
 * Settings of one network channel: the Shark mode, whether answers are mocked, and the timeouts a
 * request without its own gets.
 */
public final class NetConfig {
    public static final long DEFAULT_TIMEOUT_MILLIS = 15000;

    public final int sharkMode;
    public final boolean mockEnabled;
    public final long connectTimeout;
    public final long readTimeout;

    NetConfig(Builder builder) {
        this.sharkMode = builder.sharkMode;
        this.mockEnabled = builder.mockEnabled;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }

    public static final class Builder {
        public int sharkMode;
        public boolean mockEnabled;
        public long connectTimeout = DEFAULT_TIMEOUT_MILLIS;
        public long readTimeout = DEFAULT_TIMEOUT_MILLIS;

        public NetConfig build() {
            return new NetConfig(this);
        }
    }
}
