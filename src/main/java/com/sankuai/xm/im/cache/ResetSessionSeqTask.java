/*
 * Writes one seqid value into every row of the session table, then updates the store's cached seq
 * id to match, so the database and the in-memory value agree. The update uses the store's database
 * handle directly, without a transaction, inside the caller's resumed trace span.
 */
package com.sankuai.xm.im.cache;

import android.content.ContentValues;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;

/**
 * 将全部会话的seqid设为同一值。
 */
public final class ResetSessionSeqTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SessionStore protoWrapper;
    public final long seqId;
    // 任务跟踪
    private TraceSpan traceSpan;

    public ResetSessionSeqTask(SessionStore protoWrapper, long seqId) {
        this.protoWrapper = protoWrapper;
        this.seqId = seqId;
        this.traceSpan = Tracing.capture();
    }

    @Override
    public void run() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c3cb3e8e7daf33c681d47012d4dd94f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c3cb3e8e7daf33c681d47012d4dd94f6");
            return;
        }
        Tracing.resume(this.traceSpan);
        DatabaseHandle db = this.protoWrapper.database.getDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("seqid", Long.valueOf(this.seqId));
        // A null where clause and null arguments make the update apply to all rows, not to a
        // single session.
        db.update("session", contentValues, null, null);
        // Runs after the database write, so the cache changes only once the update call has
        // returned without throwing.
        SessionStore.updateCachedSeqId(this.protoWrapper, this.seqId);
        Tracing.complete(this.traceSpan);
    }
}
