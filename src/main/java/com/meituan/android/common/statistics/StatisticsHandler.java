package com.meituan.android.common.statistics;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The one background thread that statistics work runs on, in the order it was handed in.
 */
public final class StatisticsHandler {

    private static volatile StatisticsHandler instance;

    private final Handler handler;

    private StatisticsHandler() {
        HandlerThread thread = new HandlerThread("statistics");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static StatisticsHandler getInstance() {
        if (instance == null) {
            synchronized (StatisticsHandler.class) {
                if (instance == null) {
                    instance = new StatisticsHandler();
                }
            }
        }
        return instance;
    }

    /** Runs an event-writing task after those already handed in. */
    public void commit(Runnable task) {
        if (task != null) {
            handler.post(task);
        }
    }

    /** Runs a configuration task on the same thread, so it never overlaps event writing. */
    public void getConfig(Runnable task) {
        if (task != null) {
            handler.post(task);
        }
    }
}
