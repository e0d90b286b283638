/*
 * Collects logs, caches them, uploads them and clears the cache for one process, using a shared
 * background executor and a chain of processors. Single logs either go to the LogConfig cache
 * through cacheLog, or are uploaded at once by reportQuickly, which falls back to the cache when
 * the upload fails. reportCachedLogs groups the cached logs into upload payloads, drops groups
 * whose tag is blacklisted, uploads the rest, and deletes the cached entries once their upload is
 * accepted. An app-wide activity counter and a main-looper timeout listener trigger these flushes.
 * A file guarded by FileLocker holds the last successful upload time, so cache uploads run at most
 * once per clearIntervalSeconds.
 */
package com.meituan.android.common.kitefly;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.meituan.android.common.kitefly.utils.ApkUtils;
import com.meituan.android.common.kitefly.utils.FileLocker;
import com.meituan.android.common.kitefly.utils.InstallMarker;
import com.meituan.android.common.kitefly.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each named method other than onAppBackground first asks PatchProxy.isSupport with its arguments,
 * this and changeQuickRedirect. When that returns true, the method hands the call to
 * PatchProxy.accessDispatch and returns its result, and its own body does not run.
 */
public class LogProcessor {

    /**
     * Static and passed to every PatchProxy.isSupport and accessDispatch call below, so one value
     * governs the dispatch decision for all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 负责日志上报及缓存清理的线程池
     */
    public static ExecutorService executor = com.sankuai.android.jarvis.Jarvis.newExecutor("Babel-LogProcessor");

    public static int clearIntervalSeconds = 5;//cache数据清理时间间隔
    public static int batchSize = 20;
    public static int maxCachedLogs = 200;
    /**
     * Next link in the chain used by reportLog and reportLogs. When it is null, the chain ends and
     * those methods return false.
     */
    public LogProcessor nextProcessor;

    /**
     * Store behind the cache: reportLog and reportLogs add logs, getCachedLogs lists them grouped
     * by payload, and deleteLog removes one by its id string.
     */
    protected LogConfig reporter;

    private static volatile boolean initialized = false;//一个进程保证该属性被执行一次
    private static boolean lifecycleRegistered = false;//防止重复注册
    /**
     * Serializes whole runs of reportCachedLogs, so two threads can't upload the same cached
     * groups or delete them twice.
     */
    private static final Object cacheLock = new Object();
    /**
     * Taken by both flush triggers (flushAsync and the main-looper timeout) around flushPending,
     * so two flushes never snapshot and send the same pending logs at once.
     */
    public static final Object flushLock = new Object();
    /**
     * Static, so it is shared by every instance. A copy-on-write list lets flushPending copy a
     * snapshot while other threads keep appending, without a ConcurrentModificationException.
     */
    public static List<Log> pendingLogs = new CopyOnWriteArrayList<>();
    /**
     * Static guard, set once registerFlushCallback has installed its listener, so later calls
     * return early.
     */
    private static boolean callbackRegistered = false;

    /**
     * Uploader whose uploadLog sends a payload string and returns a TimedSwitch, or null when the
     * upload fails.
     */
    private LogUploader config;
    public Context context;
    /**
     * Holds a single long written by ObjectOutputStream: the wall-clock millis of the last cache
     * upload that fully succeeded.
     */
    private File lastRequestTimeFile;

    /**
     * 初始化 LogProcessor
     */
    public LogProcessor(Context context, LogConfig logConfig, LogUploader logUploader) {
        // When isSupport returns true, none of the fields below are assigned; every other method
        // reads context, reporter or config.
        if (!PatchProxy.isSupport(
                new Object[]{context, logConfig, logUploader},
                this,
                changeQuickRedirect,
                false,
                "be37c75db06adbd3a087801a54f23c84",
                5188146770730811392L
        )) {
            this.context = context;
            this.reporter = logConfig;
            config = logUploader;
            // For example, a cache dir of /data/.../cache gives
            // /data/.../cache/kitefly/last_notrealtime_request_time. saveLastRequestTime creates
            // the parent folder on demand.
            lastRequestTimeFile = new File(context.getCacheDir() + "/kitefly", "last_notrealtime_request_time");
            // Only a construction that sees initialized still false queues the three start-up
            // tasks. They run on the executor in the order they are queued: the cache upload
            // check, the common-info log, then the hit-count reset.
            if (!initialized) {
                scheduleClearExpired();
                reportCommonInfoAsync(context);
                resetCountsAsync(context);
                initialized = true;
            }
        } else {
            PatchProxy.accessDispatch(
                    new Object[]{context, logConfig, logUploader},
                    this, changeQuickRedirect,
                    false,
                    "be37c75db06adbd3a087801a54f23c84"
            );
        }
    }

    /**
     * 将普通日志交给 reporter 缓存
     *
     * @param log 待写入的普通日志
     * @return true为写入成功，false为写入失败
     */
    public final boolean cacheLog(Log log) {
        // Adds the log to the cache only. Nothing is uploaded here; reportCachedLogs later sends
        // what this stores.
        if (!PatchProxy.isSupport(
                new Object[]{log},
                this,
                changeQuickRedirect,
                false,
                "5609f9d15f296b1f67054ce5b425f146",
                5188146770730811392L
        )) {
            // A null log is refused before it reaches the reporter.
            if (log == null) {
                return false;
            } else {
                return reporter.reportLog(log);
            }
        } else {
            return (Boolean) PatchProxy.accessDispatch(
                    new Object[]{log},
                    this,
                    changeQuickRedirect,
                    false,
                    "5609f9d15f296b1f67054ce5b425f146"
            );
        }
    }

    /**
     * 对已有cache日志的上报
     *
     * @return true为写入成功，false为写入失败
     */
    public final boolean reportCachedLogs() {
        // Returns true only if every group that survives the blacklist filter is accepted by the
        // uploader and no exception occurs. Groups accepted before a failing group are still
        // deleted.
        if (!PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false,
                        "f3ae0a5b9606407b5f07c0adcb8c91c8",
                        5188146770730811392L)) {
            // The lock is held across upload and delete, so a group can't be re-read and re-sent
            // while its ids are being deleted.
            synchronized (cacheLock) {
                boolean reportSuccess = true;
                try {
                    Map<String, List<CacheLog>> cacheLogs = reporter.getCachedLogs();
                    // Works on a copy so entries can be removed from the send map while iterating
                    // the original map, without a ConcurrentModificationException.
                    Map<String, List<CacheLog>> sendCacheLogs = new HashMap<>(cacheLogs);
                    //黑名单删除
                    for (Map.Entry<String, List<CacheLog>> cacheLogEntry : cacheLogs.entrySet()) {
                        if (cacheLogEntry == null || cacheLogEntry.getValue() == null
                                || cacheLogEntry.getValue().size() <= 0) {
                            continue;
                        }

                        // Only the first log of a group is checked. If its tag is blacklisted, the
                        // whole group is dropped from the send map and every id in it is deleted
                        // from the cache, so it is never retried.
                        CacheLog cacheLog = cacheLogEntry.getValue().get(0);
                        if (cacheLog != null && CrashLogBuilder.isBlacklisted(cacheLog.tag)) {
                            sendCacheLogs.remove(cacheLogEntry.getKey());
                            for (CacheLog deleteCacheLog : cacheLogEntry.getValue()) {
                                reporter.deleteLog(String.valueOf(deleteCacheLog.id));
                            }
                        }
                    }
                    // The surviving groups may be rebuilt into new payload keys before upload. The
                    // delete loop below uses the ids in the rebuilt lists.
                    sendCacheLogs = LogConvertor.rebuildCacheLogs(context, sendCacheLogs);
                    for (Map.Entry<String, List<CacheLog>> cacheLogEntry : sendCacheLogs.entrySet()) {
                        // The map key is the upload payload itself. A group is deleted from the
                        // cache only when reportInputLog returns true, meaning the upload returned
                        // a switch with enabled set.
                        boolean result = reportInputLog(cacheLogEntry.getKey());
                        // This AND keeps false once any group fails. For example, with results
                        // true, false, true, reportSuccess ends false, while groups one and three
                        // are already deleted.
                        reportSuccess &= result;
                        if (result) {
                            for (CacheLog deleteCacheLog : cacheLogEntry.getValue()) {
                                reporter.deleteLog(String.valueOf(deleteCacheLog.id));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception marks the run as failed. The error is itself turned into a
                    // crash log and cached, so it goes out with a later upload.
                    reportSuccess = false;
                    Logger.error("FLY_DEBUG", "LogProcessor reportCachedLog", e);
                    reportError(e);
                }
                // The stored time moves forward only on full success, so a partial failure lets
                // the next clearExpiredLogs retry without waiting for the interval.
                if (reportSuccess) {
                    saveLastRequestTime(System.currentTimeMillis());
                }
                return reportSuccess;
            }
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, "f3ae0a5b9606407b5f07c0adcb8c91c8");

        }
    }

    /**
     * 在后台线程中检查上次上报时间，并上报缓存日志
     */
    private void scheduleClearExpired() {
        if (!PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false,
                        "5ed653e1244456cecb56c7a4caf3729b",
                        5188146770730811392L)) {
            // A null executor silently skips the background upload check.
            if (executor == null) {
                return;
            }
            // clearExpiredLogs does file I/O and network uploads, so it is queued on the executor
            // instead of running on the caller's thread.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!PatchProxy
                            .isSupport(new Object[0], this, changeQuickRedirect, false,
                                    "103411130e75041fe209375ee4e67d94",
                                    5188146770730811392L)) {
                        clearExpiredLogs(LogProcessor.this);
                    } else {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                                false, "103411130e75041fe209375ee4e67d94");
                    }
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "5ed653e1244456cecb56c7a4caf3729b");
        }
    }

    /**
     * Queues a reset of the loss-rate hit counters. Failures inside the task and failures to queue
     * it are both printed and swallowed.
     */
    private void resetCountsAsync(final Context context) {
        if (!PatchProxy
                .isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a04dac3beb78aa9aadca29c136c99bbd",
                        5188146770730811392L)) {
            // This outer try covers execute itself, for example when the executor rejects the
            // task.
            try {
                if (executor == null) {
                    return;
                }
                executor.execute(new Runnable() {
                    public void run() {
                        if (!PatchProxy
                                .isSupport(new Object[0], this, changeQuickRedirect, false, "2e66aec6a0208c486f2f89c2a9eaf007",
                                        5188146770730811392L)) {
                            try {
                                // Runs on the executor thread, on the per-context singleton that
                                // persistInputLog also feeds with uploaded batches.
                                BabelLossRateStatistics.getInstance(context).resetHitCounts();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                    "2e66aec6a0208c486f2f89c2a9eaf007");
                        }

                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
                    "a04dac3beb78aa9aadca29c136c99bbd");
        }
    }

    /**
     * 异步上报基础信息
     */
    private void reportCommonInfoAsync(final Context context) {
        if (!PatchProxy
                .isSupport(new Object[]{context}, this, changeQuickRedirect, false, "cbe4b0d635d3d31b925ffa51c65a3c2e",
                        5188146770730811392L)) {
            // Same null-executor rule as the other async helpers: nothing is queued and no log is
            // built.
            if (executor == null) {
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!PatchProxy
                            .isSupport(new Object[0], this, changeQuickRedirect, false,
                                    "5bf77c7960e4b4c1289361f54a29cb13",
                                    5188146770730811392L)) {
                        reportCommonInfo(LogProcessor.this, context);
                    } else {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                "5bf77c7960e4b4c1289361f54a29cb13");
                    }
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, this,
                    changeQuickRedirect, false, "cbe4b0d635d3d31b925ffa51c65a3c2e");
        }
    }

    /**
     * Static form that caches through the given processor. The common-info log is built and cached
     * only when InstallMarker.tryCreateMarker returns true for this context; otherwise nothing
     * happens.
     */
    public static void reportCommonInfo(LogProcessor logProcessor, Context context) {
        if (!PatchProxy
                .isSupport(new Object[]{context}, logProcessor, changeQuickRedirect, false, "790f5b45824b107d05e12c2b6a73fddb", 5188146770730811392L)) {

            // tryCreateMarker decides whether the log is written. For every call where it returns
            // false, no common_info log is produced.
            if (InstallMarker.tryCreateMarker(context)) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("apkhash", ApkUtils.getApkHash(context));
                // The builder starts from an empty string. tag common_info, logType 1, the apkhash
                // parameter and the current millis as timestamp are set before build, and the
                // result is only cached, not uploaded at once.
                Log.LogBuilder builder = new Log.LogBuilder("");
                builder.tag = "common_info";
                builder.logType = 1;
                Log commonInfoLog = builder.setParams(params).setTimestamp(System.currentTimeMillis()).build();
                logProcessor.cacheLog(commonInfoLog);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, logProcessor, changeQuickRedirect, false, "790f5b45824b107d05e12c2b6a73fddb");
        }

    }

    /**
     * Same steps as reportCommonInfo, applied to this instance instead of a passed-in processor.
     */
    private void reportCommonInfoInner(Context context) {
        if (!PatchProxy
                .isSupport(new Object[]{context}, this, changeQuickRedirect, false, "790f5b45824b107d05e12c2b6a73fddb", 5188146770730811392L)) {

            if (InstallMarker.tryCreateMarker(context)) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("apkhash", ApkUtils.getApkHash(context));
                Log.LogBuilder builder = new Log.LogBuilder("");
                builder.tag = "common_info";
                builder.logType = 1;
                Log commonInfoLog = builder.setParams(params).setTimestamp(System.currentTimeMillis()).build();
                cacheLog(commonInfoLog);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "790f5b45824b107d05e12c2b6a73fddb");
        }

    }

    /**
     * 将缓存的日志立即上报
     */
    public final void flushAsync() {
        // Returns at once. The flush runs later on the executor while flushLock is held, so
        // callers such as onActivityStopped never block on the network.
        if (!PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, "d84b1c16dbcf67ebc04e233f318579b7",
                        5188146770730811392L)) {
            if (executor == null) {
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!PatchProxy
                            .isSupport(new Object[0], this, changeQuickRedirect, false,
                                    "e048488780b354bf21084a220ae6e7d9",
                                    5188146770730811392L)) {
                        // Both flush triggers lock here, which keeps their flushPending calls
                        // strictly one after another.
                        synchronized (flushLock) {
                            flushPending();
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                "e048488780b354bf21084a220ae6e7d9");
                    }
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "d84b1c16dbcf67ebc04e233f318579b7");
        }
    }

    /**
     * Returns false both when there is nothing to send and when the send fails, so false alone
     * does not say that logs are still waiting. Callers outside the two triggers should hold
     * flushLock as they do.
     */
    public final boolean flushPending() {
        if (!PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, "f9e9fb5df097bf6284d9282020f51539",
                        5188146770730811392L)) {
            // A null reporter or list counts as nothing to flush rather than an error.
            if (pendingLogs == null || reporter == null) {
                return false;
            }
            if (pendingLogs.size() == 0) {
                return false;
            }
            // The sent logs are removed only after a successful send. On failure the logs stay
            // pending and go out again on the next flush. Logs appended during the send are not in
            // the sent snapshot and stay pending.
            List<Log> sentLogs = new ArrayList<>(pendingLogs);
            // The whole snapshot goes to the reporter in one reportLogs call.
            boolean succcess = reporter.reportLogs(sentLogs);
            if (succcess) {
                // removeAll drops every element equal to one in the snapshot, leaving logs
                // appended after the copy was taken.
                pendingLogs.removeAll(sentLogs);
            }
            return succcess;
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, "f9e9fb5df097bf6284d9282020f51539");
        }
    }

    /**
     * Holds the cross-process FileLocker while it checks the interval, uploads the cache and saves
     * the time. Every Throwable is swallowed, so the caller's background task never fails.
     */
    public static void clearExpiredLogs(LogProcessor logProcessor) {
        if (!PatchProxy
                .isSupport(new Object[0], logProcessor, changeQuickRedirect, false, "227ef7bd7c92c178def30ec10ef3f24f", 5188146770730811392L)) {
            FileLocker locker = null;
            try {
                // Taking the file lock for the whole check-and-upload keeps another holder of the
                // same lock from running the same interval check in between.
                locker = FileLocker.acquire(logProcessor.context);
                long lastRequestTime = logProcessor.readLastRequestTime();
                long now = System.currentTimeMillis();
                // clearIntervalSeconds is 5, so the threshold is 5000 ms. A missing or unreadable
                // time file gives -1, so now - (-1) always passes and the first run uploads at
                // once. A run 3000 ms after the last success does nothing.
                if (now - lastRequestTime >= clearIntervalSeconds * 1000) {
                    Logger.debug("FLY_DEBUG", "clearDBInner~");
                    // reportCachedLogs saves the time itself on success. Saving now here again
                    // stores the moment this check began.
                    if (logProcessor.reportCachedLogs()) {
                        logProcessor.saveLastRequestTime(now);
                    }
                }
            } catch (Throwable e) {
            } finally {
                try {
                    if (locker != null) {
                        locker.release();
                    }
                } catch (Throwable e) {
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], logProcessor, changeQuickRedirect, false, "227ef7bd7c92c178def30ec10ef3f24f");
        }
    }

    /**
     * Same interval check and upload as clearExpiredLogs, run on this instance.
     */
    private void clearExpiredInner() {
        if (!PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, "227ef7bd7c92c178def30ec10ef3f24f",
                        5188146770730811392L)) {
            FileLocker locker = null;
            try {
                locker = FileLocker.acquire(context);
                long lastRequestTime = readLastRequestTime();
                long now = System.currentTimeMillis();
                if (now - lastRequestTime >= clearIntervalSeconds * 1000) {
                    Logger.debug("FLY_DEBUG", "clearDBInner~");
                    if (reportCachedLogs()) {
                        saveLastRequestTime(now);
                    }
                }
            } catch (Throwable e) {
            } finally {
                try {
                    if (locker != null) {
                        locker.release();
                    }
                } catch (Throwable e) {
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "227ef7bd7c92c178def30ec10ef3f24f");
        }
    }

    /**
     * 使用flush监听在每次APP退后台时将日志上报
     * 每次退后台，即所有界面都stop时立即上报
     */
    public final void registerLifecycleFrom(Context contextSource) {
        // Registers the activity callbacks at most once per process, on the Application found from
        // the given context.
        if (!PatchProxy
                .isSupport(new Object[]{contextSource}, this, changeQuickRedirect, false, "d69da8efae04c619fc9d78fc03c60788",
                        5188146770730811392L)) {
            // The flag is static, so a second processor or a second call does nothing once any
            // call has registered.
            if (lifecycleRegistered) return;
            // An Application is used directly. Any other context is resolved through
            // getApplicationContext below.
            if (contextSource instanceof Application) {
                registerActivityCallbacks((Application) contextSource);
                lifecycleRegistered = true;
            } else {
                // If no Application can be found, the flag stays false, so a later call with a
                // better context can still register.
                Context applicationContext = contextSource.getApplicationContext();
                if (applicationContext != null && applicationContext instanceof Application) {
                    registerActivityCallbacks((Application) applicationContext);
                    lifecycleRegistered = true;
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{contextSource}, this,
                    changeQuickRedirect, false, "d69da8efae04c619fc9d78fc03c60788");
        }

    }

    /**
     * Makes main-looper timeouts flush the pending logs synchronously on the thread that calls
     * onTimeout, under flushLock.
     */
    public final void registerFlushCallback() {
        if (!PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, "2cbf2ec89de2bb6d9b0322742f0f3f7e",
                        5188146770730811392L)) {
            if (callbackRegistered) return;
            // This assigns the monitor's single listener field, replacing any listener set before.
            MainLooperMonitor.getInstance().listener = new MainLooperMonitor.TimeoutListener() {
                @Override
                public void onTimeout() {
                    if (!PatchProxy
                            .isSupport(new Object[0], this, changeQuickRedirect, false,
                                    "0398466c19df6902ef1a1a2b14959ca6",
                                    5188146770730811392L)) {
                        synchronized (flushLock) {
                            flushPending();
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                "0398466c19df6902ef1a1a2b14959ca6");
                    }
                }
            };
            callbackRegistered = true;
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "2cbf2ec89de2bb6d9b0322742f0f3f7e");
        }
    }

    /**
     * 注册 Activity 生命周期回调：
     * 计数已启动的 Activity，每次 stop 时上报内存中的日志，
     * 全部 stop 后再触发缓存日志的上报。
     */
    private void registerActivityCallbacks(Application app) {
        // A null Application is ignored. Each successful call adds a new callback with its own
        // counter starting at 0; registerLifecycleFrom's static flag keeps this to one call.
        if (!PatchProxy
                .isSupport(new Object[]{app}, this, changeQuickRedirect, false, "c7ab21f0287209a110b1ce316833638e", 5188146770730811392L)) {
            if (app == null) return;
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(android.app.Activity activity, Bundle savedInstanceState) {
                    if (!PatchProxy
                            .isSupport(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "1c6258b45452aa7333c7d732f3d1999a", 5188146770730811392L)) {
                    } else {
                        PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "1c6258b45452aa7333c7d732f3d1999a");
                    }
                }

                @Override
                public void onActivityStarted(android.app.Activity activity) {
                    // Counts started activities. A null activity leaves the count unchanged, and
                    // any Throwable is swallowed so the host's lifecycle dispatch is not
                    // disturbed.
                    if (!PatchProxy
                            .isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "adfb9b7239057eee936d288183e271e7", 5188146770730811392L)) {
                        try {
                            if (activity != null) {
                                activityCount.incrementAndGet();
                            }
                        } catch (Throwable e) {
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "adfb9b7239057eee936d288183e271e7");
                    }
                }

                @Override
                public void onActivityResumed(android.app.Activity activity) {
                }

                @Override
                public void onActivityPaused(android.app.Activity activity) {
                }

                @Override
                public void onActivityStopped(android.app.Activity activity) {
                    if (!PatchProxy
                            .isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "a6306f21808e8356f376b80af1dcb8ec", 5188146770730811392L)) {
                        try {
                            // Decrements only for a non-null activity, mirroring
                            // onActivityStarted.
                            if (activity != null) {
                                activityCount.decrementAndGet();
                            }
                            // Every stop queues a flush of the in-memory logs, even while other
                            // activities are still visible.
                            flushAsync();
                            // Uses <= 0 rather than == 0, so a count that went negative, for
                            // example after registering once an activity had already started,
                            // still counts as background. With two started activities, the first
                            // stop leaves 1 and only flushes; the second leaves 0 and also
                            // schedules the cache upload.
                            if (activityCount.get() <= 0) {
                                onAppBackground(LogProcessor.this);
                            }
                        } catch (Throwable e) {
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "a6306f21808e8356f376b80af1dcb8ec");
                    }
                }

                @Override
                public void onActivitySaveInstanceState(android.app.Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(android.app.Activity activity) {
                }

                // 计数器记录 Activity 的增减，用于判断 APP 是否在前台
                private AtomicInteger activityCount = new AtomicInteger(0);
            });
        } else {
            PatchProxy.accessDispatch(new Object[]{app}, this, changeQuickRedirect, false, "c7ab21f0287209a110b1ce316833638e");
        }
    }

    /**
     * Returns -1 when the file is missing or any read fails. That -1 makes the interval check in
     * clearExpiredLogs pass at once.
     */
    private long readLastRequestTime() {
        if (!PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false, "2fae6baba0b2dfc622ab583d98fa3202",
                        5188146770730811392L)) {
            // -1 is the value for "no usable record"; it stays in place on every failure path
            // below.
            long lastRequestTime = -1;
            FileLocker locker = null;
            try {
                locker = FileLocker.acquire(context);
                File file = this.lastRequestTimeFile;
                if (file.exists()) {
                    FileInputStream fis = new FileInputStream(file);
                    try {
                        // Read with ObjectInputStream.readLong to match the
                        // ObjectOutputStream.writeLong format used by saveLastRequestTime; any
                        // other file content throws and yields -1.
                        ObjectInputStream ois = new ObjectInputStream(fis);
                        lastRequestTime = ois.readLong();
                        ois.close();
                    } finally {
                        fis.close();
                    }
                }
            } catch (Throwable e) {
            } finally {
                try {
                    if (locker != null) {
                        locker.release();
                    }
                } catch (Throwable e) {
                }
            }
            return lastRequestTime;
        } else {
            return (Long) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, "2fae6baba0b2dfc622ab583d98fa3202");
        }

    }

    /**
     * Replaces the time file under the FileLocker. On any failure, the file is removed so a later
     * read falls back to -1.
     */
    private void saveLastRequestTime(long lastRequestTime) {
        if (!PatchProxy
                .isSupport(new Object[]{new Long(lastRequestTime)}, this, changeQuickRedirect, false, "eabdf6d1d99a370edf0427b6705f2b02",
                        5188146770730811392L)) {
            FileLocker locker = null;
            File file = this.lastRequestTimeFile;
            try {
                locker = FileLocker.acquire(context);
                // Deletes and recreates the file rather than overwriting it, so the stream always
                // starts a fresh object-stream header followed by one long.
                if (file.exists()) {
                    file.delete();
                }
                // Creates the kitefly folder under the cache dir if it does not exist yet.
                file.getParentFile().mkdirs();
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    ObjectOutputStream oos = new ObjectOutputStream(fos);
                    oos.writeLong(lastRequestTime);
                    oos.flush();
                    oos.close();
                } finally {
                    fos.close();
                }
            } catch (Throwable e) {
                // A partly written file would fail readLong later anyway. Deleting it makes the
                // next read return -1 and so makes the next interval check pass.
                try {
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                } catch (Exception ex) {

                }
            } finally {
                try {
                    if (locker != null) {
                        locker.release();
                    }
                } catch (Throwable e) {
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Long(lastRequestTime)},
                    this, changeQuickRedirect, false,
                    "eabdf6d1d99a370edf0427b6705f2b02");
        }

    }


    /**
     * Passes the log down the nextProcessor chain and returns the last link's answer. Any
     * Throwable becomes a cached crash log and false.
     */
    public boolean reportLog(Log log) {
        if (!PatchProxy
                .isSupport(new Object[]{log}, this, changeQuickRedirect, false, "7a3fddc4bf2e3cc7171ca3e2bfffb0eb",
                        5188146770730811392L)) {
            try {
                // The end of the chain reports false, meaning nothing further handled the log.
                if (nextProcessor == null) {
                    Logger.debug("FLY_DEBUG", "BaseProcessor end request~");
                    return false;
                } else {
                    return nextProcessor.reportLog(log);
                }
            } catch (Throwable e) {
                reportError(e);
                return false;
            }
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{log},
                    this, changeQuickRedirect,
                    false, "7a3fddc4bf2e3cc7171ca3e2bfffb0eb");
        }
    }

    /**
     * Batch form of reportLog, with the same chain walk, end-of-chain false and error handling.
     */
    public boolean reportLogs(List<Log> logs) {
        if (!PatchProxy
                .isSupport(new Object[]{logs}, this, changeQuickRedirect, false, "b9ccd8a307dbf14213f7a70308f449c9",
                        5188146770730811392L)) {
            try {
                if (nextProcessor == null) {
                    Logger.debug("FLY_DEBUG", "BaseProcessor end request~");
                    return false;
                } else {
                    return nextProcessor.reportLogs(logs);
                }
            } catch (Throwable e) {
                reportError(e);
                return false;
            }
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{logs},
                    this, changeQuickRedirect,
                    false, "b9ccd8a307dbf14213f7a70308f449c9");
        }
    }

    /**
     * Static hook for the lifecycle callback. It only queues the same background interval check
     * that construction queues.
     */
    public static void onAppBackground(LogProcessor logProcessor) {
        logProcessor.scheduleClearExpired();
    }

    /**
     * Turns the throwable into a crash log and caches it. Failures while doing so are swallowed,
     * so reporting an error never throws to the caller.
     */
    public final void reportError(Throwable e) {
        if (!PatchProxy
                .isSupport(new Object[]{e}, this, changeQuickRedirect, false, "7e466b62b66188bf90b3663ea951f6c8",
                        5188146770730811392L)) {
            try {
                Log log = CrashLogBuilder.buildCrashLog(e);
                cacheLog(log);
            } catch (Throwable e1) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect,
                    false, "7e466b62b66188bf90b3663ea951f6c8");
        }
    }

    /**
     * 计算请求体中 ts 时间戳的平均值，无时间戳时返回当前秒数
     */
    private long averageTimestamp(String requestBody) {
        // Averages every quoted ts value in the body. It falls back to the current epoch seconds
        // when none match or on any error, such as a number too long for Long.
        if (!PatchProxy
                .isSupport(new Object[]{requestBody}, this, changeQuickRedirect, false, "a56ca4b4c8130ff54a3c16fd150cb321",
                        5188146770730811392L)) {
            try {
                List<Long> tsList = new ArrayList<>();
                // Matches "ts" followed by optional whitespace and a quoted run of digits. Group 2
                // is the digits, and unquoted numbers do not match.
                Pattern p = Pattern.compile("\"ts\":(\\s)*\"(\\d+)\"");
                Matcher m = p.matcher(requestBody);
                while (m.find()) { // find next match
                    tsList.add(Long.valueOf(m.group(2).trim()));
                }
                // An empty list would mean dividing by zero, so the current time in seconds is
                // returned instead.
                if (tsList.size() == 0) {
                    return System.currentTimeMillis() / 1000;
                } else {
                    long sumValue = 0;
                    for (long l : tsList) {
                        sumValue += l;
                    }
                    BigDecimal totalValue = new BigDecimal(sumValue);
                    BigDecimal timeCount = new BigDecimal(tsList.size());
                    // Rounding mode 0 is ROUND_UP at the dividend's scale of 0, so fractions round
                    // away from zero. For ts values 10 and 11, the sum is 21 over a count of 2,
                    // which gives 10.5 and then 11.
                    long result = totalValue.divide(timeCount, 0).longValue();
                    return result;
                }
            } catch (Throwable nfe) {
                return System.currentTimeMillis() / 1000;
            }
        } else {
            return (Long) PatchProxy.accessDispatch(new Object[]{requestBody},
                    this, changeQuickRedirect,
                    false, "a56ca4b4c8130ff54a3c16fd150cb321");
        }
    }

    /**
     * Uploads one payload. The result is the returned switch's enabled flag, and a null switch
     * means false. Callers use true to delete cached logs or to skip caching.
     */
    public final boolean reportInputLog(String inputLog) {
        if (!PatchProxy
                .isSupport(new Object[]{inputLog}, this, changeQuickRedirect, false, "a5cd1031adeb3c69ff0ea7d0bd4d4b97",
                        5188146770730811392L)) {
            boolean isNeedReport = false;
            Logger.debug("FLY_DEBUG", "reportInputLog content:" + inputLog);
            // uploadLog runs on the caller's thread, so this method blocks for the whole network
            // request.
            TimedSwitch timedSwitch = config.uploadLog(inputLog);
            if (timedSwitch == null) {
                //上报失败
                return isNeedReport;
            }

            // A non-null switch with enabled false still counts as a failed report:
            // reportCachedLogs keeps the group, and reportQuickly caches the log.
            isNeedReport = timedSwitch.enabled;
            Logger.debug("FLY_DEBUG", "reportInputLog result:" + isNeedReport);
            persistInputLog(inputLog, timedSwitch);

            return isNeedReport;
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{inputLog},
                    this, changeQuickRedirect,
                    false, "a5cd1031adeb3c69ff0ea7d0bd4d4b97");
        }
    }

    /**
     * Records the payload with the loss-rate statistics only when the switch is enabled. Errors
     * are printed and do not change reportInputLog's result.
     */
    private void persistInputLog(String inputLog, TimedSwitch timedSwitch) {
        if (!PatchProxy
                .isSupport(new Object[]{inputLog, timedSwitch}, this, changeQuickRedirect, false, "e1184eb9533c543a10d8f0be520bbc81", 5188146770730811392L)) {
            try {
                // A disabled switch leaves the statistics untouched for this payload.
                if (timedSwitch.enabled) {
                    BabelLossRateStatistics.getInstance(context)
                            .reportBatch(inputLog);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{inputLog, timedSwitch}, this, changeQuickRedirect, false, "e1184eb9533c543a10d8f0be520bbc81");
        }
    }

    /**
     * 立即上报单条日志，上报失败时转入缓存
     */
    public final boolean reportQuickly(Log log) {
        // A null or blacklisted log returns false and is neither uploaded nor cached.
        if (!PatchProxy
                .isSupport(new Object[]{log}, this, changeQuickRedirect, false, "8ec8559e2ff0851ba26d227de1fddacb",
                        5188146770730811392L)) {
            if (log == null) {
                return false;
            }
            // Blacklisted tags are refused before any JSON is built, the same rule
            // reportCachedLogs applies to cached groups.
            if (CrashLogBuilder.isBlacklisted(log.tag)) {
                return false;
            }
            boolean isSuccess = false;
            try {
                // The single log is turned into a network payload and sent on the caller's thread.
                String inputLog = LogConvertor.buildNetworkLogJson(context, log);
                isSuccess = reportInputLog(inputLog);
                // A rejected or failed upload stores the original log, so reportCachedLogs can
                // retry it later.
                if (!isSuccess) {
                    cacheLog(log);
                }
            } catch (Throwable e) {
                // If building or sending throws, the log itself is not cached; only the error is
                // cached, as a crash log through reportError.
                isSuccess = false;
                Logger.error("FLY_DEBUG", "LogProcessor reportQuickly", e);
                reportError(e);
            }
            return isSuccess;
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{log},
                    this, changeQuickRedirect,
                    false, "8ec8559e2ff0851ba26d227de1fddacb");
        }
    }

}
