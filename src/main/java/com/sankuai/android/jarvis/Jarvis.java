/*
 * Creates the app's executors and threads, most of them with a JarvisThreadFactory built from the
 * given name, so each pool numbers its own threads from 1. The shared pool is made once when the
 * class loads, and sharedExecutor hands that same pool to every caller. The overload taking a
 * ThreadFactory goes through factory(), which ThreadPoolManager also uses to choose between the
 * caller's factory and a named one.
 */
package com.sankuai.android.jarvis;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread and pool creation for the app: every thread is named after the pool it belongs to.
 */
public final class Jarvis {

    public static ChangeQuickRedirect redirectTarget;

    /** Threads of the shared pool: as many as cores, at least two, idle ones end after 30 s. */
    private static final ThreadPoolExecutor shared;

    static {
        // The floor of two keeps a second worker on single-core devices: 8 cores give 8 threads, 1
        // core gives 2.
        int cores = Math.max(2, Runtime.getRuntime().availableProcessors());
        // Core equals max and the queue is unbounded, so tasks beyond the thread count wait in the
        // queue instead of adding threads or being rejected.
        shared = new ThreadPoolExecutor(cores, cores, 30, TimeUnit.SECONDS,
                new java.util.concurrent.LinkedBlockingQueue<Runnable>(), new JarvisThreadFactory("jarvis-shared"));
        // Lets even core threads end after 30 s idle, so an unused shared pool holds no threads;
        // without it the core threads would stay alive.
        shared.allowCoreThreadTimeOut(true);
    }

    private Jarvis() {
    }

    /** The pool for short tasks that need no pool of their own. */
    public static ExecutorService sharedExecutor() {
        return shared;
    }

    public static Thread newThread(String name, Runnable runnable) {
        // Not a pool thread: the name is used as given, with no numbered suffix, and null becomes
        // "jarvis"; the thread is returned unstarted.
        return new Thread(runnable, name == null ? "jarvis" : name);
    }

    /** A pool of one thread that ends when idle, for work of one kind done in order. */
    public static ExecutorService newExecutor(String name) {
        // One thread and an unbounded queue run tasks one at a time in submission order; once that
        // thread has been idle for 30 s it ends, and the next task gets a new one.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
                new java.util.concurrent.LinkedBlockingQueue<Runnable>(), new JarvisThreadFactory(name));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ExecutorService newCachedThreadPool(String name) {
        return Executors.newCachedThreadPool(new JarvisThreadFactory(name));
    }

    public static ExecutorService newFixedThreadPool(String name, int threads) {
        return Executors.newFixedThreadPool(threads, new JarvisThreadFactory(name));
    }

    public static ExecutorService newSingleThreadExecutor(String name) {
        return Executors.newSingleThreadExecutor(new JarvisThreadFactory(name));
    }

    public static ScheduledExecutorService newScheduledThreadPool(String name, int threads) {
        return Executors.newScheduledThreadPool(threads, new JarvisThreadFactory(name));
    }

    public static ScheduledExecutorService newSingleThreadScheduledExecutor(String name) {
        return Executors.newSingleThreadScheduledExecutor(new JarvisThreadFactory(name));
    }

    public static ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize,
                                                           long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                new JarvisThreadFactory(name));
    }

    public static ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize,
                                                           long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue,
                                                           RejectedExecutionHandler handler) {
        return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                new JarvisThreadFactory(name), handler);
    }

    /** A pool whose threads come from the caller's factory. */
    public static ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize,
                                                           long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue,
                                                           ThreadFactory threadFactory) {
        // A null threadFactory falls back to a JarvisThreadFactory named by name.
        return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                factory(name, threadFactory));
    }

    /**
     * name is used only when given is null, and a null or empty name then becomes the "jarvis"
     * prefix.
     */
    static ThreadFactory factory(String name, ThreadFactory given) {
        return given != null ? given : new JarvisThreadFactory(name);
    }
}
