/*
 * Runnable that loads every stored message of one session from the message cache and hands them to
 * a callback as IM messages. The trace span current when the task is built is captured in the
 * constructor and attached for the length of run, so work done on another thread is recorded under
 * the creator's trace. Each stored row becomes a BaseMessage, and convertible ones go through
 * MessageCenter's conversion before being collected.
 */
package com.sankuai.xm.im.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.message.bean.ConvertibleMessage;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.utils.MessageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GetAllMessagesTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;

    public final MessageCenter messageCenter;

    public final SessionId sessionId;

    public final Callback callback;

    private TraceSpan traceSpan;

    public GetAllMessagesTask(MessageCenter messageCenter, SessionId sessionId, Callback callback) {
        this.messageCenter = messageCenter;
        this.sessionId = sessionId;
        this.callback = callback;
        // Captured on the creating thread because run may execute elsewhere; the attach and detach
        // calls in run bracket the work with this span.
        this.traceSpan = Tracing.capture();
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "879e8d04f2a77cc208d36209808f0a4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "879e8d04f2a77cc208d36209808f0a4e");
            return;
        }
        Tracing.attach(this.traceSpan);
        List<DBMessage> dbMessages = DBProxy.getInstance().messageCache.queryAllMessages(this.sessionId);
        // An absent or empty result is reported as a success carrying null, not an empty list, so
        // callers must handle null.
        if (dbMessages == null || dbMessages.isEmpty()) {
            this.callback.onSuccess(null);
        } else {
            ArrayList arrayList = new ArrayList();
            Iterator<DBMessage> it = dbMessages.iterator();
            while (it.hasNext()) {
                BaseMessage dbMessageToIMMessage = MessageUtils.dbMessageToIMMessage(it.next());
                if (dbMessageToIMMessage instanceof ConvertibleMessage) {
                    // The converted message takes the raw one's place in the list, so the order
                    // returned by the cache is kept.
                    dbMessageToIMMessage = this.messageCenter.convertMessage((ConvertibleMessage) dbMessageToIMMessage);
                }
                arrayList.add(dbMessageToIMMessage);
            }
            this.callback.onSuccess(arrayList);
        }
        Tracing.detach(this.traceSpan);
    }
}
