/*
 * Fills the result holder with the rows returned by queryByColumn when called with no column and
 * no value, using the handle supplied at construction. run opens no transaction itself and passes
 * the handle on unchanged. The trace span captured at construction is resumed for the query and
 * completed after it.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.tinyorm.ResultHolder;

/**
 * 查询全部SessionCache。
 */
public final class QueryAllInTransactionTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SessionStore protoWrapper;
    public final ResultHolder resultHolder;
    /**
     * Stored as given and forwarded unchanged to queryByColumn.
     */
    public final DatabaseHandle dbHandle;
    // 任务跟踪
    private TraceSpan traceSpan;

    public QueryAllInTransactionTask(SessionStore protoWrapper, ResultHolder resultHolder2, DatabaseHandle databaseHandle) {
        this.protoWrapper = protoWrapper;
        this.resultHolder = resultHolder2;
        this.dbHandle = databaseHandle;
        this.traceSpan = Tracing.capture();
    }

    @Override
    public void run() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "584d597e208e7825587cef8f29cdc085", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "584d597e208e7825587cef8f29cdc085");
            return;
        }
        Tracing.resume(this.traceSpan);
        ResultHolder resultHolder2 = this.resultHolder;
        // Both filter arguments are null, the same call QueryByChannelTask makes for channel -1.
        // The holder's previous value is overwritten.
        resultHolder2.value = this.protoWrapper.queryByColumn((DatabaseHandle) this.dbHandle, (String) null, (String) null);
        Tracing.complete(this.traceSpan);
    }
}
