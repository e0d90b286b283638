/*
 * Configures the navigation page. Backup navigation is on only when the common config enables it,
 * and the in-app navigator in professional mode is the only option offered. TTS priorities come
 * from a dynamic lookup, and feature support is decided by the Flutter listing. Each value is
 * fetched at call time.
 */
package com.meituan.qcs.r.android.moduleconfig.navipage;

import com.meituan.qcs.android.voice.dynamic.TtsPriorityFetcher;
import com.meituan.qcs.r.android.moduleconfig.flutter.FlutterUtil;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.navigation.page.NavigationConfig;
import com.meituan.qcs.r.navigation.NaviModeEnum;
import com.meituan.qcs.r.navigation.NavigationAppType;

public final class NaviPageConfigImpl implements NavigationConfig {
    @Override
    public final boolean isEnabled() {
        // Read from the shared common config on each call, so its current value decides.
        return CommonConfigManager.getInstance().getConfig().backupNaviEnabled;
    }

    public final int getNaviTtsPriority() {
        // Each TTS getter passes its own key and number to the same fetcher and returns its answer
        // unchanged.
        return TtsPriorityFetcher.getInstance().queryPriority(
                "00024", 206);
    }

    public final int getNaviAlreadyTtsPriority() {
        return TtsPriorityFetcher.getInstance().queryPriority(
                "00025", 204);
    }

    public final int getFetchPassengerTtsPriority() {
        return TtsPriorityFetcher.getInstance().queryPriority(
                "00051", 207);
    }

    @Override
    public final NavigationAppType getAppType() {
        // 首选导航app
        return NavigationAppType.Inner;
    }

    @Override
    public final NaviModeEnum[] getSupportedModes() {
        // Builds a new single-element array on each call, and the default mode below is its only
        // element.
        return new NaviModeEnum[]{
                NaviModeEnum.Professional
        };
    }

    @Override
    public final NaviModeEnum getDefaultMode() {
        return NaviModeEnum.Professional;
    }

    @Override
    public final boolean isFeatureSupported(String embed) {
        // Delegates to FlutterUtil.isListed, so a feature is supported exactly when its embed name
        // is listed there.
        return FlutterUtil.isListed(embed);
    }

    /** The navigation page's codes are the same whichever config the app sets. */
    @Override
    public final int getRequestCode() {
        return 102;
    }

    @Override
    public final int getResultCode() {
        return 101;
    }

    @Override
    public final int getCancelCode() {
        // Differs from the request and result codes, so a caller can tell the three outcomes
        // apart.
        return 107;
    }
}
