/*
 * Lazily creates one shared TaskExecutor backed by a cached thread pool and runs submitted
 * Runnables on it. getInstance builds the object, starts its pool, and only then publishes it.
 * execute hands work to that pool only while the pool exists and is not shut down. Each method
 * first asks PatchProxy whether to divert the call; if so, the dispatched result replaces the
 * method body.
 */
package com.sankuai.dart_exception_monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance never exposes a half-built instance to
     * other threads.
     */
    private static volatile TaskExecutor instance;
    private ExecutorService executor;
    /**
     * Stays false until initExecutor runs; execute will not submit tasks before then.
     */
    private volatile boolean initialized;

    public TaskExecutor() {
        Object[] objArr = new Object[0];
        // When PatchProxy.isSupport returns true, accessDispatch handles the call and the rest of
        // the body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e3dd7106e7c046e72f10ffc5f321f194", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e3dd7106e7c046e72f10ffc5f321f194");
            return;
        }
        this.initialized = false;
    }

    public static TaskExecutor getInstance() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "24238d5785e522ad4849062f6f1bba05", 4611686018427387904L)) {
            return (TaskExecutor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "24238d5785e522ad4849062f6f1bba05");
        }
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    TaskExecutor taskExecutor = new TaskExecutor();
                    // The pool is started before the assignment below, so any thread that sees the
                    // instance also sees its executor.
                    taskExecutor.initExecutor();
                    instance = taskExecutor;
                }
            }
        }

        return instance;
    }

    public final void initExecutor() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "adb8207cb70ec777939fc3824032add8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "adb8207cb70ec777939fc3824032add8");
            return;
        }
        // A cached pool creates threads on demand and reuses idle ones, with no fixed limit on
        // their number.
        this.executor = Executors.newCachedThreadPool();
        this.initialized = true;
    }

    public final void execute(Runnable runnable) {
        Object[] objArr = {runnable};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "66d16ca5f0d12c647f57b00e57ff1857", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "66d16ca5f0d12c647f57b00e57ff1857");
            return;
        }
        // Tasks arriving before initialization or after shutdown are dropped without notice; a
        // null runnable makes executor.execute throw NullPointerException.
        if (this.initialized && this.executor != null && !this.executor.isShutdown()) {
            try {
                this.executor.execute(runnable);
            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            }
        }
    }
}
