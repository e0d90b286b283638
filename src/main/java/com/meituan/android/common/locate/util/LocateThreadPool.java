/*
 * Lazily creates one shared cached pool and runs submitted jobs on it, returning a Future for each
 * job.
 */
package com.meituan.android.common.locate.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** The SDK's pool for track work handed in with submit. */
public final class LocateThreadPool {
    private static volatile LocateThreadPool instance;
    private final ExecutorService pool;

    private LocateThreadPool() {
        final AtomicInteger count = new AtomicInteger();
        // A cached pool adds a thread whenever none is idle, so jobs never wait in a queue. Idle
        // threads are reused and end after sixty seconds without work.
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "locate_pool_" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }

    public static LocateThreadPool getInstance() {
        if (instance == null) {
            synchronized (LocateThreadPool.class) {
                if (instance == null) {
                    instance = new LocateThreadPool();
                }
            }
        }
        return instance;
    }

    public Future<?> submit(Runnable runnable) {
        // An exception thrown by a job is kept in the returned Future instead of being thrown on
        // the pool thread. A null runnable throws.
        return pool.submit(runnable);
    }
}
