/*
 * Runs a thread named frame_read that, while the volatile running flag stays set, moves packets
 * from a FrameQueue to a FrameSink, checking the sink's isFull() each pass and sleeping 200 ms on
 * passes where it is not full. Two counters pace the logging: idleCount paces failure logs on the
 * sleeping path and frameCounter paces read logs on the transfer path. stopReading() clears the
 * flag so the loop ends at its next check, and an InterruptedException from the sleep ends it at
 * once.
 */
package com.meituan.rtmp.queue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.MediaPacket;
import com.meituan.rtmp.QualityConfig;
import com.meituan.rtmp.report.RtmpEventReporter;

public final class FrameReadThread extends Thread {
    private static final int RESET_INTERVAL = 500;
    private FrameSink sink;
    private FrameQueue source;
    /**
     * Volatile so a stopReading() call from another thread is seen by the loop in run().
     */
    public volatile boolean running;
    private int idleCount;
    private int frameCounter;
    /**
     * Number of transfer passes between read logs; 156 unless the config gives a positive level,
     * so a null config or a level of 0 or less keeps 156.
     */
    private int reportInterval;
    public static ChangeQuickRedirect changeQuickRedirect;

    public FrameReadThread(FrameSink frameSink, FrameQueue frameQueue, QualityConfig qualityConfig) {
        super("frame_read");
        Object[] args = {frameSink, frameQueue, qualityConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "829f3274a80ba0f05f61bfd13ced81da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "829f3274a80ba0f05f61bfd13ced81da");
            return;
        }
        this.running = true;
        this.idleCount = -1;
        this.frameCounter = 0;
        this.reportInterval = 156;
        this.sink = frameSink;
        this.source = frameQueue;
        if (qualityConfig != null && qualityConfig.level > 0) {
            this.reportInterval = qualityConfig.level;
        }
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1ba6db0ccb439c92bf9681f570ede50f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1ba6db0ccb439c92bf9681f570ede50f");
            return;
        }
        // Without both ends there is nothing to move, so the thread marks itself stopped and
        // reports a failed start.
        if (this.sink == null || this.source == null) {
            this.running = false;
            RtmpEventReporter.startFrameReadThread(false);
            return;
        }
        RtmpEventReporter.startFrameReadThread(this.running);
        while (this.running) {
            try {
                if (!this.sink.isFull()) {
                    try {
                        // From -1 this logs, resets and counts up to 0; passes 0 through 499 then
                        // raise it to 500, when it logs again, so a log comes on the first idle
                        // pass and on every 501st after, about every 100 seconds with the 200 ms
                        // sleep.
                        if (this.idleCount < 0 || this.idleCount >= 500) {
                            this.idleCount = -1;
                            RtmpEventReporter.logFrameReadFailure();
                        }
                        this.idleCount++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Thread.sleep(200L);
                }
                if (this.sink.isFull()) {
                    // take() blocks until a frame arrives and returns null only when interrupted,
                    // so the null check keeps null out of the sink.
                    MediaPacket packet = this.source.take();
                    if (packet != null) {
                        this.sink.offer(packet);
                    }
                    try {
                        // Counts passes rather than delivered packets; with an interval of 156 the
                        // 156th pass logs and the counter restarts at 0.
                        this.frameCounter++;
                        if (this.frameCounter >= this.reportInterval) {
                            this.frameCounter = 0;
                            RtmpEventReporter.logFrameRead();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt during the sleep stops the loop for good, leaving the same state
                // stopReading() would.
                this.running = false;
                this.idleCount = -1;
                return;
            }
        }
    }

    public final void release() {
    }

    public final void stopReading() {
        this.running = false;
        this.idleCount = -1;
    }

    public final boolean isStopped() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // isInterrupted() reads this thread's own interrupt flag without clearing it.
        return PatchProxy.isSupport(args, this, redirect, false, "9bfda02f5b48465f3241ca73a273ad51", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "9bfda02f5b48465f3241ca73a273ad51")).booleanValue() : !this.running || isInterrupted();
    }

    public final void setReportInterval(int i) {
        this.reportInterval = i;
    }
}
