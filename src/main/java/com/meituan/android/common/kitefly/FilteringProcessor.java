/*
 * Reports a list of logs after dropping null entries and those whose tag is blacklisted.
 * LogConvertor groups the remaining logs into batches, and each batch key is sent through the
 * inherited reportInputLog. Every log of a batch that fails to report is stored with cacheLog. The
 * method returns true only when every batch reports.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 按tag过滤日志后分批上报
 */
public final class FilteringProcessor extends LogProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FilteringProcessor(Context context, LogConfig logConfig, LogUploader logUploader) {
        super(context, logConfig, logUploader);
        Object[] objArr = {context, logConfig, logUploader};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "21db5d84cc31bec7fde2c0ec2db2f2aa", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "21db5d84cc31bec7fde2c0ec2db2f2aa");
        }
    }

    @Override // com.meituan.android.common.kitefly.LogProcessor
    public final boolean reportLogs(List<Log> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0945ed6b183a71acd8afa50f8dfbecb8", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0945ed6b183a71acd8afa50f8dfbecb8")).booleanValue();
        }
        // Starts as true, so a filtered list that yields no batches counts as success.
        boolean allReported = true;
        // A null list counts as success and caches nothing.
        if (list == null) {
            return true;
        }
        List<Log> logs = new ArrayList<>();
        for (Log log : list) {
            // Null entries and blacklisted tags are dropped before batching, so they are neither
            // sent nor cached.
            if (log != null && !CrashLogBuilder.isBlacklisted(log.tag)) {
                logs.add(log);
            }
        }
        for (Map.Entry<String, List<Log>> entry : LogConvertor.batchCacheLogs(context, logs).entrySet()) {
            // A failed batch clears allReported for good, but the loop still tries the later
            // batches. For example, with three batches where only the second fails, the method
            // returns false and caches only the second batch's logs.
            boolean reportInputLog = reportInputLog(entry.getKey());
            allReported &= reportInputLog;
            if (!reportInputLog) {
                for (Log log2 : entry.getValue()) {
                    cacheLog(log2);
                }
            }
        }
        return allReported;
    }
}
