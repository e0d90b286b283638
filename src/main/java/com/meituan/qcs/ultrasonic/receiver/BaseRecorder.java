package com.meituan.qcs.ultrasonic.receiver;

/**
 * A source of recorded audio for the ultrasonic receiver. It hands each buffer, and each error,
 * to the callback set through setListener.
 */
public abstract class BaseRecorder {
    protected ReceiverCallback callback;

    public void setListener(ReceiverCallback callback) {
        this.callback = callback;
    }

    public abstract int getSampleRate();

    public abstract int getChannelCount();

    public abstract void startRecording();

    public abstract void stopRecording();

    public abstract boolean isRecording();

    public abstract void release();
}
