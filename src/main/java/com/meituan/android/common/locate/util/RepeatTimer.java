/*
 * Runs a task repeatedly on one Looper's thread: a Handler receives a tick message, runs the task,
 * then posts the next tick after the interval. The setters return this for chaining before one of
 * the start methods, each of which sets running and removes any pending tick before posting its
 * own. stop clears running and drops the queued tick, and because running is read again after each
 * run, stopping from inside the task also ends the cycle. Most methods first ask PatchProxy
 * whether to dispatch the call elsewhere and skip their own body when it does.
 */
package com.meituan.android.common.locate.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 简单的定时器
 *
 */
public final class RepeatTimer {

    public static ChangeQuickRedirect redirect;

    private static final int MSG_TICK = 1;

    /**
     * Run on the looper thread at each tick; any Throwable it throws, including the one from a
     * null task, is swallowed so the cycle goes on.
     */
    public Runnable task;

    /**
     * Delay in milliseconds posted after each run finishes, so the real period is the run time
     * plus this; it stays 0 unless setInterval is called.
     */
    long interval;

    /**
     * False until setMaxCount is called; while false the timer has no run limit.
     */
    boolean counting;

    long maxCount;

    long count;

    boolean running;

    Handler handler;

    private void tick() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d3eab46a012649b63b34df45155b601e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d3eab46a012649b63b34df45155b601e");
            return;
        }
        if (counting) {
            count++;
            if (count >= maxCount) {
                stop();
                return;
            }
        }

        if (running) {
            handler.sendEmptyMessageDelayed(MSG_TICK, interval);
        }
    }

    /**
     * Called after every run: with a limit set, it counts the run and stops once the count reaches
     * maxCount. For setMaxCount(3) the counts after the runs are 1, 2, 3, so the third run stops
     * the timer and the task runs exactly three times; setMaxCount(0) still allows one run.
     */
    public static void tickOf(RepeatTimer repeatTimer) {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, repeatTimer, redirect, false, "d3eab46a012649b63b34df45155b601e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, repeatTimer, redirect, false, "d3eab46a012649b63b34df45155b601e");
            return;
        }
        if (repeatTimer.counting) {
            repeatTimer.count++;
            if (repeatTimer.count >= repeatTimer.maxCount) {
                repeatTimer.stop();
                return;
            }
        }

        if (repeatTimer.running) {
            repeatTimer.handler.sendEmptyMessageDelayed(MSG_TICK, repeatTimer.interval);
        }
    }

    public static Runnable getTask(RepeatTimer repeatTimer) {
        return repeatTimer.task;
    }

    /**
     * Binds the handler to the calling thread's Looper, so the task runs on the thread that built
     * the timer.
     */
    public RepeatTimer() {
        this(Looper.myLooper());
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d2842b41f63df880e591d163cdf8a41d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d2842b41f63df880e591d163cdf8a41d");
        }
    }

    public RepeatTimer(Looper looper) {
        Object[] objArr = {looper};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8595300388a50c29e0333c9ea4c9e864", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8595300388a50c29e0333c9ea4c9e864");
            return;
        }
        counting = false;
        maxCount = 0;
        count = 0;
        running = false;
        handler = new Handler(looper) {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void handleMessage(Message msg) {
                Object[] objArr2 = {msg};
                if (PatchProxy.isSupport(objArr2, this, redirect, false, "cb20ff84058d9e10bf4258cc14464caf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, redirect, false, "cb20ff84058d9e10bf4258cc14464caf");
                    return;
                }
                if (msg.what == MSG_TICK) {
                    try {
                        // Running the task before tickOf means the next tick is scheduled only
                        // after the task returns or throws.
                        task.run();
                    } catch (Throwable ignore) {
                    }
                    tickOf(RepeatTimer.this);
                }
            }
        };
    }

    public final RepeatTimer setTask(Runnable runnable) {
        task = runnable;
        return this;
    }

    public final RepeatTimer setInterval(long timeInterval) {
        Object[] objArr = {Long.valueOf(timeInterval)};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d354b75f44df970228cc8e014342ba19", 4611686018427387904L)) {
            return (RepeatTimer) PatchProxy.accessDispatch(objArr, this, redirect, false, "d354b75f44df970228cc8e014342ba19");
        }
        interval = timeInterval;
        return this;
    }

    /**
     * Turns on counting and resets count, so calling it again restarts the run limit; the start
     * methods do not reset the count.
     */
    public final RepeatTimer setMaxCount(long maxTaskCount) {
        Object[] objArr = {Long.valueOf(maxTaskCount)};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "3d35074e414a5dcb85d2e21366a21562", 4611686018427387904L)) {
            return (RepeatTimer) PatchProxy.accessDispatch(objArr, this, redirect, false, "3d35074e414a5dcb85d2e21366a21562");
        }
        maxCount = maxTaskCount;
        counting = true;
        count = 0;
        return this;
    }

    /**
     * A run already in progress still finishes, but tickOf then sees running false and posts
     * nothing more.
     */
    public final void stop() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirect, false, "5d556fb44d65d2bd363e52a3055cef7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "5d556fb44d65d2bd363e52a3055cef7e");
            return;
        }
        this.running = false;
        this.handler.removeMessages(MSG_TICK);
    }

    public final void start() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirect, false, "9c91dda32799a9669bd59c74dfe61e1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "9c91dda32799a9669bd59c74dfe61e1a");
        } else {
            running = true;
            startDelayed(interval);
        }
    }

    /**
     * Same as start: any pending tick is discarded and the next one waits a full interval.
     */
    public final void restart() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e5370efc5935f7b7b3c4d697fb981fa9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e5370efc5935f7b7b3c4d697fb981fa9");
        } else {
            start();
        }
    }

    /**
     * Only the first run waits timeInterval; later runs are spaced by the interval field through
     * tickOf. Removing the pending tick first keeps repeated starts from queuing extra ticks.
     */
    public final void startDelayed(long timeInterval) {
        Object[] objArr = {Long.valueOf(timeInterval)};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "26fadb82135b15b3d666e4e93b80bedf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "26fadb82135b15b3d666e4e93b80bedf");
            return;
        }
        running = true;
        if (handler.hasMessages(MSG_TICK)) {
            handler.removeMessages(MSG_TICK);
        }
        handler.sendEmptyMessageDelayed(MSG_TICK, timeInterval);
    }

    /**
     * A zero delay still goes through the message queue, so the task runs on a later pass of the
     * looper, not within this call.
     */
    public final void startImmediately() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirect, false, "f04ab5fe3b5cf3c13469fed101d9c82b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "f04ab5fe3b5cf3c13469fed101d9c82b");
            return;
        }
        running = true;
        if (handler.hasMessages(MSG_TICK)) {
            handler.removeMessages(MSG_TICK);
        }
        handler.sendEmptyMessageDelayed(MSG_TICK, 0);
    }
}
