/*
 * Lazily builds and hands out two static ThreadPoolExecutor instances shared across the process.
 * The public entry points lock the class, so creating, looking up and shutting down pools cannot
 * interleave. The init helpers do not lock and rely on being called under that lock. shutdownPools
 * clears both fields, so the next execute or getPool call builds fresh pools. Every method first
 * checks PatchProxy and, when a redirect exists, dispatches to it instead of running its body.
 */
package com.meituan.qcs.driver.service.utils;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolManager {
    /**
     * Pool type codes read by getPool.
     */
    public static final int TYPE_PARALLEL = 2;
    public static final int TYPE_SERIAL = 1;
    public static final int TYPE_UPLOAD = 3;
    public static ChangeQuickRedirect redirect;
    private static final int PARALLEL_CORE_SIZE = 5;
    private static final int PARALLEL_MAX_SIZE = Integer.MAX_VALUE;
    private static final int SERIAL_CORE_SIZE = 3;
    private static final int SERIAL_MAX_SIZE = 5;
    /**
     * Only the parallel pool uses this factory. Every thread it creates gets the same name,
     * GpsUploader_executed_immediately_ws_thread.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        public ChangeQuickRedirect redirect;

        @Override // java.util.concurrent.ThreadFactory
        public final Thread newThread(@NonNull Runnable runnable) {
            Object[] objArr = {runnable};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39bd5ac522d805be72a6c1e74cdc92b9", 4611686018427387904L)) {
                return (Thread) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39bd5ac522d805be72a6c1e74cdc92b9");
            }
            Thread thread = new Thread(runnable);
            StringBuilder sb = new StringBuilder("GpsUploader_");
            sb.append("executed_immediately_ws_thread");
            thread.setName(sb.toString());
            return thread;
        }
    };
    /**
     * Each pool is null until first requested and again after shutdownPools. Both are read and
     * written only under the class lock.
     */
    private static ThreadPoolExecutor parallelPool;
    private static ThreadPoolExecutor serialPool;

    /**
     * The type argument does not pick the pool here. Every task goes to the parallel pool, which
     * is created on first use.
     */
    public static synchronized void execute(int i, Runnable runnable) {
        synchronized (ThreadPoolManager.class) {
            Object[] objArr = {2, runnable};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0685bf3a45b6bf66bde3f5fe682c15f7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0685bf3a45b6bf66bde3f5fe682c15f7");
                return;
            }
            initParallelPool();
            // With a SynchronousQueue, the task is handed straight to an idle thread or a new
            // thread is started, so submissions never wait in a queue.
            parallelPool.execute(runnable);
        }
    }

    /**
     * Must run under the class lock, like initParallelPool, or two callers could each build a
     * pool.
     */
    private static void initSerialPool() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4fc521745dcab032939c942d6d82e92d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4fc521745dcab032939c942d6d82e92d");
        } else if (serialPool == null) {
            // The LinkedBlockingQueue is unbounded, so the executor never grows past its 3 core
            // threads. Extra tasks wait in FIFO order, and rejection happens only after shutdown.
            serialPool = new ThreadPoolExecutor(3, 5, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new RejectedTaskLogger());
        }
    }

    /**
     * Must be called while holding the ThreadPoolManager class lock, as execute and getPool do.
     * Otherwise two threads could each create a pool and one would be lost.
     */
    private static void initParallelPool() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3e6bd1a90fe4fb6d9b83bc0d13e2c3f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3e6bd1a90fe4fb6d9b83bc0d13e2c3f1");
        } else if (parallelPool == null) {
            // Five threads stay alive, and any extra thread started for a burst ends after 60 idle
            // seconds. Because the maximum is effectively unbounded, tasks are rejected only once
            // the pool is shut down.
            parallelPool = new ThreadPoolExecutor(5, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory, new RejectedTaskLogger());
        }
    }

    /**
     * Types 2 and 3 share the parallel pool and type 1 creates the serial pool on demand; this
     * method is synchronized on the class, like execute.
     */
    public static synchronized ThreadPoolExecutor getPool(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fd9c9e88c83d0704ac13d22e9815cbea", 4611686018427387904L)) {
            return (ThreadPoolExecutor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fd9c9e88c83d0704ac13d22e9815cbea");
        } else if (i != 1) {
            if (i == 2 || i == 3) {
                initParallelPool();
                return parallelPool;
            }
            // other types get the serial pool as it is, without creating it
            return serialPool;
        } else {
            // Same lazy creation as initSerialPool, including its redirect check. After a
            // redirect, the current field is returned, possibly null.
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = redirect;
            if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "4fc521745dcab032939c942d6d82e92d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "4fc521745dcab032939c942d6d82e92d");
            } else if (serialPool == null) {
                serialPool = new ThreadPoolExecutor(3, 5, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new RejectedTaskLogger());
            }
            return serialPool;
        }
    }

    public static synchronized void shutdownPools() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "de5d0be17caf249caf84793a62f25139", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "de5d0be17caf249caf84793a62f25139");
            return;
        }
        // shutdownNow interrupts running tasks and discards queued ones without waiting. Any
        // exception from it is ignored, so the field is still cleared.
        ThreadPoolExecutor threadPoolExecutor = serialPool;
        if (threadPoolExecutor != null) {
            try {
                threadPoolExecutor.shutdownNow();
            } catch (Exception unused) {
            }
            serialPool = null;
        }
        ThreadPoolExecutor threadPoolExecutor2 = parallelPool;
        if (threadPoolExecutor2 != null) {
            try {
                threadPoolExecutor2.shutdownNow();
            } catch (Exception unused2) {
            }
            parallelPool = null;
        }
    }

    /**
     * Replaces the default abort policy, so a rejected task is dropped without an exception. Only
     * a trace of the executor's toString is logged, which includes its pool size, active count,
     * and queued and completed task counts.
     */
    static final class RejectedTaskLogger implements RejectedExecutionHandler {
        public static ChangeQuickRedirect redirect;

        private RejectedTaskLogger() {
        }

        @Override // java.util.concurrent.RejectedExecutionHandler
        public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            Object[] objArr = {runnable, threadPoolExecutor};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "49299e66c30803006e029ea3b7626774", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "49299e66c30803006e029ea3b7626774");
                return;
            }
            Logger.trace("worker_", threadPoolExecutor.toString());
        }
    }
}
