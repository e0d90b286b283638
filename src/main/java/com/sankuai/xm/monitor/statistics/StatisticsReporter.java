/*
 * Reports an error to MonitorManager as one "sdk_error" event holding the module, the action and
 * the message, each put as given, nulls included.
 */
package com.sankuai.xm.monitor.statistics;

import com.sankuai.xm.monitor.MonitorManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports errors the SDK's modules met (event "sdk_error": module, action, message).
 */
public final class StatisticsReporter {
    private StatisticsReporter() {
    }

    public static void reportError(String module, String action, String message) {
        Map<String, Object> data = new HashMap<>();
        data.put("module", module);
        data.put("action", action);
        data.put("message", message);
        MonitorManager.getInstance().trackEvent("sdk_error", data);
    }
}
