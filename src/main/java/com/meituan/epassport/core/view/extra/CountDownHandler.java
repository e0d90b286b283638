/*
 * Runs a countdown on the Android message loop by posting one delayed message to itself per tick.
 * start resets the count to totalSeconds, reports onStart and posts the first tick. Each handled
 * tick lowers remaining, then either reports onTick and posts the next tick, or marks finished and
 * reports onFinish. cancel drops the pending tick and resets the count without any callback.
 * Callbacks run on the thread whose Looper this Handler was bound to when it was created.
 */
package com.meituan.epassport.core.view.extra;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CountDownHandler extends Handler {
    public static ChangeQuickRedirect redirect;
    /**
     * Identifies the tick message so removeMessages can drop a pending tick; handleMessage
     * compares against the same literal, so the two must stay equal.
     */
    private static final int TICK_MESSAGE = 12306;
    private CountDownCallback callback;
    /**
     * True before the first start and again after a finish or cancel; false only while ticks are
     * pending.
     */
    public boolean finished;
    private long intervalMillis;
    /**
     * Ticks left in the current run; start and cancel reset it to totalSeconds, and after a finish
     * it holds what the last tick left.
     */
    private long remaining;
    private long totalSeconds;

    public interface CountDownCallback {
        void onFinish();

        void onStart(long totalSeconds);

        void onTick(long remainingSeconds);
    }

    /**
     * Defaults to 60 ticks 1000 ms apart, which is a one-minute countdown.
     */
    public CountDownHandler(CountDownCallback callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // When PatchProxy reports a patch for this method, the call goes to accessDispatch and the
        // body below is skipped; most methods here follow the same pattern.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be27434e6e7d399660fbd5391be32eeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be27434e6e7d399660fbd5391be32eeb");
            return;
        }
        this.finished = true;
        this.remaining = 60;
        this.callback = callback;
        this.intervalMillis = 1000;
        this.totalSeconds = 60;
        this.remaining = this.totalSeconds;
    }

    /**
     * Neither value is checked: with totalSeconds of 0 or less, the first tick drives remaining to
     * 0 or below and finishes at once.
     */
    public CountDownHandler(CountDownCallback callback, long intervalMillis, long totalSeconds) {
        Object[] objArr = {callback, Long.valueOf(intervalMillis), Long.valueOf(totalSeconds)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8a4b2fa1a069d366c55ff01caf35bf6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8a4b2fa1a069d366c55ff01caf35bf6");
            return;
        }
        this.finished = true;
        this.remaining = 60;
        this.callback = callback;
        this.intervalMillis = intervalMillis;
        this.totalSeconds = totalSeconds;
        this.remaining = this.totalSeconds;
    }

    @Override
    public final void handleMessage(Message msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "85b4798aa23661cb604e5df2ba7b1a34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "85b4798aa23661cb604e5df2ba7b1a34");
        } else if (msg.what == 12306) {
            // One tick: count down and reschedule until zero is reached
            this.remaining--;
            // With totalSeconds 3 the ticks report onTick(2), onTick(1), then reach 0 and call
            // onFinish, so onTick never sees 0; returning here stops the rescheduling.
            if (this.remaining <= 0) {
                this.finished = true;
                this.callback.onFinish();
                return;
            }
            this.callback.onTick(this.remaining);
            scheduleTick();
        }
    }

    /**
     * Stops a running countdown; no further tick or finish callback follows.
     */
    public final void cancel() {
        removeMessages(TICK_MESSAGE);
        this.finished = true;
        // Resetting the count leaves the handler as it was before start; onFinish is not reported
        // for a cancelled run.
        this.remaining = this.totalSeconds;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    /**
     * Calling start while a countdown is still running drops the pending tick and restarts the
     * count from totalSeconds.
     */
    public final void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fdecc2e717a0d8c16ce7c740df2b90b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fdecc2e717a0d8c16ce7c740df2b90b4");
            return;
        }
        // Dropping any queued tick first keeps two tick chains from running at once, which would
        // count down twice per interval.
        removeMessages(TICK_MESSAGE);
        this.finished = false;
        this.remaining = this.totalSeconds;
        this.callback.onStart(this.totalSeconds);
        scheduleTick();
    }

    /**
     * Each call posts one more tick, so a call outside start and handleMessage would add a second
     * chain next to the running one.
     */
    public final void scheduleTick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "efd621eb5108408553ef31a89fc97e0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "efd621eb5108408553ef31a89fc97e0f");
        } else {
            sendEmptyMessageDelayed(TICK_MESSAGE, this.intervalMillis);
        }
    }
}
