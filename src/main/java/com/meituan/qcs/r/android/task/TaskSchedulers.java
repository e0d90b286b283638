/*
 * Builds two process-wide RxJava schedulers, one over a pool for I/O-style work and one over a
 * pool for computation. Both are created together, once, the first time either getter is called.
 */
package com.meituan.qcs.r.android.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.internal.util.RxThreadFactory;
import rx.schedulers.Schedulers;

/**
 * 异步任务工作在统一线程池的调度器
 * <p>
 * IO密集型任务、短任务：核心线程 [2, 4]，最大 CPU * 2 + 1
 * 计算任务：最大 CPU + 1
 */
public final class TaskSchedulers {

    private static final int IO_QUEUE_SIZE = 128;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Shared by both pools: when a pool's queue is full and it is at its thread limit, the oldest
     * queued task is dropped and the new one is queued in its place.
     */
    private static RejectedExecutionHandler rejectionHandler = new ThreadPoolExecutor.DiscardOldestPolicy();

    /**
     * Clamps CPU - 1 into [2, 4]; for example, 8 CPUs gives min(7, 4) = 4, and 2 CPUs gives max(2,
     * 1) = 2.
     */
    private static final int corePoolSize = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int maxPoolSize = CPU_COUNT * 2 + 1;
    private static final int computeMaxPoolSize = CPU_COUNT + 1;
    private ThreadFactory ioThreadFactory;
    private ExecutorService ioExecutor;
    private ThreadFactory computeThreadFactory;
    private ExecutorService computeExecutor;
    private Scheduler ioScheduler;
    private Scheduler computeScheduler;

    private TaskSchedulers() {
        ioThreadFactory = new RxThreadFactory("QcsIo-");
        // Extra threads beyond the core size start only once the 128-slot queue is full; those
        // extra threads exit after 60 idle seconds.
        ioExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(IO_QUEUE_SIZE),
                ioThreadFactory, rejectionHandler);

        computeThreadFactory = new RxThreadFactory("QcsCp-");
        // Core threads start as work arrives, up to CPU + 1, before work waits in the bounded queue;
        // idle ones exit after 60 seconds.
        computeExecutor = new ThreadPoolExecutor(computeMaxPoolSize, computeMaxPoolSize,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(IO_QUEUE_SIZE * 2),
                computeThreadFactory, rejectionHandler);
        ((ThreadPoolExecutor) computeExecutor).allowCoreThreadTimeOut(true);
        ioScheduler = Schedulers.from(ioExecutor);
        computeScheduler = Schedulers.from(computeExecutor);
    }

    private static TaskSchedulers getInstance() {
        return InstanceHolder.instance;
    }

    public static Scheduler getIoScheduler() {
        return getInstance().ioScheduler;
    }

    public static Scheduler getComputeScheduler() {
        return getInstance().computeScheduler;
    }

    /**
     * The holder class is initialized only on its first use in getInstance.
     */
    static final class InstanceHolder {
        public static TaskSchedulers instance = new TaskSchedulers();
    }
}
