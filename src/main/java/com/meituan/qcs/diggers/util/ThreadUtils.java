/*
 * Supplies the single shared scheduled executor for diggers background work. Its threads are named
 * Diggers-1, Diggers-2 and so on. Each thread wraps its Runnable so that a Throwable escaping it
 * is reported through DiggersMonitor.
 */
package com.meituan.qcs.diggers.util;

import android.support.annotation.NonNull;

import com.meituan.qcs.diggers.stat.DiggersMonitor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadUtils {

    @NonNull
    public static ScheduledExecutorService getExecutor() {
        return executor;
    }

    /**
     * The factory subclasses AtomicInteger to number its threads. incrementAndGet runs first, so
     * the first thread is Diggers-1.
     */
    static final class DiggersThreadFactory extends AtomicInteger implements ThreadFactory {
        private DiggersThreadFactory() {
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return createThread(r, "Diggers-" + incrementAndGet());
        }
    }

    /**
     * The pool has one core thread, so scheduled tasks such as the log-file checks run one at a
     * time.
     */
    private static ScheduledExecutorService executor
            = Executors.newScheduledThreadPool(1, new DiggersThreadFactory());

    /**
     * The name is used as given. Any Throwable leaving the task is caught and reported, so it is
     * not rethrown from this wrapper.
     */
    public static Thread createThread(final Runnable task, String name) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    DiggersMonitor.reportThreadException(t);
                }
            }
        }, name);
    }
}
