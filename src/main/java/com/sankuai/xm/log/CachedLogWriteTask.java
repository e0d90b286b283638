/*
 * Runs on the scheduler to write one batch of cached lines through SDKLogWriter.flushLogs, then
 * gives back the slot that dispatch reserved in the writer's pending-task counter.
 */
package com.sankuai.xm.log;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.IOException;
import java.util.List;

/**
 * Writes a batch of cached log lines and then releases its slot in the writer's runnable count.
 */
public final class CachedLogWriteTask implements Runnable {
    public static ChangeQuickRedirect changeRedirect;
    public final SDKLogWriter outer;
    public final List logs;
    public final long timestamp;

    public CachedLogWriteTask(SDKLogWriter outer, List logs, long timestamp) {
        this.outer = outer;
        this.logs = logs;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
      try {
        outer.flushLogs(logs, timestamp);
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        // The decrement sits in finally so the counter stays balanced even when writing throws,
        // and failed batches do not use up the 200-task cap in writeLog.
        if (SDKLogWriter.getRunnableCount(outer) != null) {
          SDKLogWriter.getRunnableCount(outer).decrementAndGet();
        }
      }
    }
}
