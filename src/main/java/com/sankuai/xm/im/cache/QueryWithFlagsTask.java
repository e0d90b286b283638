/*
 * Runs a flag-filtered session query on the store and leaves the result in a shared ResultHolder,
 * with the caller's trace span resumed around the query. The caller reads resultHolder.value after
 * run() finishes; the value stays unchanged if the patch proxy handles the call instead.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.tinyorm.ResultHolder;

/**
 * 查询SessionCache，根据标记位进行过滤。
 */
public final class QueryWithFlagsTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SessionStore protoWrapper;
    public final ResultHolder resultHolder;
    public final boolean includeAll;
    public final int[] flags;
    // 任务跟踪
    private TraceSpan traceSpan;

    public QueryWithFlagsTask(SessionStore protoWrapper, ResultHolder resultHolder2, boolean includeAll, int[] flags) {
        this.protoWrapper = protoWrapper;
        this.resultHolder = resultHolder2;
        this.includeAll = includeAll;
        this.flags = flags;
        // Captured on the constructing thread so the query is traced under the caller's span
        // wherever run() executes.
        this.traceSpan = Tracing.capture();
    }

    @Override
    public void run() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "31bd6fdeee475a0b958c1ae0de4ab915", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "31bd6fdeee475a0b958c1ae0de4ab915");
            return;
        }
        Tracing.resume(this.traceSpan);
        // includeAll and flags pass through unchanged; queryByFlags decides how they filter.
        this.resultHolder.value = this.protoWrapper.queryByFlags(this.includeAll, this.flags);
        Tracing.complete(this.traceSpan);
    }
}
