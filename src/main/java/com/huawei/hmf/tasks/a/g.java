/*
 * Holds one outcome (result, exception or cancellation) under a single lock, together with the
 * listeners waiting for it. Whichever of a(TResult), a(Exception) or f() runs first marks the task
 * complete, wakes waiters on the lock and dispatches every queued listener; later calls are
 * ignored. A listener registered after completion is dispatched at once. Each wrapper (b, d, e, f)
 * checks the finished task and posts its callback to its executor. The continuation methods create
 * a new g and attach listeners that forward this task's outcome into it.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.i;
import com.huawei.hmf.tasks.l;
import com.huawei.hmf.tasks.m;
import com.huawei.hmf.tasks.o;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The implementation of task
 *
 * @param <TResult> The result of the task
 */
public final class g<TResult> extends m<TResult> {
    /**
     * Lock guarding every field below except the volatile cancel flag; also the monitor woken by
     * notifyAll on completion.
     */
    private final Object a = new Object();

    private boolean b;
    private TResult d;
    private Exception e;
    /**
     * Volatile so c() can read the cancel flag without taking the lock.
     */
    private volatile boolean c;

    /**
     * Listeners queued before completion; set to null once g() has dispatched them.
     */
    private List<com.huawei.hmf.tasks.e<TResult>> f = new ArrayList<com.huawei.hmf.tasks.e<TResult>>();

    /**
     * Return true if completed successfully otherwise return false
     */
    @Override
    public final boolean b() {
        synchronized (this.a) {
            // Success needs all three conditions, so a cancelled task and a failed one both return
            // false.
            return this.b && !this.c && this.e == null;
        }
    }

    /**
     * Add a failure listener
     */
    @Override
    public final m<TResult> a(com.huawei.hmf.tasks.h listener) {
        Executor executor = o.b();
        return this.a(new e<TResult>(executor, listener));
    }

    /**
     * Add a cancellation listener
     */
    @Override
    public final m<TResult> a(com.huawei.hmf.tasks.f listener) {
        Executor executor = o.b();
        return this.a(new b<TResult>(executor, listener));
    }

    /**
     * transform one task to another task in the default executor
     */
    @Override
    public final <TContinuationResult> m<TContinuationResult> a(l<TResult, TContinuationResult> continuation) {
        Executor executor = o.b();
        return a(executor, continuation);
    }

    /**
     * transform one task to another task in another executor
     */
    @Override
    public final <TContinuationResult> m<TContinuationResult> a(Executor executor, l<TResult,
            TContinuationResult> continuation) {
        g<TContinuationResult> task = new g<TContinuationResult>();
        // Three listeners make the downstream task finish for every outcome. Success runs the
        // continuation on the given executor, while failure and cancellation are forwarded on the
        // default executor whatever executor was passed.
        this.a(executor, new g$1<TResult, TContinuationResult>(this, continuation, task));
        this.a(new g$2<TResult, TContinuationResult>(this, task));
        g$3<TResult, TContinuationResult> propagator = new g$3<TResult, TContinuationResult>(
                this, task);
        Executor cancelExt = o.b();
        this.a(new b<TResult>(cancelExt, propagator));
        return task;
    }

    // Runs the listener at once if the task is already complete, otherwise queues it
    private m<TResult> a(com.huawei.hmf.tasks.e<TResult> listener) {
        boolean doProcess = false;
        // Checking and queueing under one lock means a listener is either in the list when g()
        // runs or sees the task complete here, so it is dispatched exactly once.
        synchronized (this.a) {
            doProcess = this.a();
            if (!doProcess) {
                this.f.add(listener);
            }
        }
        // Dispatched outside the lock on the caller's thread; the wrapper then posts its callback
        // to its executor.
        if (doProcess) {
            listener.a(this);
        }
        return this;
    }

    /**
     * Called by the three completion methods with the lock already held; the nested synchronized
     * block is reentrant.
     */
    private void g() {
        synchronized (this.a) {
            for (com.huawei.hmf.tasks.e<TResult> e : this.f) {
                try {
                    e.a(this);
                } catch (RuntimeException re) {
                    throw re;
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
            // Later registrations see the task complete and take the immediate path in
            // a(listener), so this list is no longer read.
            this.f = null;
        }
    }

    @Override
    public final m<TResult> a(com.huawei.hmf.tasks.g<TResult> listener) {
        Executor executor = o.b();
        return a(executor, listener);
    }

    @Override
    public final m<TResult> a(i<TResult> listener) {
        Executor executor = o.b();
        return a(executor, listener);
    }

    @Override
    public final <TContinuationResult> m<TContinuationResult> a(
            com.huawei.hmf.tasks.d<TResult, m<TContinuationResult>> continuation) {
        Executor executor = o.b();
        return a(executor, continuation);
    }

    @Override
    public final <TContinuationResult> m<TContinuationResult> a(Executor executor, com.huawei.hmf.tasks.d<TResult,
            m<TContinuationResult>> continuation) {
        // Only a completion listener is needed, because g$4 hands the finished task to the
        // continuation whatever its outcome.
        g<TContinuationResult> task = new g<TContinuationResult>();
        this.a(executor, new g$4<TResult, TContinuationResult>(this, continuation, task));
        return task;
    }

    @Override
    public final m<TResult> a(Executor executor, com.huawei.hmf.tasks.f listener) {
        return this.a(new b<TResult>(executor, listener));
    }

    @Override
    public final m<TResult> a(Executor executor, com.huawei.hmf.tasks.g<TResult> listener) {
        return this.a(new d<TResult>(executor, listener));
    }

    @Override
    public final m<TResult> a(Executor executor, com.huawei.hmf.tasks.h listener) {
        return this.a(new e<TResult>(executor, listener));
    }

    @Override
    public final m<TResult> a(Executor executor, i<TResult> listener) {
        return this.a(new f<TResult>(executor, listener));
    }

    @Override
    public final <E extends Throwable> TResult a(Class<E> aClass) throws E {
        synchronized (this.a) {
            // Example: with aClass IOException, a stored IOException is rethrown as is, while a
            // stored IllegalStateException is wrapped in RuntimeException. A cancelled task stores
            // no exception and returns the result field, which is null.
            if (aClass != null && aClass.isInstance(this.e)) {
                throw (E) aClass.cast(this.e);
            }
            if (this.e != null) {
                throw new RuntimeException(this.e);
            } else {
                return this.d;
            }
        }
    }

    final public void a(Exception exception) {
        synchronized (this.a) {
            // Only the first completion counts; a later failure after success or cancellation is
            // ignored.
            if (this.b) {
                return;
            }
            this.b = true;
            this.e = exception;
            // Wakes threads waiting on the lock before the queued listeners are dispatched.
            this.a.notifyAll();
            g();
        }

    }

    final public void a(TResult result) {
        synchronized (this.a) {
            if (this.b == true) {
                return;
            }
            this.b = true;
            this.d = result;
            this.a.notifyAll();
            g();
        }

    }

    @Override
    public final boolean a() {
        synchronized (this.a) {
            return this.b;
        }
    }

    /**
     * transform one task to another task in another executor
     */
    @Override
    public final <TContinuationResult> m<TContinuationResult> b(Executor executor
            , com.huawei.hmf.tasks.d<TResult, TContinuationResult> continuation) {
        g<TContinuationResult> taskImpl = new g<TContinuationResult>();
        this.a(executor, new g$5<TResult, TContinuationResult>(this, taskImpl, continuation));
        return taskImpl;
    }

    @Override
    public final boolean c() {
        return this.c;
    }

    @Override
    public final TResult d() {
        synchronized (this.a) {
            return this.d;
        }
    }

    @Override
    public final Exception e() {
        synchronized (this.a) {
            return this.e;
        }
    }

    final public boolean f() {
        synchronized (this.a) {
            // Returns false and changes nothing if the task had already finished; returns true
            // only when this call completed it as cancelled.
            if (this.b) {
                return false;
            }

            this.b = true;
            this.c = true;
            this.a.notifyAll();
            g();
            return true;
        }
    }

    /**
     * transform one task to another task in default executor
     */
    @Override
    public final <TContinuationResult> m<TContinuationResult> b(
            final com.huawei.hmf.tasks.d<TResult, TContinuationResult> continuation) {
        Executor executor = o.b();
        return b(executor, continuation);
    }
}
