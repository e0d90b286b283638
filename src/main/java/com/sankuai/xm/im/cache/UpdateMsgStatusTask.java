/*
 * For one sender, moves older messages from one status to another across the four message tables,
 * then resets the cache's lastSts. Only rows whose sts is below the given value change. Status 3
 * becomes 4 in every table, and status 14 becomes 16 only in msg_info and grp_msg_info.
 */
package com.sankuai.xm.im.cache;

import android.content.ContentValues;

import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;

/**
 * 批量更新特定发送者的消息状态
 */
public final class UpdateMsgStatusTask implements Runnable {
    private final MessageCache messageCache;
    private final long fromUid;
    private final long sts;
    private TraceSpan traceToken;

    public UpdateMsgStatusTask(MessageCache messageCache, long fromUid, long sts) {
        this.messageCache = messageCache;
        this.fromUid = fromUid;
        this.sts = sts;
        traceToken = Tracing.currentContext();
    }

    @Override
    public void run() {
        Tracing.begin(traceToken);
        DatabaseHandle db = messageCache.dbProvider.getDatabase();
        ContentValues cvSent = new ContentValues();
        cvSent.put("msgStatus", 4);
        ContentValues cvRecalled = new ContentValues();
        cvRecalled.put("msgStatus", 16);

        String[] whereArgsWaiting = new String[] {Long.toString(fromUid), Integer.toString(3), sts + ""};
        String[] whereArgsRecalled = new String[] {Long.toString(fromUid), Integer.toString(14), sts + ""};
        // The three placeholders bind fromUid, the status to match and sts, in that order, for
        // both argument arrays. For example, with sts 100, a row at sts 100 is left alone and one
        // at 99 is updated.
        String whereClause = "fromUid=? AND msgStatus=? AND sts <?";

        db.update("msg_info", cvSent, whereClause, whereArgsWaiting);
        db.update("msg_info", cvRecalled, whereClause, whereArgsRecalled);

        db.update("grp_msg_info", cvSent, whereClause, whereArgsWaiting);
        db.update("grp_msg_info", cvRecalled, whereClause, whereArgsRecalled);

        db.update("pub_msg_info", cvSent, whereClause, whereArgsWaiting);

        db.update("kf_msg_info", cvSent, whereClause, whereArgsWaiting);

        // Cleared only after all six updates have run.
        messageCache.lastSts = 0;

        Tracing.end(traceToken);
    }
}
