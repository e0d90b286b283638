/*
 * Runs a Runnable repeatedly on a given Looper's thread by posting one delayed message at a time
 * through its own Handler. Each message runs the task and then calls tick, which counts runs when
 * a limit is set and either stops the timer or posts the next message after intervalMillis. The
 * start methods set running and replace any pending message with a new one, so only one chain of
 * messages exists at a time. stop clears the flag, drops the pending message and runs
 * finishCallback. Scheduling state lives in package fields shared by these methods and the
 * Handler.
 */
package com.sankuai.meituan.location.collector.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RepeatingTimer {
    // Set by the Robust hotfix framework to redirect calls to a patch.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The only message code used. Every start path removes it before posting, and stop removes it,
     * so at most one tick is pending.
     */
    private static final int MSG_TICK = 1;
    /**
     * Bound to the constructor's Looper, so the task, tick and finishCallback, when reached
     * through a tick, all run on that Looper's thread.
     */
    Handler handler;
    /**
     * Never set in the constructors, so it stays 0 until setIntervalMillis is called. Each run is
     * then rescheduled with no delay.
     */
    long intervalMillis;
    boolean countLimited;
    /**
     * count is reset only by setMaxCount. After a limited run ends, restarting without calling
     * setMaxCount again stops after the next single run, because count already exceeds the limit.
     */
    long maxCount;
    long count;
    /**
     * Cleared by stop. tick reads it to decide whether to post the next message.
     */
    boolean running;
    public Runnable task;
    public Runnable finishCallback;

    /**
     * Static accessor used by the Handler subclass to read the task.
     */
    public static Runnable getTask(RepeatingTimer repeatingTimer) {
        return repeatingTimer.task;
    }

    /**
     * Called after each task run. It advances the run count and decides whether to stop or to post
     * the next message. The next message is posted only after the task has finished, so runs are
     * spaced intervalMillis apart from the end of one run to the start of the next.
     */
    public static void tick(RepeatingTimer repeatingTimer) {
        Object[] objArr = new Object[0];

        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, repeatingTimer, changeQuickRedirect, false,
                "32c0dcc01c7e917d8a9cc6aadcf0c65c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, repeatingTimer, changeQuickRedirect, false,
                    "32c0dcc01c7e917d8a9cc6aadcf0c65c");
            return;
        }

        // With setMaxCount(3) the task runs three times: the counts go 1, 2, 3, and the third run
        // reaches 3 >= 3 and calls stop. A limit of 0 or 1 still allows exactly one run, because
        // the check comes after the task.
        if (repeatingTimer.countLimited) {
            repeatingTimer.count += 1;

            if (repeatingTimer.count >= repeatingTimer.maxCount) {
                repeatingTimer.stop();
                return;
            }
        }

        // If stop was called during the task, running is false and no new message is posted.
        if (repeatingTimer.running) {
            repeatingTimer.handler.sendEmptyMessageDelayed(MSG_TICK, repeatingTimer.intervalMillis);
        }
    }

    /**
     * Builds the Handler on the given Looper. Nothing runs until a start method posts the first
     * message.
     */
    public RepeatingTimer(Looper looper) {
        Object[] objArr = {looper};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7e0f66244e23f9e798a61535603c0c59",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "7e0f66244e23f9e798a61535603c0c59");
            return;
        }

        this.countLimited = false;
        this.maxCount = 0L;
        this.count = 0L;
        this.running = false;

        this.handler = new Handler(looper) {
            @Override
            public final void handleMessage(Message message) {
                Object[] objArr = {message};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;

                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                        "4a9cbc27fb7be4cfc175041340d9abcf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "4a9cbc27fb7be4cfc175041340d9abcf");
                    return;
                }

                if (message.what == MSG_TICK) {
                    try {
                        // Any Throwable from the task, including a NullPointerException when no
                        // task was set, is only logged. tick still runs, so a failing task does
                        // not end the schedule.
                        getTask(RepeatingTimer.this).run();
                    } catch (Throwable th) {
                        LogUtils.d(th.getMessage());
                    }
                    tick(RepeatingTimer.this);
                }
            }
        };
    }

    /**
     * Uses the calling thread's Looper, so it must be constructed on a thread that has one
     * prepared.
     */
    public RepeatingTimer() {
        this(Looper.myLooper());
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "378426d4b34490a4beb3d4e9cd5e66af",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "378426d4b34490a4beb3d4e9cd5e66af");
        }
    }

    /**
     * The callback runs inside stop, on whichever thread calls stop.
     */
    public final RepeatingTimer setFinishCallback(Runnable runnable) {
        this.finishCallback = runnable;
        return this;
    }

    public final RepeatingTimer setTask(Runnable runnable) {
        this.task = runnable;
        return this;
    }

    public final RepeatingTimer setIntervalMillis(long intervalMillis) {
        Object[] objArr = {Long.valueOf(intervalMillis)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cbe3e068814e19cf4dc286409492d793",
                4611686018427387904L)) {
            return (RepeatingTimer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "cbe3e068814e19cf4dc286409492d793");
        }

        this.intervalMillis = intervalMillis;
        return this;
    }

    // Limits the timer to maxCount ticks.
    public final RepeatingTimer setMaxCount(long maxCount) {
        Object[] objArr = {Long.valueOf(maxCount)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c86eb6e520777062d118256d86c11deb",
                4611686018427387904L)) {
            return (RepeatingTimer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "c86eb6e520777062d118256d86c11deb");
        }

        // The limit takes effect on the next tick, and resetting count starts the run count over
        // even if the timer is already running.
        this.maxCount = maxCount;
        this.countLimited = true;
        this.count = 0L;
        return this;
    }

    /**
     * Ends the schedule. It can be called from any path, including from inside the task.
     */
    public final void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d32fa645e4032ae244beeafd49d7298e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "d32fa645e4032ae244beeafd49d7298e");
            return;
        }

        this.running = false;
        this.handler.removeMessages(MSG_TICK);
        // finishCallback runs on every call, including when the limit is reached and when the
        // timer was already stopped.
        Runnable runnable = this.finishCallback;
        if (runnable != null) {
            runnable.run();
        }
    }

    public final boolean isRunning() {
        return this.running;
    }

    /**
     * The first run comes after one intervalMillis, the same delay as between later runs.
     */
    public final void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "efdcf8a85539c17732492c00da8a7ed2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "efdcf8a85539c17732492c00da8a7ed2");
            return;
        }

        this.running = true;
        startDelayed(this.intervalMillis);
    }

    /**
     * Lets the first run use its own delay, while later runs use intervalMillis.
     */
    public final void startDelayed(long delayMillis) {
        Object[] objArr = {Long.valueOf(delayMillis)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d74fb6f113b59d271ed30540e47087fe",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "d74fb6f113b59d271ed30540e47087fe");
            return;
        }

        this.running = true;
        // Dropping a pending tick before posting keeps repeated start calls from creating parallel
        // chains that would run the task more often.
        if (this.handler.hasMessages(MSG_TICK)) {
            this.handler.removeMessages(MSG_TICK);
        }
        this.handler.sendEmptyMessageDelayed(MSG_TICK, delayMillis);
    }

    /**
     * Posts the first tick with zero delay. The task still runs later on the Looper thread, not
     * inside this call.
     */
    public final void startNow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "72f7049568c15990344dec6b897b2843",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "72f7049568c15990344dec6b897b2843");
            return;
        }

        this.running = true;
        if (this.handler.hasMessages(MSG_TICK)) {
            this.handler.removeMessages(MSG_TICK);
        }
        this.handler.sendEmptyMessageDelayed(MSG_TICK, 0L);
    }

    private void onTick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "32c0dcc01c7e917d8a9cc6aadcf0c65c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "32c0dcc01c7e917d8a9cc6aadcf0c65c");
            return;
        }

        if (this.countLimited) {
            this.count += 1;

            if (this.count >= this.maxCount) {
                stop();
                return;
            }
        }

        if (this.running) {
            this.handler.sendEmptyMessageDelayed(MSG_TICK, this.intervalMillis);
        }
    }
}
