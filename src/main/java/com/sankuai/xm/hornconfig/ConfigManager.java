package com.sankuai.xm.hornconfig;

import com.sankuai.xm.extend.ExtendConfig;
import com.sankuai.xm.extend.Releasable;

/**
 * The IM SDK's Horn config as the extend framework sees it: the Android config first, then the
 * config shared with iOS.
 */
public final class ConfigManager implements ExtendConfig {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private final HornConfigHolder androidConfig = new HornConfigHolder(HornConfigKeys.androidConfigName);
    private final HornConfigHolder sharedConfig = new HornConfigHolder(HornConfigKeys.iosAndroidConfigName);

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void addListener(Releasable listener) {
        androidConfig.addListener(listener);
        sharedConfig.addListener(listener);
    }

    @Override
    public void removeListener(Releasable listener) {
        androidConfig.removeListener(listener);
        sharedConfig.removeListener(listener);
    }

    /** The key's value in the Android config, else in the shared one; "" when neither has it. */
    @Override
    public String resolve(String key) {
        androidConfig.load();
        String value = androidConfig.getValue(key);
        if (value.length() > 0) {
            return value;
        }
        sharedConfig.load();
        return sharedConfig.getValue(key);
    }
}
