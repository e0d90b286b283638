/*
 * Cleans a caller-chosen set of tables through MessageCache.cleanTables, with false as the third
 * argument, inside the creator's trace.
 */
package com.sankuai.xm.im.cache;

import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;

/**
 * 清理表
 */
public final class CleanTablesTask implements Runnable {
    private final MessageCache messageCache;
    private final String[] tables;
    private TraceSpan traceToken;

    public CleanTablesTask(MessageCache messageCache, String[] tables) {
        this.messageCache = messageCache;
        this.tables = tables;
        traceToken = Tracing.currentContext();
    }

    @Override
    public void run() {
        Tracing.begin(traceToken);

        // When the cache is not ready, the task does nothing, and it ends the trace before
        // returning.
        if (!messageCache.isReady()) {
            Tracing.end(traceToken);
            return;
        }

        MessageCache.cleanTables(messageCache, tables, false);
        Tracing.end(traceToken);
    }
}
