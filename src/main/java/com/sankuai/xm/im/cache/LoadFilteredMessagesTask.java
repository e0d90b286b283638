/*
 * Loads a session's messages between two sts bounds through MessageCache.loadMessages. It keeps
 * only messages with a message id of zero or below, or with type 12, and stores them into a
 * ResultHolder. The caller builds the task, runs it, and then reads result.value. The trace span
 * active at construction is reopened around the work.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.session.SessionId;

import java.util.ArrayList;
import java.util.List;

public final class LoadFilteredMessagesTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final MessageCache cache;
    public final ResultHolder result;
    public final SessionId sessionId;
    public final long upperSts;
    public final long lowerSts;
    public final short channel;
    public final int limit;
    public final boolean useCache;
    /**
     * Captured on the constructing thread, so run() reports under that same span wherever it is
     * executed.
     */
    private TraceSpan trace;

    public LoadFilteredMessagesTask(MessageCache cache, SessionId sessionId, long lowerSts, long upperSts, int limit, short channel, boolean useCache, ResultHolder result) {
        this.cache = cache;
        this.sessionId = sessionId;
        this.lowerSts = lowerSts;
        this.upperSts = upperSts;
        this.limit = limit;
        this.channel = channel;
        this.useCache = useCache;
        this.result = result;
        this.trace = Tracing.current();
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "89d50653d7c71c0087af0f65f05fb7e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "89d50653d7c71c0087af0f65f05fb7e7");
            return;
        }
        Tracing.begin(this.trace);
        // The limit is applied by this load, before the filter below. The stored list can
        // therefore be shorter than limit: loading 20 messages of which 3 pass leaves 3.
        List<DBMessage> messages = MessageCache.loadMessages(this.cache, this.sessionId, this.lowerSts, this.upperSts, this.limit, this.channel, this.useCache, false, null);
        if (CollectionUtils.isEmpty(messages)) {
            // A null or empty load is passed through unchanged, so result.value may be null as
            // well as empty.
            this.result.value = messages;
        } else {
            // Keep only messages without a server id or of type 12
            List<DBMessage> list = new ArrayList<>();
            for (int n = 0; n < messages.size(); n++) {
                DBMessage message = messages.get(n);
                // A message id of zero or below passes whatever its type. The surviving messages
                // keep their loaded order.
                if (message.getMsgId() <= 0 || message.getMsgType() == 12) {
                    list.add(message);
                }
            }
            this.result.value = list;
        }
        Tracing.end(this.trace);
    }
}
