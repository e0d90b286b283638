/*
 * Declares the hooks an analytics backend implements: activity resume and pause, page naming,
 * single events and paired start and end events. Single and page events carry string-valued maps,
 * while start and end events carry object-valued maps.
 */
package com.meituan.banma.base.common.analytics;

import android.app.Activity;

import java.util.Map;

public interface AnalyticsCallback {
    void onActivityPause(Activity activity);

    void onActivityResume(Activity activity);

    void onEvent(Object obj, String str, Map<String, String> map);

    void onEventEnd(Object obj, String str, String str2, Map<String, Object> map);

    void onEventStart(Object obj, String str, String str2, Map<String, Object> map);

    void onPageEvent(String str, Map<String, String> map);

    void setPageName(String str);
}
