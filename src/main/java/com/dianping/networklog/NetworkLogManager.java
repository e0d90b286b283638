/*
 * Runs a single, process-wide network log pipeline on Android. Callers put write, send and flush
 * tasks into one shared concurrent queue, and a background LogDispatcher thread drains it. init
 * runs once, and only in the main process with external storage mounted. It resolves the device id
 * and the networklog_v3 directory, submits a LogExecutorTask, starts the dispatcher and loads
 * LogConfigs, then on the main thread re-sends stored pending logs and registers a connectivity
 * receiver. writeLog, sendLog, sendLogs and flush do nothing until init has set logDir. Most
 * methods first ask PatchProxy whether to redirect the call and, if it does, skip their own body.
 */
package com.dianping.networklog;

import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.dianping.logreportswitcher.utils.ProcessUtils;
import com.dianping.networklog.stats.LogExecutor;
import com.dianping.networklog.stats.LogExecutorTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dianping.com.nvlinker.NVLinker;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NetworkLogManager {
    /**
     * Static hook passed to every PatchProxy.isSupport and accessDispatch call made on this
     * class's own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Device id used when ANDROID_ID cannot be read or comes back empty; it is built from a char
     * array instead of a literal.
     */
    private static final String fallbackDeviceId = new String(new char[] {'C', 'G', 'U', '1', 'E', 'D', 'E', '1', 'P',
            'q', 'R', 'c', 'f', 'f', 'k', 'p'});
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed manager.
     */
    private static volatile NetworkLogManager instance;

    Context appContext;
    Handler handler;

    /**
     * 配置信息的存储
     */
    LogConfigs configStore;
    /**
     * The dispatcher thread that drains pendingLogs. It is null until init creates it, so every
     * enqueue method checks it before calling wake.
     */
    LogDispatcher logWriter;
    /**
     * 持久化的文件路径，即networklog_v3目录
     */
    public String logDir;
    /**
     * 应用内缓存目录
     */
    String internalLogDir;
    /**
     * 应用外缓存目录
     */
    String externalLogDir;
    /**
     * 设备标识
     */
    String deviceId;
    /**
     * 待处理日志任务队列
     */
    ConcurrentLinkedQueue<LogTask> pendingLogs;
    /**
     * SimpleDateFormat is not thread-safe, so this shared instance is only used inside the
     * synchronized parseTimestamp.
     */
    private SimpleDateFormat dateFormat;
    /**
     * 标记已初始化
     */
    boolean initialized;

    /**
     * Only builds the queue, the date format and the handler and touches no Context. Nothing can
     * be logged until init has run.
     */
    public NetworkLogManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f949388733b093cba86136351ae3d135",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "f949388733b093cba86136351ae3d135");
            return;
        }
        this.pendingLogs = new ConcurrentLinkedQueue<>();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Bound to the main looper, so handleMessage runs on the main thread whichever thread
        // sends the message. The dispatcher receives this handler when it is built.
        this.handler = new Handler(Looper.getMainLooper()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.os.Handler
            public final void handleMessage(Message msg) {
                if (PatchProxy.isSupport(new Object[] {msg}, this, changeQuickRedirect, false,
                        "61570dca9ca66b182336b44fc029d1c6", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(new Object[] {msg}, this, changeQuickRedirect, false,
                            "61570dca9ca66b182336b44fc029d1c6");
                    return;
                }
                super.handleMessage(msg);
                // Only messages with what 273 are acted on: arg1 is passed on as the rate and obj
                // as the host string. Any other message gets just the default Handler handling.
                if (msg.what == 273) {
                    int kbps = msg.arg1;
                    String host = (String) msg.obj;
                    LogWriter.onMessage(host, kbps);
                }
            }
        };
    }

    /**
     * 单例
     */
    public static NetworkLogManager getInstance() {
        // Lazy singleton with double-checked locking. The lock is taken only while instance is
        // still null, so later calls read the volatile field without synchronising.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                "49df32f8954507f359961747ff3e6e10", 5188146770730811392L)) {
            return (NetworkLogManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "49df32f8954507f359961747ff3e6e10");
        }
        if (instance == null) {
            synchronized (NetworkLogManager.class) {
                if (instance == null) {
                    instance = new NetworkLogManager();
                }
            }
        }
        return instance;
    }

    public final void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a5a4542b72289c9814f1fa17f055b4e2",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "a5a4542b72289c9814f1fa17f055b4e2");
            return;
        }
        final Context context = LogWriter.getContext();
        // Returns at once when setup was already tried or when LogWriter has no context yet. In
        // the second case a later call can still run the setup.
        if (this.initialized || context == null) {
            return;
        }
        try {
            // The flag is set before the process and storage checks. Later calls therefore return
            // at once even when those checks skipped the setup.
            this.initialized = true;
            // 取AppContext
            this.appContext = context.getApplicationContext();
            // In any other process no directory is set, so writeLog, sendLogs and flush ignore all
            // input there.
            if (ProcessUtils.isMainProcess(context)) {
                String status = Environment.getExternalStorageState();
                // "mounted" is the value of Environment.MEDIA_MOUNTED. All of the setup below,
                // including the background listener, depends on this check.
                if ("mounted".equals(status)) {
                    // Must run before the LogDispatcher is constructed, because deviceId is handed
                    // to its constructor as a value.
                    initDeviceId(this.appContext);
                    // This branch repeats the body of initLogDirs. Its PatchProxy check uses the
                    // same method key.
                    if (PatchProxy.isSupport(new Object[] {context}, this, changeQuickRedirect, false,
                            "38f010513f4dad6f584c61460262e577", 5188146770730811392L)) {
                        PatchProxy.accessDispatch(new Object[] {context}, this, changeQuickRedirect, false,
                                "38f010513f4dad6f584c61460262e577");
                    } else {
                        // 内置目录为files/networklog_v3目录
                        File externalRoot = context.getExternalFilesDir(null);
                        File internalRoot = context.getFilesDir();
                        // If getFilesDir returns null, logDir stays unset and the whole block
                        // guarded by the isEmpty check below is skipped.
                        if (internalRoot != null) {
                            this.internalLogDir = internalRoot.getAbsolutePath(); // 设置应用内缓存目录
                            this.logDir = new StringBuilder(this.internalLogDir).append(File.separator)
                                    .append("networklog_v3").toString(); // 设置落盘目录
                        }
                        // 应用外缓存目录
                        if (externalRoot != null && !TextUtils.isEmpty(externalRoot.getAbsolutePath())) {
                            this.externalLogDir = new StringBuilder(externalRoot.getAbsolutePath())
                                    .append(File.separator).append("networklog_v3").toString();
                        }
                    }
                    if (!TextUtils.isEmpty(this.logDir)) {
                        final File networkLog = new File(this.logDir);
                        // mkdirs also creates any missing parent directories of networklog_v3.
                        if (!networkLog.exists() && !networkLog.isDirectory()) { // 如果目录不存在则创建
                            networkLog.mkdirs();
                        }
                        // This branch repeats the body of runCleanup, with the same PatchProxy
                        // key.
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                                "dee2f4109ee0d9cb0b9abaa4e6b04a19", 5188146770730811392L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                    "dee2f4109ee0d9cb0b9abaa4e6b04a19");
                        } else {
                            final LogExecutor logExecutor = LogExecutor.getInstance();
                            final Context appContext = this.appContext;
                            // getLogDir reads the field each time it is called rather than copying
                            // it, so the task sees the current value of logDir.
                            LogExecutor.Provider provider = new LogExecutor.Provider() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final int getType() {
                                    return 7;
                                }

                                @Override
                                public final String getLogDir() {
                                    return NetworkLogManager.this.logDir;
                                }
                            };
                            if (PatchProxy.isSupport(new Object[] {appContext, provider}, logExecutor,
                                    LogExecutor.changeQuickRedirect, false, "d4ded4468e28048ce8918fa94640f592",
                                    5188146770730811392L)) {
                                PatchProxy.accessDispatch(new Object[] {appContext, provider}, logExecutor,
                                        LogExecutor.changeQuickRedirect, false, "d4ded4468e28048ce8918fa94640f592");
                            } else {
                                // The task runs on LogExecutor's shared executor, not on the
                                // thread that called init.
                                LogExecutor.executor.execute(new LogExecutorTask(logExecutor, appContext, provider));
                            }
                        }
                        // 创建并启动写日志线程
                        if (this.logWriter == null) {
                            // The dispatcher shares the pendingLogs queue object, so the tasks
                            // that writeLog, sendLogs and flush add here are the ones it consumes.
                            this.logWriter = new LogDispatcher(this.pendingLogs, this.logDir, this.internalLogDir,
                                    this.externalLogDir, this.deviceId, new NetworkMonitor(this.appContext),
                                    this.handler);
                            this.logWriter.start();
                        }
                        this.configStore = LogConfigs.getInstance();
                        // 初始化配置存储
                        LogConfigs logConfigs = this.configStore;
                        Context appContext2 = this.appContext;
                        if (!PatchProxy.isSupport(new Object[] {appContext2}, logConfigs, LogConfigs.changeQuickRedirect,
                                false, "173bd9853d3b350ed9f8f0634f1d6376", 5188146770730811392L)) {
                            // compareAndSet makes sure the preferences are opened and load runs
                            // only once, even if another thread initialises LogConfigs at the same
                            // moment.
                            if (logConfigs.initFlag.compareAndSet(false, true)) {
                                logConfigs.prefs = appContext2.getSharedPreferences("SHAREPREFERENCES_FILE_NAME_1", Context.MODE_PRIVATE);
                                logConfigs.load();
                            }
                        } else {
                            PatchProxy.accessDispatch(new Object[] {appContext2}, logConfigs,
                                    LogConfigs.changeQuickRedirect, false, "173bd9853d3b350ed9f8f0634f1d6376");
                        }
                        // Posted to the main looper. When init itself runs on the main thread this
                        // happens after init returns. configStore is already assigned by then,
                        // which sendCachedLogs needs. Stored logs are re-sent before the
                        // connectivity receiver is registered.
                        this.handler.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public final void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                                        "2e66fba293d793f6fec9a9dcdfdd653b", 5188146770730811392L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                            "2e66fba293d793f6fec9a9dcdfdd653b");
                                    return;
                                }
                                NetworkLogManager.sendCachedLogs(NetworkLogManager.this);
                                NetworkLogManager.registerConnectivityReceiver(NetworkLogManager.this,
                                        NetworkLogManager.getAppContext(NetworkLogManager.this));
                            }
                        });
                    }
                    // 初始化进入后台行为
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                            "08c21e077cbb7690a27c434e6c8cd775", 5188146770730811392L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                "08c21e077cbb7690a27c434e6c8cd775");
                        return;
                    }
                    NVLinker.registerBackgroundStateListener(new NVLinker.AppBackgroundStateListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        // Only the move into the background is acted on; returning to the
                        // foreground is ignored.
                        public final void onBackgroundStateChanged(boolean isBackground) {
                            if (PatchProxy.isSupport(new Object[] {Byte.valueOf(isBackground ? (byte) 1 : (byte) 0)},
                                    this, changeQuickRedirect, false, "23707ad4b46f302c933efb7eedcd9156",
                                    5188146770730811392L)) {
                                PatchProxy.accessDispatch(
                                        new Object[] {Byte.valueOf(isBackground ? (byte) 1 : (byte) 0)}, this,
                                        changeQuickRedirect, false, "23707ad4b46f302c933efb7eedcd9156");
                            } else if (isBackground) {
                                LogWriter.onEnterBackground();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits a LogExecutorTask of provider type 7 that reports the current logDir. It is the same
     * submission that init performs inline.
     */
    private void runCleanup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dee2f4109ee0d9cb0b9abaa4e6b04a19",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "dee2f4109ee0d9cb0b9abaa4e6b04a19");
            return;
        }
        final LogExecutor logExecutor = LogExecutor.getInstance();
        final Context appContext = this.appContext;
        LogExecutor.Provider provider = new LogExecutor.Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final int getType() {
                return 7;
            }

            @Override
            public final String getLogDir() {
                return NetworkLogManager.this.logDir;
            }
        };
        if (PatchProxy.isSupport(new Object[] {appContext, provider}, logExecutor, LogExecutor.changeQuickRedirect,
                false, "d4ded4468e28048ce8918fa94640f592", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[] {appContext, provider}, logExecutor,
                    LogExecutor.changeQuickRedirect, false, "d4ded4468e28048ce8918fa94640f592");
        } else {
            LogExecutor.executor.execute(new LogExecutorTask(logExecutor, appContext, provider));
        }
    }

    /**
     * The static form takes the manager explicitly. It needs configStore to be set, which init
     * does before posting its main-thread runnable. Each stored entry is passed back to
     * LogWriter.dispatch with the sixth argument set to true.
     */
    public static void sendCachedLogs(NetworkLogManager networkLogManager) {
        if (PatchProxy.isSupport(new Object[0], networkLogManager, changeQuickRedirect, false,
                "b479e53a37da84de92e35a63db8555d4", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], networkLogManager, changeQuickRedirect, false,
                    "b479e53a37da84de92e35a63db8555d4");
            return;
        }
        for (PendingLogEntry entry : networkLogManager.configStore.getPendingLogs()) {
            LogWriter.dispatch(entry.files, entry.tag, entry.priority, entry.sessionId, entry.meta, true, entry.realtime,
                    entry.message);
        }
    }

    /**
     * Static accessor that lets the runnable posted in init read appContext.
     */
    public static Context getAppContext(NetworkLogManager networkLogManager) {
        return networkLogManager.appContext;
    }

    /**
     * Every call registers a new NetworkChangeReceiver, so calling it twice gives two receivers
     * for the same broadcast. Exceptions from registerReceiver are printed, not thrown.
     */
    public static void registerConnectivityReceiver(NetworkLogManager networkLogManager, Context context) {
        if (PatchProxy.isSupport(new Object[] {context}, networkLogManager, changeQuickRedirect, false,
                "7cba91d017520975caa7f6fa48184547", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[] {context}, networkLogManager, changeQuickRedirect, false,
                    "7cba91d017520975caa7f6fa48184547");
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        try {
            context.registerReceiver(new NetworkChangeReceiver(), intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills internalLogDir and logDir from getFilesDir and externalLogDir from
     * getExternalFilesDir. A field whose source directory is null is left as it was.
     */
    private void initLogDirs(Context context) {
        if (PatchProxy.isSupport(new Object[] {context}, this, changeQuickRedirect, false,
                "38f010513f4dad6f584c61460262e577", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[] {context}, this, changeQuickRedirect, false,
                    "38f010513f4dad6f584c61460262e577");
            return;
        }
        // 内置目录为files/networklog_v3目录
        File externalRoot = context.getExternalFilesDir(null);
        File internalRoot = context.getFilesDir();
        if (internalRoot != null) {
            this.internalLogDir = internalRoot.getAbsolutePath(); // 设置应用内缓存目录
            this.logDir = new StringBuilder(internalLogDir).append(File.separator).append("networklog_v3")
                    .toString(); // 设置落盘目录
        }
        // 应用外缓存目录
        if (externalRoot != null && !TextUtils.isEmpty(externalRoot.getAbsolutePath())) {
            this.externalLogDir = new StringBuilder(externalRoot.getAbsolutePath()).append(File.separator)
                    .append("networklog_v3").toString();
        }
    }

    /**
     * Instance form of the static registerConnectivityReceiver, with the same PatchProxy key and
     * the same behaviour.
     */
    private void registerConnectivityReceiver(Context context) {
        if (PatchProxy.isSupport(new Object[] {context}, this, changeQuickRedirect, false,
                "7cba91d017520975caa7f6fa48184547", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[] {context}, this, changeQuickRedirect, false,
                    "7cba91d017520975caa7f6fa48184547");
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        try {
            // 接收网络连接变化消息
            context.registerReceiver(new NetworkChangeReceiver(), intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the same NVLinker listener that init registers inline. Only entering the
     * background reaches LogWriter.
     */
    private void registerBackgroundListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "08c21e077cbb7690a27c434e6c8cd775",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "08c21e077cbb7690a27c434e6c8cd775");
            return;
        }
        NVLinker.registerBackgroundStateListener(new NVLinker.AppBackgroundStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onBackgroundStateChanged(boolean isBackground) {
                if (PatchProxy.isSupport(new Object[] {Byte.valueOf(isBackground ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, "23707ad4b46f302c933efb7eedcd9156", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(new Object[] {Byte.valueOf(isBackground ? (byte) 1 : (byte) 0)}, this,
                            changeQuickRedirect, false, "23707ad4b46f302c933efb7eedcd9156");
                } else if (isBackground) {
                    LogWriter.onEnterBackground();
                }
            }
        });
    }

    /**
     * 把暂存的日志重新分发
     */
    private void sendPendingLogs() {
        // Instance form of sendCachedLogs; it reads this manager's configStore directly.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b479e53a37da84de92e35a63db8555d4",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "b479e53a37da84de92e35a63db8555d4");
            return;
        }
        for (PendingLogEntry entry : configStore.getPendingLogs()) {
            LogWriter.dispatch(entry.files, entry.tag, entry.priority, entry.sessionId, entry.meta, true, entry.realtime,
                    entry.message);
        }
    }

    /**
     * 初始化设备标识，用ANDROID_ID，为空时用fallback
     * @param context 上下文
     */
    final void initDeviceId(Context context) {
        if (PatchProxy.isSupport(new Object[] {context}, this, changeQuickRedirect, false,
                "9d895d95692dc3151c0f80fdf4da33ab", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[] {context}, this, changeQuickRedirect, false,
                    "9d895d95692dc3151c0f80fdf4da33ab");
            return;
        }
        String androidID = "";
        ContentResolver contentResolver = context.getContentResolver();
        // If there is no resolver, androidID stays empty and the fallback id is used.
        if (contentResolver != null) {
            try {
                androidID = Settings.Secure.getString(contentResolver, "android_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // TextUtils.isEmpty treats null as empty. A null from Settings.Secure.getString, or an
        // exception while reading it, therefore also leads to the fallback id.
        if (!TextUtils.isEmpty(androidID)) {
            this.deviceId = androidID;
        } else {
            this.deviceId = fallbackDeviceId;
        }
    }

    /**
     * 解析时间格式
     */
    private synchronized long parseTimestamp(String ts) {
        // Returns the epoch milliseconds of midnight on the parsed date, in the default time zone.
        // It returns 0 when ParseException is thrown, and callers treat 0 as not a valid date.
        if (PatchProxy.isSupport(new Object[] {ts}, this, changeQuickRedirect, false,
                "cd2ceb38e1ffaecb2ac849019c238753", 5188146770730811392L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[] {ts}, this, changeQuickRedirect, false,
                    "cd2ceb38e1ffaecb2ac849019c238753")).longValue();
        }
        long result = 0;
        try {
            result = dateFormat.parse(ts).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 对外写日志，队列未满时放入待处理队列并唤醒写线程
     * @param data 要写的内容
     */
    public final void writeLog(String data, int direction, int logLevel, String logPrefix, String[] tags,
            long start, long end) {
        if (PatchProxy.isSupport(new Object[] {data, Integer.valueOf(direction), Integer.valueOf(logLevel), logPrefix,
                tags, Long.valueOf(start), Long.valueOf(end)}, this, changeQuickRedirect, false,
                "6651a08f33cf51d8c13cc9ed8597015d", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[] {data, Integer.valueOf(direction), Integer.valueOf(logLevel),
                    logPrefix, tags, Long.valueOf(start), Long.valueOf(end)}, this, changeQuickRedirect, false,
                    "6651a08f33cf51d8c13cc9ed8597015d");
        } else if (!TextUtils.isEmpty(logDir) && !TextUtils.isEmpty(data)) {
            // Input is silently ignored until init has set logDir, and also when data is null or
            // empty.
            LogTask logTask = new LogTask();
            logTask.type = LogTask.SearchPoiModel.WRITE;
            LogRecord logRecord = new LogRecord();
            String name = Thread.currentThread().getName();
            long id = Thread.currentThread().getId();
            // True only when writeLog is called on the main thread.
            boolean retryable = Looper.getMainLooper() == Looper.myLooper();
            logRecord.content = data;
            logRecord.startTime = start;
            logRecord.endTime = end;
            // The record fields are filled by position, not by name: direction goes into count and
            // logLevel into type.
            logRecord.count = direction;
            logRecord.type = logLevel;
            logRecord.name = logPrefix;
            logRecord.retryable = retryable;
            // The caller's thread id is stored in timestamp and its thread name in extra.
            logRecord.timestamp = id;
            logRecord.extra = name;
            logRecord.tags = tags;
            logTask.logRecord = logRecord;
            // When the queue already holds LogWriter.maxPendingSize tasks the record is dropped
            // without notice. ConcurrentLinkedQueue.size walks the whole queue each time it is
            // called.
            if (pendingLogs.size() < LogWriter.maxPendingSize) {
                pendingLogs.add(logTask);
                LogDispatcher logWriter = this.logWriter;
                // Before init has created the dispatcher there is no thread to wake.
                if (logWriter != null) {
                    logWriter.wake();
                }
            }
        }
    }

    /**
     * 对外发送日志
     * @param files 日期字符串，格式为yyyy-MM-dd
     */
    public final void sendLog(String[] files, String tag, int priority, LogExtras meta, String message) {
        if (PatchProxy.isSupport(new Object[] {files, tag, Integer.valueOf(priority), meta, message}, this,
                changeQuickRedirect, false, "65055bedfddeddcc5a858e46b6bc9b1e", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[] {files, tag, Integer.valueOf(priority), meta, message}, this,
                    changeQuickRedirect, false, "65055bedfddeddcc5a858e46b6bc9b1e");
            return;
        }
        // Sends with fixed values: uploaded true, count 0, realtime false, finish true and empty
        // options. meta becomes extras and message becomes channel.
        sendLogs(files, tag, true, 0, priority, false, true, "", meta, message);
    }

    /**
     * Enqueues one SEND task for each entry in files that parses as a date, and wakes the
     * dispatcher after each one. Nothing is queued unless logDir is set, tag is non-empty and
     * files has at least one element.
     */
    public final void sendLogs(String[] files, String tag, boolean uploaded, int count, int priority,
            boolean realtime, boolean finish, String options, LogExtras extras, String channel) {
        if (PatchProxy.isSupport(new Object[] {files, tag, Byte.valueOf(uploaded ? (byte) 1 : (byte) 0),
                Integer.valueOf(count), Integer.valueOf(priority), Byte.valueOf(realtime ? (byte) 1 : (byte) 0),
                Byte.valueOf(finish ? (byte) 1 : (byte) 0), options, extras, channel}, this, changeQuickRedirect,
                false, "2d1e0edeabc9b5da94b95c307e77f2cc", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[] {files, tag, Byte.valueOf(uploaded ? (byte) 1 : (byte) 0),
                    Integer.valueOf(count), Integer.valueOf(priority), Byte.valueOf(realtime ? (byte) 1 : (byte) 0),
                    Byte.valueOf(finish ? (byte) 1 : (byte) 0), options, extras, channel}, this,
                    changeQuickRedirect, false, "2d1e0edeabc9b5da94b95c307e77f2cc");
        } else if (!TextUtils.isEmpty(logDir) && !TextUtils.isEmpty(tag) && files != null && files.length != 0) {
            // 发送多个日志的逻辑
            for (String sessionId : files) {
                // Null or empty entries are skipped without stopping the loop.
                if (!TextUtils.isEmpty(sessionId)) {
                    // An entry that is not in yyyy-MM-dd form makes the parse throw
                    // ParseException. parseTimestamp then returns 0 and the entry is skipped by
                    // the check below.
                    long timestamp = parseTimestamp(sessionId); // 按指定格式解析时间戳
                    if (timestamp > 0) { // 有时间戳才加到上传队列
                        LogTask logTask = new LogTask();
                        LogRecord2 logRecord = new LogRecord2();
                        // tag is stored both as remotePath and as filePath.
                        logRecord.remotePath = tag;
                        logRecord.deviceId = String.valueOf(timestamp); // sessionId中时间戳解析出来的
                        logRecord.filePath = tag;
                        // priority is stored in the retryCount field.
                        logRecord.retryCount = priority;
                        logRecord.realtime = realtime;
                        logRecord.count = count;
                        logRecord.uploaded = uploaded;
                        logRecord.sessionId = sessionId;
                        logRecord.finished = finish;
                        logRecord.extra = options;
                        logRecord.meta = extras;
                        logRecord.channel = channel;
                        logTask.type = LogTask.SearchPoiModel.SEND;
                        logTask.sendRecord = logRecord;
                        // Unlike writeLog, this method does not check the queue size against
                        // LogWriter.maxPendingSize.
                        pendingLogs.add(logTask);
                        LogDispatcher logWriter = this.logWriter;
                        if (logWriter != null) {
                            logWriter.wake();
                        }
                    }
                }
            }
        }
    }

    /**
     * Enqueues a FLUSH marker task for the dispatcher. It does nothing until logDir is set and is
     * not limited by maxPendingSize.
     */
    public final void flush() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d1c56a940581ff8cfdf22c80ed6a856",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "3d1c56a940581ff8cfdf22c80ed6a856");
            return;
        }
        if (TextUtils.isEmpty(this.logDir)) {
            return;
        }
        LogTask task = new LogTask();
        task.type = LogTask.SearchPoiModel.FLUSH;
        pendingLogs.add(task);
        LogDispatcher logWriter = this.logWriter;
        if (logWriter != null) {
            logWriter.wake();
        }
    }
}
