package com.sankuai.xm;

/**
 * The IM SDK as a whole and its settings.
 */
public final class XmSdk {
    private static final XmSdk INSTANCE = new XmSdk();
    private final Config config = new Config();

    private XmSdk() {
    }

    public static XmSdk getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * The SDK's settings. A user is signed in on one device at a time: the long connection ends
     * when the server kicks this device off for another (LoginModule).
     */
    public static final class Config {
        private volatile boolean multiDeviceSupported;

        public boolean isMultiDeviceSupported() {
            return multiDeviceSupported;
        }
    }
}
