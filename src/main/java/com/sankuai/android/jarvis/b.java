package com.sankuai.android.jarvis;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The short-named entry to {@link Jarvis}: {@code a(name)} a named executor, {@code a(name, task)} a
 * named thread, {@code b(name, threads)} a scheduled pool, {@code b()} and {@code c()} the shared pool.
 */
public final class b {

    private b() {
    }

    public static ExecutorService a(String name) {
        return Jarvis.newExecutor(name);
    }

    public static Thread a(String name, Runnable task) {
        return Jarvis.newThread(name, task);
    }

    public static ScheduledExecutorService b(String name, int threads) {
        return Jarvis.newScheduledThreadPool(name, threads);
    }

    public static ExecutorService b() {
        return Jarvis.sharedExecutor();
    }

    public static Executor c() {
        return Jarvis.sharedExecutor();
    }
}
