/*
 * Routes Runnables to four places: a shared scheduled thread pool, a lazily started "file_io"
 * HandlerThread, the main looper, or a per-caller serial queue that feeds one task at a time into
 * the shared pool. When AppConfig.isDebug is set, each posting method wraps the task in
 * TimedRunnable, which logs how long it ran. Past a limit that depends on whether it ran on the
 * main thread, TimedRunnable posts a toast back to the main thread. Most methods first consult the
 * PatchProxy guard and, when it reports support, return the result of accessDispatch instead of
 * running their own body.
 */
package com.meituan.banma.base.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.meituan.banma.base.common.log.LogUtils2;
import com.meituan.banma.base.common.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskRunner {

    /**
     * Redirect handle passed to the PatchProxy guard of each static method here; the nested
     * classes carry their own changeQuickRedirect.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 日志标签
     */
    private static final String TAG = "ThreadManager";
    /**
     * 主线程任务的耗时告警阈值(ms)
     */
    private static final int SLOW_TASK_MS = 300;
    /**
     * 非主线程任务的耗时告警阈值，超过6s认为耗时比较长了，需要处理
     */
    private static final int VERY_SLOW_TASK_MS = 6000;
    /**
     * 线程池的核心线程数
     */
    private static final int CORE_POOL_SIZE = 4;
    /**
     * 线程池的最大容量
     */
    private static final int MAX_POOL_SIZE = 6;
    /**
     * 文件io的线程
     */
    private static HandlerThread fileIoThread;
    //一般任务和有间隔时间的执行任务(postDelayed())等
    private static ScheduledThreadPoolExecutor executor;
    //主线程的Handler
    private static Handler mainHandler;
    //判断是否是主线程
    private static Thread mainThread;
    //文件IO线程的Handler
    private static volatile Handler fileHandler;

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Starts at 1, so pool threads are named "AsyncTask #1", "AsyncTask #2" and so on;
        // getAndIncrement keeps numbers unique if several threads are created at once.
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        public final Thread newThread(Runnable r) {
            if (PatchProxy.isSupport(new Object[]{r}, this, changeQuickRedirect, false, "fe108f14e59181a19fdc6c1b5e5277ce", 4611686018427387904L)) {
                return (Thread) PatchProxy.accessDispatch(new Object[]{r}, this, changeQuickRedirect, false, "fe108f14e59181a19fdc6c1b5e5277ce");
            }
            return new Thread(r, "AsyncTask #" + this.threadNumber.getAndIncrement());
        }
    };

    /**
     * Returns the same instance as getScheduledExecutorService; SerialExecutor submits its tasks
     * through this getter.
     */
    public static ScheduledThreadPoolExecutor getExecutor() {
        return executor;
    }

    private static ScheduledThreadPoolExecutor createExecutor(int corePoolSize, int maxPoolSize, ThreadFactory threadFactory) {
        if (PatchProxy.isSupport(new Object[]{4, 6, threadFactory}, null, patchRedirect, true, "373cc43f65508fecea818651d5e81db4", 4611686018427387904L)) {
            return (ScheduledThreadPoolExecutor) PatchProxy.accessDispatch(new Object[]{4, 6, threadFactory}, null, patchRedirect, true, "373cc43f65508fecea818651d5e81db4");
        }
        // Builds the shared pool with 4 core threads, a one second keep-alive for extra threads
        // and RejectedTaskHandler for any task the pool refuses.
        ScheduledThreadPoolExecutor scheduledExecutor = new ScheduledThreadPoolExecutor(4, threadFactory);
        scheduledExecutor.setMaximumPoolSize(6);
        scheduledExecutor.setKeepAliveTime(1, TimeUnit.SECONDS);
        scheduledExecutor.setRejectedExecutionHandler(new RejectedTaskHandler());
        return scheduledExecutor;
    }

    static {
        // Runs once, when the class loads, so the pool exists before any posting method can use
        // it.
        executor = createExecutor(4, 6, threadFactory);
        // isMainThread compares against this captured thread, so it only answers correctly if
        // TaskRunner is first loaded on the main thread; mainHandler below is bound to the main
        // looper whichever thread loads the class.
        mainThread = Thread.currentThread();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Handler getFileHandler() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "2f443b6e7a0a2b6a5395bcf04d488470", 4611686018427387904L)) {
            return (Handler) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "2f443b6e7a0a2b6a5395bcf04d488470");
        }
        // Double-checked locking: reading the volatile field outside the lock avoids synchronizing
        // on every call, and the second check inside the lock stops two racing callers from each
        // starting a "file_io" thread.
        if (fileHandler == null) {
            synchronized (TaskRunner.class) {
                if (fileHandler == null) {
                    fileIoThread = new HandlerThread("file_io");
                    fileIoThread.start();
                    // HandlerThread.getLooper blocks until the new thread has prepared its looper,
                    // so the Handler is never built on a null looper.
                    fileHandler = new Handler(fileIoThread.getLooper());
                }
            }
        }
        return fileHandler;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static ScheduledExecutorService getScheduledExecutorService() {
        return executor;
    }

    /**
     * 将文件的读写和持久化等耗时任务放到文件线程（关键词: fileIoThread）
     */
    public static void postToFileThread(Runnable r) {
        if (PatchProxy.isSupport(new Object[]{r}, null, patchRedirect, true, "730c0542611ae32fa579c09b0527eddb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{r}, null, patchRedirect, true, "730c0542611ae32fa579c09b0527eddb");
            return;
        }
        // All file tasks share one thread and run one after another in post order, so a slow task
        // delays every task queued after it.
        if (AppConfig.isDebug) {
            getFileHandler().post(new TimedRunnable(r));
        } else {
            getFileHandler().post(r);
        }
    }

    /**
     * 一般的计算（多主要是耗时短暂的）使用同一个周期线程池
     */
    public static void execute(Runnable r) {

        if (PatchProxy.isSupport(new Object[]{r}, null, patchRedirect, true, "f3c95c36a47ba6e5b79417bed26f35fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{r}, null, patchRedirect, true, "f3c95c36a47ba6e5b79417bed26f35fe");
            return;
        }
        // Runs as soon as a pool thread is free; tasks given to execute have no ordering guarantee
        // between them.
        if (AppConfig.isDebug) {
            executor.execute(new TimedRunnable(r));
        } else {
            executor.execute(r);
        }
    }

    // 延时 delay ms 后执行任务
    public static void postDelayed(Runnable r, long delay) {
        if (PatchProxy.isSupport(new Object[]{r, delay}, null, patchRedirect, true, "79247f50c47542e88d5875f24aa2766a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{r, delay}, null, patchRedirect, true, "79247f50c47542e88d5875f24aa2766a");
            return;
        }
        // The delay is in milliseconds, and zero or negative runs the task at once. The
        // ScheduledFuture returned by schedule is dropped, so a caller cannot cancel the task
        // through this method.
        if (AppConfig.isDebug) {
            executor.schedule(new TimedRunnable(r), delay, TimeUnit.MILLISECONDS);
        } else {
            executor.schedule(r, delay, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 放到主线程的消息队列运行
     */
    public static void postToMainThread(Runnable r) {
        if (PatchProxy.isSupport(new Object[]{r}, null, patchRedirect, true, "bf5621b13de8737311bbac607c058ae0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{r}, null, patchRedirect, true, "bf5621b13de8737311bbac607c058ae0");
            return;
        }
        // Handler.post queues the task for a later pass of the main looper, even when the caller
        // is already on the main thread.
        if (AppConfig.isDebug) {
            mainHandler.post(new TimedRunnable(r));
        } else {
            mainHandler.post(r);
        }
    }

    //保证了任务按照添加的顺序执行,当一个任务执行完后，才会执行下一个任务。内部将任务加入线程池中。
    //这里的SerialExecutor只是内部类，最终执行的还是线程池的线程。
    public static Executor getSerialExecutor() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "0f88e196ef8fea07e1f0aa4b785cb2b9", 4611686018427387904L)) {
            return (Executor) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "0f88e196ef8fea07e1f0aa4b785cb2b9");
        }
        // Each call returns a new SerialExecutor with its own queue, so ordering holds only among
        // tasks given to the same instance; two instances may run tasks in parallel on the pool.
        return new SerialExecutor();
    }

    public static boolean isMainThread() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "ee98e8b0abc005840c174432e6a885bc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "ee98e8b0abc005840c174432e6a885bc")).booleanValue();
        }
        // Reference comparison with the thread captured in the static block.
        return Thread.currentThread() == mainThread;
    }

    /**
     * 串行队列执行器
     */
    static final class SerialExecutor implements Executor {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Non-null while a queued task has been handed to the pool or is running; null means the
         * chain is idle. Both fields are read and written only under this instance's lock.
         */
        public Runnable activeTask;
        public Queue<Runnable> taskQueue;

        private SerialExecutor() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd4c00c7860b2e76870f7cf24908173f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd4c00c7860b2e76870f7cf24908173f");
            } else {
                this.taskQueue = new LinkedList<>();
            }
        }

        public final synchronized void execute(final Runnable r) {
            if (PatchProxy.isSupport(new Object[]{r}, this, changeQuickRedirect, false, "4d87734b73c237e29ae63c65a563c35d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{r}, this, changeQuickRedirect, false, "4d87734b73c237e29ae63c65a563c35d");
                return;
            }
            // The wrapper calls scheduleNext in a finally block, so the next queued task still
            // starts when r throws.
            this.taskQueue.offer(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93ed18fc2c89dfdb633f3df60cc4deb3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "93ed18fc2c89dfdb633f3df60cc4deb3");
                        return;
                    }
                    try {
                        r.run();
                    } finally {
                        SerialExecutor.this.scheduleNext();
                    }
                }
            });
            // Starts the chain only when idle; otherwise the running task's finally picks this one
            // up. Example: A arrives while idle and is sent to the pool; B arrives while A runs
            // and just waits in the queue; when A finishes, scheduleNext polls B.
            if (this.activeTask == null) {
                scheduleNext();
            }
        }

        public final synchronized void scheduleNext() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "843ad5dc969848a99f8d3cfa54d583a6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "843ad5dc969848a99f8d3cfa54d583a6");
                return;
            }
            // poll returns null on an empty queue, which resets activeTask to null so the next
            // execute call restarts the chain.
            if ((this.activeTask = (Runnable) this.taskQueue.poll()) != null) {
                //执行任务也是放到线程池中，在线程池中同一时间只会启动一个任务。
                TaskRunner.getExecutor().execute(this.activeTask);
            }
        }
    }

    /**
     * 监控任务耗时长短
     */
    static final class TimedRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Wrapped task; a null task makes run do nothing.
         */
        private Runnable task;

        public TimedRunnable(Runnable task) {
            if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, false, "8bdf582f68e698d698e334d42ce29f94", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, false, "8bdf582f68e698d698e334d42ce29f94");
                return;
            }
            this.task = task;
        }

        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "75a5f806700817ca3ace12ee7553e711", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "75a5f806700817ca3ace12ee7553e711");
                return;
            }
            if (this.task != null) {
                long startTime = SystemClock.elapsedRealtime();
                // If the task throws, the exception propagates past this point and nothing is
                // logged or reported for it.
                this.task.run();
                long dt = SystemClock.elapsedRealtime() - startTime;
                LogUtils2.debug("ThreadManager", getTaskName() + " cost: " + dt);
                // Example: a task taking 450 ms on the main thread exceeds 300 and is reported;
                // the same 450 ms on a pool or file thread is only logged, and is reported only
                // once it passes 6000 ms, say at 7000 ms.
                if (TaskRunner.isMainThread()) {
                    if (dt > 300 && AppConfig.isDebug) {
                        reportSlowTask(getTaskName() + "耗时超过 " + 300 + " ms, 需要优化");
                    }
                } else if (dt > 6000 && AppConfig.isDebug) {
                    reportSlowTask(getTaskName() + "耗时超过 " + 6000 + " ms, 请检查代码逻辑");
                }
            }
        }

        private String getTaskName() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ef1dc22ca76be02a3812ad2c84e6aca", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ef1dc22ca76be02a3812ad2c84e6aca");
            }
            try {
                // this$0 is the field through which a non-static inner or anonymous class holds
                // its enclosing instance, so the report names the class that created the Runnable.
                // A lambda, static nested or top-level class has no such field;
                // NoSuchFieldException, or a null enclosing instance, falls through to the catch
                // block.
                Field field = this.task.getClass().getDeclaredField("this$0");
                field.setAccessible(true);
                Object outInstance = field.get(this.task);
                return outInstance.getClass().getName();
            } catch (Exception e) {
                // Falls back to the task's own class name, which for an anonymous class is its
                // generated nested name.
                return this.task.getClass().getName();
            }
        }

        private void reportSlowTask(final String message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "bb42f7cccb36b41871b22497bc7443fc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "bb42f7cccb36b41871b22497bc7443fc");
                return;
            }
            // The toast is shown from the main thread, so it is posted there. In debug builds
            // postToMainThread wraps this Runnable in another TimedRunnable, and a null
            // AppConfig.context skips the toast.
            TaskRunner.postToMainThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e328adc8e21dcc65e0b5e871d1e7e939", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e328adc8e21dcc65e0b5e871d1e7e939");
                    } else if (AppConfig.context != null) {
                        ToastUtils2.showToast(AppConfig.context, message, false);
                    }
                }
            });
        }
    }
}
