/*
 * Turns a city-request reason code into a JSON object of the form {"by": reason} using the shared
 * Gson instance. The JSON is written to the debug log only when debug logging is on.
 */
package com.meituan.qcs.android.location.interceptor.city;

import com.meituan.qcs.android.location.client.report.GsonProvider;
import com.meituan.qcs.android.location.client.util.LogUtil2;

import java.util.HashMap;
import java.util.Map;

/**
 * 城市请求原因上报
 *
 */
public final class CityRequestReporter {

    /**
     * These are the codes CityInterceptor passes when it decides a lookup is due, one per
     * triggering rule.
     */
    public static final int REASON_LAST_CITY_NULL = 1;
    public static final int REASON_TIMEOUT = 2;
    public static final int REASON_DISTANCE = 3;
    public static final int REASON_RAW_CITY_CHANGED = 4;
    public static final int REASON_ONE_TIME = 5;

    /**
     * 城市请求上报键名
     */
    public static final String REPORT_KEY = "city_request";

    /**
     * 原因上报
     *
     * @param reason 上报的原因
     */
    public static void report(int reason) {
        // Example: report(REASON_DISTANCE) builds a map with "by" set to 3, which serializes to
        // {"by":3}.
        Map<String, Object> details = new HashMap<>();
        details.put("by", reason);
        final String json = GsonProvider.getGson().toJson(details);
        if (LogUtil2.isDebug()) {
            LogUtil2.logDebug("report#reportCityRequest:" + json);
        }
    }
}
