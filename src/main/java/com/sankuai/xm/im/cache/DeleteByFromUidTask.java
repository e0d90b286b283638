/*
 * Deletes every stored message one sender wrote in one session and hands the newest of them to the
 * callback. run adds a fromUid filter to the session's query parameters, reads the top row ordered
 * by sts descending, deletes all matching rows, then clears the related memory cache. The finally
 * block reports one outcome, closes the cursor and ends the trace span.
 */
package com.sankuai.xm.im.cache;

import android.database.Cursor;

import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.session.SessionId;

/**
 * 根据fromUid删除会话消息
 */
public final class DeleteByFromUidTask implements Runnable {
    private final MessageCache messageCache;
    private final long fromUid;//sender
    private final SessionId sessionId;
    private final Callback callback;
    private TraceSpan traceToken;

    public DeleteByFromUidTask(MessageCache messageCache, long fromUid, SessionId sessionId, Callback callback) {
        this.messageCache = messageCache;
        this.fromUid = fromUid;
        this.sessionId = sessionId;
        this.callback = callback;
        // Captured on the constructing thread so that run, which may execute elsewhere, continues
        // the caller's trace.
        traceToken = Tracing.currentContext();
    }

    @Override
    public void run() {
        Tracing.begin(traceToken);
        DBMessage dbMessage = null;
        boolean isSuccess = false;
        boolean failureReported = false;
        Cursor cursor = null;
        String tableName = null;
        MessageCache.QueryParams params = null;
        Class<? extends DBMessage> cls = null;
        DatabaseHandle db = null;
        try {

            MessageCache.QueryParams qp = new MessageCache.QueryParams();
            qp.selection = "fromUid=?";
            qp.selectionArgs = new String[]{String.valueOf(fromUid)};

            params = MessageCache.buildQueryParams(sessionId, qp);

            if (params == null) {
                if (callback != null) {
                    callback.onFailure(10011, "params error");
                }
                // The finally block still runs after this return; failureReported keeps it from
                // reporting a second failure.
                failureReported = true;
                return;
            }

            tableName = messageCache.tableName(sessionId.getCategory());
            cls = messageCache.beanClass(sessionId.getCategory());
            db = messageCache.dbProvider.getDatabase();

            // The limit "1" with "sts desc" returns only the newest matching row; the delete below
            // uses the same selection and removes every match.
            cursor = db.query(tableName, null, params.selection, params.selectionArgs, null, null, "sts desc", "1");

            //先查询db是否有目标会话及最后一条消息
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // When no row matches, this is skipped and onSuccess receives null.
                dbMessage = TinyOrm.getInstance().fromCursor(cls, cursor);
                db.delete(tableName, params.selection, params.selectionArgs);
            }
            // Set before the cache cleanup, so if deleteSessionCache throws, the callback still
            // gets onSuccess while the exception propagates.
            isSuccess = true;

            //内存缓存关联的删除
            messageCache.deleteSessionCache(sessionId, fromUid);

        } finally {
            // With no catch block, an exception from the query or delete arrives here with
            // isSuccess false, giving one onFailure before it propagates.
            if (callback != null) {
                if (isSuccess) {
                    callback.onSuccess(dbMessage);
                } else if (!failureReported) {
                    callback.onFailure(10019, "");
                }
            }
            // Closed after the callback runs; dbMessage was already built from the row.
            if (cursor != null) {
                cursor.close();
            }
            Tracing.end(traceToken);
        }
    }
}
