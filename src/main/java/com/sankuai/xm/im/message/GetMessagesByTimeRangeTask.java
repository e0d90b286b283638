/*
 * Runnable that fetches a limited page of a session's messages between a start and an end time
 * from the message cache and reports the non-deleted ones to a callback. The direction value
 * selects one of two paths: 0 widens a zero end to Long.MAX_VALUE and runs the rows through
 * MessageCenter's time-bound filtering, while any other value converts rows directly. On both
 * paths, if the first query returns deleted messages, the query is repeated with double the limit
 * so more live messages remain once deleted ones are dropped. The caller's trace span is captured
 * at construction and attached while run executes.
 */
package com.sankuai.xm.im.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.message.bean.ConvertibleMessage;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.utils.ImLogger;
import com.sankuai.xm.im.utils.MessageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class GetMessagesByTimeRangeTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;

    public final MessageCenter messageCenter;

    /**
     * 0 takes the filtered path and every other value takes the direct conversion path; the value
     * is also passed unchanged to the cache query.
     */
    public final short direction;

    /**
     * Upper time bound of the query; on the direction 0 path a value of 0 means no upper bound.
     */
    public final long endStamp;

    public final SessionId sessionId;

    public final long start;

    /**
     * Number of messages wanted; the cache may be asked for twice this many, and
     * getUnDeleteMessages receives this value as its limit.
     */
    public final int limit;

    public final Callback callback;

    private TraceSpan traceSpan;

    public GetMessagesByTimeRangeTask(MessageCenter messageCenter, short direction, long endStamp, SessionId sessionId, long start, int limit, Callback callback) {
        this.messageCenter = messageCenter;
        this.direction = direction;
        this.endStamp = endStamp;
        this.sessionId = sessionId;
        this.start = start;
        this.limit = limit;
        this.callback = callback;
        this.traceSpan = Tracing.capture();
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31773e15c71031a8fc488246e2974841", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31773e15c71031a8fc488246e2974841");
            return;
        }
        Tracing.attach(this.traceSpan);
        if (this.direction == 0) {
            long end = this.endStamp;
            // Example: endStamp 0 becomes Long.MAX_VALUE, so the query covers everything from
            // start onward.
            if (end == 0) {
                end = Long.MAX_VALUE;
            }
            long queryEnd = end;
            List<DBMessage> dbMessages = DBProxy.getInstance().messageCache.queryMessagesByTime(this.sessionId, this.start, queryEnd, this.limit, this.direction);
            if (MessageUtils.haveDeleteMessage(dbMessages)) {
                // Doubling the limit, for example 20 to 40, leaves room for deleted rows that
                // getUnDeleteMessages drops afterwards.
                dbMessages = DBProxy.getInstance().messageCache.queryMessagesByTime(this.sessionId, this.start, queryEnd, this.limit * 2, this.direction);
            }
            if (CollectionUtils.isEmpty(dbMessages)) {
                ImLogger.info("MessageProcessor::getMessagesByTimeRange messages:0 sessionid:" + this.sessionId.getKey() + " start:" + this.start + " endStamp:" + queryEnd + " limit:" + this.limit + " direction:" + ((int) this.direction));
                // Unlike the other path, an empty result here is reported as an empty LinkedList,
                // not null; detach is called before the early return so the span does not stay
                // attached.
                this.callback.onSuccess(new LinkedList());
                Tracing.detach(this.traceSpan);
                return;
            }
            // The bounds start inverted, lower at Long.MAX_VALUE and upper at 0, and
            // queryTimeBounds fills them in for this session and end time before filterMessages
            // uses them.
            ResultHolder lowerBound = new ResultHolder(Long.MAX_VALUE);
            ResultHolder upperBound = new ResultHolder(0L);
            MessageCenter.queryTimeBounds(this.messageCenter, this.sessionId, queryEnd, lowerBound, upperBound);
            // filterMessages receives the raw rows together with the two bounds;
            // getUnDeleteMessages then drops deleted messages, given limit as its count.
            List unDeleteMessages = MessageUtils.getUnDeleteMessages(MessageCenter.filterMessages(this.messageCenter, dbMessages, this.sessionId, ((Long) lowerBound.value).longValue(), ((Long) upperBound.value).longValue()), this.limit);
            ImLogger.info("MessageProcessor::getMessagesByTimeRange messages:" + unDeleteMessages.size() + " sessionid:" + this.sessionId.getKey() + " start:" + this.start + " endStamp:" + queryEnd + " limit:" + this.limit + " direction:" + ((int) this.direction));
            this.callback.onSuccess(unDeleteMessages);
        } else {
            List<DBMessage> dbMessages = DBProxy.getInstance().messageCache.queryMessagesByTime(this.sessionId, this.start, this.endStamp, this.limit, this.direction);
            if (MessageUtils.haveDeleteMessage(dbMessages)) {
                dbMessages = DBProxy.getInstance().messageCache.queryMessagesByTime(this.sessionId, this.start, this.endStamp, this.limit * 2, this.direction);
            }
            if (!CollectionUtils.isEmpty(dbMessages)) {
                ArrayList arrayList = new ArrayList();
                Iterator<DBMessage> it = dbMessages.iterator();
                while (it.hasNext()) {
                    BaseMessage dbMessageToIMMessage = MessageUtils.dbMessageToIMMessage(it.next());
                    if (dbMessageToIMMessage instanceof ConvertibleMessage) {
                        dbMessageToIMMessage = this.messageCenter.convertMessage((ConvertibleMessage) dbMessageToIMMessage);
                    }
                    arrayList.add(dbMessageToIMMessage);
                }
                List unDeleteMessages2 = MessageUtils.getUnDeleteMessages(arrayList, this.limit);
                ImLogger.info("MessageProcessor::getMessagesByTimeRange messages:" + unDeleteMessages2.size() + " sessionid:" + this.sessionId.getKey() + " start:" + this.start + " endStamp:" + this.endStamp + " limit:" + this.limit + " direction:" + ((int) this.direction));
                this.callback.onSuccess(unDeleteMessages2);
            } else {
                ImLogger.info("MessageProcessor::getMessagesByTimeRange messages:0 sessionid:" + this.sessionId.getKey() + " start:" + this.start + " endStamp:" + this.endStamp + " limit:" + this.limit + " direction:" + ((int) this.direction));
                // An empty result on this path yields null rather than an empty list.
                this.callback.onSuccess(null);
            }
        }
        Tracing.detach(this.traceSpan);
    }
}
