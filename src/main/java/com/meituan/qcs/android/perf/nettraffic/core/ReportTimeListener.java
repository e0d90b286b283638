/*
 * Callback that receives a report time as a long.
 */
package com.meituan.qcs.android.perf.nettraffic.core;

public interface ReportTimeListener {
    void onReportTime(long time);
}
