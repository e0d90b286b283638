/*
 * Singleton that builds fixed and scheduled pools. Jarvis.factory picks the caller's thread
 * factory or a named one. A non-null handler replaces the pool's rejection handler after the pool
 * is built.
 */
package com.sankuai.android.jarvis;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Pools made with the caller's thread factory (a named one when none is given) and rejection
 * handler (the pool's default when none is given).
 */
public final class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public ExecutorService newFixedThreadPool(String name, int threads, ThreadFactory factory,
                                              RejectedExecutionHandler handler) {
        // Core equals max with zero keep-alive and an unbounded queue, so threads never time out
        // and extra tasks wait in the queue.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), Jarvis.factory(name, factory));
        // A null handler keeps ThreadPoolExecutor's default, which throws
        // RejectedExecutionException, for example after shutdown.
        if (handler != null) {
            executor.setRejectedExecutionHandler(handler);
        }
        return executor;
    }

    public ScheduledExecutorService newScheduledThreadPool(String name, int threads, ThreadFactory factory,
                                                           RejectedExecutionHandler handler) {
        // A scheduled pool with threads core threads and its own unbounded delay queue.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(threads, Jarvis.factory(name, factory));
        if (handler != null) {
            executor.setRejectedExecutionHandler(handler);
        }
        return executor;
    }

    public ScheduledExecutorService newSingleThreadScheduledExecutor(String name, ThreadFactory factory,
                                                                     RejectedExecutionHandler handler) {
        // The same scheduled pool with one thread, so due tasks run one at a time.
        return newScheduledThreadPool(name, 1, factory, handler);
    }
}
