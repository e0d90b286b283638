/*
 * Batches log entries from its queue like the normal path, but sends each batch through
 * EventReporter.uploadSync on the given executor, so the worker thread never waits on an upload. A
 * batch whose upload reports failure is saved to the cache instead.
 */
package com.meituan.qcs.carrier;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.carrier.cache.CacheStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class RealtimeProcessor extends BaseProcessor<LogEntry> {
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = "l";

    private List<LogEntry> batch;
    private Executor executor;
    private CacheStore cache;
    private EventReporter sink;

    public RealtimeProcessor(@NonNull BoundedQueue<LogEntry> queue,
                      @NonNull Executor executor, @NonNull CacheStore cache, @NonNull EventReporter sink) {
        super("QCS-CarrierRealtimeProcessor", queue);
        if (PatchProxy.isSupport(new Object[]{queue, executor, cache, sink}, this, quickRedirect, false, "40e03963e6113002ad5639993a9df4c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{queue, executor, cache, sink}, this, quickRedirect, false, "40e03963e6113002ad5639993a9df4c6");
            return;
        }

        batch = new ArrayList<LogEntry>();
        this.cache = cache;
        this.executor = executor;
        this.sink = sink;
    }

    @Override
    public final void process(@Nullable LogEntry e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, quickRedirect, false, "b9d40766375b0ab8769870c465a0031c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, quickRedirect, false, "b9d40766375b0ab8769870c465a0031c");
            return;
        }
        if (e != null) {
            batch.add(e);
        }

        // Same trigger as the normal path: five entries, or a poll timeout with entries pending.
        if ((e == null && batch.size() > 0) || batch.size() >= 5) {
            // The batch is copied and cleared before the task is queued, because the worker thread
            // keeps adding to batch while the executor runs the task later; the task owns its own
            // list.
            final List<LogEntry> list = new ArrayList<LogEntry>(batch);
            batch.clear();

            executor.execute(new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c28e9dcb1149cfeaaada0d064d66b7cb", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c28e9dcb1149cfeaaada0d064d66b7cb");
                        return;
                    }
                    try {
                        // A false result means the upload did not succeed, so the list goes to the
                        // cache; if uploadSync throws instead, the catch below only reports the
                        // error and the list is not saved.
                        if (!sink.uploadSync(list)) {
                            // reporting failed, keep the events in the cache
                            cache.save(list);
                        }
                    } catch (Exception oe) {
                        CarrierUtils.reportError(TAG, oe.getLocalizedMessage());
                    }
                }
            });
        }
    }
}
