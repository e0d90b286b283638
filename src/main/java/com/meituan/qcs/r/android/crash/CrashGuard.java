/*
 * Swaps the task executor that ArchTaskExecutor hands work to for one that runs disk-IO tasks on a
 * two-thread pool. The new executor catches CursorWindowAllocationException thrown by those tasks
 * and logs it, so it does not escape. installDelegate covers only work submitted after it runs,
 * and a failed installation is logged through Carrier and otherwise ignored. Main-thread posting
 * goes through a Handler on the main looper, created on first use under a lock and published
 * through a volatile field. Each method first asks PatchProxy whether a redirect applies, and if
 * one does, it dispatches to it and skips its own body.
 */
package com.meituan.qcs.r.android.crash;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashGuard {
    public static ChangeQuickRedirect patchRedirect;

    public static void installDelegate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d829e76a0bae166d3e50617bdf1b48f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d829e76a0bae166d3e50617bdf1b48f4");
            return;
        }
        try {
            // Sets the delegate; every later executeOnDiskIO and postToMainThread
            // call through ArchTaskExecutor goes to the new instance.
            ArchTaskExecutor.getInstance().setDelegate(new GuardedTaskExecutor());
        } catch (Throwable th) {
            // Catching Throwable means a failure inside setDelegate, including an Error, is logged
            // and installDelegate still returns normally to its caller.
            Carrier.logThrowable("init_setDelegate", th);
            th.printStackTrace();
        }
    }

    static final class GuardedTaskExecutor extends TaskExecutor {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Stays null when the lookup in the constructor fails, and then executeOnDiskIO rethrows
         * every exception it catches.
         */
        Class<?> cursorWindowExceptionClass;
        /**
         * With two threads, at most two disk-IO tasks run at once and later ones wait in the
         * pool's queue; nothing in this class shuts the pool down.
         */
        private ExecutorService executor;
        /**
         * Used only by postToMainThread to serialise the first creation of mainHandler.
         */
        private Object lock;
        /**
         * Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
         * constructed Handler.
         */
        @Nullable
        private volatile Handler mainHandler;

        public GuardedTaskExecutor() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "24e40cd6311ead0d609291bd73cfbe08", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "24e40cd6311ead0d609291bd73cfbe08");
                return;
            }
            this.lock = new Object();
            this.executor = Executors.newFixedThreadPool(2);
            this.cursorWindowExceptionClass = null;
            try {
                // Resolved by name so exceptions can be matched against this type without a
                // compile-time reference to it.
                this.cursorWindowExceptionClass = Class.forName("android.database.CursorWindowAllocationException");
            } catch (Throwable th) {
                Carrier.logThrowable("reflect_CursorWindowAllocationException", th);
                th.printStackTrace();
            }
        }

        @Override
        public final void executeOnDiskIO(@NonNull final Runnable runnable) {
            Object[] objArr = {runnable};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "764ae6667ef2a133418cd5042ded006e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "764ae6667ef2a133418cd5042ded006e");
                return;
            }
            // Each task is wrapped so its exception is inspected on the pool thread before it can
            // propagate.
            this.executor.execute(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9f46e8efab5ac10360fa968c1e0d8f1b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9f46e8efab5ac10360fa968c1e0d8f1b");
                        return;
                    }
                    try {
                        runnable.run();
                    } catch (Exception e) {
                        // Only CursorWindowAllocationException is swallowed; anything else is rethrown.
                        if (GuardedTaskExecutor.this.cursorWindowExceptionClass == null || !GuardedTaskExecutor.this.cursorWindowExceptionClass.isAssignableFrom(e.getClass())) {
                            // The rethrown exception ends this task on its pool thread and reaches
                            // that thread's uncaught-exception handling, just as an unwrapped task
                            // would.
                            throw e;
                        }
                        Carrier.logThrowable("catch_CursorWindowAllocationException", e);
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public final void postToMainThread(@NonNull Runnable runnable) {
            Object[] objArr = {runnable};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae0fd3f5990a3669cb2bd9d4ed3acbcf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae0fd3f5990a3669cb2bd9d4ed3acbcf");
                return;
            }
            // The unlocked test skips locking once the Handler exists; the test inside the lock
            // stops two concurrent first callers from each creating one.
            if (this.mainHandler == null) {
                synchronized (this.lock) {
                    if (this.mainHandler == null) {
                        this.mainHandler = new Handler(Looper.getMainLooper());
                    }
                }
            }
            // Handler.post always queues the runnable on the main looper, so even a call made from
            // the main thread runs later rather than inline.
            this.mainHandler.post(runnable);
        }

        @Override
        public final boolean isMainThread() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5777c6423fa01ea117ac6f355e4e1164", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5777c6423fa01ea117ac6f355e4e1164")).booleanValue();
            }
            // Compares thread identity with the thread the main looper is bound to, so it is true
            // only on that thread.
            return Looper.getMainLooper().getThread() == Thread.currentThread();
        }
    }
}
