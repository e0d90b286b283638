/*
 * Forwards each encoded audio buffer from a MediaCodec output to an RtmpPublisher's packet
 * pipeline, stamped with the current time from TimeUtils. It also logs a progress line whenever a
 * frame counter reaches a threshold derived from sampleRate and framesPerPacket. The setters
 * supply the session, rate, batch size and stream id, and sendBuffer does nothing until
 * setRtmpSession has supplied a publisher.
 */
package com.meituan.rtmp.cache;

import android.media.MediaCodec;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.PublishLogger;
import com.meituan.rtmp.RtmpPublisher;
import com.meituan.rtmp.utils.CategoryLog;

import java.nio.ByteBuffer;

public final class RtmpFrameSender {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Multiplies the per-second buffer count in computeBatchThreshold; it defaults to 30, and
     * setFramesPerPacket ignores values below 1.
     */
    public int framesPerPacket;
    public int sampleRate;
    /**
     * Counts buffers since the last progress log; it is reset only when a log line is written.
     */
    public long sentFrameCount;
    public RtmpPublisher rtmpSession;
    public String streamId;

    public RtmpFrameSender() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3b235e63c189e7d76c9e440cb42d8466", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3b235e63c189e7d76c9e440cb42d8466");
            return;
        }
        this.sampleRate = 16000;
        this.framesPerPacket = 30;
    }

    public final void setRtmpSession(RtmpPublisher rtmpPublisher) {
        this.rtmpSession = rtmpPublisher;
    }

    public final void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public final void setFramesPerPacket(int framesPerPacket) {
        if (framesPerPacket > 0) {
            this.framesPerPacket = framesPerPacket;
        }
    }

    public final void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public final void sendBuffer(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        if (PatchProxy.isSupport(new Object[]{byteBuffer, bufferInfo}, this, patchRedirect, false, "d96a8bdb4d8c5b0a2ec2f1606390c478", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{byteBuffer, bufferInfo}, this, patchRedirect, false, "d96a8bdb4d8c5b0a2ec2f1606390c478");
            return;
        }
        // With no publisher, buffers are dropped and not counted.
        if (this.rtmpSession != null) {
            this.sentFrameCount = 1 + this.sentFrameCount;
            // The counter is incremented before the comparison, so with the defaults the log fires
            // on every 468th buffer. While streamId is empty, the counter keeps growing and is
            // never reset.
            if (this.sentFrameCount >= ((long) computeBatchThreshold()) && !TextUtils.isEmpty(this.streamId)) {
                long count = this.sentFrameCount;
                String id = this.streamId;
                Object[] logArgs = {new Long(count), id};
                ChangeQuickRedirect logRedirect = PublishLogger.changeQuickRedirect;
                if (PatchProxy.isSupport(logArgs, null, logRedirect, true, "f39a71c79c53e2afc93efbbf5ddfd5f5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(logArgs, null, logRedirect, true, "f39a71c79c53e2afc93efbbf5ddfd5f5");
                } else {
                    CategoryLog.logRtmp("data has encode complete to rtmp, size: " + count + ", streamId : " + id);
                }
                this.sentFrameCount = 0;
            }
            RtmpPublisher publisher = this.rtmpSession;
            Object[] sendArgs = {101, byteBuffer, bufferInfo};
            ChangeQuickRedirect sendRedirect = RtmpPublisher.redirect;
            if (PatchProxy.isSupport(sendArgs, publisher, sendRedirect, false, "f1ef9bb451f4e84177f4dfe4ae25eee9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(sendArgs, publisher, sendRedirect, false, "f1ef9bb451f4e84177f4dfe4ae25eee9");
                return;
            }
            // The publisher's send step runs inline here: writeAudio gets the buffer, its
            // BufferInfo and the current time from TimeUtils.
            long timestamp = TimeUtils.currentTimeMillis();
            publisher.packetPipeline.writeAudio(byteBuffer, bufferInfo, timestamp, false);
        }
    }

    /**
     * Truncates sampleRate / 1024 * framesPerPacket to an int; e.g. 16000 / 1024 = 15.625, times
     * 30 = 468.75, giving 468. A rate below 1024 / framesPerPacket yields 0, so every buffer logs.
     */
    private int computeBatchThreshold() {
        double d = (double) this.sampleRate;
        double d2 = (d / 1024.0d) * ((double) this.framesPerPacket);
        int i = (int) d2;
        return i;
    }

    /**
     * start and stop have empty bodies; sending depends only on rtmpSession being set.
     */
    public final void start() {
    }

    public final void stop() {
    }
}
