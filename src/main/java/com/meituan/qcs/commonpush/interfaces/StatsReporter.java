/*
 * Two reporting hooks, each taking an event id and a parameter map.
 */
package com.meituan.qcs.commonpush.interfaces;

import java.util.Map;

public interface StatsReporter {

    void onStatsReport(String eventId, Map<String, Object> params);

    void onEventReport(String eventId, Map<String, Object> params);
}
