/*
 * A capacity-limited FIFO handoff: producers call offer without blocking, and consumers block in
 * take, or in poll up to a timeout, until an item arrives. Items live in a lock-free
 * ConcurrentLinkedQueue while count tracks how many are held. The lock and its notEmpty condition
 * serve only to park and wake consumers, coordinated through the waiting flag a consumer raises
 * before sleeping. A QueueHook can veto items, is started by the constructor and stopped by clear.
 */
package com.meituan.qcs.carrier;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class BoundedQueue<T> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Raised by a consumer before it may await; offer clears it with compareAndSet, so only an
     * offer that sees it raised takes the lock to signal.
     */
    AtomicBoolean waiting;

    private int capacity;
    /**
     * Rises only after a successful queue insert and falls only after a non-null poll, so size()
     * and the capacity check read a counter instead of walking the queue.
     */
    AtomicInteger count;

    ReentrantLock lock;
    Condition notEmpty;

    volatile ConcurrentLinkedQueue<T> items;
    private QueueHook<T> hook;

    public BoundedQueue(int capacity) {
        this(capacity, null);
        if (PatchProxy.isSupport(new Object[]{capacity}, this, quickRedirect, false, "90b9d57a22814755f44560bddf439844", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{capacity}, this, quickRedirect, false, "90b9d57a22814755f44560bddf439844");
            return;
        }
    }

    public BoundedQueue(int capacity, @Nullable QueueHook<T> hook) {
        if (PatchProxy.isSupport(new Object[]{capacity, hook}, this, quickRedirect, false, "6d3b9bf95f5709c404be776de4f72159", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{capacity, hook}, this, quickRedirect, false, "6d3b9bf95f5709c404be776de4f72159");
            return;
        }
        waiting = new AtomicBoolean(false);
        count = new AtomicInteger();
        this.capacity = capacity;
        items = new ConcurrentLinkedQueue<T>();
        lock = new ReentrantLock(false);
        notEmpty = lock.newCondition();
        // With no hook, transform returns each item unchanged and start and stop do nothing, so
        // offer is limited only by capacity.
        if (hook == null) {
            hook = new QueueHook<T>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final T transform(T t) {
                    return t;
                }

                @Override
                public final void start() {
                    /// do nothing
                }

                @Override
                public final void stop() {
                    /// do nothing
                }
            };
        }
        this.hook = hook;
        this.hook.start();
    }

    public final int size() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f99509b65eacd198b727bfeea3f763e8", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f99509b65eacd198b727bfeea3f763e8");
        }
        return count.get();
    }

    public final boolean offer(@NonNull T item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, "2aa1c9887d11b6dc55c374a002b07dd3", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false, "2aa1c9887d11b6dc55c374a002b07dd3");
        }
        final AtomicInteger c = this.count;
        // With capacity 2 and two items held, 2 < 2 fails and the offer returns false until a take
        // or clear lowers the count; a capacity of zero or less rejects every item.
        if (c.get() < this.capacity) {
            if (this.hook.transform(item) != null) {
                if (this.items.offer(item)) {
                    c.incrementAndGet();
                }

                // The item is already queued before this check, so a consumer that raised the flag
                // either sees it on its recheck or is woken here; signal requires the lock, and
                // acquiring it waits until the consumer has released it inside await.
                if (this.waiting.compareAndSet(true, false)) {
                    final ReentrantLock putLock = this.lock;
                    putLock.lock();
                    this.notEmpty.signal();
                    putLock.unlock();
                }
                return true;
            }

            return false;
        }

        return false;
    }

    @Nullable
    public final T take() throws InterruptedException {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6a94811c88ea0e66d285c12b2267136a", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6a94811c88ea0e66d285c12b2267136a");
        }
        final ReentrantLock takeLock = this.lock;
        final AtomicInteger c = this.count;
        // Emptiness is checked again after the flag is set, so an item that arrives between the
        // first check and the await is not missed.
        if (this.items.isEmpty()) {
            takeLock.lock();
            try {
                this.waiting.set(true);
                if (this.items.isEmpty()) {
                    this.notEmpty.await();
                }
            } finally {
                takeLock.unlock();
            }
        }
        // After a wake-up another consumer may have polled the item first, or await may return
        // spuriously, so poll can yield null and null is returned.
        T x = this.items.poll();
        if (x != null) {
            c.decrementAndGet();
        }
        return x;
    }

    @Nullable
    public final T poll(long timeout, TimeUnit unit) throws InterruptedException {
        if (PatchProxy.isSupport(new Object[]{new Long(timeout), unit}, this, quickRedirect, false, "42415e5ce99d64ac14c30b42fcfbc3b8", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Long(timeout), unit}, this, quickRedirect, false, "42415e5ce99d64ac14c30b42fcfbc3b8");
        }
        final ReentrantLock takeLock = this.lock;
        final AtomicInteger c = this.count;
        if (this.items.isEmpty()) {
            takeLock.lock();
            boolean ret;
            try {
                this.waiting.set(true);
                // An item that arrived after the flag was set skips the wait; otherwise await
                // reports false on timeout, so poll(500, MILLISECONDS) on an idle empty queue
                // returns null after about 500 ms.
                ret = !this.items.isEmpty() || this.notEmpty.await(timeout, unit);
            } finally {
                takeLock.unlock();
            }
            if (!ret) {
                return null;
            }
        }
        T x = this.items.poll();
        if (x != null) {
            c.decrementAndGet();
        }
        return x;
    }

    public final void clear() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "524a5c6ad624fb5d8050c8a3ceecd79a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "524a5c6ad624fb5d8050c8a3ceecd79a");
            return;
        }
        this.items.clear();
        this.count.getAndSet(0);
        // Pairs with the start in the constructor; nothing in this class starts the hook again.
        this.hook.stop();
    }

    /**
     * transform is asked once per accepted-by-capacity offer and returns null to reject; start
     * runs from the constructor and stop from clear.
     */
    interface QueueHook<K> {
        @Nullable
        K transform(K k);

        void start();

        void stop();
    }
}
