/*
 * Saves a list of DBSession rows through the SessionStore inside one database transaction, on
 * whichever thread runs this task, then reports the outcome to an optional callback. The trace
 * span captured at construction is resumed in run() and completed on both the success and failure
 * paths. If no handle is given, run() falls back to the store's own database.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.im.cache.bean.DBSession;

import java.util.List;

/**
 * 批量保存会话
 */
public final class BatchSaveSessionsTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SessionStore protoWrapper;
    public final DatabaseHandle dbHandle;
    public final List sessions;
    public final Callback callback;
    // 任务跟踪
    private TraceSpan traceSpan;

    public BatchSaveSessionsTask(SessionStore protoWrapper, DatabaseHandle databaseHandle, List list, Callback iMValueCallback) {
        this.protoWrapper = protoWrapper;
        this.dbHandle = databaseHandle;
        this.sessions = list;
        this.callback = iMValueCallback;
        // Captured on the constructing thread so that run(), possibly on another thread, resumes
        // the same span.
        this.traceSpan = Tracing.capture();
    }

    @Override
    public void run() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the patch proxy reports support, the dispatched call replaces the whole body, so no
        // transaction, callback or trace completion happens here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "85e4b1c368a54595ca84032e06643281", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "85e4b1c368a54595ca84032e06643281");
            return;
        }
        Tracing.resume(this.traceSpan);
        DatabaseHandle databaseHandle = this.dbHandle;
        if (databaseHandle == null) {
            databaseHandle = this.protoWrapper.database.getDatabase();
        }
        try {
            // All saves share one transaction; if any saveSession throws, setTransactionSuccessful
            // is skipped before endTransaction runs.
            this.protoWrapper.database.beginTransaction(databaseHandle);
            for (DBSession dBSession : (List<DBSession>) this.sessions) {
                this.protoWrapper.saveSession(databaseHandle, dBSession);
            }
            this.protoWrapper.database.setTransactionSuccessful(databaseHandle);
        } catch (Throwable throwable) {
            // The transaction is ended and the callback notified before the throwable is rethrown,
            // so the error still propagates out of run().
            this.protoWrapper.database.endTransaction(databaseHandle);
            Callback iMValueCallback = this.callback;
            if (iMValueCallback != null) {
                iMValueCallback.onFailure(10019, "数据库操作失败");
            }
            Tracing.complete(this.traceSpan);
            throw throwable;
        }
        this.protoWrapper.database.endTransaction(databaseHandle);
        Callback iMValueCallback2 = this.callback;
        if (iMValueCallback2 != null) {
            iMValueCallback2.onSuccess(this.sessions);
        }
        Tracing.complete(this.traceSpan);
    }
}
