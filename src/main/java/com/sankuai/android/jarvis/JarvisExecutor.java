/*
 * Runs tasks on a thread pool with a bounded work queue and keeps the tasks the pool rejects
 * instead of dropping them. QueueRejectionHandler sets a static flag and parks the task in a
 * static pending queue. After every task, afterExecute works out how many slots the work queue has
 * free and resubmits up to that many pending tasks. It stops at the first one that is rejected
 * again. The flag and the pending queue are static, so every instance shares them.
 */
package com.sankuai.android.jarvis;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class JarvisExecutor extends ThreadPoolExecutor {
    /**
     * Each method first passes its arguments to PatchProxy.isSupport with this field. When that
     * reports support, PatchProxy.accessDispatch runs instead and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by the rejection handler, which execute calls on the submitting thread. It is cleared
     * just before each resubmission so the drain loop can tell whether that one call was rejected.
     */
    private static volatile boolean rejected;
    // Tasks rejected by the pool, resubmitted once the work queue has room again.
    private static final BlockingQueue<Runnable> pendingTasks = new LinkedBlockingQueue<>();
    /**
     * Bound given to the work queue; afterExecute subtracts the current queue size from it to find
     * free slots. It stays 0 if the constructor is dispatched to a patch, and then nothing is ever
     * resubmitted.
     */
    private int queueCapacity;

    public static BlockingQueue getPendingTasks() {
        return pendingTasks;
    }

    public static boolean markRejected(boolean flag) {
        rejected = true;
        return true;
    }

    public JarvisExecutor(int corePoolSize, int maximumPoolSize, long keepAliveSeconds, int queueCapacity) {
        // Once the queue holds queueCapacity tasks and maximumPoolSize threads are busy, or after
        // shutdown, execute hands the task to QueueRejectionHandler, which parks it instead of
        // throwing.
        super(corePoolSize, maximumPoolSize, keepAliveSeconds, TimeUnit.SECONDS, new LinkedBlockingQueue(queueCapacity), new JarvisThreadFactory("J"), new QueueRejectionHandler());
        Object[] args = {corePoolSize, maximumPoolSize, new Long(keepAliveSeconds), queueCapacity};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "03fab9c243ad3a86271c69041cd3026d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "03fab9c243ad3a86271c69041cd3026d");
            return;
        }
        this.queueCapacity = queueCapacity;
    }

    @Override
    public final void afterExecute(Runnable runnable, Throwable throwable) {
        Object[] args = {runnable, throwable};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "23b213117e48efeec0237a6cbe23c19e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "23b213117e48efeec0237a6cbe23c19e");
            return;
        }
        Object[] drainArgs = new Object[0];
        ChangeQuickRedirect drainRedirect = patchRedirect;
        if (PatchProxy.isSupport(drainArgs, this, drainRedirect, false, "92570062d9771df37cda96c683eff8cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(drainArgs, this, drainRedirect, false, "92570062d9771df37cda96c683eff8cc");
            return;
        }
        if (!pendingTasks.isEmpty()) {
            // For example, with queueCapacity 10 and 7 queued tasks, size is 3, so at most 3
            // pending tasks are resubmitted on this pass.
            int size = queueCapacity - getQueue().size();
            if (size > 0) {
                for (int i = 0; i < size && !pendingTasks.isEmpty(); i++) {
                    Runnable pending = pendingTasks.poll();
                    if (pending != null) {
                        // Cleared first because the handler only ever sets the flag; a leftover
                        // true would end the loop after a successful execute.
                        rejected = false;
                        execute(pending);
                        // Stop as soon as a resubmitted task is rejected again.
                        if (rejected) {
                            return;
                        }
                    }
                }
            }
        }
    }

    private void drainPendingTasks() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "92570062d9771df37cda96c683eff8cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "92570062d9771df37cda96c683eff8cc");
            return;
        }
        if (pendingTasks.isEmpty()) {
            return;
        }
        int size = queueCapacity - getQueue().size();
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < size && !pendingTasks.isEmpty(); i++) {
            Runnable runnable = pendingTasks.poll();
            if (runnable != null) {
                rejected = false;
                execute(runnable);
                if (rejected) {
                    return;
                }
            }
        }
    }

    static final class QueueRejectionHandler implements RejectedExecutionHandler {
        public static ChangeQuickRedirect patchRedirect;

        private QueueRejectionHandler() {
        }

        @Override
        public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            Object[] args = {runnable, executor};
            ChangeQuickRedirect redirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "95bdbcb36ca83fd4ac6db26b7d5fe531", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "95bdbcb36ca83fd4ac6db26b7d5fe531");
                return;
            }
            JarvisExecutor.markRejected(true);
            // The contains check, an equals scan over the whole pending queue, keeps the same
            // Runnable from being parked twice if it is submitted again while still pending.
            if (!JarvisExecutor.getPendingTasks().contains(runnable)) {
                JarvisExecutor.getPendingTasks().add(runnable);
            }
        }
    }
}
