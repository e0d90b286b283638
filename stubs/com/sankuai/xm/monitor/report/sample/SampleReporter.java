// Stands in for the IM SDK monitor's sampled reporting (com.sankuai.xm.monitor.report.sample.SampleReporter): events
// that pass the strategy and the time rule go to the monitoring service.
package com.sankuai.xm.monitor.report.sample;

import com.sankuai.xm.monitor.MonitorManager;

import java.util.HashMap;
import java.util.Map;

public final class SampleReporter {
    private SampleReporter() {
    }

    /**
     * Reports the event name with data when the strategy samples it and the rule lets the key
     * through; forced reports skip both. True when it was reported.
     */
    public static boolean report(String name, String key, Map<String, Object> data, boolean force, SampleStrategy strategy, TimeSampleRule rule) {
        if (!force) {
            if (strategy != null && !strategy.sample()) {
                return false;
            }
            if (rule != null && !rule.accept(key, System.currentTimeMillis())) {
                return false;
            }
        }
        MonitorManager.getInstance().trackEvent(name, data != null ? data : new HashMap<String, Object>());
        return true;
    }
}
