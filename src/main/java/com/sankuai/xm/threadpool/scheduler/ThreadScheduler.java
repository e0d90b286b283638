package com.sankuai.xm.threadpool.scheduler;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.xm.threadpool.ThreadPoolFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the IM SDK's background work. Each task type (log writing, preprocessing, message checks,
 * ...) has its own single thread, so tasks of one type run one after another in the order given;
 * {@link #post} and {@link #runOnUiThread} run on the main thread.
 */
public class ThreadScheduler {
    private final Map<Integer, ScheduledExecutorService> executors = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class Holder {
        public static final ThreadScheduler INSTANCE = new ThreadScheduler();

        private Holder() {
        }
    }

    public static ThreadScheduler getInstance() {
        return Holder.INSTANCE;
    }

    private ScheduledExecutorService executor(int type) {
        synchronized (executors) {
            ScheduledExecutorService executor = executors.get(type);
            if (executor == null) {
                executor = ThreadPoolFactory.newSingleScheduledExecutor("scheduler_" + type, null);
                executors.put(type, executor);
            }
            return executor;
        }
    }

    /** Runs the task on the thread of the given type. */
    public void execute(int type, Runnable task) {
        executor(type).execute(task);
    }

    /** Runs the task on the general background thread. */
    public void execute(Runnable task) {
        execute(0, task);
    }

    /** Runs the task on the thread of the given type after the delay (ms). */
    public void schedule(int type, Runnable task, long delayMillis) {
        executor(type).schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    /** Runs the task on the main thread after the tasks already queued there. */
    public void post(Runnable task) {
        mainHandler.post(task);
    }

    /** Runs the task on the main thread: at once when called there, else queued. */
    public void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
