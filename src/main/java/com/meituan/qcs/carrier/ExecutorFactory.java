/*
 * Static helpers that create tagged threads and scheduled executors by passing each tag and its
 * arguments straight through to an external threading library.
 */
package com.meituan.qcs.carrier;

import android.support.annotation.NonNull;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorFactory {

    @NonNull
    public static Thread newThread(@NonNull String tag, @NonNull Runnable target) {
        return com.sankuai.android.jarvis.Jarvis.newThread(tag, target);
    }

    @NonNull
    public static ScheduledExecutorService newScheduledExecutor(@NonNull String tag, int coreSize) {
        // coreSize is passed through unchanged, with no range check at this level.
        return com.sankuai.android.jarvis.Jarvis.newScheduledThreadPool(tag, coreSize);
    }
}
