/*
 * Thin Java wrapper over a native resampling library that is loaded at construction. init must
 * succeed before process is usable, because process and close both check initResult, where 0 means
 * the native setup succeeded.
 */
package com.meituan.rtmp.resample;

import java.nio.ByteBuffer;

public class Resample {
    /**
     * Zero after a successful resampleInit; any other value makes process throw and close skip the
     * native call.
     */
    int initResult;

    public Resample() {
        try {
            System.loadLibrary("qresample");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void init(int inputSampleRate, int outputSampleRate) {
        try {
            initResult = resampleInit(inputSampleRate, outputSampleRate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-zero native result surfaces as an IllegalArgumentException, which AudioResampler
        // catches.
        if (initResult != 0) {
            throw new IllegalArgumentException("create failed error is " + initResult);
        }
    }

    public final void close() {
        if (initResult != 0) {
            return;
        }
        try {
            resampleClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int process(ByteBuffer byteBuffer, ByteBuffer byteBuffer2, int length) {
        if (initResult != 0) {
            throw new IllegalArgumentException("create failed error is " + initResult);
        }
        return resample(byteBuffer, byteBuffer2, length);
    }

    native int resampleInit(int inputSampleRate, int outputSampleRate);

    private native void resampleClose();

    native int resample(Object input, Object output, int length);

}
