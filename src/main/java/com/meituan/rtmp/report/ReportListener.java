/*
 * Receiver for Reporter output: data maps, timed results, errors and coded events per module.
 */
package com.meituan.rtmp.report;

import java.util.Map;

public interface ReportListener {
    void onData(String str, Map<String, Object> map);

    void onDuration(int i, long j);

    void onError(Throwable th);

    void onEvent(String str, int i, Map<String, Object> map);
}
