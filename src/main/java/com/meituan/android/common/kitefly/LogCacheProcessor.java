/*
 * Entry point of the log chain that decides, by a log's status, whether to queue, cache or send it
 * now. Status 1 logs go to pendingLogs under flushLock when the network is up, or straight to
 * cacheLog when it is down. Either path uploads the cache with reportCachedLogs once the
 * reporter's cached count reaches batchSize. Status 4 logs are sent at once and followed by an
 * asynchronous flush, and every other status is left to the base LogProcessor.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.android.common.kitefly.utils.Logger;
import com.sankuai.common.utils.NetworkUtils;

/**
 * LogCacheProcessor是缓存入口处理器
 */
public final class LogCacheProcessor extends LogProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LogCacheProcessor(Context context, LogConfig logConfig, LogUploader logUploader) {
        super(context, logConfig, logUploader);
        Object[] objArr = {context, logConfig, logUploader};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "476f6a01121e2612711bc4be80217fc6", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "476f6a01121e2612711bc4be80217fc6");
            return;
        }
        // Links PickupLogWriter as the next processor in the chain; this is skipped when a patched
        // constructor handles the call.
        this.nextProcessor = new PickupLogWriter(context, logConfig, logUploader);
    }

    @Override // com.meituan.android.common.kitefly.LogProcessor
    public final boolean reportLog(Log log) {
        Object[] objArr = {log};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "49d2c9bb535b17f11af65ddb7b5eb9ec", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "49d2c9bb535b17f11af65ddb7b5eb9ec")).booleanValue();
        }
        try {
            // Registration happens before any branch, so the lifecycle and flush hooks are in
            // place whichever path the log takes.
            registerLifecycleFrom(context);
            registerFlushCallback();
            if (log.status == 1) {
                boolean isNetActive = NetworkUtils.isNetworkActive(context);
                if (isNetActive) {
                    synchronized (flushLock) {
                        boolean add = pendingLogs.add(log);
                        // Reaching maxCachedLogs drains the pending list with flushPending, and
                        // the cached-count check still follows. For example, with batchSize 50 and
                        // a count of 50 after the flush, the result of reportCachedLogs is
                        // returned instead of flushed.
                        if (pendingLogs.size() >= maxCachedLogs) {
                            boolean flushed = flushPending();
                            if (this.reporter.getCachedLogCount().get() >= batchSize) {
                                Logger.debug("FLY_DEBUG", "LogCacheProcessor over threshold~  batchSize".replace("batchSize", batchSize + ""));
                                return reportCachedLogs();
                            }
                            return flushed;
                        }
                        if (this.reporter.getCachedLogCount().get() >= batchSize) {
                            Logger.debug("FLY_DEBUG", "LogCacheProcessor over threshold~  batchSize".replace("batchSize", batchSize + ""));
                            return reportCachedLogs();
                        }
                        return add;
                    }
                }
                // Without an active network the log is cached directly, bypassing pendingLogs and
                // flushLock.
                boolean cacheLog = cacheLog(log);
                if (this.reporter.getCachedLogCount().get() >= batchSize) {
                    Logger.debug("FLY_DEBUG", "LogCacheProcessor over threshold~  batchSize".replace("batchSize", batchSize + ""));
                    return reportCachedLogs();
                }
                return cacheLog;
            } else if (log.status == 4) {
                boolean reportQuickly = reportQuickly(log);
                flushAsync();
                return reportQuickly;
            } else {
                return super.reportLog(log);
            }
        } catch (Throwable th) {
            // Any throwable, including the NullPointerException from a null log, is passed to
            // reportError and reported as failure.
            reportError(th);
            return false;
        }
    }
}
