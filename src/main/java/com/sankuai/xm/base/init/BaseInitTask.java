/*
 * Runs one setup task at most once per phase, with a synchronous and an asynchronous phase that
 * each have their own volatile state flag and share the task's monitor. bindValue or setValue
 * stores a value, and initSync, initAsync and destroy pass that value to the subclass hooks. Each
 * entry point first asks PatchProxy.isSupport about patchRedirect; if it answers yes, the call
 * goes to accessDispatch and the normal body is skipped.
 */
package com.sankuai.xm.base.init;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.log.LogUtils2;

public abstract class BaseInitTask<T> implements Initializable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null until bindValue runs, so hooks receive null if no value was bound; volatile so a value
     * bound on one thread is seen by a phase run on another.
     */
    private volatile T value;
    // A state of 2 marks the phase as finished.
    public volatile short syncState;
    public volatile short asyncState;

    public BaseInitTask() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d83a37b312bc1969c06dd6da5dc72c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d83a37b312bc1969c06dd6da5dc72c2");
            return;
        }
        // Both phases start at 0, meaning not finished, and only the two init methods move them to
        // 2.
        this.syncState = (short) 0;
        this.asyncState = (short) 0;
    }

    @Override
    public final void initSync() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e107d12de4884572138817397d36ff83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e107d12de4884572138817397d36ff83");
        } else if (this.syncState == 2) {
            LogUtils2.d("InitManager sync init started, " + getName(), new Object[0]);
        } else {
            // The volatile read above skips the lock once the phase is finished, and the recheck
            // here stops two racing callers from both running onInitSync. The lock is the same
            // monitor that initAsync and destroy use, so hooks never overlap on one task.
            synchronized (this) {
                if (this.syncState == 2) {
                    return;
                }
                onInitSync(this.value);
                // Set only after the hook returns, so if onInitSync throws, the state stays
                // unfinished and a later call runs it again.
                this.syncState = (short) 2;
            }
        }
    }

    @Override
    public final void initAsync() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1c05608d083174a97422e5e3c28ec42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1c05608d083174a97422e5e3c28ec42");
        } else if (this.asyncState == 2) {
        } else {
            // Same pattern as initSync but with its own flag, so the phases finish independently;
            // after initSync alone, asyncState is still 0.
            synchronized (this) {
                if (this.asyncState == 2) {
                    return;
                }
                onInitAsync(this.value);
                this.asyncState = (short) 2;
            }
        }
    }

    /**
     * Holds the same monitor as both init phases, so it waits for a running hook; it leaves both
     * states at 2, so a later init call on this task does nothing.
     */
    @Override
    public final synchronized void destroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e47dfb4877dc65c42e7a980f392fbd2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e47dfb4877dc65c42e7a980f392fbd2a");
        } else {
            onDestroy(this.value);
        }
    }

    public abstract void onInitAsync(T t);

    public abstract void onInitSync(T t);

    /**
     * Optional hook whose default does nothing, unlike the two required init hooks.
     */
    public void onDestroy(T t) {
    }

    /** Called when the bound value's state changes after the task has run (e.g. a new app id). */
    public void onStateUpdate(T t) {
    }

    public final void bindValue(T t) {
        Object[] objArr = {t};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f747f83a5dac4122222381e9cc4f77ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f747f83a5dac4122222381e9cc4f77ed");
            return;
        }
        // Stored before records is called, so the value is already in place when the task is
        // handed to InitDispatcher.
        this.value = t;
        InitDispatcher.Holder.INSTANCE.records(this);
    }

    public final boolean isInitialized() {
        // Checks only the synchronous phase, so a task whose onInitAsync has not run still counts
        // as initialized.
        return this.syncState == 2;
    }

    /**
     * Overridable entry point that by default only forwards to bindValue.
     */
    public void setValue(T t) {
        Object[] objArr = {t};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3a0efa8ea3544ca1372e06b1a62c5444", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3a0efa8ea3544ca1372e06b1a62c5444");
        } else {
            bindValue(t);
        }
    }
}
