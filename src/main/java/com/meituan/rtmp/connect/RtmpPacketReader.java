/*
 * Reads RTMP packets from an input stream on its own thread and hands each one to an RtmpCallback.
 * run loops while the running flag is set and the thread is not interrupted, asking
 * ChunkStreamTable to decode the next packet and skipping null results. Any exception ends the
 * loop and tells the callback which kind occurred: onStart for end of stream, onMessage for other
 * I/O errors, onError for anything else. stopReading only clears the flag, which the loop checks
 * between reads.
 */
package com.meituan.rtmp.connect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.io.ChunkStreamTable;
import com.meituan.rtmp.packets.RtmpPacket;
import com.meituan.rtmp.report.Reporter;
import com.meituan.rtmp.report.RtmpEventReporter;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class RtmpPacketReader extends Thread {
    public static ChangeQuickRedirect redirect;
    /**
     * Volatile so that a stopReading call from another thread is seen by the loop in run.
     */
    volatile boolean running;
    private InputStream input;
    private ChunkStreamTable chunkStreams;
    private RtmpCallback listener;

    public RtmpPacketReader(InputStream inputStream, ChunkStreamTable chunkStreamTable,
            RtmpCallback rtmpCallback) {
        super("xv_ptread");
        Object[] objArr = {inputStream, chunkStreamTable, rtmpCallback};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "25f221c13aea70e7f7e64c5001dc79e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "25f221c13aea70e7f7e64c5001dc79e0");
            return;
        }
        this.running = true;
        this.input = inputStream;
        this.chunkStreams = chunkStreamTable;
        this.listener = rtmpCallback;
    }

    public final void stopReading() {
        this.running = false;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a62979f19aeb337f2cc19db278dfe68a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a62979f19aeb337f2cc19db278dfe68a");
            return;
        }
        RtmpEventReporter.startReadThread();
        // Interruption also ends the loop; Thread.interrupted clears the interrupt status as it
        // checks it.
        while (this.running && !Thread.interrupted()) {
            try {
                RtmpPacket readPacket = this.chunkStreams.readPacket(this.input);
                if (readPacket != null) {
                    this.listener.onPacket(readPacket);
                }
            } catch (EOFException unused) {
                // EOFException is a subclass of IOException, so it must be caught first to reach
                // onStart rather than onMessage.
                this.running = false;
                this.listener.onStart();
            } catch (IOException e) {
                this.running = false;
                this.listener.onMessage(e.getMessage());
            } catch (Exception e2) {
                // Any other exception also stops the reader; it goes to the callback and is
                // additionally sent to Reporter.
                this.running = false;
                this.listener.onError(e2);
                Reporter.getInstance().reportError(e2);
            }
        }
    }
}
