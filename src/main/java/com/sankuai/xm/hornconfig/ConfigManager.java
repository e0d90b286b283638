package com.sankuai.xm.hornconfig;

import com.sankuai.xm.extend.ExtendConfig;
import com.sankuai.xm.extend.Releasable;
import com.sankuai.xm.login.LoginManager;
import com.sankuai.xm.network.setting.NetworkSetting;

import java.util.HashMap;
import java.util.Map;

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

    /**
     * The key's value in the Android config, else in the shared one; "" when neither has it. The
     * first call has Horn keep both configs current.
     */
    @Override
    public String resolve(String key) {
        register();
        androidConfig.load();
        String value = androidConfig.getValue(key);
        if (value.length() > 0) {
            return value;
        }
        sharedConfig.load();
        return sharedConfig.getValue(key);
    }

    /**
     * Registers both configs with Horn (once) for this app, environment and user, after they
     * loaded what the SDK kept, so that a config Horn hands over is not cleared by that load.
     */
    private void register() {
        if (androidConfig.callback != null && sharedConfig.callback != null) {
            return;
        }
        androidConfig.load();
        sharedConfig.load();
        Map<String, Object> keys = new HashMap<>();
        keys.put(HornConfigKeys.appIdKey, LoginManager.getInstance().getAppId());
        keys.put(HornConfigKeys.envKey, NetworkSetting.getInstance().getEnvType().getEnvName());
        keys.put(HornConfigKeys.uidKey, LoginManager.getInstance().getUid());
        androidConfig.register(keys);
        sharedConfig.register(keys);
    }
}
