/*
 * Converts PCM audio from one sample rate to another through a Resample object. Data passes
 * through untouched when the rates match or the input rate is not positive. Otherwise resample
 * creates the Resample lazily, copies each chunk into reusable direct buffers and wraps the
 * converted bytes in a new PcmData. A failed conversion returns null and raises failCount, which
 * isTooManyFailures compares against three. release closes the Resample and clears the count.
 */
package com.meituan.rtmp.resample;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.rtmp.DebugLogger;
import com.meituan.rtmp.audio.PcmData;

import java.nio.ByteBuffer;

public final class AudioResampler {
    public static ChangeQuickRedirect quickRedirect;
    public Resample resampler;
    public int failCount;
    private static final int MAX_FAILURES = 3;
    private int inputRate;
    private int outputRate;
    private ByteBuffer inputBuffer;
    private ByteBuffer outputBuffer;

    public AudioResampler(int inputSampleRate, int outputSampleRate, int channelCount) {
        this.inputRate = inputSampleRate;
        this.outputRate = outputSampleRate;
        this.failCount = 0;
    }

    public final PcmData resample(PcmData pcmData) {
        if (inputRate <= 0 || inputRate == outputRate) {
            // Only the passthrough path and release reset the count; a successful conversion
            // leaves it unchanged.
            if (this.failCount > 0) {
                this.failCount = 0;
            }

            return pcmData;
        } else {
            try {
                if (resampler == null) {
                    resampler = new Resample();
                    resampler.init(inputRate, outputRate);
                }

                byte[] outputData = resampleBytes(pcmData.buffer, pcmData.length);
                if (outputData != null) {
                    return new PcmData(outputData, outputData.length);
                }

                // Logging only while the count is zero keeps repeated failures from flooding the
                // log.
                if (this.failCount == 0) {
                    DebugLogger.writeLog("XVoice resample " + inputRate + " to " + outputRate + " convert data failed");
                }

            } catch (Throwable e) {
                if (this.failCount == 0) {
                    DebugLogger.writeLog("XVoice resample " + inputRate + " to " + outputRate + " " + e.getMessage());
                }

                e.printStackTrace();
                // Closing and dropping the Resample makes the next call build and init a fresh
                // one.
                if (resampler != null) {
                    resampler.close();
                }
                resampler = null;
            }

            this.failCount++;
            return null;
        }
    }


    public final boolean isTooManyFailures() {
        return this.failCount >= MAX_FAILURES;
    }

    private byte[] resampleBytes(byte[] inputBytes, int len) {
        if (this.resampler == null) {
            return null;
        } else {
            // Buffers are reused and reallocated when a later call needs more room than they
            // hold.
            if (this.inputBuffer == null || this.inputBuffer.capacity() < len) {
                // A later, shorter chunk reuses the larger buffer, because clear resets its
                // position and limit.
                this.inputBuffer = ByteBuffer.allocateDirect(len);
            } else {
                this.inputBuffer.clear();
            }

            this.inputBuffer.put(inputBytes, 0, len);
            // flip sets the limit to len and the position to zero, so process reads exactly this
            // chunk.
            this.inputBuffer.flip();

            // Widening to long keeps len times outputRate from overflowing int, and adding
            // inputRate minus one rounds up. Example: 882 bytes from 44100 to 48000 gives 960, and
            // 960 bytes from 48000 to 44100 gives max(960, 882) = 960.
            int outputCapacity = (int) Math.max(len, ((long) len * outputRate + inputRate - 1) / inputRate);
            if (this.outputBuffer == null || this.outputBuffer.capacity() < outputCapacity) {
                this.outputBuffer = ByteBuffer.allocateDirect(outputCapacity);
            }

            this.outputBuffer.clear();
            // The output holds len bytes scaled by the rate ratio, and never less than len bytes.
            int outputLen = this.resampler.process(this.inputBuffer, this.outputBuffer, len);
            // A negative result is an error code. The exception is caught in resample, which then
            // closes the Resample.
            if (outputLen < 0) {
                throw new IllegalArgumentException("doResample failed error is " + outputLen);
            } else {
                byte[] outputBytes = new byte[outputLen];
                this.outputBuffer.get(outputBytes, 0, outputLen);
                return outputBytes;
            }
        }
    }

    public final void release() {
        if (resampler != null) {
            resampler.close();
        }

        this.resampler = null;
        this.failCount = 0;
    }
}
