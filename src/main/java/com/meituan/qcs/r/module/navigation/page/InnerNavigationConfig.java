/*
 * Supplies fixed navigation settings for the inner navigation app: light and professional modes
 * with professional as default, always enabled, no optional features, and fixed request, result
 * and cancel codes.
 */
package com.meituan.qcs.r.module.navigation.page;

import com.meituan.qcs.r.navigation.NaviModeEnum;
import com.meituan.qcs.r.navigation.NavigationAppType;

/**
 * 内部导航配置实现
 *
 */

public final class InnerNavigationConfig implements NavigationConfig {

    @Override
    public final NavigationAppType getAppType() {
        return NavigationAppType.Inner;
    }

    @Override
    public final NaviModeEnum[] getSupportedModes() {
        return new NaviModeEnum[]{NaviModeEnum.Light, NaviModeEnum.Professional};
    }

    @Override
    public final NaviModeEnum getDefaultMode() {
        return NaviModeEnum.Professional;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isFeatureSupported(String feature) {
        // Returning false for every feature keeps NavigationRouterImpl on the native page, since
        // its Flutter switch checks this method.
        return false;
    }

    @Override
    public final int getRequestCode() {
        return 101 + 1;
    }

    @Override
    public final int getResultCode() {
        return 101;
    }

    @Override
    public final int getCancelCode() {
        return 106 + 1;
    }
}
