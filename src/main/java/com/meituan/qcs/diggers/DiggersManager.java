/*
 * Runs a logging and sampling pipeline as a process-wide singleton. init sets up Carrier for every
 * process, but only the main process goes on to link environment changes to Horn registration,
 * whose commands feed applyCommand, and to restore the saved enable flag. setEnabled, driven by
 * that flag and by commands, starts or stops the pipeline. startInternal builds the object pools,
 * the service connector, the timestamp trigger with its sample sources and the periodic sampler;
 * stopInternal releases them and nulls the fields. writeLog takes pooled events, stamps them with
 * the session UUID and queues them on the connector, and only while the started flag is set.
 */
package com.meituan.qcs.diggers;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.carrier.AppInfo;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.diggers.stat.DiggersMonitor;
import com.meituan.qcs.diggers.util.DiggersLog;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Singleton reached only through getInstance; the private constructor blocks any other instance.
 */
public final class DiggersManager implements DiggersRuntimeOwner {

    private static final String TAG = "i";

    //静态内部类持有单例
    static final class InstanceHolder {
        /**
         * Built when InstanceHolder is first touched, so creation is lazy and class initialization
         * makes it thread-safe.
         */
        private static final DiggersManager instance = new DiggersManager();

        private InstanceHolder() {
        }
    }

    private DiggersManager() {
    }

    /**
     * Holds the session UUID in value and the private "diggers" directory path in key; both are
     * reset on every start.
     */
    final private DiggersRuntime runtime = new DiggersRuntime();
    final public Environment environment = new Environment();

    /**
     * Volatile so isEnabled, uploadLogsBetween and debugTriggerUpload see writes from setEnabled
     * on any thread.
     */
    volatile boolean enabled = false;

    /**
     * Null before the first start and after stopInternal; writeLog reads trigger.lastSampleTime
     * for each event's timestamp.
     */
    TimestampTrigger trigger;
    PeriodicSampler sampler;

    private CommandReceiver hornListener;
    private Subscription commandSubscription;

    private MethodTraceHook flushTrigger;

    Context context;
    private ActivityTracker activityTracker;
    private ObjectPoolManager eventPool;
    private DiggersServiceConnector serviceConnector;

    private rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * Written only inside the synchronized startInternal and stopInternal, and volatile so
     * writeLog can check it without the lock.
     */
    private volatile boolean started = false;
    /**
     * Final and shared across restarts; it maps event UUIDs to the FlushCallback passed to log.
     */
    private final LogStatusManager logStatusManager = new LogStatusManager();

    public static DiggersManager getInstance() {
        return DiggersManager.InstanceHolder.instance;
    }

    public final void init(@NonNull Context context) {
        init(context, null);
    }

    /**
     * Keeps the application context, because startInternal and stopInternal later cast it to
     * Application.
     */
    public final void init(@NonNull Context context, @Nullable RawCall.Factory rawCallFactory) {
        this.context = context.getApplicationContext();

        ContextHolder.setContext(this.context);

        //初始化 Carrier
        Carrier.init(context, new AppInfo() {
            @Nullable
            @Override
            public String getUid() {
                return environment.userId;
            }

            @Nullable
            @Override
            public String getAppVersion() {
                // Reports deviceUniqueId, the field setAppVersion writes, so the app version given
                // to Carrier follows setAppVersion.
                return environment.deviceUniqueId;
            }

            @Nullable
            @Override
            public String getChannel() {
                return environment.channel;
            }

            @Nullable
            @Override
            public String getDeviceId() {
                // Reports packageMd5, the field setCityId writes, as the device id.
                return environment.packageMd5;
            }
        }, rawCallFactory);

        String pn = this.context.getPackageName();
        String processName = DiggersUtils.getProcessName(this.context);

        // In a secondary process, for example package "a.b" running as "a.b:remote", init stops
        // after Carrier setup. An empty package name skips the check and continues.
        if (!TextUtils.isEmpty(pn) && !pn.equals(processName)) {
            DiggersLog.logTrace(TAG, "init diggers in process=>[ ", processName, " ]!");
            return;
        }

        DiggersLog.logDebug(TAG, "init diggers in main process");

        TimeUtils.init(this.context);

        // A second init in the main process repeats the Carrier and TimeUtils setup but does not
        // subscribe again or restore the enable flag.
        if (!initialized) {
            initialized = true;

            Horn.init(this.context);
            DiggersMonitor.start();

            // Created before the stream because switchMap hands back its commandSubject.
            hornListener = new CommandReceiver();

            //Environment参数变化后，重新注册Horn
            Observable<Command> commands = environment.subject
                    .debounce(100L, TimeUnit.MILLISECONDS)
                    .switchMap(new Func1<Environment, Observable<Command>>() {
                        // Horn registration happens only when environment.subject emits. The 100
                        // ms debounce merges bursts, so setUid followed at once by setChannel
                        // leads to one registration. switchMap drops the previous commandSubject
                        // subscription before it subscribes again.
                        @Override
                        public Observable<Command> call(Environment environment) {
                            Map<String, Object> param = DiggersUtils.toHornParams(environment);
                            Horn.register("qcs_diggers", hornListener, param);

                            DiggersLog.logTrace(TAG, "diggers register Horn with :", param);

                            // Null while the pipeline is stopped, so only a running service
                            // receives the updated environment.
                            if (serviceConnector != null) {
                                serviceConnector.setEnvironment(DiggersManager.this.environment);
                            }

                            return hornListener.commandSubject;
                        }
                    });

            // Each command that arrives goes to applyCommand. An error ends the Rx stream, and
            // onError does nothing, so no later commands are applied.
            commandSubscription = commands.subscribe(new Subscriber<Command>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Command command) {
                    applyCommand(command);
                }

            });

            // Restores the saved state. enabled starts false, so only a stored true leads to a
            // start and a write.
            boolean enable = this.context.getSharedPreferences("diggers", Context.MODE_PRIVATE)
                    .getBoolean("enableDiggers", false);

            setEnabled(enable);
        }
    }

    private boolean initialized = false;

    public final void log(String log) {
        log(log, false);
    }

    public final void log(String log, boolean encrypt) {
        writeLog(log, encrypt, false, null);
    }

    public final void log(String log, @Nullable FlushCallback callback) {
        writeLog(log, false, false, callback);
    }

    public final void log(String log, boolean flushNow, @Nullable FlushCallback callback) {
        writeLog(log, false, flushNow, callback);
    }

    /**
     * Drops null or empty text, and drops everything while stopped. The timestamp is the trigger's
     * last sample time, not the current clock. A UUID is assigned only when a callback is given,
     * and it is registered with logStatusManager before enqueue. Any exception is logged and the
     * entry is lost.
     */
    private void writeLog(String log, boolean encrypt, boolean flushNow, @Nullable FlushCallback callback) {
        if (!started || TextUtils.isEmpty(log)) {
            return;
        }

        try {
            Event event = eventPool.obtain(Event.class);
            CustomLog extra = eventPool.obtain(CustomLog.class);

            extra.threadName = Thread.currentThread().getName();
            extra.encrypt = encrypt;
            extra.log = log;
            event.extra = extra;

            event.type = "diggers";
            event.subType = "custom_log";
            event.uid = environment.userId;
            event.timestamp = trigger.lastSampleTime;
            event.session = getDiggersRuntime().value;
            event.quickFlush = flushNow;

            if (callback != null) {
                event.uuid = newUuid();
                logStatusManager.observe(event.uuid, callback);
            }

            serviceConnector.enqueue(event, flushNow);
        } catch (Exception e) {
            DiggersLog.logTrace(TAG, "log exception", e);
        }
    }

    /**
     * TextUtils.equals treats nulls safely; setting the same value again pushes nothing and causes
     * no re-registration.
     */
    public final void setUid(@Nullable String uid) {
        if (!TextUtils.equals(uid, environment.userId)) {
            environment.userId = uid;
            environment.subject.onNext(environment);
        }
    }

    //区分app 版本
    public final void setAppVersion(@Nullable String appVersion) {
        if (!TextUtils.equals(appVersion, environment.deviceUniqueId)) {
            environment.deviceUniqueId = appVersion;
            environment.subject.onNext(environment);
        }
    }

    //渠道
    public final void setChannel(@Nullable String channel) {
        if (!TextUtils.equals(channel, environment.channel)) {
            environment.channel = channel;
            environment.subject.onNext(environment);
        }
    }

    //城市信息 packageMd5
    public final void setCityId(@Nullable String cityId) {
        // The city id is stored in packageMd5, which Carrier receives as the device id.
        if (!TextUtils.equals(cityId, environment.packageMd5)) {
            environment.packageMd5 = cityId;
            environment.subject.onNext(environment);
        }
    }

    public final void disableDebug(boolean disabled) {
        if (environment.debug) {
            environment.debug = false;
            environment.subject.onNext(environment);
        }
    }

    /**
     * Returns when disabled, or when stopped because the connector is then null. The epoch millis
     * are formatted in the device's default time zone: start=0 in UTC+8 gives "1970-01-01
     * 08:00:00". A connected service uploads at once, and a RemoteException drops the command.
     * Otherwise the command is kept as pendingCommand and replaces any earlier one.
     */
    public final void uploadLogsBetween(long start, long end, boolean force) {
        if (!enabled) return;

        Command command = new Command();
        command.enabled = true;

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        command.start = format.format(new Date(start));
        command.end = format.format(new Date(end));
        command.wifiOnly = false;
        command.active = true;

        DiggersServiceConnector connector = serviceConnector;
        if (connector == null) return;
        if (connector.service != null) {
            try {
                connector.service.upload(command);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }
        // 服务尚未连接，先暂存命令
        connector.pendingCommand = command;
    }

    /**
     * Merges pool stats and then connector state, so a duplicate key takes the connector's value.
     * The map is empty while stopped.
     */
    @NonNull
    @WorkerThread
    public final Map<String, String> collectExtraInfo() {
        Map<String, String> info = new HashMap<>();

        if (eventPool != null) {
            info.putAll(eventPool.dumpStats());
        }

        if (serviceConnector != null) {
            info.putAll(serviceConnector.dumpState());
        }

        return info;
    }

    /**
     * Unlike setEnabled(false), this neither saves the flag nor clears enabled. It also ends the
     * command subscription, and init will not resubscribe because initialized stays true.
     */
    public final void stop() {
        stopInternal();

        if (commandSubscription != null) {
            commandSubscription.unsubscribe();
            commandSubscription = null;
        }
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Needs init to have set context first. The flag is saved asynchronously through apply(), and
     * only a real change saves it or starts or stops the pipeline.
     */
    public final void setEnabled(boolean enable) {
        if (enable != enabled) {
            enabled = enable;

            //remember this state
            context.getSharedPreferences("diggers", Context.MODE_PRIVATE).edit()
                    .putBoolean("enableDiggers", enable).apply();

            updateEnabledState(enable);
        }
    }

    private void updateEnabledState(boolean enabled) {
        if (enabled) {
            start();
        } else {
            stopInternal();
        }
    }

    @NonNull
    @Override
    public final DiggersRuntime getDiggersRuntime() {
        return runtime;
    }

    public final Context getContext() {
        return context;
    }

    @NonNull
    private ObjectPoolManager createEventPool() {
        int maxIdle = Math.max(0, context.getSharedPreferences("diggers", Context.MODE_PRIVATE).
                getInt("poolMaxIdle", 1000));

        ObjectPoolManager poolManager = new ObjectPoolManager();

        poolManager.register(Event.class, new AbstractObjectPool<Event>(Event.class, maxIdle) {
            @Override
            public Event create(Object... args) {
                return new Event();
            }
        });

        poolManager.register(MethodLog.class, new AbstractObjectPool<MethodLog>(MethodLog.class, maxIdle) {
            @Override
            public MethodLog create(Object... args) {
                return new MethodLog();
            }
        });

        poolManager.register(EnvironmentLog.class, new AbstractObjectPool<EnvironmentLog>(EnvironmentLog.class, maxIdle / 10) {
            @Override
            public EnvironmentLog create(Object... args) {
                return new EnvironmentLog();
            }
        });

        poolManager.register(CustomLog.class, new AbstractObjectPool<CustomLog>(CustomLog.class, maxIdle / 10) {
            @Override
            public CustomLog create(Object... args) {
                return new CustomLog();
            }
        });

        return poolManager;
    }

    /**
     * A missing poolMaxIdle removes the key, so the default of 1000 applies again. The value
     * affects only pools built at the next startInternal. setEnabled runs before the sampler
     * checks, so after a disabling command sampler is null and sampling is skipped.
     */
    final void applyCommand(Command command) {
        SharedPreferences.Editor editor = context.getSharedPreferences("diggers", Context.MODE_PRIVATE).edit();
        if (command.poolMaxIdle != null) {
            editor.putInt("poolMaxIdle", command.poolMaxIdle);
        } else {
            editor.remove("poolMaxIdle");
        }
        editor.apply();

        setEnabled(command.enabled);

        if (sampler != null) {
            if (command.profileEnabled) {
                long interval = command.profileInterval;
                // A profileInterval of zero or less keeps the current interval. A change restarts
                // sampling only if a task is already scheduled.
                if (interval > 0L && interval != sampler.intervalMs) {
                    sampler.intervalMs = interval;
                    // 正在采样时按新间隔重启
                    if (sampler.scheduledTask != null) {
                        sampler.stopSampling();
                        sampler.startSampling();
                    }
                }

                sampler.startSampling();
            } else {
                sampler.stopSampling();
            }
        }
    }

    final synchronized void start() {
        startInternal(true);
    }

    /**
     * Check-and-set under the instance lock, so concurrent calls build the pipeline only once.
     */
    final synchronized void startInternal(boolean enabled) {
        if (!started) {
            started = true;
        } else {
            return;
        }

        // Negative stored values clamp to 0. EnvironmentLog and CustomLog pools get a tenth with
        // integer division: 1000 gives 100, and 5 gives 0.
        int maxIdle = Math.max(0, context.getSharedPreferences("diggers", Context.MODE_PRIVATE).
                getInt("poolMaxIdle", 1000));

        eventPool = new ObjectPoolManager();

        eventPool.register(Event.class, new AbstractObjectPool<Event>(Event.class, maxIdle) {
            @Override
            public Event create(Object... args) {
                return new Event();
            }
        });

        eventPool.register(MethodLog.class, new AbstractObjectPool<MethodLog>(MethodLog.class, maxIdle) {
            @Override
            public MethodLog create(Object... args) {
                return new MethodLog();
            }
        });

        eventPool.register(EnvironmentLog.class, new AbstractObjectPool<EnvironmentLog>(EnvironmentLog.class, maxIdle / 10) {
            @Override
            public EnvironmentLog create(Object... args) {
                return new EnvironmentLog();
            }
        });

        eventPool.register(CustomLog.class, new AbstractObjectPool<CustomLog>(CustomLog.class, maxIdle / 10) {
            @Override
            public CustomLog create(Object... args) {
                return new CustomLog();
            }
        });

        subscriptions = new rx.subscriptions.CompositeSubscription();

        // Each start opens a new session, so events logged after a restart carry a different
        // session id.
        runtime.value = newUuid();
        runtime.key = context.getDir("diggers", 0).getPath();

        serviceConnector = new DiggersServiceConnector(context, eventPool, environment);

        // 先更新状态监听
        serviceConnector.logStatusCallback = logStatusManager;
        if (serviceConnector.service != null) {
            try {
                serviceConnector.service.observeLogStatus(logStatusManager);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // The service receives the runtime and environment as intent extras. On failure the
        // exception goes to DiggersMonitor and bound stays false.
        if (!serviceConnector.bound) {
            Intent intent = new Intent(serviceConnector, DiggersService.class);
            intent.putExtra("runtime", InstanceHolder.instance.getDiggersRuntime());
            intent.putExtra("environment", InstanceHolder.instance.environment);
            try {
                serviceConnector.startService(intent);
                serviceConnector.bindService(intent, serviceConnector, 4);
                serviceConnector.bound = true;
            } catch (Throwable e) {
                DiggersMonitor.reportServiceException(e);
                e.printStackTrace();
            }
        }

        trigger = new TimestampTrigger(serviceConnector, eventPool);

        //添加采样源
        trigger.addSampleSource(new DeviceStateSource());
        trigger.addSampleSource(new ThreadCountSource());
        trigger.addSampleSource(new AppStateSource());

        // Acts both as a sample source and as the lifecycle callback that stopInternal
        // unregisters.
        activityTracker = new ActivityTracker();
        trigger.addSampleSource(activityTracker);

        ((Application) context).registerActivityLifecycleCallbacks(activityTracker);

        flushTrigger = new MethodTraceHook(this, serviceConnector, eventPool);
        trigger.addSampleSource(flushTrigger);

        trigger.addSampleSource(serviceConnector);

        trigger.start();

        // Registered with PatchProxy only after the trigger has started; stopInternal unregisters
        // it.
        PatchProxy.register(flushTrigger);

        //创建采样器

        sampler = new PeriodicSampler();

        // Any pool that is also a SampleSource feeds the periodic sampler, together with the
        // connector.
        for (ObjectPool<?> pool : eventPool.pools.values()) {
            if (pool instanceof TimestampTrigger.SampleSource) {
                sampler.addSource((TimestampTrigger.SampleSource) pool);
            }
        }

        sampler.addSource(serviceConnector);

        logStatusManager.start();
    }

    /**
     * Clearing started first makes writeLog return early. Each piece is then shut down and nulled
     * so the next start rebuilds it from scratch. Pools are cleared before the reference is
     * dropped.
     */
    final synchronized void stopInternal() {
        if (!started) {
            return;
        } else {
            started = false;
        }

        if (sampler != null) {
            sampler.stopSampling();
            sampler = null;
        }

        if (trigger != null) {
            trigger.quit();
            trigger = null;
        }

        if (serviceConnector != null) {
            serviceConnector.unbindFromService();
            serviceConnector = null;
        }

        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }

        if (flushTrigger != null) {
            PatchProxy.unregister(flushTrigger);
            flushTrigger = null;
        }

        if (eventPool != null) {
            for (ObjectPool pool : eventPool.pools.values()) {
                pool.clear();
            }
            eventPool = null;
        }

        // context is null only if stopInternal runs before init.
        if (context != null) {
            ((Application) context).unregisterActivityLifecycleCallbacks(activityTracker);
        }
        activityTracker = null;

        logStatusManager.stop();
    }

    @NonNull
    public final Environment getEnvironment() {
        return environment;
    }

    /**
     * Returns the trigger's last sample time. It needs a started pipeline, because trigger is null
     * otherwise.
     */
    final long getTriggerInterval() {
        return trigger.lastSampleTime;
    }

    @NonNull
    private String newUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Throws unless environment.debug is set. It does nothing when disabled, stopped or not yet
     * connected, and unlike uploadLogsBetween it queues nothing.
     */
    final void debugTriggerUpload(long start, long end, String tag) {
        if (!environment.debug) {
            throw new IllegalStateException("cannot be called in release build");
        }
        if (!enabled) {
            return;
        }

        DiggersServiceConnector connector = serviceConnector;
        if (connector == null) {
            return;
        }
        try {
            if (connector.service != null) {
                connector.service.debugTriggerUploadNow(start, end, tag);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same debug guard as debugTriggerUpload, but it does not check enabled.
     */
    final void debugClearFile(int daysFromNow, float ratio) {
        if (!environment.debug) {
            throw new IllegalStateException("cannot be called in release build");
        }

        DiggersServiceConnector connector = serviceConnector;
        if (connector == null) {
            return;
        }
        try {
            if (connector.service != null) {
                connector.service.debugTriggerClearFile(daysFromNow, ratio);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
