/*
 * Passes one value between threads. put stores a value under a lock and wakes one waiter. take
 * blocks until a non-null value is present, and poll does the same with a timeout; both clear the
 * slot after reading. Every change goes through one ReentrantLock and its single condition, so a
 * later put overwrites an unread value rather than queueing it, while peek reads the volatile
 * field without locking or clearing it.
 */
package com.dianping.monitor.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds at most one value; readers take and clear it, optionally waiting until one is put.
 */
public final class BlockingSlot<T> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Guards value for put, take and poll; valueAvailable is created from this lock, so waiting on
     * or signalling that condition requires holding it.
     */
    public Lock lock;
    public Condition valueAvailable;
    /**
     * Null means empty; volatile so peek sees the latest put without taking the lock.
     */
    volatile T value;

    public BlockingSlot() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy reports a replacement, the call is dispatched through it and the rest of
        // the body is skipped; the same check opens each patched method below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00f8416c997dcab6f7e914044631502d", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00f8416c997dcab6f7e914044631502d");
            return;
        }
        this.lock = new ReentrantLock();
        this.valueAvailable = this.lock.newCondition();
    }

    public final void put(T t) {
        Object[] objArr = {t};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5ac8ea7f37a9c24ca496ecd626b6f58", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5ac8ea7f37a9c24ca496ecd626b6f58");
            return;
        }
        this.lock.lock();
        try {
            this.value = t;
            // Putting null empties the slot without waking anyone, since a woken taker would find
            // null and wait again.
            if (t != null) {
                this.valueAvailable.signal();
            }
        } finally {
            this.lock.unlock();
        }
    }

    public final T take() throws InterruptedException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a9e4f93bf92909b3e87eb9cdc2e073e7", 5188146770730811392L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a9e4f93bf92909b3e87eb9cdc2e073e7");
        }
        this.lock.lock();
        try {
            // A loop rather than an if, so a spurious wakeup or another taker clearing the value
            // first sends this thread back to waiting.
            while (this.value == null) {
                this.valueAvailable.await();
            }
            T t = this.value;
            this.value = null;
            return t;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Waits up to the given milliseconds per wait for a value; returns null on timeout.
     */
    public final T poll(long timeoutMs) throws InterruptedException {
        Object[] objArr = {Long.valueOf(timeoutMs)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e077649e39ec3bf94499672ed9436da", 5188146770730811392L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e077649e39ec3bf94499672ed9436da");
        }
        this.lock.lock();
        try {
            do {
                if (this.value != null) {
                    T t = this.value;
                    this.value = null;
                    return t;
                }
            } while (this.valueAvailable.await(timeoutMs, TimeUnit.MILLISECONDS));
            return null;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Returns the current value without removing it; null when the slot is empty.
     */
    public final T peek() {
        return this.value;
    }
}
