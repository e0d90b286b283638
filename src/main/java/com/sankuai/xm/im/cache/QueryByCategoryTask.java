/*
 * Queries the session rows whose category column equals this task's category and stores the result
 * in the holder, inside the trace span captured at construction.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.tinyorm.ResultHolder;

/**
 * 查询SessionCache，根据category命中进行过滤。
 */
public final class QueryByCategoryTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SessionStore protoWrapper;
    public final ResultHolder resultHolder;
    public final int category;
    // 任务跟踪
    private TraceSpan traceSpan;

    public QueryByCategoryTask(SessionStore protoWrapper, ResultHolder resultHolder2, int category) {
        this.protoWrapper = protoWrapper;
        this.resultHolder = resultHolder2;
        this.category = category;
        this.traceSpan = Tracing.capture();
    }

    @Override
    public void run() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7f73a960ef09b375401163c7a2a3bc9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7f73a960ef09b375401163c7a2a3bc9f");
            return;
        }
        Tracing.resume(this.traceSpan);
        // The int becomes its decimal string as the column value, so category 5 is queried as "5".
        // A null handle is passed, which leaves the choice of database to queryByColumn. The
        // holder's previous value is replaced.
        this.resultHolder.value = this.protoWrapper.queryByColumn((DatabaseHandle) null, "category", String.valueOf(this.category));
        Tracing.complete(this.traceSpan);
    }
}
