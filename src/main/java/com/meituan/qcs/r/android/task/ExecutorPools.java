/*
 * Two process-wide executors are built once when the class loads: an unbounded cached pool and a
 * scheduled pool sized to the CPU count. Both share one thread factory, which names each thread
 * from a pool counter and a per-factory thread counter. It also resets daemon status and priority,
 * so pool threads do not inherit them from the thread that caused their creation.
 */
package com.meituan.qcs.r.android.task;

import android.support.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorPools {

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    private static final ThreadFactory threadFactory = new NamedThreadFactory();

    public static final ExecutorService cachedExecutor = Executors.newCachedThreadPool(threadFactory);

    /**
     * With 8 available processors, this pool keeps 8 core threads for delayed and periodic tasks.
     */
    public static final ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(
            cpuCount, threadFactory);

    // 创建带名称前缀、非守护、普通优先级的线程
    static final class NamedThreadFactory implements ThreadFactory {

        /**
         * Static, so each factory instance takes a distinct pool number, while threadNumber counts
         * per factory.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private AtomicInteger threadNumber = new AtomicInteger(1);
        private ThreadGroup group;
        private String namePrefix;

        public NamedThreadFactory() {
            // An empty pool name gives names like qcs-pool--1-thread-1 for the first factory's
            // first thread.
            this("");
        }

        public NamedThreadFactory(String pool) {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "qcs-pool-" + pool + "-" + poolNumber.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public final Thread newThread(@NonNull Runnable runnable) {
            // A stack size of 0 lets the VM pick its default.
            Thread t = new Thread(group, runnable,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
