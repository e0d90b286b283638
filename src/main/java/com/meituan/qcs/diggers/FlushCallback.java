package com.meituan.qcs.diggers;

import android.support.annotation.WorkerThread;

/**
 * flush日志回调
 */
public interface FlushCallback {
    /**
     * 某条日志已被flush
     *
     * @param eventId 日志ID
     */
    @WorkerThread
    void onLogFlushed(String eventId);

    /**
     * 所有日志已被flush
     */
    @WorkerThread
    void onFlushAll();
}
