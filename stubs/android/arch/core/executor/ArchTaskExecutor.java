// Stand-in for android.arch.core.executor.ArchTaskExecutor (android.arch.core:runtime is not served by the registry).
package android.arch.core.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The process-wide task executor of the architecture components. It hands every task to its
 * delegate, which the app may replace through {@link #mDelegate}.
 */
public final class ArchTaskExecutor extends TaskExecutor {

    private static volatile ArchTaskExecutor instance;

    private static final Executor MAIN_THREAD_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().postToMainThread(command);
        }
    };

    private static final Executor IO_THREAD_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().executeOnDiskIO(command);
        }
    };

    /** Where tasks go. */
    public TaskExecutor mDelegate;

    private ArchTaskExecutor() {
        mDelegate = new DefaultTaskExecutor();
    }

    public static ArchTaskExecutor getInstance() {
        if (instance == null) {
            synchronized (ArchTaskExecutor.class) {
                if (instance == null) {
                    instance = new ArchTaskExecutor();
                }
            }
        }
        return instance;
    }

    public static Executor getMainThreadExecutor() {
        return MAIN_THREAD_EXECUTOR;
    }

    public static Executor getIOThreadExecutor() {
        return IO_THREAD_EXECUTOR;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        mDelegate.executeOnDiskIO(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        mDelegate.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return mDelegate.isMainThread();
    }

    /** The delegate used until the app sets its own: two disk-IO threads and the main looper. */
    private static final class DefaultTaskExecutor extends TaskExecutor {
        private final ExecutorService diskIO = Executors.newFixedThreadPool(2);
        private volatile Handler mainHandler;

        @Override
        public void executeOnDiskIO(Runnable runnable) {
            diskIO.execute(runnable);
        }

        @Override
        public void postToMainThread(Runnable runnable) {
            if (mainHandler == null) {
                synchronized (this) {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                }
            }
            mainHandler.post(runnable);
        }

        @Override
        public boolean isMainThread() {
            return Looper.getMainLooper().getThread() == Thread.currentThread();
        }
    }
}
