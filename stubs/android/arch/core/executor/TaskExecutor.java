// Stands in for android.arch.core.executor.TaskExecutor (android.arch.core:runtime, which no registry serves).
package android.arch.core.executor;

import android.support.annotation.NonNull;

/** Runs work on a disk-IO thread or on the main thread. */
public abstract class TaskExecutor {

    public abstract void executeOnDiskIO(@NonNull Runnable runnable);

    public abstract void postToMainThread(@NonNull Runnable runnable);

    public abstract boolean isMainThread();

    public void executeOnMainThread(@NonNull Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }
}
