/*
 * Reports a caught exception to MonitorManager as one "sdk_exception" event naming the module, the
 * place, the exception's class name and its message.
 */
package com.sankuai.xm.monitor.statistics;

import com.sankuai.xm.monitor.MonitorManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports exceptions the SDK's modules caught (event "sdk_exception": module, where, exception).
 */
public final class StatisticsHelper {
    private StatisticsHelper() {
    }

    public static void reportException(String module, String where, Throwable throwable) {
        Map<String, Object> data = new HashMap<>();
        data.put("module", module);
        data.put("where", where);
        // A null throwable is still reported, with a null exception and a null message.
        data.put("exception", throwable == null ? null : throwable.getClass().getName());
        data.put("message", throwable == null ? null : throwable.getMessage());
        MonitorManager.getInstance().trackEvent("sdk_exception", data);
    }
}
