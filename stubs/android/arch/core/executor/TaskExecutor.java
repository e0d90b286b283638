// Stand-in for android.arch.core.executor.TaskExecutor (android.arch.core:runtime is not served by the registry).
package android.arch.core.executor;

/**
 * Runs tasks on a disk-IO thread or the main thread.
 */
public abstract class TaskExecutor {

    public abstract void executeOnDiskIO(Runnable runnable);

    public abstract void postToMainThread(Runnable runnable);

    public abstract boolean isMainThread();
}
