/*
 * Callbacks and app facts that the host app gives the plugins: sinks for reports, logs, statistics
 * and metrics, plus business type, app name, version, build type, network environment and a
 * customer-service URL lookup.
 */
package com.meituan.qcs.r.plugins.inter;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.plugins.bean.StaticsEvent;

import java.util.List;
import java.util.Map;

public interface PluginsHost {
    void catReport(Map<String, Object> data);
    void smellBusinessLog(Class c, String tag, String message);
    int getBusinessType();
    String getAppName();
    String getVersionName();
    String getAppBuildType();
    boolean isOnLineNetEnv();
    void onStaticsEvent(@NonNull StaticsEvent event);
    void reportFlutterMetricsByCat(String durationKey, List<Float> durations, Map<String,String> extras);

    String getIntelligentCustomerServiceUrl(Map<String, Object> param);
}
