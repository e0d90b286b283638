package com.meituan.qcs.r.android;

import java.util.List;

/**
 * The app-wide feature flags (SettingsHolder hands out the one instance).
 */
public interface FeatureFlags {
    /** @return the agreement pages a web view may open before the agreement is given */
    List<String> getWhitelist();

    int getEnvironmentCode();

    String getServerTag();

    boolean isOfflineMode();

    boolean isTracingEnabled();

    boolean isDebugEnabled();

    boolean isDriverModeEnabled();

    @Deprecated
    boolean isLegacyEnabled();

    boolean isOrderPushEnabled();
}
