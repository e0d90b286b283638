/*
 * Keeps a process-wide record of recent order ids, which GrabOrderRouter.route reads to drop an
 * order whose id is already recorded. The single instance is created lazily by a nested holder
 * class. add appends ids to a bounded ArrayDeque, and isDuplicate scans that deque.
 */
package com.meituan.qcs.r.neworder.grab;

import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayDeque;

public final class RecentOrderCache {
    public static ChangeQuickRedirect quickRedirect;
    private static final int MAX_SIZE = 100;
    /**
     * Oldest id at the head, newest at the tail. It is package-private, so GrabOrderRouter reads
     * it directly.
     */
    ArrayDeque<String> orderIds;

    /**
     * The JVM creates the instance when this holder class is first initialized, which happens on
     * the first getInstance call, so creating it needs no lock.
     */
    static final class RecentOrderCacheHolder {
        public static ChangeQuickRedirect quickRedirect;
        private static RecentOrderCache instance = new RecentOrderCache();

        public static RecentOrderCache getInstance() {
            return instance;
        }

        public RecentOrderCacheHolder() {
        }
    }

    public static RecentOrderCache getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "06644b55e6427581dc45ffc5eaf8abbf", 4611686018427387904L)) {
            return (RecentOrderCache) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "06644b55e6427581dc45ffc5eaf8abbf");
        }
        return RecentOrderCacheHolder.getInstance();
    }

    public RecentOrderCache() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "10ca6d3f307b005efc621c28ed8d0302", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "10ca6d3f307b005efc621c28ed8d0302");
        } else {
            this.orderIds = new ArrayDeque<>();
        }
    }

    // Keeps only the most recent 100 order ids, dropping the oldest first.
    public final void add(AcceptableOrder acceptableOrder) {
        if (PatchProxy.isSupport(new Object[]{acceptableOrder}, this, quickRedirect, false, "6b833afb7968ad3964a2b9e92b879cfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{acceptableOrder}, this, quickRedirect, false, "6b833afb7968ad3964a2b9e92b879cfd");
            return;
        }
        // The size check runs before removal, so removeFirst never sees an empty deque. At 100
        // entries, adding one more drops the head and the size stays 100. Ids are not checked for
        // repeats, so adding the same id twice takes two slots.
        if (this.orderIds.size() >= 100) {
            this.orderIds.removeFirst();
        }
        // ArrayDeque rejects null, so a null orderId throws NullPointerException here, after the
        // oldest id may already have been removed.
        this.orderIds.add(acceptableOrder.orderId);
    }

    public final boolean isDuplicate(AcceptableOrder acceptableOrder) {
        if (PatchProxy.isSupport(new Object[]{acceptableOrder}, this, quickRedirect, false, "0b503e696f6dae427682d45f62df030a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{acceptableOrder}, this, quickRedirect, false, "0b503e696f6dae427682d45f62df030a")).booleanValue();
        }
        // A linear equals scan over at most 100 ids; a null orderId yields false because the deque
        // holds no nulls.
        return this.orderIds.contains(acceptableOrder.orderId);
    }
}
