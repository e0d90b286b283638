/*
 * Decides whether a screen check request should run, using the global config from
 * ScreenMonitorHornConfigFetcher. Both overloads lead into realCheck, which rejects everything
 * when monitoring is switched off and otherwise defers to the config's page and event matching.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.flutter.screenmonitor.api.IMonitorRequestFilter;
import com.meituan.qcs.r.module.flutter.screenmonitor.api.IScreenMonitorRequest;
import com.meituan.qcs.r.module.flutter.screenmonitor.config.ScreenMonitorHornConfigFetcher;
import com.meituan.qcs.r.module.flutter.screenmonitor.config.model.ScreenMonitorConfig;

/**
 * 检测请求过滤器，用于过滤不需要检测的页面，
 * 主要基于{@link ScreenMonitorHornConfigFetcher}配置过滤
 */

public class MonitorRequestFilter implements IMonitorRequestFilter {
    private static final String TAG = "Monitor-MonitorRequestFilter";

    @Override
    public boolean shouldProcessRequest(@NonNull IScreenMonitorRequest request) {
        return realCheck(request.pageName(), request.eventName());
    }

    @Override
    public boolean shouldProcessRequest(String pageName, String eventName) {
        return realCheck(pageName, eventName);
    }

    private boolean realCheck(String pageName, String eventName) {
        ScreenMonitorConfig config = getScreenMonitorConfig();
        // The global switch is tested first, so a disabled config rejects every page and event
        // without calling matchPageEvent.
        if (!config.enableScreenMonitor) {
            return false;
        }
        return config.matchPageEvent(pageName, eventName);
    }

    /**
     * 获取全局配置参数
     *
     * @return 全局配置参数
     */
    private ScreenMonitorConfig getScreenMonitorConfig() {
        // The config is fetched again on each check rather than held in a field, so this class
        // keeps no copy of it.
        return ScreenMonitorHornConfigFetcher.getInstance().getScreenMonitorConfig();
    }
}
