// Stand-in for the Metrics SDK (com.meituan.metrics.config): answers sampling questions from the remote config it holds (no config server here: the defaults).
package com.meituan.metrics.config;

import java.util.Map;

public final class MetricsConfigManager {

    private static final MetricsConfigManager INSTANCE = new MetricsConfigManager();

    private final MetricsRemoteConfig remoteConfig = new MetricsRemoteConfig();

    private MetricsConfigManager() {
    }

    public static MetricsConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isFpsPageEnabled() {
        return remoteConfig.fpsPageEnable;
    }

    public boolean isFpsScrollEnabled() {
        return remoteConfig.fpsScrollEnable;
    }

    public boolean isFpsCustomEnabled() {
        return remoteConfig.fpsCustomEnable;
    }

    public int getCpuConfigType(String page) {
        return typeOf(remoteConfig.cpuConfigTypes, page);
    }

    public int getPageFpsConfigType(String page) {
        return typeOf(remoteConfig.pageFpsConfigTypes, page);
    }

    public int getScrollFpsConfigType(String page) {
        return typeOf(remoteConfig.scrollFpsConfigTypes, page);
    }

    public int getCustomFpsConfigType(String key) {
        return typeOf(remoteConfig.customFpsConfigTypes, key);
    }

    private static int typeOf(Map<String, Integer> types, String name) {
        Integer type = name == null ? null : types.get(name);
        return type == null ? 0 : type;
    }
}
