package com.meituan.qcs.r.android.module.setting.model;

import android.support.annotation.StringRes;

import com.meituan.qcs.r.android.module.settings.R;

/**
 * The navigation apps a driver can pick for trips: the app's own map or an installed third-party
 * map app.
 */
public enum NavigationApp {
    INNER(R.string.setting_inner_map),
    GAODE(R.string.setting_navigation_gaode),
    BAIDU(R.string.setting_navigation_baidu),
    TENCENT(R.string.setting_navigation_tencent);

    @StringRes
    private final int navigationName;

    NavigationApp(@StringRes int navigationName) {
        this.navigationName = navigationName;
    }

    /**
     * @return the string resource of the name shown for this app
     */
    @StringRes
    public int getNavigationName() {
        return navigationName;
    }
}
