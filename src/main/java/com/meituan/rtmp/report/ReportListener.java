/*
 * Receives reports as keyed data, coded durations, errors, and keyed coded events.
 */
package com.meituan.rtmp.report;

import java.util.Map;

public interface ReportListener {
    void onData(String key, Map<String, Object> map);

    void onDuration(int code, long duration);

    void onError(Throwable throwable);

    void onEvent(String key, int code, Map<String, Object> map);
}
