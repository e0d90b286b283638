package com.sankuai.xm.login.net.taskqueue;

import com.sankuai.xm.login.net.taskqueue.base.Task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs the login layer's timers on one background thread. A scheduled task gets an id that cancels it;
 * a repeating task runs every delay ms until cancelled.
 */
public final class TaskScheduler {
    private final AtomicLong nextId = new AtomicLong(1);
    private final Map<Long, ScheduledFuture<?>> tasks = new ConcurrentHashMap<>();
    private volatile ScheduledThreadPoolExecutor executor;

    public synchronized void start() {
        if (executor == null) {
            executor = new ScheduledThreadPoolExecutor(1, runnable -> {
                Thread thread = new Thread(runnable, "xm-login-timer");
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    public synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        tasks.clear();
    }

    /** Schedules the task after delay ms (then every delay ms when repeat); -1 when not started or refused. */
    public long schedule(final Task task, long delay, boolean repeat) {
        ScheduledThreadPoolExecutor current = executor;
        if (current == null || task == null) {
            return -1;
        }
        final long id = nextId.getAndIncrement();
        Runnable body = task::run;
        try {
            ScheduledFuture<?> future = repeat && delay > 0
                    ? current.scheduleWithFixedDelay(body, delay, delay, TimeUnit.MILLISECONDS)
                    : current.schedule(() -> {
                        tasks.remove(id);
                        task.run();
                    }, Math.max(0, delay), TimeUnit.MILLISECONDS);
            tasks.put(id, future);
            return id;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public void cancel(long id) {
        ScheduledFuture<?> future = tasks.remove(id);
        if (future != null) {
            future.cancel(false);
        }
    }
}
