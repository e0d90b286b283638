package com.sankuai.xm.threadpool.scheduler;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.xm.threadpool.ThreadPoolFactory;
import com.sankuai.xm.threadpool.ThreadPoolService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the IM SDK's background work. Each task type (log writing, preprocessing, message checks,
 * ...) has its own single thread, so tasks of one type run one after another in the order given;
 * {@link #post} and {@link #runOnUiThread} run on the main thread.
 */
public class ThreadScheduler implements ThreadPoolService {
    private final Map<Integer, ScheduledExecutorService> executors = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Runs and delayed runs not yet started, by task, so removeTask can cancel them. */
    private final Map<Runnable, List<Future<?>>> pending = new HashMap<>();
    private ScheduledExecutorService pool;
    private int threadCount = 4;

    public static final class Holder {
        public static final ThreadScheduler INSTANCE = new ThreadScheduler();
        /** The scheduler as the extend framework's thread pool (LoginExtend.getThreadPool). */
        public static final ThreadPoolService ScheduledTaskRunner = INSTANCE;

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

    private ScheduledExecutorService pool() {
        synchronized (executors) {
            if (pool == null) {
                pool = ThreadPoolFactory.newScheduledExecutor("scheduler_pool", threadCount, null);
            }
            return pool;
        }
    }

    private void track(final Runnable task, ScheduledExecutorService executor, long delayMillis) {
        final Future<?>[] holder = new Future<?>[1];
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (pending) {
                    List<Future<?>> futures = pending.get(task);
                    if (futures != null) {
                        futures.remove(holder[0]);
                        if (futures.isEmpty()) {
                            pending.remove(task);
                        }
                    }
                }
                task.run();
            }
        };
        synchronized (pending) {
            holder[0] = executor.schedule(run, Math.max(0, delayMillis), TimeUnit.MILLISECONDS);
            List<Future<?>> futures = pending.get(task);
            if (futures == null) {
                futures = new ArrayList<>();
                pending.put(task, futures);
            }
            futures.add(holder[0]);
        }
    }

    /** Sets the size of the shared pool; takes effect if the pool has not started yet. */
    @Override
    public void setThreadCount(int count) {
        synchronized (executors) {
            if (count > 0) {
                threadCount = count;
            }
        }
    }

    /** Runs the task on the thread of the given type, at the given thread priority. */
    @Override
    public void executeWithPriority(int type, int priority, Runnable task) {
        executeWithPriorityDelayed(type, priority, task, 0);
    }

    @Override
    public void executeWithPriorityDelayed(int type, final int priority, final Runnable task, long delay) {
        track(new Runnable() {
            @Override
            public void run() {
                Thread thread = Thread.currentThread();
                int old = thread.getPriority();
                thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
                try {
                    task.run();
                } finally {
                    thread.setPriority(old);
                }
            }
        }, executor(type), delay);
    }

    @Override
    public void executeOnPool(int type, Runnable task) {
        track(task, executor(type), 0);
    }

    @Override
    public void executeOnPoolDelayed(int type, Runnable task, long delay) {
        track(task, executor(type), delay);
    }

    /** Runs the task on the shared pool. */
    @Override
    public void submitTask(Runnable task) {
        track(task, pool(), 0);
    }

    @Override
    public void submitTaskDelayed(Runnable task, long delay) {
        track(task, pool(), delay);
    }

    /** Whether the calling thread belongs to the named pool. */
    @Override
    public boolean isPoolActive(String name, int type) {
        return name != null && Thread.currentThread().getName().contains(name);
    }

    @Override
    public void shutdown() {
        synchronized (executors) {
            for (ScheduledExecutorService executor : executors.values()) {
                executor.shutdown();
            }
            executors.clear();
            if (pool != null) {
                pool.shutdown();
                pool = null;
            }
        }
    }

    /** Cancels the runs of the task that have not started. */
    @Override
    public void removeTask(Runnable task) {
        List<Future<?>> futures;
        synchronized (pending) {
            futures = pending.remove(task);
        }
        if (futures != null) {
            for (Future<?> future : futures) {
                future.cancel(false);
            }
        }
    }

    /** Cancels the task's pending runs once the delay (ms) has passed. */
    @Override
    public void removeTaskDelayed(final Runnable task, long delay) {
        pool().schedule(new Runnable() {
            @Override
            public void run() {
                removeTask(task);
            }
        }, Math.max(0, delay), TimeUnit.MILLISECONDS);
    }
}
