package com.meituan.qcs.android.perf.nettraffic.core.recordtrigger;

import android.content.Context;

import com.meituan.qcs.android.perf.nettraffic.core.ReportTimeListener;

/**
 * type of strategy
 */
public interface RecordTrigger {
    /**
     * register
     *
     * @param context  application
     * @param recorder strategy type record
     */
    void register(final Context context, ReportTimeListener recorder);
}
