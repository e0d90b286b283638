package com.sankuai.xm.base.trace;

/**
 * Told when a traced call starts, ends, or ends with an error.
 */
public interface TraceListener {
    void onTraceStart(TraceSpan span);

    void onTraceEnd(TraceSpan span);

    void onTraceError(TraceSpan span);
}
