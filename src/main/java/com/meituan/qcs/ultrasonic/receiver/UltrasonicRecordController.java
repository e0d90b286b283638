/*
 * Wraps a BaseRecorder and registers itself as that recorder's callback. It relays onData and
 * onError to its own listener only while the recorder is recording. Start, stop and release do
 * nothing when no recorder is set and skip redundant state changes. release also drops the
 * listener, so later callbacks go nowhere. getState and getErrorCount return the recorder's sample
 * rate and channel count, or 0 when no recorder is set.
 */
package com.meituan.qcs.ultrasonic.receiver;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public final class UltrasonicRecordController implements ReceiverCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = "UltrasonicRecordController";
    ReceiverCallback listener;
    BaseRecorder controller;
    private Context context;

    public UltrasonicRecordController(Context context) {
        this.context = context;
    }

    public final void setController(BaseRecorder controller) {
        this.controller = controller;
        if (this.controller != null) {
            this.controller.setListener(this);
        }
    }

    public final int getState() {
        return this.controller != null ? this.controller.getSampleRate() : 0;
    }

    public final int getErrorCount() {
        return this.controller != null ? this.controller.getChannelCount() : 0;
    }

    public final void setListener(ReceiverCallback listener) {
        this.listener = listener;
    }

    public final void startRecord() {
        if (this.controller == null) {
            return;
        }
        // Stops startRecording from being called twice on a recorder that is already running.
        if (isRecording()) {
            return;
        }
        controller.startRecording();
    }

    public final boolean isRecording() {
        return controller != null && controller.isRecording();
    }

    public final void stopRecord() {
        if (!isRecording()) {
            return;
        }
        if (this.controller != null) {
            this.controller.stopRecording();
        }
    }


    public final void release() {
        // Stops recording first so the recorder is released only after it is stopped.
        if (isRecording()) {
            stopRecord();
        }
        if (this.controller != null) {
            this.controller.release();
        }
        listener = null;
    }

    @Override
    public final void onData(byte[] buffer, int bufferReadResult) {
        // Buffers that arrive after recording has stopped are dropped.
        if (listener != null && isRecording()) {
            listener.onData(buffer, bufferReadResult);
        }
    }

    @Override
    public final void onError(int what, Throwable e) {
        // The error is logged even when it is not forwarded.
        String msg = " onError code:" + what + " e:" + (e != null ? e.getMessage() : null);
        UltrasonicLogger.logInfo(logTag, msg);
        if (listener != null && isRecording()) {
            listener.onError(what, e);
        }
    }
}
