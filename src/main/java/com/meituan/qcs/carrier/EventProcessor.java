/*
 * Routes log entries from an intake queue to one of two downstream queues. Entries flagged
 * immediate go to the realtime queue and all others go to the normal queue, where separate
 * processors pick them up.
 */
package com.meituan.qcs.carrier;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EventProcessor extends BaseProcessor<LogEntry> {
    public static ChangeQuickRedirect quickRedirect;

    private BoundedQueue<LogEntry> realtimeQueue;
    private BoundedQueue<LogEntry> normalQueue;

    public EventProcessor(BoundedQueue<LogEntry> queue,
                   BoundedQueue<LogEntry> realtimeQueue, BoundedQueue<LogEntry> normalQueue) {
        super("QCS-CarrierEventProcessor", queue);
        if (PatchProxy.isSupport(new Object[]{queue, realtimeQueue, normalQueue}, this, quickRedirect, false, "ebb2093168ed59fe89d9c64fc6140428", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{queue, realtimeQueue, normalQueue}, this, quickRedirect, false, "ebb2093168ed59fe89d9c64fc6140428");
            return;
        }

        this.realtimeQueue = realtimeQueue;
        this.normalQueue = normalQueue;
    }

    @Override
    public final void process(@Nullable LogEntry e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, quickRedirect, false, "2f7cc6644080c303614fca3c6c4ee853", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, quickRedirect, false, "2f7cc6644080c303614fca3c6c4ee853");
            return;
        }
        // A null entry is a poll timeout and is skipped; offer results are ignored, so an entry is
        // dropped when the target queue is full or its hook rejects it.
        if (e != null) {
            if (e.immediate) {
                realtimeQueue.offer(e);
            } else {
                normalQueue.offer(e);
            }
        }
    }
}
