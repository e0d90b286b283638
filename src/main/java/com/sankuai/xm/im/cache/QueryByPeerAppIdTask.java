/*
 * Queries the session rows whose peerAppId column equals this task's value and stores the result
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
 * 查询SessionCache，根据peerAppId命中进行过滤。
 */
public final class QueryByPeerAppIdTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SessionStore protoWrapper;
    public final ResultHolder resultHolder;
    public final short peerAppId;
    // 任务跟踪
    private TraceSpan traceSpan;

    public QueryByPeerAppIdTask(SessionStore protoWrapper, ResultHolder resultHolder2, short peerAppId) {
        this.protoWrapper = protoWrapper;
        this.resultHolder = resultHolder2;
        this.peerAppId = peerAppId;
        this.traceSpan = Tracing.capture();
    }

    @Override
    public void run() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "beddae51d812fcbf7a9dfae7be4440ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "beddae51d812fcbf7a9dfae7be4440ed");
            return;
        }
        Tracing.resume(this.traceSpan);
        // The short is widened to int and turned into a string, so peerAppId 1 is queried as "1".
        // A null handle leaves the choice of database to queryByColumn, and the holder's value is
        // replaced.
        this.resultHolder.value = this.protoWrapper.queryByColumn((DatabaseHandle) null, "peerAppId", String.valueOf((int) this.peerAppId));
        Tracing.complete(this.traceSpan);
    }
}
