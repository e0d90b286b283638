/*
 * Detects gaps and repeats in per-session message sequence ids. Messages with a positive seq id
 * are queued by addPendingMessage, and the first message in a batch schedules a FlushTask to run
 * 3000 ms later. The flush takes a snapshot of the queue, sorts it and passes each message to
 * checkSeqId under a category-prefixed session key. checkSeqId compares the seq id with the lowest
 * and highest message cached for that session in an LRU cache. Gaps go to SeqIdReporter and to the
 * message syncer so the missing messages are fetched, and repeats are reported.
 */
package com.sankuai.xm.im.message.seqid;

import android.support.v4.util.LruCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.base.util.StringUtil;
import com.sankuai.xm.im.ModuleConfig;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.SeqIdReporter;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.utils.ImLogger;
import com.sankuai.xm.im.utils.MessageSortUtils;
import com.sankuai.xm.monitor.Monitor;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class MsgSeqIdController {
    public static ChangeQuickRedirect quickRedirect;
    private static final int defaultCacheSize = 4000;
    /**
     * Each key carries a category prefix, so a person chat and a group chat whose SessionId keys
     * are equal still keep separate ranges in the shared cache.
     */
    private static final String personPrefix = "person-";
    private static final String groupPrefix = "group-";
    private static final String pubPrefix = "pub-";
    private static final int maxLostSeqIds = 100;
    private static final int checkDelayMillis = 3000;

    /**
     * This stays null until the first checkSeqId builds it; clearCache and resetCache set it back
     * to null.
     */
    private PairLruCache cache;
    private MessageCenter manager;
    /**
     * Guarded by this object's monitor; addPendingMessage appends to it and the flush empties it.
     */
    List<BaseMessage> pendingMessages;
    /**
     * This is non-null while a flush is scheduled but has not yet taken its snapshot, so at most
     * one task is waiting at a time.
     */
    FlushTask flushTask;

    /**
     * Runs one flush on the scheduler thread, under the trace span of the thread that scheduled
     * it.
     */
    final class FlushTask implements Runnable {
        public static ChangeQuickRedirect quickRedirect;
        private TraceSpan traceSpan;

        public FlushTask() {
            Object[] objArr = {MsgSeqIdController.this};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            // When PatchProxy.isSupport reports a redirect, the call goes to
            // PatchProxy.accessDispatch and the body below is skipped. The same guard opens every
            // other member of this file except the MsgPair constructor.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c5b5019216acd90bb0bf9d6a2a4252e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c5b5019216acd90bb0bf9d6a2a4252e");
                return;
            }
            // The span is captured on the thread calling addPendingMessage, so the work done later
            // on the scheduler thread is linked to that trace.
            this.traceSpan = Tracing.capture();
        }

        @Override
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "af2c1549614c380391af06fd8c620790", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "af2c1549614c380391af06fd8c620790");
                return;
            }
            // Resuming and finishing the span around the flush keeps the logs and reports it
            // produces inside the captured trace.
            Tracing.resume(this.traceSpan);
            MsgSeqIdController.flushPendingMessages(MsgSeqIdController.this);
            Tracing.finish(this.traceSpan);
        }
    }

    // Lowest and highest message seen so far for one session.
    static final class MsgPair {
        public static ChangeQuickRedirect quickRedirect;
        public BaseMessage first;
        public BaseMessage last;

        public MsgPair(BaseMessage first, BaseMessage last) {
            this.first = first;
            this.last = last;
        }
    }

    /**
     * Maps a prefixed session key to its MsgPair. Because LruCache's default sizeOf is 1, the
     * constructor argument is a count of sessions, and each put past it evicts the least recently
     * used session.
     */
    static class PairLruCache extends LruCache {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Holds the time of the first putEntry since creation or the last clearEntries, and 0
         * while no entry has been put.
         */
        long startTime;

        @Override
        public void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
            String str = (String) key;
            MsgPair oldPair = (MsgPair) oldValue;
            MsgPair newPair = (MsgPair) newValue;
            Object[] objArr = {Byte.valueOf((byte) (evicted ? 1 : 0)), str, oldPair, newPair};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c32abf1e35ba4894f2ae01778e9020b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c32abf1e35ba4894f2ae01778e9020b");
                return;
            }
            // LruCache calls this for evictions, removals and replaced values. Here it sends a
            // seq_id_check_overload report naming the dropped session.
            super.entryRemoved(evicted, str, oldPair, newPair);
            // clearEntries zeroes startTime before evictAll, so clearing the cache produces no
            // overload reports.
            if (this.startTime == 0) {
                return;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("sessionId", str);
            hashMap.put("count", Integer.valueOf(size()));
            // This is the elapsed time since the cache began filling. For example, a first put at
            // 1000 ms and an eviction at 61000 ms gives a time of 60000.
            hashMap.put("time", Long.valueOf(System.currentTimeMillis() - this.startTime));
            Monitor.report("seq_id_check_overload", hashMap);
        }

        public PairLruCache(int i) {
            super(i);
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8087673633278c073ca0fc14c9fe0b55", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8087673633278c073ca0fc14c9fe0b55");
            } else {
                this.startTime = 0L;
            }
        }

        /**
         * Performs the same steps as entryRemoved, but with typed parameters.
         */
        public final void onEntryRemoved(boolean evicted, String str, MsgPair oldPair, MsgPair newPair) {
            Object[] objArr = {Byte.valueOf((byte) (evicted ? 1 : 0)), str, oldPair, newPair};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c32abf1e35ba4894f2ae01778e9020b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c32abf1e35ba4894f2ae01778e9020b");
                return;
            }
            super.entryRemoved(evicted, str, oldPair, newPair);
            if (this.startTime == 0) {
                return;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("sessionId", str);
            hashMap.put("count", Integer.valueOf(size()));
            hashMap.put("time", Long.valueOf(System.currentTimeMillis() - this.startTime));
            Monitor.report("seq_id_check_overload", hashMap);
        }

        public final void putEntry(String str, MsgPair msgPair) {
            Object[] objArr = {str, msgPair};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "928c6325bef0a88daeae746b5ab16b51", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "928c6325bef0a88daeae746b5ab16b51");
                return;
            }
            // startTime is only set while it is zero, so it keeps the time of the first put rather
            // than the latest one.
            if (this.startTime == 0) {
                this.startTime = System.currentTimeMillis();
            }
            // When the cache is full, put evicts the least recently used session, and the override
            // above reports it.
            put(str, msgPair);
        }

        public final void clearEntries() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "60ba83adacfcc36fbbfbcb3840b70c9e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "60ba83adacfcc36fbbfbcb3840b70c9e");
                return;
            }
            // startTime must be reset before evictAll; otherwise every entry removed would send an
            // overload report.
            this.startTime = 0L;
            evictAll();
        }
    }

    public MsgSeqIdController(MessageCenter messageCenter) {
        Object[] objArr = {messageCenter};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "91360b5bb8fd66b7ae222add45dfb581", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "91360b5bb8fd66b7ae222add45dfb581");
            return;
        }
        // The list is created here, and the cache is created later inside checkSeqId.
        this.pendingMessages = new ArrayList();
        this.manager = messageCenter;
    }

    /**
     * Drops every cached range. The next message for each session then starts a new range without
     * any report, and the next checkSeqId rebuilds the cache with the size re-read from
     * ModuleConfig.
     */
    public final synchronized void clearCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "342c20dff07cdace11f43f2c84239e04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "342c20dff07cdace11f43f2c84239e04");
        } else if (this.cache != null) {
            this.cache.clearEntries();
            this.cache = null;
        }
    }

    /**
     * Performs the same steps as clearCache.
     */
    public final synchronized void resetCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ea6ee265a2dfe4401ce5ad178eeb892", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ea6ee265a2dfe4401ce5ad178eeb892");
        } else if (this.cache != null) {
            this.cache.clearEntries();
            this.cache = null;
        }
    }

    /**
     * Messages that are null or have a seq id of 0 or below are dropped before taking the lock.
     * For example, three messages arriving within 3 s are appended to the same batch and share one
     * FlushTask.
     */
    public final void addPendingMessage(BaseMessage baseMessage) {
        Object[] objArr = {baseMessage};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6f032655f599265153db2e3d97c4cf3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6f032655f599265153db2e3d97c4cf3a");
            return;
        }
        try {
            if (baseMessage != null) {
                if (baseMessage.getMsgSeqid() <= 0) {
                    return;
                }
                synchronized (this) {
                    this.pendingMessages.add(baseMessage);
                    // Batch incoming messages and check them together after a short delay
                    if (this.flushTask == null) {
                        this.flushTask = new FlushTask();
                        // The delay is 3000 ms. Until the flush takes its snapshot, later messages
                        // only join the list and do not schedule another task.
                        ThreadScheduler.Holder.INSTANCE.schedule(15, this.flushTask, 3000L);
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged and not rethrown to the caller.
            ImLogger.exception(e, "MsgSeqIdController::checkMsgSeqId");
        }
    }

    // Compares the message's seq id with the known range of the session and reports gaps or repeats.
    final synchronized void checkSeqId(String str, BaseMessage baseMessage) {
        Object[] objArr = {str, baseMessage};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8cfed0f98ee16f6abb0801e20f44502", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8cfed0f98ee16f6abb0801e20f44502");
            return;
        }
        // A message with no positive msg id is not checked, even when its seq id is valid.
        if (baseMessage == null) {
            return;
        }
        if (baseMessage.getMsgId() <= 0) {
            return;
        }
        long msgSeqid = baseMessage.getMsgSeqid();
        if (this.cache == null) {
            // A configured size of 0 or below falls back to 4000 sessions.
            int configuredSize = ModuleConfig.getSeqIdCacheSize();
            this.cache = new PairLruCache(configuredSize > 0 ? configuredSize : 4000);
        }
        MsgPair msgPair = (MsgPair) this.cache.get(str);
        // The first message for a session becomes both ends of its range, and nothing is reported.
        if (msgPair == null) {
            this.cache.putEntry(str, new MsgPair(baseMessage, baseMessage));
            return;
        }
        long firstSeqId = msgPair.first.getMsgSeqid();
        BaseMessage firstMessage = msgPair.first;
        long lastSeqId = msgPair.last.getMsgSeqid();
        BaseMessage lastMessage = msgPair.last;
        // Lower than the known range: the new message becomes first. For example, with a range of
        // 10..20, receiving 5 makes the lost list 9, 8, 7, 6, while receiving 9 records no gap.
        if (firstSeqId > msgSeqid) {
            msgPair.first = baseMessage;
            if (firstSeqId - msgSeqid > 1) {
                ArrayList lostSeqIds = new ArrayList();
                StringBuilder builder = new StringBuilder();
                // The loop counts down from just below the old first seq id and stops after 100
                // ids, logging an error when it does. For a gap from 500 to 1, it lists 499 down
                // to 400.
                for (long seqId = firstSeqId - 1; seqId > msgSeqid; seqId--) {
                    if (lostSeqIds.size() >= 100) {
                        ImLogger.error("MsgSeqIdCheckHelper.checkMsgSeqId over limit");
                        break;
                    }
                    lostSeqIds.add(Long.valueOf(seqId));
                    builder.append(seqId);
                    builder.append(",");
                }
                ImLogger.info("MsgSeqIdCheckHelper.checkMsgSeqId,lost seqid=%s, start=%s, end=%s, recv=%s", builder, Long.valueOf(firstSeqId), Long.valueOf(lastSeqId), Long.valueOf(msgSeqid));
                // The old first message is passed as the anchor along with direction 0, so syncing
                // starts from the edge that was already held.
                reportLostSeqIds(str, firstMessage, lostSeqIds, (short) 0);
            }
        } else if (lastSeqId < msgSeqid) {
            msgPair.last = baseMessage;
            if (msgSeqid - lastSeqId > 1) {
                ArrayList lostSeqIds = new ArrayList();
                StringBuilder builder = new StringBuilder();
                // This loop also counts down, from just below the received seq id. With last at 20
                // and 200 received, it keeps 199 down to 100 and then stops.
                for (long seqId = msgSeqid - 1; seqId > lastSeqId; seqId--) {
                    if (lostSeqIds.size() >= 100) {
                        ImLogger.error("MsgSeqIdCheckHelper.checkMsgSeqId over limit");
                        break;
                    }
                    lostSeqIds.add(Long.valueOf(seqId));
                    builder.append(seqId);
                    builder.append(",");
                }
                ImLogger.info("MsgSeqIdCheckHelper.checkMsgSeqId, lost seqid=%s, start=%s,end=%s, recv=%s", builder, Long.valueOf(firstSeqId), Long.valueOf(lastSeqId), Long.valueOf(msgSeqid));
                // The old last message is the anchor, with direction 1.
                reportLostSeqIds(str, lastMessage, lostSeqIds, (short) 1);
            }
        } else {
            // Any seq id inside the range, ends included, counts as a repeat. Only the two ends
            // are stored, so with a range of 10..20, a 15 that has never been seen is reported
            // here.
            reportRepeatSeqId(str, msgSeqid);
            ImLogger.info("MsgSeqIdCheckHelper.checkMsgSeqId, repeat seqid, start=%s, end=%s, recv=%s", Long.valueOf(firstSeqId), Long.valueOf(lastSeqId), Long.valueOf(msgSeqid));
        }
    }

    /**
     * Reports a gap and asks the message syncer to fetch the missing messages next to the given
     * anchor message, in direction s.
     */
    private void reportLostSeqIds(String str, BaseMessage baseMessage, List<Long> list, short s) {
        Object[] objArr = {str, baseMessage, list, Short.valueOf(s)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba59b2ad0f9dd62898126577a229a977", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba59b2ad0f9dd62898126577a229a977");
            return;
        }
        // Nothing is reported or synced for an empty list, an empty session key or a null anchor.
        if (!CollectionUtils.isEmpty(list) && !StringUtil.isEmpty(str) && baseMessage != null) {
            SeqIdReporter.reportLost(str, baseMessage.getMsgId(), list.size(), list.toArray(new Long[list.size()]));
            // The count passed to the syncer is the list size, bounded to 100, and the fetch
            // starts from the anchor's msg id.
            manager.messageSyncer.syncLostMessages(SessionId.fromMessage(baseMessage), baseMessage.getMsgId(), list.size() > 100 ? 100 : list.size(), s, null, true);
        }
    }

    /**
     * Forwards the session key and the seq ids to SeqIdReporter.reportOnlineLost.
     */
    private void reportSeqLost(String str, Long[] seqIds) {
        Object[] objArr = {str, seqIds};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "544ad8cbd36149ed7f240376ab7df483", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "544ad8cbd36149ed7f240376ab7df483");
        } else {
            SeqIdReporter.reportOnlineLost(str, seqIds);
        }
    }

    /**
     * Sends a repeat report for one seq id in the given session.
     */
    private void reportRepeatSeqId(String str, long seqId) {
        Object[] objArr = {str, Long.valueOf(seqId)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9da911e6512f528506140ea90241ba3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9da911e6512f528506140ea90241ba3f");
        } else {
            SeqIdReporter.reportRepeat(str, seqId);
        }
    }

    /**
     * Performs the same steps as flushPendingMessages, acting on this instance.
     */
    private void flushPending() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a4720c4130a2feee22cf7a13cac0060e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a4720c4130a2feee22cf7a13cac0060e");
            return;
        }
        try {
            ArrayList arrayList = new ArrayList();
            synchronized (this) {
                arrayList.addAll(this.pendingMessages);
                this.pendingMessages.clear();
                this.flushTask = null;
            }
            MessageSortUtils.sort(arrayList, false);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                BaseMessage baseMessage = (BaseMessage) it.next();
                // The cache key prefix depends on the chat category
                switch (baseMessage.getCategory()) {
                    case 1:
                    case 9:
                        checkSeqId(personPrefix + SessionId.fromMessage(baseMessage).getKey(), baseMessage);
                        break;
                    case 2:
                        checkSeqId(groupPrefix + SessionId.fromMessage(baseMessage).getKey(), baseMessage);
                        break;
                    case 3:
                    case 10:
                    case 11:
                        checkSeqId(pubPrefix + SessionId.fromMessage(baseMessage).getKey(), baseMessage);
                        break;
                }
            }
        } catch (Exception e) {
            ImLogger.exception(e, "MsgSeqIdController::checkMsgSeqId");
        }
    }

    /**
     * This is the static entry that FlushTask runs. It drains the queue and checks each message
     * outside the queue lock, and checkSeqId takes the monitor again for each message.
     */
    public static void flushPendingMessages(MsgSeqIdController msgSeqIdController) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, msgSeqIdController, changeQuickRedirect, false, "a4720c4130a2feee22cf7a13cac0060e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, msgSeqIdController, changeQuickRedirect, false, "a4720c4130a2feee22cf7a13cac0060e");
            return;
        }
        try {
            ArrayList arrayList = new ArrayList();
            // Copying and clearing the list and resetting flushTask all happen under one lock, so
            // a message added after this block schedules a new task instead of being lost.
            synchronized (msgSeqIdController) {
                arrayList.addAll(msgSeqIdController.pendingMessages);
                msgSeqIdController.pendingMessages.clear();
                msgSeqIdController.flushTask = null;
            }
            // Sorting puts messages that arrived out of order within one batch into the order
            // MessageSortUtils gives before their seq ids are compared.
            MessageSortUtils.sort(arrayList, false);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                BaseMessage baseMessage = (BaseMessage) it.next();
                // Categories 1 and 9 use the person prefix, 2 uses the group prefix, and 3, 10 and
                // 11 use the pub prefix. Messages of any other category are not checked.
                switch (baseMessage.getCategory()) {
                    case 1:
                    case 9:
                        msgSeqIdController.checkSeqId(personPrefix + SessionId.fromMessage(baseMessage).getKey(), baseMessage);
                        break;
                    case 2:
                        msgSeqIdController.checkSeqId(groupPrefix + SessionId.fromMessage(baseMessage).getKey(), baseMessage);
                        break;
                    case 3:
                    case 10:
                    case 11:
                        msgSeqIdController.checkSeqId(pubPrefix + SessionId.fromMessage(baseMessage).getKey(), baseMessage);
                        break;
                }
            }
        } catch (Exception e) {
            // An exception ends the rest of this snapshot, which has already been removed from
            // pendingMessages, and is only logged.
            ImLogger.exception(e, "MsgSeqIdController::checkMsgSeqId");
        }
    }
}
