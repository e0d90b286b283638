/*
 * Reporting contract: records a start-end time span, submits a CatEvent, and tracks named events
 * and metrics with key-value data.
 */
package com.sankuai.xm.extend;

import com.sankuai.xm.monitor.cat.CatEvent;

import java.util.Map;

public interface Monitor {
    void recordSpan(long start, long end);

    void report(CatEvent event);

    void trackEvent(String name, Map<String, Object> data);

    void trackMetrics(String name, Map<String, Object> data);
}
