/*
 * Contract for the settings hooks this module reads: app identity and build details,
 * developer-mode switches and the developer-settings intent, and the agreement titles with their
 * URLs, which the About screen pairs by index.
 */
package com.meituan.qcs.r.android.module.setting;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.List;

public interface ISettingHookConfig {

    /**
     * A drawable resource id that AboutActivity draws above the version text.
     */
    int getLogoResId();

    @NonNull
    String getAppName();

    @NonNull
    String getVersionCode();

    @NonNull
    String getVersionName();

    @NonNull
    String getChannel();

    @NonNull
    String getBuildType();

    @NonNull
    String getDeviceId();

    String getServerHost();

    boolean isDevelopmentEnabled();

    boolean isDevEntryEnabled();

    boolean applyDevMode(boolean enable);

    @NonNull
    List<String> getAgreementTitles();

    @NonNull
    List<String> getUrls();

    @NonNull
    Intent createDevSettingsIntent(@NonNull Context context);

    boolean isLogEnabled();
}
