/*
 * Binds the application context to DiggersService and relays events and settings to it over the
 * IDiggersInterface binder. Callers add events to a bounded EventQueue through enqueue. After
 * onServiceConnected, a background daemon worker polls that queue, turns each event's extra into
 * JSON in info, buffers up to 1000 events, commits them through commitEvent, then clears and
 * recycles them into the pool. The environment, log-status callback and an upload command given
 * before connection are kept in fields and replayed on connect. unbindFromService stops the worker
 * by clearing running and drops the service reference.
 */
package com.meituan.qcs.diggers;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.meituan.qcs.diggers.stat.DiggersMonitor;
import com.meituan.qcs.diggers.util.DiggersLog;
import com.meituan.qcs.diggers.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 负责
 * <p>
 * 1、绑定{@link DiggersService}
 * <p>
 * 2、维护{@link Event}消息队列，由{@link #enqueue(Event)}的调用者执行入队，worker线程周期性取出并送入{@link IDiggersInterface#commitEvent(Event[], int)}
 */
public final class DiggersServiceConnector extends ContextWrapper implements ServiceConnection,
        TimestampTrigger.SampleSource {
    private static final String TAG = "v";
    /**
     * The thread name is the fixed prefix followed by TAG, and TAG also labels the log line
     * written when commitEvent skips events.
     */
    private static final String THREAD_NAME = "diggers-" + TAG;

    /**
     * 用于回收Event及其附带对象
     */
    private final ObjectPoolManager pool;
    /**
     * Used only on the worker thread, to turn an event's extra object into its info string.
     */
    private final Gson gson = GsonProvider.get();

    /**
     * Event消息
     * <p>
     * 由{@link #enqueue(Event)}添加，由worker线程取出
     */
    private final EventQueue<Event> eventQueue;

    /**
     * Null until onServiceConnected and reset to null by unbindFromService; it is read both from
     * caller threads and from the worker thread.
     */
    @Nullable
    IDiggersInterface service = null;

    /**
     * The latest value given to setEnvironment, replayed on every connection.
     */
    private Environment environment = null;
    /**
     * Volatile, and kept even while disconnected, so it can be registered again on each connect.
     */
    volatile IDiggersLogStatusCallback logStatusCallback = null;

    /**
     * 服务连接前收到的上传命令，连接后再发送
     */
    volatile Command pendingCommand = null;

    /**
     * 一条长驻线程，周期性获取Event消息并通过{@link #service}提交给DiggersService
     * <p>
     * 在{@link #onServiceConnected(ComponentName, IBinder)}中启动，{@link #unbindFromService()}中停止
     */
    private Thread workerThread = null;

    /**
     * Set once startService and bindService return without throwing, and again on connect; it
     * stops bindToService from binding twice and lets unbindFromService unbind only once.
     */
    boolean bound = false;

    /**
     * worker线程是否继续运行
     */
    private volatile boolean running = false;

    /**
     * Set by enqueue(event, true) and consumed by the worker with getAndSet(false), so several
     * requests between two loop passes collapse into one commit.
     */
    private final AtomicBoolean commitRequested = new AtomicBoolean(false);

    /**
     * 提交时被{@link #service}跳过的Event数量
     */
    private final AtomicLong skippedEvents = new AtomicLong(0);

    /**
     * Holds the peak queue count seen by enqueue since the last type 1 sample.
     */
    private final QueueStats queueStats;

    public DiggersServiceConnector(@NonNull Context context, @NonNull ObjectPoolManager pool, @NonNull
            Environment environment) {
        // Wraps the application context rather than the given one, so binding and service calls go
        // through the process-wide context.
        super(context.getApplicationContext());
        this.pool = pool;
        queueStats = new QueueStats();
        eventQueue = new EventQueue<>(5000);
        // The service is still null here, so this only records the environment for replay on
        // connect.
        setEnvironment(environment);
    }

    /**
     * Does nothing while bound. The intent carries the runtime and environment taken from the
     * DiggersManager singleton; if startService or bindService throws, bound stays false so a
     * later call tries again, and the failure is reported to DiggersMonitor.
     */
    public final void bindToService() {
        if (!bound) {
            Intent intent = new Intent(
                    DiggersServiceConnector.this, DiggersService.class);
            intent.putExtra("runtime", DiggersManager.getInstance().getDiggersRuntime());
            intent.putExtra("environment", DiggersManager.getInstance().environment);

            try {
                startService(intent);
                bindService(intent, DiggersServiceConnector.this, BIND_NOT_FOREGROUND);
                bound = true;
            } catch (Throwable throwable) {
                DiggersMonitor.reportServiceException(throwable);
                throwable.printStackTrace();
            }
        }
    }

    /**
     * 添加一个message到队列
     * <p>
     * 队列已满时添加失败，记为丢失的日志
     */
    public final void enqueue(@NonNull Event event) {
        enqueue(event, false);
    }

    /**
     * Both branches amount to offer(event, event.quickFlush). On success the peak is updated from
     * the current queue count; on failure one lost log is counted. With commitNow, the worker
     * commits on its next pass even if few events are buffered: with 3 buffered, it polls this
     * event, has 4, and commits all 4.
     */
    public final void enqueue(@NonNull Event event, boolean commitNow) {
        if (event.quickFlush ? eventQueue.offer(event, true) : eventQueue.offer(event, false)) {
            queueStats.updateMax(eventQueue.count.get());
        } else {
            DiggersMonitor.countLostLogs(1);
        }

        if (commitNow) {
            commitRequested.compareAndSet(false, true);
        }
    }

    /**
     * The value is always stored, and also pushed at once when connected; a RemoteException is
     * only printed, and the stored value is still replayed on the next connect.
     */
    public final void setEnvironment(@NonNull Environment environment) {
        this.environment = environment;
        if (service != null) {
            try {
                service.setEnvironment(this.environment);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void resendEnvironment() {
        if (environment != null && service != null) {
            try {
                service.setEnvironment(environment);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public final void observeLogStatus(IDiggersLogStatusCallback callback) {
        this.logStatusCallback = callback;
        if (service != null) {
            try {
                service.observeLogStatus(logStatusCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void resendLogStatusCallback() {
        if (logStatusCallback != null && service != null) {
            try {
                service.observeLogStatus(logStatusCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * While disconnected only one command is kept, so a second call before connection replaces the
     * first.
     */
    public final void upload(@NonNull Command command) {
        if (service != null) {
            try {
                service.upload(command);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            pendingCommand = command;
        }
    }

    /**
     * pendingCommand is cleared even when the upload threw, so a failed command is not retried.
     */
    private void resendCommand() {
        if (pendingCommand != null && service != null) {
            try {
                service.upload(pendingCommand);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            pendingCommand = null;
        }
    }

    /**
     * Replays the environment, then the callback, then the pending command, and only after that
     * starts the worker that commits events.
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        bound = true;

        this.service = IDiggersInterface.Stub.asInterface(binder);

        if (environment != null && this.service != null) {
            try {
                this.service.setEnvironment(environment);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        if (logStatusCallback != null && this.service != null) {
            try {
                this.service.observeLogStatus(logStatusCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        if (pendingCommand != null && this.service != null) {
            try {
                this.service.upload(pendingCommand);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            pendingCommand = null;
        }

        // running must be true before the thread starts, or its loop would exit at once.
        running = true;
        workerThread = ThreadUtils.createThread(new Runnable() {
            @Override
            public void run() {
                // 设为后台线程
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                // bufIdx counts the filled slots, always from 0 to 1000; the buffer is kept across
                // loop passes until a commit succeeds.
                final Event[] eventBuf = new Event[1000];
                int bufIdx = 0;

                while (running) {
                    Event event = null;
                    try {
                        // Waits at most one second and returns null on timeout, so running and
                        // commitRequested are rechecked at least once a second even when the queue
                        // is empty.
                        event = eventQueue.poll(1, TimeUnit.SECONDS);
                    } catch (Exception e) {
                        // 运行中出现异常则结束线程
                        if (running) return;
                    }

                    if (event != null) {
                        // The buffer can only reach 1000 when commits keep failing, because a
                        // commit is attempted once 999 events are buffered; the event is then
                        // dropped and counted lost.
                        if (bufIdx < 1000) {
                            eventBuf[bufIdx] = event;
                            bufIdx++;

                            // 将自定义日志预先序列化，写入其info字段，并将extra赋空
                            serializeCustomLog(event);
                        } else {
                            DiggersMonitor.countLostLogs(1);
                        }
                    }

                    // The request is consumed even when the commit below is skipped, so a request
                    // that arrives while the buffer is empty has no effect.
                    final boolean commit = commitRequested.getAndSet(false);
                    // 缓冲为空，或者取到了消息、未请求提交且缓冲未满时，不提交
                    if (bufIdx == 0 || (event != null && !commit && bufIdx < 1000 - 1)) {
                        continue;
                    }

                    try {
                        // Reads the field once, so the null check and the call use the same
                        // reference even if unbind clears the field in between.
                        IDiggersInterface diggersService = service;
                        if (diggersService != null) {
                            int commitCount;

                            // The return value is treated as the number committed: with 50
                            // buffered and 48 returned, 2 are added to skippedEvents and counted
                            // lost.
                            commitCount = diggersService.commitEvent(eventBuf, bufIdx);
                            commitCount = bufIdx - commitCount;

                            skippedEvents.addAndGet(commitCount);

                            if (commitCount > 0) {
                                DiggersLog.log(TAG, "commitEvent skipped ", commitCount, " events!");
                                DiggersMonitor.countLostLogs(commitCount);
                            }

                            // 清空已提交的Event并回收
                            for (int i = 0; i < bufIdx; ++i) {
                                Event iv = eventBuf[i];
                                if (iv != null) {
                                    iv.type = null;
                                    iv.session = null;
                                    iv.subType = null;
                                    iv.timestamp = 0;
                                    iv.uid = null;
                                    iv.tag = null;
                                    iv.info = null;
                                    iv.extra = null;
                                    iv.quickFlush = false;
                                    iv.uuid = null;
                                    pool.recycle(iv);
                                }

                                eventBuf[i] = null;
                            }

                            bufIdx = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Events still buffered when the loop ends go back to the queue for the next worker.
                for (int i = 0; i < bufIdx; ++i) {
                    Event iv = eventBuf[i];
                    // Requeues each event with its own quickFlush flag; if the queue is full, the
                    // event is counted lost.
                    if (iv != null && !eventQueue.offer(iv, iv.quickFlush)) {
                        DiggersMonitor.countLostLogs(1);
                    }
                    eventBuf[i] = null;
                }
            }
        }, THREAD_NAME);
        // Daemon, so it does not keep the process from exiting.
        workerThread.setDaemon(true);
        workerThread.start();
    }

    /**
     * Does nothing when extra is null. An encrypting CustomLog gets its log replaced by a fixed
     * prefix plus the CacheCrypto.encrypt output, and its flag cleared so it is not encrypted
     * twice. If Gson throws, info keeps its old value, but extra is still cleared and returned to
     * the pool.
     */
    private void serializeCustomLog(Event event) {
        Object depository = event.extra;
        if (depository != null) {
            // encrypt
            if (depository instanceof CustomLog) {
                CustomLog iv = (CustomLog) depository;
                if (iv.encrypt) {
                    iv.log = "eatLiveBetter" + com.meituan.qcs.carrier.cache.CacheCrypto.encrypt(iv.log);
                    iv.encrypt = false;
                }
            }

            try {
                event.info = gson.toJson(event.extra);
            } catch (Exception e) {
                e.printStackTrace();
            }

            event.extra = null;
            pool.recycle(depository);
        }
    }

    /**
     * Stops and unbinds only when bound; what follows always runs. Clearing running makes the
     * worker exit after its current poll, up to one second, without waiting for it. With service
     * null, it commits nothing more and requeues its buffer. Any pending command is discarded.
     */
    public final void unbindFromService() {
        if (bound) {
            bound = false;

            try {
                stopService(new Intent(
                        DiggersServiceConnector.this, DiggersService.class));
                unbindService(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        running = false;
        this.service = null;
        this.workerThread = null;
        this.pendingCommand = null;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        DiggersLog.log(TAG, "onServiceDisconnected");
        unbindFromService();
    }

    /**
     * Does nothing while disconnected.
     */
    public final void debugTriggerUploadNow(long startTime, long endTime, String requestId) {
        try {
            if (service != null) {
                service.debugTriggerUploadNow(startTime, endTime, requestId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while disconnected.
     */
    public final void debugTriggerClearFile(int expireHours, float maxStorageSpacePortion) {
        try {
            if (service != null) {
                service.debugTriggerClearFile(expireHours, maxStorageSpacePortion);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void sample(int type, @NonNull Map<String, Object> params) {
        // 只处理类型1的采样
        if (type == 1) {
            params.put("queue.size", eventQueue.count.get());
            params.put("queue.sizeMax", queueStats.maxSize);
            queueStats.resetMax();

            long skipped = skippedEvents.getAndSet(0);
            if (skipped > 0) {
                params.put("queue.skippedEvents", skipped);
            }

            try {
                if (service != null) {
                    service.sample(type, params);
                }
            } catch (RemoteException e) {
                // ignore
            }
        }
    }

    /**
     * Returns an empty map when disconnected or when the remote call fails.
     */
    final Map<String, String> dumpState() {
        try {
            if (service != null) {
                return service.dump();
            }
        } catch (RemoteException e) {
            // ignore
        }
        return new HashMap<>();
    }

    /**
     * 队列大小统计类
     */
    static final class QueueStats {
        /**
         * 历史峰值
         * <p>
         * 每次统计诊断信息时重置为0
         */
        int maxSize = 0;

        private QueueStats() {
        }

        /**
         * Keeps the largest value seen: counts of 3, 7 and 5 leave 7 until resetMax.
         */
        final void updateMax(int size) {
            maxSize = Math.max(size, maxSize);
        }

        final void resetMax() {
            maxSize = 0;
        }
    }
}
