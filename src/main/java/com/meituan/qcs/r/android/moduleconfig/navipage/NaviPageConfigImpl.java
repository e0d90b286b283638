package com.meituan.qcs.r.android.moduleconfig.navipage;

import com.meituan.qcs.android.voice.dynamic.TtsPriorityFetcher;
import com.meituan.qcs.r.android.moduleconfig.flutter.FlutterUtil;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.navigation.page.NavigationConfig;
import com.meituan.qcs.r.navigation.NaviModeEnum;
import com.meituan.qcs.r.navigation.NavigationAppType;

public final class NaviPageConfigImpl implements NavigationConfig {
    @Override
    public final boolean isBackupNaviEnabled() {
        return CommonConfigManager.getInstance().getConfig().backupNaviEnabled;
    }

    @Override
    public final int getNaviTtsPriority() {
        return TtsPriorityFetcher.getInstance().queryPriority(
                "00024", 206);
    }

    @Override
    public final int getNaviAlreadyTtsPriority() {
        return TtsPriorityFetcher.getInstance().queryPriority(
                "00025", 204);
    }

    @Override
    public final int getFetchPassengerTtsPriority() {
        return TtsPriorityFetcher.getInstance().queryPriority(
                "00051", 207);
    }

    @Override
    public final NavigationAppType getPreferredNavigationApp() {
        // 首选导航app
        return NavigationAppType.Inner;
    }

    @Override
    public final NaviModeEnum[] getSupportedNaviModes() {
        return new NaviModeEnum[]{
                NaviModeEnum.Professional
        };
    }

    @Override
    public final NaviModeEnum getDefaultNaviMode() {
        return NaviModeEnum.Professional;
    }

    @Override
    public final boolean isFlutterPage(String embed) {
        return FlutterUtil.isListed(embed);
    }
}
