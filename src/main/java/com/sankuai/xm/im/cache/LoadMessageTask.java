/*
 * Reads one message of a session from the database into the caller's ResultHolder.
 * MessageCache.queryCursor supplies the row, and the session category's bean class is used to map
 * it through TinyOrm. The cursor is closed and the trace ended in the finally block.
 */
package com.sankuai.xm.im.cache;

import android.database.Cursor;

import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.session.SessionId;

/**
 * 从数据库加载会话中的一条消息
 */
public final class LoadMessageTask implements Runnable {
    private final MessageCache messageCache;

    private final SessionId sessionId;
    private final long sts;
    private final int type;
    private final ResultHolder holder;
    private TraceSpan traceToken;

    public LoadMessageTask(MessageCache messageCache, SessionId sessionId, long sts, int type, ResultHolder holder) {
        this.messageCache = messageCache;
        this.sessionId = sessionId;
        this.sts = sts;
        this.type = type;
        this.holder = holder;
        traceToken = Tracing.currentContext();
    }

    @Override
    public void run() {
        Tracing.begin(traceToken);
        Cursor c = null;
        try {
            // The sts, the type and both flags go straight to queryCursor, which chooses the row.
            c = messageCache.queryCursor(sessionId, sts, true, type, false);
            // A null or empty cursor leaves holder.value unchanged.
            if (c != null && c.getCount() > 0) {
                // Only the first row is mapped, even if the cursor holds more.
                c.moveToFirst();
                Class<? extends DBMessage> cls = messageCache.beanClass(sessionId.getCategory());
                DBMessage message = TinyOrm.getInstance().fromCursor(cls, c);
                holder.value = message;
            }
        } finally {
            if (c != null) {
                c.close();
            }
            Tracing.end(traceToken);
        }
    }
}
