/*
 * Recycles TraceRecord objects so callers can reuse them instead of allocating new ones. obtain
 * takes a record from a non-blocking queue and refills its identity fields from the method string,
 * the thread, the version name and the process id captured at construction. When the queue is
 * empty, obtain builds a new record instead. recycle and recycleAll put records back while the
 * counted size is not over maxPoolSize, and clear empties the pool. A single shared instance is
 * reached through getInstance.
 */
package com.meituan.android.common.holmes.db;

import android.support.annotation.NonNull;

import com.meituan.android.common.holmes.bean.TraceRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class TraceRecordPool {
    public static ChangeQuickRedirect patchRedirect;
    private ConcurrentLinkedQueue<TraceRecord> recordQueue;
    /**
     * Counts pooled records alongside the queue, since ConcurrentLinkedQueue.size() walks every
     * node. It is updated in a separate step from the queue, so under concurrent calls it can
     * briefly differ from the real queue length.
     */
    private AtomicInteger size;
    /**
     * Read once when the pool is built, so every record gets this process's id.
     */
    private int pid;

    /**
     * The JVM initializes this holder class on first access, so the single pool is created lazily,
     * exactly once.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        private static final TraceRecordPool instance = new TraceRecordPool();

        public InstanceHolder() {
        }

        public static TraceRecordPool getInstance() {
            return instance;
        }
    }

    public TraceRecordPool() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "cb5b9e06c13dc1ec8a54c95aa7465887", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "cb5b9e06c13dc1ec8a54c95aa7465887");
            return;
        }
        recordQueue = new ConcurrentLinkedQueue<>();
        size = new AtomicInteger(0);
        pid = android.os.Process.myPid();
    }

    public static TraceRecordPool getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "03fc8191ab2acfd039696fb51ac8a973", 4611686018427387904L)) {
            return (TraceRecordPool) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "03fc8191ab2acfd039696fb51ac8a973");
        }
        return InstanceHolder.getInstance();
    }

    public final TraceRecord obtain(@NonNull String method, @NonNull Thread thread, String versionName) {
        if (PatchProxy.isSupport(new Object[]{method, thread, versionName}, this, patchRedirect, false, "dbd87a20a4c5aa057a7a9491c880c4fa", 4611686018427387904L)) {
            return (TraceRecord) PatchProxy.accessDispatch(new Object[]{method, thread, versionName}, this, patchRedirect, false, "dbd87a20a4c5aa057a7a9491c880c4fa");
        }
        TraceRecord record = recordQueue.poll();
        if (record != null) {
            // Only these five fields are overwritten; any other TraceRecord field keeps the value
            // it had when the record was recycled.
            record.methodNumber = method;
            record.threadName = thread.getName();
            record.threadId = thread.getId();
            record.processId = pid;
            record.versionName = versionName;

            // The count is decremented only after a successful poll, so a miss leaves it
            // unchanged.
            size.decrementAndGet();
            return record;
        } else {
            return create(method, thread, versionName);
        }
    }

    private TraceRecord create(@NonNull String method, @NonNull Thread thread, String versionName) {
        if (PatchProxy.isSupport(new Object[]{method, thread, versionName}, this, patchRedirect, false, "3298e97b3d67ff9d5a38026a77d0adec", 4611686018427387904L)) {
            return (TraceRecord) PatchProxy.accessDispatch(new Object[]{method, thread, versionName}, this, patchRedirect, false, "3298e97b3d67ff9d5a38026a77d0adec");
        }
        return new TraceRecord(method, versionName, pid, thread.getId(), thread.getName());
    }

    public final void recycle(TraceRecord record) {
        if (PatchProxy.isSupport(new Object[]{record}, this, patchRedirect, false, "5c845775f465e118d2e0361e0d68ab94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{record}, this, patchRedirect, false, "5c845775f465e118d2e0361e0d68ab94");
            return;
        }
        if (record == null) {
            return;
        }
        // The check is strictly greater-than and is separate from the increment. At a size of 1000
        // a record is still accepted, and concurrent callers can each pass the check.
        if (size.get() > maxPoolSize) {
            return;
        }
        size.incrementAndGet();
        recordQueue.add(record);
    }

    public final void recycleAll(Collection<TraceRecord> records) {
        if (PatchProxy.isSupport(new Object[]{records}, this, patchRedirect, false, "499d42f0d2546a1a378a9607780a81eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{records}, this, patchRedirect, false, "499d42f0d2546a1a378a9607780a81eb");
            return;
        }
        if (records == null || records.isEmpty()) {
            return;
        }
        // Only the current size is checked, not the size after adding. With 900 pooled and 500
        // given, all 500 go in and size becomes 1400.
        if (size.get() > maxPoolSize) {
            return;
        }

        size.addAndGet(records.size());
        recordQueue.addAll(records);
    }

    public final void clear() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fbec9ee7cd93f1033e1d0b01787d43e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fbec9ee7cd93f1033e1d0b01787d43e9");
            return;
        }
        // The queue is cleared before the count is reset; records added between these two steps
        // stay in the queue but are not counted.
        recordQueue.clear();
        size.set(0);
    }

    /**
     * Compared with > against the counter by both recycle methods, so it marks when adding stops
     * rather than an exact cap.
     */
    public static final int maxPoolSize = 1000;
}
