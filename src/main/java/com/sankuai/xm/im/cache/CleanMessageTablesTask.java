/*
 * Runs the table cleanup that CleanOldMessageBySessionTask submits to the database executor once
 * its checks pass. It resumes the submitter's trace and asks MessageCache to clean the four
 * message tables of the outer task's cache.
 */
package com.sankuai.xm.im.cache;

import com.sankuai.xm.base.db.DBRunnable;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.im.utils.ImLogger;

/**
 * 消息表清理task
 */
public final class CleanMessageTablesTask extends DBRunnable {
    private final CleanOldMessageBySessionTask outerTask;
    /**
     * Captured at construction so that run(), on another thread, continues the creator's trace.
     */
    private TraceSpan traceToken = Tracing.currentContext();

    public CleanMessageTablesTask(CleanOldMessageBySessionTask cleanOldMessageBySessionTask) {
        super();
        this.outerTask = cleanOldMessageBySessionTask;
    }

    @Override
    public void run() {
        Tracing.begin(traceToken);

        String[] tables = new String[]{
                "pub_msg_info",
                "kf_msg_info",
                "msg_info",
                "grp_msg_info"
        };
        ImLogger.info("MessageDBProxy::cleanOldMessageBySession do clean.");

        // Passes true as the third argument, where CleanTablesTask passes false.
        MessageCache.cleanTables(outerTask.messageCache, tables, true);
        Tracing.end(traceToken);
    }
}
