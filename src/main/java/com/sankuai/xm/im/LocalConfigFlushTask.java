/*
 * Flushes the LocalConfigManager singleton as a Runnable, under the trace context captured when
 * the task was created. run attaches that context, calls flush, then detaches it. Because there is
 * no finally block, an exception from flush skips the detach.
 */
package com.sankuai.xm.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.im.localconfig.LocalConfigManager;

public final class LocalConfigFlushTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final IMClient client;
    /**
     * This is captured in the constructor, so the flush is traced under the code that created the
     * task rather than the thread that runs it.
     */
    private TraceSpan trace;

    public LocalConfigFlushTask(IMClient client) {
        this.client = client;
        this.trace = Tracing.captureContext();
    }

    @Override
    public void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "de354808ff0bfd76b8bbe27d97ba081d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "de354808ff0bfd76b8bbe27d97ba081d");
            return;
        }
        Tracing.attach(trace);
        LocalConfigManager.getInstance().flush();
        Tracing.detach(trace);
    }

}
