/*
 * Callback that receives traffic data to report; doReport is marked to run on a worker thread and
 * returns a boolean.
 */
package com.meituan.qcs.android.perf.nettraffic;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.meituan.qcs.android.perf.nettraffic.bean.DailyTraffic;

public interface ReportListener {
    /**
     * Do report traffic
     *
     * @param traffic traffic data
     */
    @WorkerThread
    boolean doReport(@NonNull DailyTraffic traffic);
}
