package com.meituan.android.common.locate.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A job that runs its runnable once every interval on a looper's thread, from one interval after
 * it is started until it is stopped.
 */
public final class TimerJob {

    private final Handler handler;

    private Runnable runnable;

    private long interval;

    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // The next run is posted first, so a runnable that calls stop() ends the chain.
            handler.postDelayed(this, interval);
            if (runnable != null) {
                runnable.run();
            }
        }
    };

    /** Runs on the calling thread's looper, or on the main looper where the thread has none. */
    public TimerJob() {
        this(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public TimerJob(Looper looper) {
        this.handler = new Handler(looper);
    }

    public TimerJob setRunnable(Runnable runnable) {
        this.runnable = runnable;
        return this;
    }

    public TimerJob setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** Starts the job unless it runs already; the first run comes one interval later. */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, interval);
    }

    /** Starts the job, or moves its next run to one interval from now where it runs already. */
    public synchronized void startAtNextInterval() {
        handler.removeCallbacks(tick);
        running = true;
        handler.postDelayed(tick, interval);
    }

    /** Drops the pending run and starts over: the next run comes one interval from now. */
    public synchronized void resetAndStartAtNextInterval() {
        stop();
        startAtNextInterval();
    }

    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
