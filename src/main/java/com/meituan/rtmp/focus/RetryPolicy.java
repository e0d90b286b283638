/*
 * Restarts audio recording through a dedicated HandlerThread. Each accepted setRecording call
 * either queues a delayed RETRY_MSG or, when not recording or restart is disabled, removes pending
 * ones. Each retry that gets scheduled raises retryCount; once the count passes maxRetry,
 * reportRetryMax runs instead of posting. The handler calls restartAudioRecord on the retry thread
 * when a recorder exists. Calls that repeat the current recording state within 800 ms of the last
 * accepted one are ignored, timed through a static field. resume and disableRestart reset the
 * count, and reset removes all messages and stops the thread.
 */
package com.meituan.rtmp.focus;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.LiveAudioReporter;
import com.meituan.rtmp.RtmpAudioPublisher;
import com.meituan.rtmp.RtmpLog;

import java.util.concurrent.atomic.AtomicInteger;

public class RetryPolicy extends BaseFocusPolicy {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Public so that RetryHoldPolicy.resume can post the same message; the retry handler acts only
     * on this value.
     */
    public static final int RETRY_MSG = 0x1002;
    /**
     * Static, so the 800 ms window is shared by all RetryPolicy and RetryHoldPolicy instances; it
     * is updated only when a same-state call is accepted.
     */
    private static long lastCallTime = 0;

    /**
     * Retries allowed per series before reportRetryMax runs; defaults to 5.
     */
    protected int maxRetry;
    /**
     * Base delay in seconds; defaults to 2, and retryDelayFor multiplies it by the retry number.
     */
    protected int retryDelay;

    protected HandlerThread retryThread;
    protected Handler retryHandler;

    /**
     * Retries in the current series; only incremented, and set back to 0 by resume and
     * disableRestart.
     */
    protected AtomicInteger retryCount;

    public RetryPolicy(RtmpAudioPublisher publisher) {
        super(publisher);

        Object[] objArr = {publisher};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1cb4e15bc29a8c23c84ffbf6e4d56554", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1cb4e15bc29a8c23c84ffbf6e4d56554");
            return;
        }

        retryCount = new AtomicInteger();

        maxRetry = 5;
        retryDelay = 2;

        // The thread and handler exist from construction on; reset is the only place that releases
        // them.
        startRetryThread();
    }

    public RetryPolicy(RtmpAudioPublisher publisher, int delaySeconds, int maxRetryCount) {
        super(publisher);

        Object[] objArr = {publisher, new Integer(delaySeconds), new Integer(maxRetryCount)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4f40fc53b45cc2278809227819a3a982", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4f40fc53b45cc2278809227819a3a982");
            return;
        }

        retryCount = new AtomicInteger();

        maxRetry = 5;
        retryDelay = 2;
        // Zero or negative arguments keep the defaults: delaySeconds 0 with maxRetryCount 3 gives
        // retryDelay 2 and maxRetry 3.
        if (maxRetryCount > 0) {
            maxRetry = maxRetryCount;
        }
        if (delaySeconds > 0) {
            retryDelay = delaySeconds;
        }

        startRetryThread();
    }

    private void startRetryThread() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aa22ad09a44f54131d465820cac6a57a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aa22ad09a44f54131d465820cac6a57a");
            return;
        }

        // Reuses a live thread but always installs a new handler on its looper. Only the
        // constructors call this, so after reset the handler stays null.
        if (retryThread == null) {
            retryThread = new HandlerThread("xv_focus");
            retryThread.start();
        }

        retryHandler = new Handler(retryThread.getLooper()) {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void handleMessage(@NonNull Message msg) {
                Object[] objArr = {msg};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "36c8114f6b59515efd0eab39c070b37c",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "36c8114f6b59515efd0eab39c070b37c");
                    return;
                }

                super.handleMessage(msg);

                // Other message codes, and a missing recorder, are ignored; restartAudioRecord
                // runs on the xv_focus thread.
                if (msg.what == RETRY_MSG && audioRecorder != null) {
                    restartAudioRecord();
                }
            }
        };
    }

    private boolean isWithinDebounce() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        boolean isSupport = PatchProxy.isSupport(objArr, this, changeQuickRedirect,
                false, "f797870980f82aca8dad9fa9a55f7aad",
                4611686018427387904L);
        if (isSupport) {
            return ((Boolean) PatchProxy.accessDispatch(objArr,
                    this, changeQuickRedirect,
                    false, "f797870980f82aca8dad9fa9a55f7aad")).booleanValue();
        }

        // Example: the last accepted call was at 1000 ms. A call at 1500 ms gives an interval of
        // 500 and is debounced without moving lastCallTime. A call at 1900 ms gives 900, is
        // accepted and sets lastCallTime to 1900. Zero or negative intervals are accepted.
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastCallTime;
        if (0 < interval && interval < 800) {
            return true;
        } else {
            lastCallTime = currentTime;
        }
        return false;
    }

    public final boolean isDebounced(boolean isRecording) {
        Object[] objArr = {new Byte(isRecording ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e808d9c4e3af434d19eef50ea7cb80a2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr,
                    this, changeQuickRedirect,
                    false, "e808d9c4e3af434d19eef50ea7cb80a2")).booleanValue();
        }

        // A request that differs from the recording field is never debounced and does not touch
        // lastCallTime; only a repeat of the current state is timed.
        if (isRecording && !recording || !isRecording && recording) {
            return false;
        }

        return isWithinDebounce();
    }

    @Override
    public final void setRecording(boolean isRecording) {
        Object[] objArr = {new Byte(isRecording ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ba9f5068142f0b4a18ea15e321bd7a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ba9f5068142f0b4a18ea15e321bd7a3");
            return;
        }

        // A debounced call changes nothing, neither the base state nor the retry schedule.
        if (isDebounced(isRecording)) {
            return;
        }

        super.setRecording(isRecording);

        scheduleRetry(isRecording);
    }

    public final void scheduleRetry(boolean isRecording) {
        Object[] objArr = {new Byte(isRecording ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "292ff423ed6e4e116cdc7108583b74c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "292ff423ed6e4e116cdc7108583b74c1");
            return;
        }

        // Without a handler, as after reset, or without a recorder, nothing is scheduled or
        // removed.
        if (retryHandler == null || audioRecorder == null) {
            return;
        }

        // Stopping recording or disabling restart cancels queued retries but leaves retryCount
        // unchanged.
        if (!isRecording || !restartEnabled) {
            RtmpLog.log("Q:retryPolicy:remove all retry code");
            retryHandler.removeMessages(RETRY_MSG);
            return;
        }

        // Example with the defaults: calls 1 to 5 post retries after 2000, 4000, 6000, 8000 and
        // 10000 ms. The 6th call, and each one after it until the count is reset, calls
        // reportRetryMax instead.
        int currentRetry = retryCount.addAndGet(1);
        if (currentRetry > maxRetry) {
            reportRetryMax();
            return;
        }

        // Subclasses can override this; RetryHoldPolicy returns a constant delay here.
        long delay = retryDelayFor(currentRetry);
        RtmpLog.log("Q:retryPolicy:send msg delay:" + delay);
        retryHandler.sendEmptyMessageDelayed(RETRY_MSG, delay);
    }

    public long retryDelayFor(int retryCount) {
        Object[] objArr = {new Integer(retryCount)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect,
                false, "b79bad865b901c35d28878b097002bd1",
                4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this,
                    changeQuickRedirect, false, "b79bad865b901c35d28878b097002bd1")).longValue();
        }
        // Linear backoff in milliseconds; the 1000L keeps the product in long arithmetic.
        return retryDelay * 1000L * retryCount;
    }

    public void reportRetryMax() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3eb5b7a4bff0a531f8bb6a4f5ea8591f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3eb5b7a4bff0a531f8bb6a4f5ea8591f");
            return;
        }

        RtmpLog.log("Q:retryPolicy:retry more max");
        // 发出上报事件, 不包含上报重试信息
        LiveAudioReporter.reportEvent(102);
    }

    @Override
    public void resume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "63227cef63616bf813cd6b36edd0bcdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "63227cef63616bf813cd6b36edd0bcdb");
            return;
        }
        // Resetting the count before sending starts a new series, and the message is queued with
        // no delay.
        if (retryHandler != null) {
            RtmpLog.log("Q:retryPolicy:request focus");
            resetRetryCount();
            retryHandler.sendEmptyMessage(RETRY_MSG);
        }
    }

    @Override
    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7cb52900cfdc9b9f58bc539bbec57351", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7cb52900cfdc9b9f58bc539bbec57351");
            return;
        }
        super.reset();
        // Removes all callbacks and messages before the looper quits. The nulled handler makes
        // later scheduleRetry, resume and disableRestart calls skip their work.
        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
            retryHandler = null;
        }
        if (retryThread != null) {
            retryThread.quit();
            retryThread = null;
        }
    }

    @Override
    public final void enableRestart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07b5c9b1b710ceb5152eaa7043dae9cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07b5c9b1b710ceb5152eaa7043dae9cf");
            return;
        }
        super.enableRestart();
    }

    @Override
    public void disableRestart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e53c1b048954ddee6c08d618359a6f74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e53c1b048954ddee6c08d618359a6f74");
            return;
        }
        super.disableRestart();
        RtmpLog.log("Q:retryPolicy:bus stop");
        // The count is reset only while the handler still exists, so after reset it keeps its last
        // value.
        if (retryHandler != null) {
            retryHandler.removeMessages(RETRY_MSG);
            resetRetryCount();
        }
    }

    private void resetRetryCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "5d3c41537cccbe21701ad939e9e0d931", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d3c41537cccbe21701ad939e9e0d931");
            return;
        }
        // The next scheduleRetry then counts from 1.
        retryCount.getAndSet(0);
    }

    @Override
    public int getFocusType() {
        return 1;
    }

    public final void onIdle(boolean anchor) {
        // do nothing
    }
}
