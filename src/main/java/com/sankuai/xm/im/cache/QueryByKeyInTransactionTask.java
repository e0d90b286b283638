/*
 * Runs a multi-value key lookup inside a database transaction and stores the matching sessions in
 * the result holder. run gets the store's database and begins a transaction. It then calls
 * queryByColumnValues on the key column with the key set and marks the transaction successful. A
 * finally block ends the transaction and completes the trace span on every path.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.tinyorm.ResultHolder;

import java.util.Set;

/**
 * 在事务中查询SessionCache，根据key进行过滤。
 */
public final class QueryByKeyInTransactionTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SessionStore protoWrapper;
    public final ResultHolder resultHolder;
    public final Set keys;
    // 任务跟踪
    private TraceSpan traceSpan;

    public QueryByKeyInTransactionTask(SessionStore protoWrapper, ResultHolder resultHolder2, Set set) {
        this.protoWrapper = protoWrapper;
        this.resultHolder = resultHolder2;
        this.keys = set;
        this.traceSpan = Tracing.capture();
    }

    @Override
    public void run() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "12ed8d3c2422ac8a08366322325cdb2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "12ed8d3c2422ac8a08366322325cdb2b");
            return;
        }
        Tracing.resume(this.traceSpan);
        // Declared before the try so the finally block can reach it. If getDatabase throws,
        // endTransaction is called with null.
        DatabaseHandle databaseHandle = null;
        try {
            databaseHandle = this.protoWrapper.database.getDatabase();
            this.protoWrapper.database.beginTransaction(databaseHandle);
            ResultHolder resultHolder = this.resultHolder;
            // queryByColumnValues takes no handle argument, so the database handle opened above is
            // not passed to it.
            resultHolder.value = this.protoWrapper.queryByColumnValues("key", this.keys);
            this.protoWrapper.database.setTransactionSuccessful(databaseHandle);
        } finally {
            this.protoWrapper.database.endTransaction(databaseHandle);
            Tracing.complete(this.traceSpan);
        }
    }
}
