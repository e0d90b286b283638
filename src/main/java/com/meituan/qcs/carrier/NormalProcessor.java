/*
 * Groups log entries from its queue into batches and saves each batch through CacheStore on the
 * worker thread that BaseProcessor provides; nothing is uploaded here.
 */
package com.meituan.qcs.carrier;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.carrier.cache.CacheStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class NormalProcessor extends BaseProcessor<LogEntry> {
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = "j";

    private List<LogEntry> batch;
    private CacheStore cache;

    public NormalProcessor(@NonNull BoundedQueue<LogEntry> queue, @NonNull CacheStore cache) {
        super("QCS-CarrierNormalProcessor", queue);
        if (PatchProxy.isSupport(new Object[]{queue, cache}, this, quickRedirect, false, "15b62aeaae3ca38214a8ecc64a3ccdcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{queue, cache}, this, quickRedirect, false, "15b62aeaae3ca38214a8ecc64a3ccdcd");
            return;
        }

        batch = new ArrayList<LogEntry>();
        this.cache = cache;
    }

    @Override
    public final void process(@Nullable LogEntry e) {

        if (PatchProxy.isSupport(new Object[]{e}, this, quickRedirect, false, "f70e029c2e7c6ffe930d5ed79035033c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, quickRedirect, false, "f70e029c2e7c6ffe930d5ed79035033c");
            return;
        }
        if (e != null) {
            batch.add(e);
        }

        // Flushes at five entries, or on a poll timeout while anything is pending: three entries
        // followed by two idle seconds are saved as a batch of three.
        if ((e == null && batch.size() > 0) || batch.size() >= 5) {
            try {
                cache.save(batch);
                // The batch is cleared only after save succeeds; on an exception it is kept and
                // the error reported, so the condition above tries again on the next call with the
                // batch still growing.
                batch.clear();
            } catch (Exception oe) {
                CarrierUtils.reportError(TAG, oe.getLocalizedMessage());
            }
        }
    }
}
