/*
 * Runs one background thread that takes Request2 items from a shared blocking queue one at a time
 * and reports each to a RequestListener. Each item gets onRequestStart first, then onRequestCancel
 * when the request reports itself cancelled, or onRequestEnd otherwise. Other threads steer the
 * loop: pauseDispatch and resumeDispatch park the worker on resumeCondition at the top of a pass,
 * signalDispatcher wakes it from the timed wait after a cancelled request, and quit sets stopped
 * and interrupts it. When the worker exits through quit, the remaining queue is cleared without
 * any listener calls.
 */
package com.meituan.qcs.dispatchqueue.internal;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.dispatchqueue.Request2;
import com.meituan.qcs.dispatchqueue.RequestListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class DispatchWorker extends Thread {
    /**
     * Patch hook used by every method here: when PatchProxy.isSupport reports a patch for a
     * method, the call goes to PatchProxy.accessDispatch and the body after it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "DispatchWorker";
    private static final int DEFAULT_TIMEOUT_SECONDS = 30;
    private static final int SLEEP_SECONDS = 20;

    /**
     * Shared with producers outside this class; take() blocks the worker until an item arrives,
     * which is why quit relies on interrupt to end the loop.
     */
    private BlockingQueue<Request2> orderQueue;

    @NonNull
    private RequestListener dispatcher;
    /**
     * Volatile so that quit's write is seen by the worker thread; each InterruptedException
     * handler in the loop reads it to tell a shutdown from a stray interrupt.
     */
    volatile boolean stopped;

    /**
     * Guards the wait after a cancelled request: sleeping is raised by the worker before
     * onRequestCancel and lowered by signalDispatcher or when the 20-second wait ends.
     */
    Lock sleepLock;
    Condition sleepCondition;
    volatile boolean sleeping;

    /**
     * Set under pauseLock by pauseDispatch() but cleared without it; the worker only sees a change
     * at the top of its next loop pass.
     */
    public boolean paused;
    public Lock pauseLock;
    public Condition resumeCondition;
    /**
     * Bound on one pause, written by pauseDispatch under pauseLock and read by the worker under
     * the same lock when it awaits resumeCondition; when that wait times out, the worker clears
     * paused and carries on as if resumed.
     */
    private long pauseTimeout;
    private TimeUnit pauseUnit;

    /**
     * Only stores the queue and listener, builds the two lock/condition pairs and names the thread
     * after TAG; the thread is not started here.
     */
    public DispatchWorker(BlockingQueue<Request2> orderQueue, @NonNull RequestListener dispatcher) {
        Object[] objArr = {orderQueue, dispatcher};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d5c04b6a30b55299e2c588913e92b502", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d5c04b6a30b55299e2c588913e92b502");
            return;
        }
        this.stopped = false;
        this.sleepLock = new ReentrantLock();
        this.sleepCondition = this.sleepLock.newCondition();
        this.sleeping = false;
        this.paused = false;
        this.pauseLock = new ReentrantLock();
        this.resumeCondition = this.pauseLock.newCondition();
        this.orderQueue = orderQueue;
        this.dispatcher = dispatcher;
        setName(TAG);
    }

    public final void pauseDispatch() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d80cb5bf97809aeeced6397a0025a4b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d80cb5bf97809aeeced6397a0025a4b0");
            return;
        }
        // Integer.MAX_VALUE seconds is about 68 years, so this pause in practice lasts until
        // resumeDispatch or quit.
        pauseDispatch(2147483647L, TimeUnit.SECONDS);
    }

    public final void pauseDispatch(long timeout, TimeUnit unit) {
        Object[] objArr = {new Long(timeout), unit};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "91a4d906e5914fb1a5d15301a31fe73c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "91a4d906e5914fb1a5d15301a31fe73c");
            return;
        }
        // Only records the pause: a worker already blocked in take() or in the post-cancel sleep
        // finishes its current pass, and the pause takes effect when it next reaches the paused
        // check.
        try {
            this.pauseLock.lock();
            this.pauseTimeout = timeout;
            this.pauseUnit = unit;
            this.paused = true;
        } finally {
            this.pauseLock.unlock();
        }
    }

    public final void resumeDispatch() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b690b41f0ed5fcee72b6d95535f27bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b690b41f0ed5fcee72b6d95535f27bc");
            return;
        }
        // Cleared before signalling so that a woken worker, or one not yet at the await, finds
        // paused false; if the worker is not waiting, the signal is lost and the flag alone
        // carries the resume.
        this.paused = false;
        try {
            this.pauseLock.lock();
            this.resumeCondition.signal();
        } finally {
            this.pauseLock.unlock();
        }
    }

    public final void quit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9495a7cdb15bcb6c00533893f57d99c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9495a7cdb15bcb6c00533893f57d99c9");
            return;
        }
        // stopped must be set before the interrupt, because the handlers woken by it read stopped
        // to choose between exiting and looping again.
        this.stopped = true;
        interrupt();
    }

    public final void signalDispatcher() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6b221cf1484c08ac37caad143ed8247c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6b221cf1484c08ac37caad143ed8247c");
            return;
        }
        Logger.debug(TAG, "signal dispatcher");
        // Lowering the flag before signalling also covers a worker still inside onRequestCancel:
        // sleepUntilSignalled then finds sleeping false and skips the wait.
        this.sleeping = false;
        try {
            this.sleepLock.lock();
            this.sleepCondition.signal();
        } finally {
            this.sleepLock.unlock();
        }
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe4bf7bac06398dbc59b5089baad9a03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe4bf7bac06398dbc59b5089baad9a03");
            return;
        }
        // Thread.run only runs a Runnable target, and this thread is built without one, so this
        // call does nothing.
        super.run();
        while (true) {
            if (this.stopped) {
                break;
            }
            if (this.paused) {
                Logger.debug(TAG, "pause dispatcher");
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "f0dbef84d8cfcb38e61d0fd756537907", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "f0dbef84d8cfcb38e61d0fd756537907");
                } else {
                    try {
                        this.pauseLock.lock();
                        while (this.paused) {
                            try {
                                // Any return from await ends the pause, whether it came from
                                // resumeDispatch's signal or from the pause timeout running out.
                                this.resumeCondition.await(this.pauseTimeout, this.pauseUnit);
                                this.paused = false;
                                break;
                            } catch (InterruptedException ex) {
                                Logger.warn(TAG, "wait for resume interrupt", ex);
                                if (this.stopped) {
                                    clearQueue();
                                    return;
                                }
                            }
                        }
                    } finally {
                        this.pauseLock.unlock();
                    }
                }
            }
            Logger.debug(TAG, "resume loop");
            try {
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "ecdd8e5f32299653104df221a45c3e12", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "ecdd8e5f32299653104df221a45c3e12");
                } else {
                    // Blocks until a request is queued; an interrupt while blocked lands in the
                    // catch below.
                    Request2 order = this.orderQueue.take();
                    this.dispatcher.onRequestStart(order);
                    // The variable holds isCancelled(), so true here selects the cancelled path.
                    boolean valid = order.isCancelled();
                    Logger.trace(TAG, "order [" + order.getDescription() + "] valid = " + valid);
                    if (valid) {
                        // Raised before onRequestCancel so that a signalDispatcher call made
                        // during that callback is not missed.
                        this.sleeping = true;
                        this.dispatcher.onRequestCancel(order);
                        // Holds the worker for up to 20 seconds, or until signalDispatcher, before
                        // the next take; for example, three cancelled requests in a row with no
                        // signal take about 60 seconds to pass through.
                        sleepUntilSignalled();
                    } else {
                        this.sleeping = false;
                        this.dispatcher.onRequestEnd(order);
                    }
                }
            } catch (InterruptedException ex) {
                // With stopped still false, nothing is dropped, since take() threw before removing
                // an item, and the loop starts over.
                if (this.stopped) {
                    clearQueue();
                    return;
                }
            }
        }
        // Reached when the stopped check at the top of the loop breaks out.
        clearQueue();
    }

    /**
     * Same wait as the pause block inside run: holds pauseLock, awaits resumeCondition for the
     * recorded timeout, then clears paused. An interrupt is logged and the wait repeats while
     * paused is still set, whatever stopped says.
     */
    private void waitForResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f0dbef84d8cfcb38e61d0fd756537907", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f0dbef84d8cfcb38e61d0fd756537907");
            return;
        }
        try {
            this.pauseLock.lock();
            while (this.paused) {
                try {
                    this.resumeCondition.await(this.pauseTimeout, this.pauseUnit);
                    this.paused = false;
                    return;
                } catch (InterruptedException ex) {
                    Logger.warn(TAG, "wait for resume interrupt", ex);
                }
            }
        } finally {
            this.pauseLock.unlock();
        }
    }

    /**
     * Same single pass as the body of run's try block: take, onRequestStart, then either
     * onRequestCancel plus the timed sleep, or onRequestEnd. An interrupt during take propagates
     * to the caller.
     */
    private void dispatchNext() throws InterruptedException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ecdd8e5f32299653104df221a45c3e12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ecdd8e5f32299653104df221a45c3e12");
            return;
        }
        Request2 order = this.orderQueue.take();
        this.dispatcher.onRequestStart(order);
        boolean valid = order.isCancelled();
        Logger.trace(TAG, "order [" + order.getDescription() + "] valid = " + valid);
        if (valid) {
            this.sleeping = true;
            this.dispatcher.onRequestCancel(order);
            sleepUntilSignalled();
            return;
        }
        this.sleeping = false;
        this.dispatcher.onRequestEnd(order);
    }

    private void clearQueue() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b86412c4f46136846f4fc87256d204fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b86412c4f46136846f4fc87256d204fd");
        } else {
            // Drops every request left in the queue without calling the listener for any of them.
            this.orderQueue.clear();
        }
    }

    private void sleepUntilSignalled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "abe34fd52986fe2b9f734f253a5a4f60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "abe34fd52986fe2b9f734f253a5a4f60");
            return;
        }
        try {
            this.sleepLock.lock();
            // Skipped entirely when signalDispatcher already lowered the flag.
            while (this.sleeping) {
                try {
                    Logger.debug(TAG, "prepare to sleep zzzz");
                    // A signal, the timeout or a spurious wakeup all end the wait the same way:
                    // sleeping is cleared and the method returns.
                    this.sleepCondition.await(20L, TimeUnit.SECONDS);
                    this.sleeping = false;
                    return;
                } catch (InterruptedException ex) {
                    // interrupted while sleeping: wait again while still flagged, unless stopped
                    if (this.stopped) {
                        return;
                    }
                }
            }
        } finally {
            this.sleepLock.unlock();
        }
    }
}
