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

    /** @return the agreement URLs the about page lists */
    List<String> getUrls();

    String getUuid();

    boolean isDebug();

    boolean isTestEnvironment();

    boolean isTaxi();

    int getDriverType();

    int getVersion();

    boolean isHelpEnabled();

    boolean isCustomerServiceEnabled();

    /** @return whether detection and order referral may run (each also needs its remote switch) */
    boolean isEnabled();

    boolean isRiskControlEnabled();

    boolean isShadowEnabled();

    boolean isFeedbackEnabled();
}
