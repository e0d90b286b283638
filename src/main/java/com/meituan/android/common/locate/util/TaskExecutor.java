/*
 * Lazily starts one shared looper thread. Jobs posted through execute or the public handler run on
 * it one at a time, in posting order.
 */
package com.meituan.android.common.locate.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The locate SDK's task thread: one looper thread on which its timers and short jobs run in
 * order.
 */
public final class TaskExecutor {

    private static volatile TaskExecutor instance;

    private final HandlerThread thread;

    /**
     * Public so callers can post delayed jobs or remove callbacks directly. It shares one queue
     * with execute.
     */
    public final Handler handler;

    private TaskExecutor() {
        thread = new HandlerThread("locate_task");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public Looper getLooper() {
        return thread.getLooper();
    }

    public void execute(Runnable runnable) {
        // Null jobs are ignored.
        if (runnable != null) {
            handler.post(runnable);
        }
    }
}
