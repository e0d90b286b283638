/*
 * Keeps pairs of locations in a lock-guarded priority queue ordered by the time of each pair's
 * first location, so the queue head is the oldest fix. Writers go through add or addAll, which
 * insert and then poll from the head until the queue fits the capacity field, so the oldest fixes
 * are the ones dropped. drainTo moves entries out oldest first, and size and isEmpty read the
 * count under the same lock. Methods first ask PatchProxy whether a patch replaces them and, if
 * so, return through the patch without running their own body.
 */
package com.meituan.qcs.ride.service.transport;

import android.support.v4.util.Pair;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 定位缓存类
 * <p>
 * 按定位时间排序的优先队列,超出容量时丢弃最早的定位,并加上同步锁。
 */
public final class LocationBuffer {

    /**
     * Static, so one patch redirect is shared by all instances; the nested comparator reads its
     * own separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Upper bound on stored entries; trimToCapacity compares against this field, not its argument,
     * so the field must be set before trimming.
     */
    private int capacity;
    /**
     * Min-heap on first.getTime(): poll returns the pair whose first location has the earliest
     * time. Read and written only while lock is held.
     */
    private Queue<Pair<QcsLocation, QcsLocation>> entries;
    /**
     * Guards entries for every reader and writer; being reentrant lets isEmpty call size and lets
     * any holder re-enter safely.
     */
    private Lock lock;

    /**
     * Starts with an empty heap of initial array size 16 and a capacity of 200; setCapacity
     * changes the bound afterwards.
     */
    public LocationBuffer(int capacity) {
        Object[] objArr = {200};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "280495a13088db98c8e8cfbe4d27c769", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "280495a13088db98c8e8cfbe4d27c769");
            return;
        }
        this.entries = new PriorityQueue(16, new LocationTimeComparator());
        this.lock = new ReentrantLock();
        this.capacity = 200;
    }

    public final void setCapacity(int capacity) {
        Object[] objArr = {Integer.valueOf(capacity)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bea1c4782c4c67a88af484b3e2324147", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bea1c4782c4c67a88af484b3e2324147");
            return;
        }
        // Written before trim because trimToCapacity bounds the queue by this field. Lowering it
        // from 200 to 50 while 120 entries are held polls the 70 oldest at once.
        this.capacity = capacity;
        trim(capacity);
    }

    private void trim(int capacity) {
        Object[] objArr = {Integer.valueOf(capacity)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "da8a004bf6d3132b4dece9c65481a941", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "da8a004bf6d3132b4dece9c65481a941");
            return;
        }
        // trimToCapacity does no locking of its own, so the lock is taken here around it.
        this.lock.lock();
        try {
            trimToCapacity(capacity);
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Caller must hold lock. The isEmpty check ends the loop on an empty queue, which matters for
     * a negative capacity where size > capacity would stay true. With capacity 200 and 203 entries
     * it polls three times, removing the three oldest.
     */
    private void trimToCapacity(int capacity) {
        Object[] objArr = {Integer.valueOf(capacity)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e70686ba543f001a5cd75e2b9bcdf89e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e70686ba543f001a5cd75e2b9bcdf89e");
            return;
        }
        while (!this.entries.isEmpty() && this.entries.size() > this.capacity) {
            this.entries.poll();
        }
    }

    public final void add(Pair<QcsLocation, QcsLocation> location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "22bc9b8ca7636879d6c78b34c1a6b969", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "22bc9b8ca7636879d6c78b34c1a6b969");
        } else {
            // A one-element list routes a single entry through the same locked insert-and-trim
            // path as a batch.
            addAll(Collections.singletonList(location));
        }
    }

    public final void addAll(Collection<Pair<QcsLocation, QcsLocation>> locations) {
        Object[] objArr = {locations};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "63a7ebc618604b4e25ede8026b044f3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "63a7ebc618604b4e25ede8026b044f3a");
            return;
        }
        this.lock.lock();
        try {
            // Insert and trim happen under one lock hold, so no reader sees the queue above
            // capacity. With 150 held, capacity 200 and 100 added, the queue reaches 250 and the
            // 50 oldest by time are polled.
            this.entries.addAll(locations);
            trimToCapacity(this.capacity);
        } finally {
            this.lock.unlock();
        }
    }

    public final int drainTo(Collection<Pair<QcsLocation, QcsLocation>> targets, int maxSize) {
        Object[] objArr = {targets, 200};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "88d0e6aedf2f6e0265fedf33fb87f167", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "88d0e6aedf2f6e0265fedf33fb87f167")).intValue();
        }
        this.lock.lock();
        try {
            // Moves at most 200 entries per call, oldest first since each poll takes the heap
            // head, and returns the count. With 350 held, 200 go to targets and 150 stay; with
            // none held, 0 is returned and targets is untouched.
            int size = Math.min(this.entries.size(), 200);
            for (int i = 0; i < size; i++) {
                targets.add(this.entries.poll());
            }
            return size;
        } finally {
            this.lock.unlock();
        }
    }

    public final int size() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "086de56b2e22c4fcd6f23c3d90f39551", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "086de56b2e22c4fcd6f23c3d90f39551")).intValue();
        }
        this.lock.lock();
        try {
            return this.entries.size();
        } finally {
            this.lock.unlock();
        }
    }

    public final boolean isEmpty() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Goes through size(), so the count is read under the lock.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b921aeec278677afb4125eb737a790d", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b921aeec278677afb4125eb737a790d")).booleanValue() : size() <= 0;
    }

    /**
     * Orders pairs ascending by their first location's time; equal times compare as 0, so their
     * relative order in the heap is not fixed. Times 1000 and 2000 give -1, putting the 1000 fix
     * at the head. Comparing with < and == keeps the result in -1..1 without casting a long
     * difference to int.
     */
    static final class LocationTimeComparator implements Comparator<Pair<QcsLocation, QcsLocation>> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private LocationTimeComparator() {
        }

        public final int compare(Pair<QcsLocation, QcsLocation> o1, Pair<QcsLocation, QcsLocation> o2) {
            Object[] objArr = {o1, o2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2e9bd426c6b29cf8d7a391354b5d01a4", 5188146770730811392L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2e9bd426c6b29cf8d7a391354b5d01a4")).intValue();
            }
            return o1.first.getTime() < o2.first.getTime() ? -1 : (o1.first.getTime() == o2.first.getTime() ? 0 : 1);
        }
    }
}
