// Stands in for android.arch.core.executor.ArchTaskExecutor (android.arch.core:runtime, which no registry serves).
package android.arch.core.executor;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The process-wide executor of the architecture components. Every call goes to {@link #mDelegate},
 * which runs disk IO on two background threads and main-thread work through a main-looper Handler
 * until it is replaced.
 */
public final class ArchTaskExecutor extends TaskExecutor {

    private static volatile ArchTaskExecutor instance;

    @NonNull
    public TaskExecutor mDelegate = new DefaultExecutor();

    private ArchTaskExecutor() {
    }

    @NonNull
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

    @Override
    public void executeOnDiskIO(@NonNull Runnable runnable) {
        mDelegate.executeOnDiskIO(runnable);
    }

    @Override
    public void postToMainThread(@NonNull Runnable runnable) {
        mDelegate.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return mDelegate.isMainThread();
    }

    private static final class DefaultExecutor extends TaskExecutor {
        private final ExecutorService diskIO = Executors.newFixedThreadPool(2);
        private volatile Handler mainHandler;

        @Override
        public void executeOnDiskIO(@NonNull Runnable runnable) {
            diskIO.execute(runnable);
        }

        @Override
        public void postToMainThread(@NonNull Runnable runnable) {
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
