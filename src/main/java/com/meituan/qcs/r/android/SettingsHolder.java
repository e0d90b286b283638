/*
 * Exposes one shared AgreementSettings instance, created when the class loads, as the app's
 * FeatureFlags.
 */
package com.meituan.qcs.r.android;

import com.meituan.robust.ChangeQuickRedirect;

public final class SettingsHolder {
    public static ChangeQuickRedirect quickRedirect;
    private static final AgreementSettings config = new AgreementSettings();

    public static FeatureFlags getSettings() {
        return config;
    }

}
