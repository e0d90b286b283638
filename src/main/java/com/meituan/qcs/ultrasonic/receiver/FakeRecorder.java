/*
 * Acts as a recorder that captures nothing itself: startRecording registers it as a listener on
 * the shared RecordShareConfig singleton, stopRecording removes it, and while running each byte[]
 * result is forwarded to the inherited callback. An atomic running flag guards start and stop so
 * the listener is added or removed at most once per transition, and results or errors arriving
 * while it is cleared are dropped. Sample rate and channel count come from the config's pageIndex
 * and pageSize fields.
 */
package com.meituan.qcs.ultrasonic.receiver;

import android.util.Log;

import com.meituan.qcs.recordshare.RecordShareConfig;
import com.meituan.qcs.recordshare.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 从 {@link RecordShareConfig} 接收共享的录音数据
 */
public final class FakeRecorder extends BaseRecorder implements ResultCallback<byte[]> {
    private static final String TAG = "FakeRecord";

    @Override
    public final int getSampleRate() {
        return RecordShareConfig.getInstance().pageIndex;
    }

    @Override
    public final int getChannelCount() {
        return RecordShareConfig.getInstance().pageSize;
    }

    private AtomicBoolean running = new AtomicBoolean(false);

    @Override
    public final void startRecording() {
        // Only the false-to-true transition proceeds, so a second start while running returns
        // without adding a duplicate listener.
        if (!running.compareAndSet(false, true)) {
            return;
        }

        RecordShareConfig.getInstance().addListener(this);
    }

    @Override
    public final void stopRecording() {
        // Only a running recorder removes its listener; stopping twice is a no-op.
        if (!running.compareAndSet(true, false)) {
            return;
        }

        RecordShareConfig.getInstance().removeListener(this);
    }

    @Override
    public final boolean isRecording() {
        return running.get();
    }

    @Override
    public final void release() {
        if (isRecording()) {
            stopRecording();
        }

        // Leaves the flag false even when the recorder was never started.
        running.set(false);
    }

    @Override
    public final void onError(int resultCode, String resultMsg, Throwable e) {
        // Errors after stop are ignored; the callback receives the code with a null message, while
        // the log keeps the message and stack trace.
        if (!isRecording()) {
            return;
        }
        UltrasonicLogger.logInfo(TAG, " onFailed resCode:" + resultCode + " " + resultMsg + " " + Log.getStackTraceString(e));
        if (callback != null) {
            callback.onError(resultCode, null);
        }
    }

    @Override
    public final void onResult(byte[] data, int length) {
        if (isRecording() && callback != null) {
            callback.onData(data, length);
        }
    }
}
