package com.meituan.rtmp.packer;

import java.nio.ByteBuffer;

/**
 * Writes the FLV audio tag header for AAC: the sequence header (AudioSpecificConfig) and raw frames.
 */
public final class FlvHeaderWriter {

    private static final int[] AAC_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000,
            11025, 8000, 7350};

    private FlvHeaderWriter() {
    }

    /** First byte of every AAC audio tag: format 10, rate flag 3, sample size, mono or stereo. */
    private static byte flags(boolean stereo, int bitDepth) {
        return (byte) ((10 << 4) | (3 << 2) | ((bitDepth == 8 ? 0 : 1) << 1) | (stereo ? 1 : 0));
    }

    /** Four bytes: flags, packet type 0, then a 2-byte AAC-LC AudioSpecificConfig. */
    public static void writeAudioHeader(ByteBuffer buffer, int sampleRate, boolean stereo, int bitDepth) {
        int rateIndex = 8;
        for (int i = 0; i < AAC_RATES.length; i++) {
            if (AAC_RATES[i] == sampleRate) {
                rateIndex = i;
                break;
            }
        }
        int channels = stereo ? 2 : 1;
        buffer.put(flags(stereo, bitDepth));
        buffer.put((byte) 0);
        buffer.put((byte) ((2 << 3) | (rateIndex >> 1)));
        buffer.put((byte) (((rateIndex & 1) << 7) | (channels << 3)));
    }

    /** Flags, packet type 1, then the raw AAC frame. */
    public static void writeAudioData(ByteBuffer buffer, byte[] data, boolean stereo, int bitDepth) {
        buffer.put(flags(stereo, bitDepth));
        buffer.put((byte) 1);
        buffer.put(data);
    }
}
