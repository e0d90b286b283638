/*
 * Collects log events, throwables, hit counts and metrics through static methods and feeds them
 * into a pipeline owned by a single Carrier instance. init builds that instance once. Its
 * constructor sets up monitoring, a session id, a cache, a scheduled uploader and three queues,
 * then starts the processors that are given those queues. Unless a PatchProxy dispatch replaces
 * them, the logging calls reach sendLog, sendHits or sendMetrics, which build a LogEntry only
 * after isInitialized passes. enqueue then stamps session, tag, timestamp, uid and the two flags
 * and offers the entry to the first queue. Before init the calls are dropped, or they throw when
 * strict mode is on.
 */
package com.meituan.qcs.carrier;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.meituan.android.time.d;
import com.meituan.qcs.carrier.cache.DefaultCacheStore;
import com.meituan.qcs.carrier.monitor.CarrierMonitor;
import com.meituan.qcs.carrier.monitor.DailyReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

/**
 * @description 日志处理
 */
public class Carrier {
    /**
     * Checked by PatchProxy.isSupport at the top of each method. When support is reported, the
     * work goes to PatchProxy.accessDispatch and the method body after it is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Set only by init, under the class lock, and never reset here. It is volatile, so a thread
     * that sees it non-null through the unlocked first check also sees the finished object. It
     * stays null until init completes, so until then getAppInfo returns null and isInitialized
     * returns false.
     */
    private static volatile Carrier instance;

    /**
     * Read only by isInitialized. When true, logging before init throws IllegalStateException
     * instead of being dropped. It is static, so it can be set before init.
     */
    private static volatile boolean strictMode;

    /**
     * Joins the seven fields of the session id.
     */
    private static final String SEPARATOR = ":";

    /**
     * Shared by the uploader, the realtime processor and the normal processor.
     */
    private DefaultCacheStore cache;

    /**
     * Built with the optional RawCall.Factory given to init, and also handed to the realtime
     * processor.
     */
    private EventReporter uploader;

    /**
     * Built once per instance and copied onto every entry in enqueue, so all entries from one
     * Carrier share it.
     */
    private String sessionId;

    /**
     * Kept for getAppInfo and read in enqueue for each entry's uid.
     */
    private AppInfo appInfo;

    /**
     * 进入Carrier队列的第一站
     */
    private BoundedQueue<LogEntry> primaryQueue;

    /**
     * Filter之后的队列
     */
    private BoundedQueue<LogEntry> secondaryQueue;

    /**
     * Passed, with the other two queues, to EventProcessor, and given to NormalProcessor together
     * with the cache.
     */
    private BoundedQueue<LogEntry> tertiaryQueue;

    /**
     * flushTask is the NormalProcessor, syncTask the RealtimeProcessor and cleanupTask the
     * EventProcessor. All three are started in the constructor and are not touched again in this
     * class.
     */
    private BaseProcessor flushTask;
    private BaseProcessor syncTask;
    private BaseProcessor cleanupTask;

    /**
     * Joins a random UUID, the version name and code, the Android release, the fixed SDK version
     * text, appInfo.getAppVersion() and appInfo.getDeviceId() with colons. For example, name 5.0,
     * code 50 and release 9 give uuid:5.0:50:9:1.2.3:appVersion:deviceId. StringBuilder appends a
     * null versionName as the text null.
     */
    @NonNull
    private static String createSessionId(@NonNull AppInfo appInfo,
                                          @Nullable String versionName,
                                          int versionCode) {
        if (PatchProxy.isSupport(new Object[]{appInfo, versionName, versionCode}, null, quickRedirect, true, "22fd65c7ef09f90c2d84c1eb51759b4f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{appInfo, versionName, versionCode}, null, quickRedirect, true, "22fd65c7ef09f90c2d84c1eb51759b4f");
        } else {
            // Random on each call, so the id differs between instances even when every other field
            // matches.
            String uuid = UUID.randomUUID().toString();
            String sdkVersion = "1.2.3";
            String systemVersion = Build.VERSION.RELEASE;
            String packageName = appInfo.getAppVersion();
            String deviceId = appInfo.getDeviceId();
            return new StringBuilder(uuid).append(SEPARATOR).append(versionName).append(SEPARATOR).append(versionCode).append(SEPARATOR).append(systemVersion).append(SEPARATOR).append(sdkVersion).append(SEPARATOR).append(packageName).append(SEPARATOR).append(deviceId).toString();
        }
    }

    /**
     * Same as the three-argument init with no RawCall.Factory.
     */
    public static void init(@NonNull Context context, @NonNull AppInfo appInfo) {
        if (PatchProxy.isSupport(new Object[]{context, appInfo}, null, quickRedirect, true, "dea9262d79d4a8de911ff13a0be9d035", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, appInfo}, null, quickRedirect, true, "dea9262d79d4a8de911ff13a0be9d035");
        } else {
            init(context, appInfo, null);
        }
    }

    /**
     * Builds the singleton at most once using double-checked locking. The outer null check skips
     * the lock on later calls, and the inner check stops a thread that waited on the lock from
     * building a second instance. Later calls with different arguments are ignored.
     */
    public static void init(@NonNull Context context, @NonNull AppInfo appInfo, @Nullable RawCall.Factory factory) {
        if (PatchProxy.isSupport(new Object[]{context, appInfo, factory}, null, quickRedirect, true, "4e188f65a840bc888ebb59463e7d45b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, appInfo, factory}, null, quickRedirect, true, "4e188f65a840bc888ebb59463e7d45b6");
        } else {
            if (instance == null) {
                synchronized (Carrier.class) {
                    if (instance == null) {
                        // The application context is passed, so the long-lived instance holds no
                        // reference to an Activity or other short-lived context.
                        instance = new Carrier(context.getApplicationContext(), appInfo, factory);
                    }
                }
            }
        }
    }

    /**
     * Public, but the static logging methods only use the instance created through init. The order
     * of setup matters: CarrierUtils is initialised before its version is read, the scheduler and
     * cache exist before the uploader, and every queue exists before any processor that takes it
     * is started.
     */
    public Carrier(@NonNull Context context, @NonNull AppInfo appInfo, @Nullable RawCall.Factory factory) {
        if (PatchProxy.isSupport(new Object[]{context, appInfo, factory}, this, quickRedirect, false, "5cfd8e07209429d3137486b756ad83b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, appInfo, factory}, this, quickRedirect, false, "5cfd8e07209429d3137486b756ad83b6");
            return;
        }
        CarrierUtils.init(context);

        // The daily reporter subscribes to the monitor only after the monitor has been initialised
        // with the context.
        DailyReporter dailyReporter = DailyReporter.getInstance();
        CarrierMonitor.getInstance().init(context);
        CarrierMonitor.getInstance().subscribe(dailyReporter);

        this.appInfo = appInfo;
        // The version name and code come from the first and second fields of
        // CarrierUtils.getVersion().
        String versionName = CarrierUtils.getVersion().first;
        int versionCode = CarrierUtils.getVersion().second;
        sessionId = createSessionId(appInfo, versionName, versionCode);
        // One scheduled executor, created with the name QCS-CarrierUploader and a count of 2, is
        // shared by the uploader and the realtime processor.
        ScheduledExecutorService scheduler = ExecutorFactory.newScheduledExecutor("QCS-CarrierUploader", 2);
        cache = new DefaultCacheStore(context);
        uploader = new EventReporter(factory, cache, scheduler);
        // 每10秒周期上传
        uploader.start();

        // All three queues are built with the same first argument, 1000. Only the first gets a
        // filter, a ThrottleFilter; the other two take null in its place.
        primaryQueue = new BoundedQueue<>(1000, new ThrottleFilter());
        secondaryQueue = new BoundedQueue<>(1000, null);
        tertiaryQueue = new BoundedQueue<>(1000, null);
        // EventProcessor receives all three queues and is started before the two processors that
        // take the second and third queues.
        cleanupTask = new EventProcessor(primaryQueue, secondaryQueue, tertiaryQueue);
        cleanupTask.start();

        // RealtimeProcessor works from the second queue with the shared scheduler, cache and
        // uploader. NormalProcessor gets only the third queue and the cache, not the uploader.
        syncTask = new RealtimeProcessor(secondaryQueue, scheduler, cache, uploader);
        syncTask.start();
        flushTask = new NormalProcessor(tertiaryQueue, cache);
        flushTask.start();
    }

    /**
     * Can be toggled at any time, before or after init, and only affects isInitialized.
     */
    public static void setStrictMode(boolean strictMode) {
        Carrier.strictMode = strictMode;
    }

    public static boolean isStrictMode() {
        return strictMode;
    }

    @Nullable
    public static AppInfo getAppInfo() {
        // Null before init.
        return instance == null ? null : instance.appInfo;
    }

    /**
     * Guards every send. Before init it returns false, so the entry is dropped, or it throws
     * IllegalStateException when strict mode is on. For example, with strict mode off and no init,
     * logEvent does nothing; with strict mode on, the same call throws.
     */
    private static boolean isInitialized() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "28b45f0cd1f8aec09892f24c9b32e6d4", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "28b45f0cd1f8aec09892f24c9b32e6d4");
        } else {
            if (instance == null && strictMode) {
                throw new IllegalStateException("Carrier didn't init.");
            }

            return instance != null;
        }
    }

    /**
     * 记录事件
     *
     * @param type    类型
     * @param subType 子类型
     * @param info    内容
     */
    public static void logEvent(@NonNull String type,
                                @NonNull String subType,
                                @NonNull String info) {
        if (PatchProxy.isSupport(new Object[]{type, subType, info}, null, quickRedirect, true, "5f2e33a9be85a3cbd752b396d55ffaac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, subType, info}, null, quickRedirect, true, "5f2e33a9be85a3cbd752b396d55ffaac");
        } else {
            // Defaults to normal priority.
            logEvent(type, subType, info, false);
        }
    }

    public static void logEvent(@NonNull String type, @NonNull String subType,
                                @NonNull String info, boolean highPriority) {
        if (PatchProxy.isSupport(new Object[]{type, subType, info, highPriority ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "4020ffcab7863c8bdab55a75d7899320", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, subType, info, highPriority ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "4020ffcab7863c8bdab55a75d7899320");
        } else {
            // Not realtime; highPriority becomes the entry's immediate flag.
            sendLog(type, subType, info, false, highPriority);
        }
    }

    public static void logEventImmediate(@NonNull String type,
                                         @NonNull String subType,
                                         @NonNull String info) {
        if (PatchProxy.isSupport(new Object[]{type, subType, info}, null, quickRedirect, true, "56e168694d7b14bddf43265f5c1aa04d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, subType, info}, null, quickRedirect, true, "56e168694d7b14bddf43265f5c1aa04d");
        } else {
            // Realtime with normal priority.
            logEventImmediate(type, subType, info, false);
        }
    }

    /**
     * The entry is always sent realtime, with the priority given by highPriority.
     */
    public static void logEventImmediate(@NonNull String type, @NonNull String subType,
                                         @NonNull String info, boolean highPriority) {
        if (PatchProxy.isSupport(new Object[]{type, subType, info, highPriority ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "cd701339dba9b8ded9ae3bc13e30cbad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, subType, info, highPriority ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "cd701339dba9b8ded9ae3bc13e30cbad");
        } else {
            sendLog(type, subType, info, true, highPriority);
        }
    }

    public static void logThrowable(@NonNull String subType, @NonNull Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{subType, throwable}, null, quickRedirect, true, "8be3f83c00d2f56a98a9dc7741e543f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subType, throwable}, null, quickRedirect, true, "8be3f83c00d2f56a98a9dc7741e543f5");
        } else {
            // CarrierUtils turns the throwable into stack-trace text before sendLog checks
            // initialisation, so the text is built even when the entry is then dropped. It is sent
            // under the throwable type, not realtime, with normal priority.
            sendLog(CarrierConstants.TYPE_THROWABLE, subType, CarrierUtils.stackTraceToString(throwable), false, false);
        }
    }

    public static void logThrowableImmediate(@NonNull String subType, @NonNull Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{subType, throwable}, null, quickRedirect, true, "e325900bf300185a816c53a0f451b446", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subType, throwable}, null, quickRedirect, true, "e325900bf300185a816c53a0f451b446");
        } else {
            // Realtime with normal priority, and stack-trace text is built the same way.
            sendLog(CarrierConstants.TYPE_THROWABLE, subType, CarrierUtils.stackTraceToString(throwable), true, false);
        }
    }

    /**
     * Fills only type, subType and info; enqueue adds the rest.
     */
    private static void sendLog(@NonNull String type,
                                @NonNull String subType,
                                @NonNull String info, boolean realTime, boolean highPriority) {
        if (PatchProxy.isSupport(new Object[]{type, subType, info, realTime ? (byte) 1 : (byte) 0, highPriority ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "266726b478e29d907751c09755255727", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, subType, info, realTime ? (byte) 1 : (byte) 0, highPriority ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "266726b478e29d907751c09755255727");
            return;
        }
        // When this returns false the arguments are discarded. Inside the branch instance is
        // non-null, because it is never reset once set.
        if (isInitialized()) {
            LogEntry entry = new LogEntry();

            entry.type = type;
            entry.subType = subType;
            entry.info = info;

            instance.enqueue(entry, realTime, highPriority);
        }
    }

    public static void logHit(@NonNull String subType, @NonNull String key, int value) {
        if (PatchProxy.isSupport(new Object[]{subType, key, value}, null, quickRedirect, true, "e9ad07d43bc4516905e84acfd2e725ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subType, key, value}, null, quickRedirect, true, "e9ad07d43bc4516905e84acfd2e725ef");
        } else {
            // A one-entry map reuses sendHits, so a single hit and a map of hits produce the same
            // JSON shape: key a with value 3 gives info {"a":3}.
            Map<String, Integer> map = new HashMap<>();
            map.put(key, value);
            sendHits(subType, map, false);
        }
    }

    public static void logHitImmediate(@NonNull String subType, @NonNull String key, int value) {
        if (PatchProxy.isSupport(new Object[]{subType, key, value}, null, quickRedirect, true, "0c20ba619253decf8da8064f878738cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subType, key, value}, null, quickRedirect, true, "0c20ba619253decf8da8064f878738cd");
        } else {
            Map<String, Integer> map = new HashMap<>();
            map.put(key, value);
            sendHits(subType, map, true);
        }
    }

    public static void logHits(@NonNull String subType, @NonNull Map<String, Integer> map) {
        if (PatchProxy.isSupport(new Object[]{subType, map}, null, quickRedirect, true, "fb57f2fda8a7efc239c8bfcb53dc7bc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subType, map}, null, quickRedirect, true, "fb57f2fda8a7efc239c8bfcb53dc7bc4");
        } else {
            sendHits(subType, map, false);
        }
    }

    public static void logHitsImmediate(@NonNull String subType, @NonNull Map<String, Integer> map) {
        if (PatchProxy.isSupport(new Object[]{subType, map}, null, quickRedirect, true, "1b69dac1a459aa79e0646d3353c3e74e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subType, map}, null, quickRedirect, true, "1b69dac1a459aa79e0646d3353c3e74e");
        } else {
            sendHits(subType, map, true);
        }
    }

    /**
     * Serializes the map to a JSON object string under the hits type. Entries with null values are
     * skipped, so {a=1, b=null} becomes {"a":1} and an empty map becomes {}. The flag is passed as
     * enqueue's realTime argument, while immediate is always false for hits.
     */
    private static void sendHits(@NonNull String subType, @NonNull Map<String, Integer> map,
                                 boolean highPriority) {
        if (PatchProxy.isSupport(new Object[]{subType, map, highPriority ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "417595be9c8994715a17c596d5ec439d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subType, map, highPriority ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "417595be9c8994715a17c596d5ec439d");
            return;
        }
        if (isInitialized()) {
            LogEntry entry = new LogEntry();

            entry.type = CarrierConstants.TYPE_HITS;
            entry.subType = subType;

            JsonObject jsonObject = new JsonObject();
            // Property order follows the map's iteration order, which a HashMap does not fix.
            for (String key : map.keySet()) {
                if (map.get(key) != null) {
                    jsonObject.addProperty(key, map.get(key));
                }
            }

            entry.info = jsonObject.toString();

            instance.enqueue(entry, highPriority, false);
        }
    }

    public static void logMetric(@NonNull String subType, @NonNull String key, int value) {
        if (PatchProxy.isSupport(new Object[]{subType, key, value}, null, quickRedirect, true, "a8ac4a13aa8f758c733bfbb41cdcd41c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subType, key, value}, null, quickRedirect, true, "a8ac4a13aa8f758c733bfbb41cdcd41c");
        } else {
            // The int is boxed into a Map of Number, so int and float metrics share sendMetrics.
            Map<String, Number> map = new HashMap<>();
            map.put(key, value);
            sendMetrics(subType, map, false);
        }
    }

    public static void logMetricImmediate(@NonNull String subType, @NonNull String key, int value) {
        if (PatchProxy.isSupport(new Object[]{subType, key, value}, null, quickRedirect, true, "4f7643e41db3184d2a8708ea7e734b11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subType, key, value}, null, quickRedirect, true, "4f7643e41db3184d2a8708ea7e734b11");
        } else {
            Map<String, Number> map = new HashMap<>();
            map.put(key, value);
            sendMetrics(subType, map, true);
        }
    }

    public static void logMetric(@NonNull String subType, @NonNull String key, float value) {
        if (PatchProxy.isSupport(new Object[]{subType, key, value}, null, quickRedirect, true, "c2f58f7afd44382f285178175f95010a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subType, key, value}, null, quickRedirect, true, "c2f58f7afd44382f285178175f95010a");
        } else {
            // The float is boxed to Float, and Gson writes it as a JSON number.
            Map<String, Number> map = new HashMap<>();
            map.put(key, value);
            sendMetrics(subType, map, false);
        }
    }

    public static void logMetricImmediate(@NonNull String subType, @NonNull String key, float value) {
        if (PatchProxy.isSupport(new Object[]{subType, key, value}, null, quickRedirect, true, "e33f0d94ce1027a3708d354e2b24083b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subType, key, value}, null, quickRedirect, true, "e33f0d94ce1027a3708d354e2b24083b");
        } else {
            Map<String, Number> map = new HashMap<>();
            map.put(key, value);
            sendMetrics(subType, map, true);
        }
    }

    public static void logMetrics(@NonNull String subType,
                                  @NonNull Map<String, Number> map) {
        if (PatchProxy.isSupport(new Object[]{subType, map}, null, quickRedirect, true, "a35848d05f3e0b6793e3dd088fcc6627", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subType, map}, null, quickRedirect, true, "a35848d05f3e0b6793e3dd088fcc6627");
        } else {
            sendMetrics(subType, map, false);
        }
    }

    public static void logMetricsImmediate(@NonNull String subType,
                                           @NonNull Map<String, Number> map) {
        if (PatchProxy.isSupport(new Object[]{subType, map}, null, quickRedirect, true, "8ebd42b97c07be2e336efa8f2d058ab6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subType, map}, null, quickRedirect, true, "8ebd42b97c07be2e336efa8f2d058ab6");
        } else {
            sendMetrics(subType, map, true);
        }
    }

    /**
     * Same shape as sendHits, but with the metrics type and any Number values. For example, {x=1,
     * y=2.5} gives {"x":1,"y":2.5} in the map's order. Null values are skipped, and the flag again
     * goes to realTime with immediate false.
     */
    private static void sendMetrics(@NonNull String subType,
                                    @NonNull Map<String, Number> map, boolean highPriority) {
        if (PatchProxy.isSupport(new Object[]{subType, map, highPriority ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "943074d8ce04a1ca0273cd5f3eb2492d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subType, map, highPriority ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "943074d8ce04a1ca0273cd5f3eb2492d");
            return;
        }
        if (isInitialized()) {
            LogEntry entry = new LogEntry();

            entry.type = CarrierConstants.TYPE_METRICS;
            entry.subType = subType;

            JsonObject jsonObject = new JsonObject();
            for (String key : map.keySet()) {
                if (map.get(key) != null) {
                    jsonObject.addProperty(key, map.get(key));
                }
            }
            entry.info = jsonObject.toString();
            instance.enqueue(entry, highPriority, false);
        }
    }

    /**
     * Completes the entry on the caller's thread and hands it to the first queue; everything after
     * offer happens in the processors. It is reached only through the static senders after
     * isInitialized, so appInfo and primaryQueue are already set.
     */
    private void enqueue(@NonNull LogEntry entry, boolean realTime, boolean highPriority) {
        if (PatchProxy.isSupport(new Object[]{entry, realTime ? (byte) 1 : (byte) 0, highPriority ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "de953a43eaccaba47fd08bd3797bd032", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{entry, realTime ? (byte) 1 : (byte) 0, highPriority ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "de953a43eaccaba47fd08bd3797bd032");
        } else {
            entry.session = sessionId;
            // A new random tag per entry; LogEntry equality and hash code depend on it alone.
            entry.tag = UUID.randomUUID().toString();
            entry.timestamp = d.b();
            // getUid is read on each call, so every entry carries the uid current when it was
            // logged.
            entry.uid = appInfo.getUid();
            entry.realTime = realTime;
            entry.immediate = highPriority;
            // The result of offer is not checked here.
            primaryQueue.offer(entry);
        }
    }
}
