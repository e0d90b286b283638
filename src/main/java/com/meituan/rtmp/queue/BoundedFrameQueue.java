/*
 * Buffers media packets between a producer calling put() and a consumer blocked in take(), using
 * an unbounded LinkedBlockingQueue plus a separate AtomicInteger that each put, take and reset
 * adjusts. The size limit is checked only in put(): once the counter passes capacity, the whole
 * backlog is handed to the listener with code -2001 and emptied before the new packet goes in.
 * shutdown() hands the backlog over with code -2002, reports how many frames were still cached,
 * and empties it the same way. Every method except setCapacity and setListener first asks
 * PatchProxy whether a patch replaces it and, if so, dispatches there and returns.
 */
package com.meituan.rtmp.queue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.MediaPacket;
import com.meituan.rtmp.report.RtmpEventReporter;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class BoundedFrameQueue implements FrameQueue {
    /**
     * Frame limit read by put() on every call; defaults to 156, and a change through setCapacity()
     * applies from the next put().
     */
    public int capacity;
    /**
     * Fraction of capacity above which the load counts as over threshold, 0.8 by default; 125 of
     * 156 frames (about 0.801) is over, 124 (about 0.795) is not.
     */
    public double fullRatio;
    public BlockingQueue<MediaPacket> frames;
    /**
     * Frame count kept beside the queue so the checks in put() read one atomic value; it rises
     * after each add and falls on each successful take or poll.
     */
    public AtomicInteger frameCount;
    /**
     * Optional; when null, overflow and shutdown drop the frames without handing them over.
     */
    public QueueListener listener;
    public static ChangeQuickRedirect changeQuickRedirect;

    public BoundedFrameQueue() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "53bf4b659a03fb623f9a90423d387e2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "53bf4b659a03fb623f9a90423d387e2a");
            return;
        }
        this.capacity = 156;
        this.fullRatio = 0.8d;
        this.frames = new LinkedBlockingQueue();
        this.frameCount = new AtomicInteger(0);
    }

    public final void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public final void setFullRatio(double fullRatio) {
        Object[] args = {Double.valueOf(fullRatio)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bba05a5aa6512f4fddeb37aa2e88f40a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bba05a5aa6512f4fddeb37aa2e88f40a");
        } else {
            this.fullRatio = fullRatio;
        }
    }

    public final void setListener(QueueListener queueListener) {
        this.listener = queueListener;
    }

    @Override // com.meituan.rtmp.queue.FrameQueue
    public final void put(MediaPacket mediaPacket) {
        Object[] args = {mediaPacket};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1481bf9a541b9a2e67b6829ebf509d5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1481bf9a541b9a2e67b6829ebf509d5c");
            return;
        }
        // Exceptions from the body, including any thrown by the listener, are caught and reported
        // rather than thrown back to the producer.
        try {
            if (this.listener != null) {
                // same check as isOverThreshold()
                Object[] checkArgs = new Object[0];
                ChangeQuickRedirect checkRedirect = changeQuickRedirect;
                boolean overThreshold = PatchProxy.isSupport(checkArgs, this, checkRedirect, false, "a53692226d1cf0c487422342e4f57020", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(checkArgs, this, checkRedirect, false, "a53692226d1cf0c487422342e4f57020")).booleanValue() : ((double) this.frameCount.get()) / ((double) this.capacity) > this.fullRatio;
                if (overThreshold) {
                    Math.round((((double) this.frameCount.get()) / ((double) this.capacity)) * 100.0d);
                }
            }
            // Strictly greater, so the queue holds capacity + 1 frames before the next put() drops
            // them all. The listener gets the queue before reset() empties it.
            if (this.frameCount.get() > this.capacity) {
                // With the default capacity of 156, the 158th put sees a count of 157, passes the
                // queue with code -2001, empties it, and leaves a count of 1 once its own frame is
                // added.
                if (this.listener != null) {
                    this.listener.onOverflow(-2001, this.frames);
                }
                reset();
            }
            // The new packet is added after any reset, so it is never among the dropped frames;
            // add cannot fail for lack of space because the queue was created without a bound.
            this.frames.add(mediaPacket);
            this.frameCount.getAndIncrement();
        } catch (Exception e) {
            RtmpEventReporter.reportFrameQueueError(e);
        }
    }

    /**
     * Divides as doubles, so a capacity of 0 gives Infinity (over) when frames are held and NaN
     * (not over) when empty, instead of throwing.
     */
    private boolean isOverThreshold() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a53692226d1cf0c487422342e4f57020", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "a53692226d1cf0c487422342e4f57020")).booleanValue();
        }
        return (((double) this.frameCount.get()) / ((double) this.capacity)) > this.fullRatio;
    }

    @Override // com.meituan.rtmp.queue.FrameQueue
    public final MediaPacket take() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b80e8f9855b76f8301e1a67deaa6fce4", 4611686018427387904L)) {
            return (MediaPacket) PatchProxy.accessDispatch(args, this, redirect, false, "b80e8f9855b76f8301e1a67deaa6fce4");
        }
        // Stays null if the wait is interrupted, so the caller gets null in that case.
        MediaPacket mediaPacket = null;
        try {
            // Blocks until a frame arrives. reset() empties this same queue, so a thread blocked
            // here still receives frames put afterwards.
            mediaPacket = this.frames.take();
            this.frameCount.getAndDecrement();
            return mediaPacket;
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt status the exception cleared, so the calling thread can still
            // see it.
            Thread.currentThread().interrupt();
            return mediaPacket;
        }
    }

    @Override // com.meituan.rtmp.queue.FrameQueue
    public final void shutdown() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4e0d22349e2a87fc37ab9d1f8d72dfec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4e0d22349e2a87fc37ab9d1f8d72dfec");
            return;
        }
        // The listener sees the queue before it is emptied, so it can drain or inspect the
        // remaining frames.
        if (this.listener != null) {
            this.listener.onOverflow(-2002, this.frames);
        }
        // Size is read from the queue after the listener ran, so frames the listener removed are
        // not counted.
        int size = this.frames.size();
        if (size > 0) {
            RtmpEventReporter.onDisconnectWithCachedData(size);
        }
        reset();
    }

    public final void reset() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "678598518b2cb5c12bceeca0d0ee66bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "678598518b2cb5c12bceeca0d0ee66bf");
            return;
        }
        // Empties the queue in place and lowers the counter by each frame removed, so a consumer
        // blocked in take() stays on the live queue.
        while (this.frames.poll() != null) {
            this.frameCount.getAndDecrement();
        }
    }
}
