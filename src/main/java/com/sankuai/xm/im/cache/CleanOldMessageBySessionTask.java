/*
 * Decides whether a periodic cleanup of old messages is due and, if it is, hands the work to
 * CleanMessageTablesTask on the database executor. It stops early when local cleanup is off in
 * IMClient, when the cache's clean config is disabled, or when the current user's last recorded
 * clean is too recent. Every return path ends the trace begun at the top of run().
 */
package com.sankuai.xm.im.cache;

import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.extendwrapper.ConfigFileWrapper;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.utils.ImLogger;

/**
 * 时间缓存周期裁剪
 */
public final class CleanOldMessageBySessionTask implements Runnable {
    final MessageCache messageCache;
    private TraceSpan traceToken;

    public CleanOldMessageBySessionTask(MessageCache messageCache) {
        this.messageCache = messageCache;
        traceToken = Tracing.currentContext();
    }

    @Override
    public void run() {
        Tracing.begin(traceToken);

        //检查本端是否允许清理
        if (!IMClient.getInstance().isLocalCleanEnabled()) {
            ImLogger.info("MessageDBProxy::cleanOldMessageBySession is disable locally_1.");
            Tracing.end(traceToken);
            return;
        }
        MessageCache.CleanConfig config = messageCache.getCleanConfig();
        if (!config.enabled) {
            ImLogger.info("MessageDBProxy::cleanOldMessageBySession is not enabled.");
            Tracing.end(traceToken);
            return;
        }

        //检查是否到达清理间隔
        String lastCleanMsgTimeKey = "last_clean_msg_by_session_time" + IMClient.getInstance().getUserId();
        // A missing key reads as 0, which counts as never cleaned, so the run goes ahead.
        long lastCleanMsgTime = ConfigFileWrapper.getInstance().getLong(lastCleanMsgTimeKey, 0);
        // For example, with intervalMillis 1000 and a last clean 400 ms ago, 400 is below 1000 and
        // the run is skipped.
        if (lastCleanMsgTime > 0 && System.currentTimeMillis() - lastCleanMsgTime < config.intervalMillis) {
            ImLogger.info("MessageDBProxy::cleanOldMessageBySession not reach interval: %s.", config.intervalMillis);
            Tracing.end(traceToken);
            return;
        }

        //重新加载配置
        messageCache.cachedCleanConfig = null;
        messageCache.getCleanConfig();

        //记录本次清理时间
        ConfigFileWrapper.getInstance().put(lastCleanMsgTimeKey, System.currentTimeMillis());

        //提交清理
        messageCache.dbProvider.execute(new CleanMessageTablesTask(this));

        Tracing.end(traceToken);
    }
}
