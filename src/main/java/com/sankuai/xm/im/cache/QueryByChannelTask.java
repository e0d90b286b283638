/*
 * Queries session rows for one channel and stores them in the result holder, inside the captured
 * trace span. Channel -1 passes no filter at all.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.tinyorm.ResultHolder;

/**
 * 查询SessionCache，根据channel命中进行过滤，channel为-1时查询全部。
 */
public final class QueryByChannelTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SessionStore protoWrapper;
    public final short channel;
    public final ResultHolder resultHolder;
    // 任务跟踪
    private TraceSpan traceSpan;

    public QueryByChannelTask(SessionStore protoWrapper, short channel, ResultHolder resultHolder2) {
        this.protoWrapper = protoWrapper;
        this.channel = channel;
        this.resultHolder = resultHolder2;
        this.traceSpan = Tracing.capture();
    }

    @Override
    public void run() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "68a42726458814d552043a8b1140e0b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "68a42726458814d552043a8b1140e0b3");
            return;
        }
        Tracing.resume(this.traceSpan);
        short channel = this.channel;
        // -1 passes a null column and a null value. Any other value, such as 2, queries channel
        // equal to "2".
        if (channel == -1) {
            this.resultHolder.value = this.protoWrapper.queryByColumn((DatabaseHandle) null, (String) null, (String) null);
        } else {
            // The short is widened to int before String.valueOf, so a value such as -2 is queried
            // as "-2". A null handle leaves the choice of database to queryByColumn.
            this.resultHolder.value = this.protoWrapper.queryByColumn((DatabaseHandle) null, "channel", String.valueOf((int) channel));
        }
        Tracing.complete(this.traceSpan);
    }
}
