/*
 * Lazily builds one process-wide pool and hands runnables to it. Callers reach it through
 * getInstance, and every call after the first returns that same instance.
 */
package com.meituan.android.common.locate.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The locate SDK's background pool for slow work (database, files, network): up to four threads
 * that end after a minute without work.
 */
public final class BackgroundExecutor {

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile BackgroundExecutor instance;

    private final ExecutorService pool;

    private BackgroundExecutor() {
        final AtomicInteger count = new AtomicInteger();
        // Core and maximum size are both four and the queue has no bound, so a fifth job running
        // at the same time waits in the queue instead of adding a thread.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        // The counter keeps rising as timed-out threads are replaced, so names are
                        // never reused. The threads are daemon threads, so they do not keep the
                        // process from exiting.
                        Thread t = new Thread(r, "locate_background_" + count.incrementAndGet());
                        t.setDaemon(true);
                        return t;
                    }
                });
        executor.allowCoreThreadTimeOut(true);
        pool = executor;
    }

    public static BackgroundExecutor getInstance() {
        if (instance == null) {
            synchronized (BackgroundExecutor.class) {
                if (instance == null) {
                    instance = new BackgroundExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        // Null jobs are dropped quietly, because ThreadPoolExecutor.execute would throw on them.
        if (runnable != null) {
            pool.execute(runnable);
        }
    }
}
