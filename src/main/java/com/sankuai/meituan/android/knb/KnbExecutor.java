/*
 * Runs background tasks on a cached pool of daemon threads named knb-1, knb-2 and so on, made as
 * needed and reused when idle. Delayed tasks wait on one timer thread, made on the first delayed
 * call, which only hands each due task to the pool, so a slow task never holds up the other
 * delays. Null tasks are ignored.
 */
package com.sankuai.meituan.android.knb;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background threads of the web container (contact reading, preloading, ...). Holder and
 * KnbExecutorHolder hand out the one shared instance.
 */
public final class KnbExecutor {

    private final ExecutorService service;
    private ScheduledExecutorService timer;

    private KnbExecutor() {
        final AtomicInteger count = new AtomicInteger();
        service = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "knb-" + count.incrementAndGet());
                // Daemon threads do not keep the process alive once the app's other threads end.
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public void execute(Runnable task) {
        if (task != null) {
            service.execute(task);
        }
    }

    /** Runs the task on the background threads once the delay (milliseconds) has passed. */
    public void execute(final Runnable task, long delayMillis) {
        if (task == null) {
            return;
        }
        // The lock stops two first delayed callers from each making a timer thread.
        synchronized (this) {
            if (timer == null) {
                timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread thread = new Thread(runnable, "knb-timer");
                        thread.setDaemon(true);
                        return thread;
                    }
                });
            }
        }
        // A negative delay is clamped to zero, so such a task goes to the pool at once.
        timer.schedule(new Runnable() {
            @Override
            public void run() {
                service.execute(task);
            }
        }, Math.max(0L, delayMillis), TimeUnit.MILLISECONDS);
    }

    public static final class Holder {
        public static final KnbExecutor INSTANCE = new KnbExecutor();
    }

    public static final class KnbExecutorHolder {
        /**
         * Points at Holder's instance, so both names share one pool and one timer.
         */
        public static final KnbExecutor INSTANCE = Holder.INSTANCE;
    }
}
