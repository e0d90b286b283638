/*
 * Loads one page of a session's stored messages from the local message cache and passes them to
 * the callback as in-memory messages. The constructor captures the current trace span and run
 * attaches it for the query, so work on another thread stays in the caller's trace. Each database
 * row is turned into a message, convertible messages go through the message center, and the list
 * is delivered in the order the cache returned.
 */
package com.sankuai.xm.im.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.MessageCache;
import com.sankuai.xm.im.cache.QueryMessageListTask;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.ConvertibleMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.utils.MessageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class QueryMessagesTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;

    public final MessageCenter messageCenter;

    public final SessionId sessionId;

    public final long timeStamp;

    public final int limit;

    public final int flag;

    public final Callback callback;

    private TraceSpan traceSpan;

    public QueryMessagesTask(MessageCenter messageCenter, SessionId sessionId, long timeStamp, int limit, int flag, Callback callback) {
        this.messageCenter = messageCenter;
        this.sessionId = sessionId;
        this.timeStamp = timeStamp;
        this.limit = limit;
        this.flag = flag;
        this.callback = callback;
        // Captured at construction time, when the creator's span is current, because run may
        // execute later on a different thread.
        this.traceSpan = Tracing.capture();
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When a patch is installed for run, it handles the whole call and the body below is
        // skipped, so no span is attached.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d084252f3df65fca66c8579abf438907", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d084252f3df65fca66c8579abf438907");
            return;
        }
        Tracing.attach(this.traceSpan);
        MessageCache messageCache = DBProxy.getInstance().messageCache;
        SessionId querySessionId = this.sessionId;
        long queryStamp = this.timeStamp;
        int queryLimit = this.limit;
        int queryFlag = this.flag;
        // The query arguments are boxed into the array the patch dispatcher expects for the
        // cache's list query.
        Object[] cacheArgs = {querySessionId, new Long(queryStamp), queryLimit, queryFlag};
        ChangeQuickRedirect cacheRedirect = MessageCache.changeQuickRedirect;
        List<DBMessage> dbMessages;
        if (PatchProxy.isSupport(cacheArgs, messageCache, cacheRedirect, false, "4f0aab53b10c37a310e708fcadc51f6c", 4611686018427387904L)) {
            dbMessages = (List<DBMessage>) PatchProxy.accessDispatch(cacheArgs, messageCache, cacheRedirect, false, "4f0aab53b10c37a310e708fcadc51f6c");
        } else {
            ResultHolder holder = new ResultHolder();
            // The query runs on the cache's database and leaves its result in the holder; run
            // reads the holder right after execute returns. The page is the newest limit rows
            // before the stamp (none skipped).
            messageCache.dbProvider.execute(new QueryMessageListTask(messageCache, querySessionId, queryStamp, 0, queryLimit, holder));
            dbMessages = (List<DBMessage>) holder.value;
        }
        // Both a null and an empty result are reported as onSuccess(null), never as an empty list,
        // so callbacks must handle null.
        if (dbMessages == null || dbMessages.isEmpty()) {
            this.callback.onSuccess(null);
        } else {
            ArrayList arrayList = new ArrayList();
            Iterator<DBMessage> it = dbMessages.iterator();
            while (it.hasNext()) {
                BaseMessage dbMessageToIMMessage = MessageUtils.dbMessageToIMMessage(it.next());
                // Only convertible messages are replaced by the converted result; all others are
                // added unchanged. Three rows always give a three-element list in the same order.
                if (dbMessageToIMMessage instanceof ConvertibleMessage) {
                    dbMessageToIMMessage = this.messageCenter.convertMessage((ConvertibleMessage) dbMessageToIMMessage);
                }
                arrayList.add(dbMessageToIMMessage);
            }
            this.callback.onSuccess(arrayList);
        }
        // Detached only after the callback has returned, so the callback itself also runs inside
        // the captured span.
        Tracing.detach(this.traceSpan);
    }
}
