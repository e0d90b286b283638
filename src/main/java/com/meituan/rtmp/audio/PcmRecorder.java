/*
 * Captures PCM audio from the device recorder on its own handler thread and hands each filled
 * buffer to a PcmListener. A start through startRecording or setRecordState opens the recorder
 * through base-class helpers and reports the outcome to the RecordCallback. On success it queues
 * MSG_READ, which runs a blocking read loop; on failure it schedules MSG_RETRY, which calls
 * startRecording again after retryDelay. The read loop sorts frames into audio, mute, empty and
 * error. After repeated empty or error frames it clears isRecording and calls onReadError, which
 * may reopen the recorder up to maxRecoveryCount times. Every method first asks PatchProxy whether
 * a redirect is installed and, if so, forwards the call and skips its own body.
 */
package com.meituan.rtmp.audio;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.DebugLogger;
import com.meituan.rtmp.LiveAudioReporter;
import com.meituan.rtmp.PublishLogger;
import com.meituan.rtmp.RtmpLog;
import com.meituan.rtmp.focus.FocusAvailability;
import com.meituan.rtmp.utils.CategoryLog;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * 音频pcm数据录制及读取
 */
public final class PcmRecorder extends AbstractAudioRecorder implements AudioSource {

    /**
     * Redirect handed to PatchProxy.isSupport at the entry of each PcmRecorder method; when
     * isSupport answers true, the call goes to PatchProxy.accessDispatch and the local body is
     * skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Each audioRecord.read asks for at most this many bytes, and every read fills the single
     * array allocated from it.
     */
    private static final int BUFFER_SIZE = 4096;
    /**
     * MSG_READ runs the whole read loop inside one handleMessage call; MSG_RETRY reruns
     * startRecording.
     */
    private static final int MSG_READ = 1;
    private static final int MSG_RETRY = 2;
    /**
     * Default number of recovery attempts, used until applyConfig supplies a positive
     * channelCount.
     */
    private static final int MAX_RETRY_COUNT = 2;
    /**
     * Same value as the mute type that readFrame gives frames when focus is active and the leading
     * int is zero.
     */
    private static final int READ_STATE_MUTE = 2;
    /**
     * Delay in milliseconds between a failed start and the queued retry.
     */
    private static final int RETRY_DELAY_MS = 5000;

    /**
     * One array shared by every read; each PcmData is built around this same field.
     */
    private byte[] buffer;
    PcmListener dataListener;

    /**
     * May stay null; isFocusActive then reports false, so no frame is marked as mute.
     */
    private FocusAvailability audioFocus;
    private boolean focusEnabled;
    private boolean recoveryEnabled;
    /**
     * Reset to 0 only in setRecordState and raised by each recovery in onReadError, so successful
     * reads between failures do not lower it.
     */
    private int recoverCount;
    private int maxRecoveryCount;
    private AudioCapture.RecordCallback callback;
    /**
     * Null before the first start and again after stopRecording; ensureHandler rebuilds it on
     * demand.
     */
    private RecordHandler handler;
    private int retryDelay;

    public PcmRecorder(AudioCapture.RecordCallback recordListener, PcmListener dataListener) {
        Object[] objArr = {recordListener, dataListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c440e525675a6d90126a572d38256979", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c440e525675a6d90126a572d38256979");
            return;
        }
        // Defaults give no mute detection, no recovery, two recovery attempts once recovery is on,
        // and a 5000 ms retry delay until applyConfig changes them.
        this.buffer = new byte[BUFFER_SIZE];
        this.focusEnabled = false;
        this.recoveryEnabled = false;
        this.maxRecoveryCount = MAX_RETRY_COUNT;
        this.retryDelay = RETRY_DELAY_MS;
        this.callback = recordListener;
        this.dataListener = dataListener;
    }

    @Override
    public final void setFocusListener(FocusAvailability focusListener) {
        // Stored as given, without a null check; isFocusActive tests for null on each read.
        audioFocus = focusListener;
    }

    @Override
    public final void applyConfig(AudioConfig2 config) {
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5284fdec27d3d15263059ac6d55baadd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5284fdec27d3d15263059ac6d55baadd");
        } else if (config != null) {
            // Recovery after read failures is switched on by the config's echoCancel flag.
            recoveryEnabled = config.echoCancel;
            // channelCount sets the recovery cap; for example 1 allows a single reopen, while 0 or
            // a negative value falls back to 2.
            maxRecoveryCount = config.channelCount > 0 ? config.channelCount : MAX_RETRY_COUNT;
            // autoGainControl turns on the focus-based mute check in isFocusActive.
            focusEnabled = config.autoGainControl;
        }
    }

    @Override
    public final synchronized boolean startRecording() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "27d83395005cf9af141df110690e143f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "27d83395005cf9af141df110690e143f")).booleanValue();
        }
        // -1 selects the default source, the same path that a queued MSG_RETRY takes.
        return setRecordState(-1);
    }

    @Override
    public final synchronized boolean setRecordState(int recordSource) {
        Object[] sourceArgs = {Integer.valueOf(recordSource)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean started = false;
        if (PatchProxy.isSupport(sourceArgs, this, changeQuickRedirect, false, "9e31c3d801854270c337a1bc8f27effa", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(sourceArgs, this, changeQuickRedirect, false, "9e31c3d801854270c337a1bc8f27effa")).booleanValue();
        }
        // Each explicit start or retry grants a fresh set of recovery attempts to onReadError.
        recoverCount = 0;
        ensureHandler();
        // A pending retry is dropped so that this start and an earlier scheduled one cannot both
        // run; queued MSG_READ messages are left alone.
        handler.removeMessages(MSG_RETRY);
        // The value captured here only feeds the log line; the branch below queries isRecording()
        // again.
        boolean isRunning = isRecording();
        Object[] objArr = {Integer.valueOf(recordSource), Byte.valueOf(isRunning ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = PublishLogger.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bc0fdd7ff2e58127a3beb85df42d3a16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bc0fdd7ff2e58127a3beb85df42d3a16");
        } else {
            CategoryLog.logAudio("start audio, streamId : " + PublishLogger.streamId + ", recordSource : " + recordSource + ", isRunning : " + isRunning);
        }
        // When already recording, the recorder is not reopened, but notifyStarted still fires the
        // callback again.
        if (isRecording()) {
            notifyStarted();
            return true;
        }
        int recordState;
        // -1 means the default record source
        if (recordSource != -1) {
            // Both helpers return a state code that the three base-class predicates below
            // classify.
            recordState = startRecordingWithSource(recordSource);
        } else {
            recordState = startRecording2();
        }
        RtmpLog.info("xrecoder:start record state is:" + recordState);
        // Only the isStoppedState outcome counts as a started recording. A state that matches none
        // of the three predicates gets no callback but still reaches the retry below. The error
        // path calls callback without a null check, unlike notifyStarted.
        if (isRecordingState(recordState)) {
            callback.onError(recordState);
        } else if (isStoppedState(recordState)) {
            // beginRecording only queues MSG_READ, so this method returns before any frame is
            // read.
            beginRecording();
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = PublishLogger.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "db4e462818eb8fd8af949e02e8b3644a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "db4e462818eb8fd8af949e02e8b3644a");
            } else {
                CategoryLog.logAudio("record start success, streamId : " + PublishLogger.streamId);
            }
            started = true;
        } else if (isPendingState(recordState)) {
            callback.onRecordFailed();
        }
        // Every start that did not succeed schedules a retry. Because MSG_RETRY calls
        // startRecording and so setRecordState(-1), a failing device is retried every retryDelay
        // until a start succeeds or stopRecording quits the thread. The retry always uses the
        // default source: a start with source 5 that fails is retried 5000 ms later through
        // startRecording2.
        if (!started) {
            ChangeQuickRedirect changeQuickRedirect4 = patchRedirect;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect4, false, "1619790a4c2839b0ab700cc7b7389e0e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect4, false, "1619790a4c2839b0ab700cc7b7389e0e");
            } else {
                ensureHandler();
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect5 = PublishLogger.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect5, true, "b8d43622d1221778d53f6453b4dabf4d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect5, true, "b8d43622d1221778d53f6453b4dabf4d");
                } else {
                    CategoryLog.logAudio("record retry delay, streamId : " + PublishLogger.streamId);
                }
                // The delayed message runs on the xv_pcm thread. If a read loop is running there,
                // it waits until that loop ends.
                handler.sendEmptyMessageDelayed(MSG_RETRY, (long) retryDelay);
            }
        }
        return started;
    }

    private void releaseAudioRecord() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Queues a retry start after retryDelay on the handler thread, the same steps
        // setRecordState runs after a failed start. It does not touch audioRecord.
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1619790a4c2839b0ab700cc7b7389e0e", 4611686018427387904L)) {
            ensureHandler();
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = PublishLogger.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b8d43622d1221778d53f6453b4dabf4d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b8d43622d1221778d53f6453b4dabf4d");
            } else {
                CategoryLog.logAudio("record retry delay, streamId : " + PublishLogger.streamId);
            }
            handler.sendEmptyMessageDelayed(MSG_RETRY, (long) retryDelay);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1619790a4c2839b0ab700cc7b7389e0e");
        }
    }

    @Override
    public final synchronized void stopRecording() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "54b801176a30be7a3d66d8f30a8846fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "54b801176a30be7a3d66d8f30a8846fd");
            return;
        }
        resetFlags();
        if (handler != null) {
            // Pending reads and retries are removed so that nothing queued runs against a recorder
            // about to be released.
            handler.removeMessages(MSG_READ);
            handler.removeMessages(MSG_RETRY);
            // Looper.quit only ends the looper after the current message returns, so a read loop
            // already inside handleMessage is not stopped by it. That loop exits through its
            // isRecording or interrupt check.
            handler.getLooper().quit();
            // A quit looper accepts no new messages, so the field is cleared and the next
            // ensureHandler builds a new thread.
            handler = null;
        }
        // The recorder is released last, after the thread has been told to stop.
        resetAndReleaseRecorder();
    }

    private void beginRecording() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "54d4b4f1bfcf6ea8420c773e09ac66f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "54d4b4f1bfcf6ea8420c773e09ac66f1");
            return;
        }
        // The start notification is sent before reading is queued, so the callback runs before the
        // first frame reaches dataListener.
        notifyStarted();
        startReading();
    }

    private void notifyStarted() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a986595510a4d1f15808c9eb4424221", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a986595510a4d1f15808c9eb4424221");
        } else if (callback != null) {
            callback.onStopped();
        }
    }

    private void startReading() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e5a156caddcc5012dd6c28380e6bbcd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e5a156caddcc5012dd6c28380e6bbcd1");
            return;
        }
        ensureHandler();
        // While the read loop runs inside this message it blocks the thread, so any MSG_RETRY
        // queued later waits behind it.
        handler.sendEmptyMessage(MSG_READ);
    }

    /**
     * Creates one background thread named "xv_pcm" on first use and again after stopRecording.
     * All reads and retries are serialized on it, and later calls reuse it until it is stopped.
     */
    private void ensureHandler() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ec8f8b7a34931c8ca9095e0e9c68351", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ec8f8b7a34931c8ca9095e0e9c68351");
        } else if (handler == null) {
            HandlerThread thread = new HandlerThread("xv_pcm");
            thread.start();
            handler = new RecordHandler(thread.getLooper());
        }
    }

    /**
     * Called from the read loop on the handler thread. It returns at once when recovery is off, so
     * the loop, which has already cleared isRecording, simply ends.
     */
    final synchronized void onReadError(int state) {
        Object[] objArr = {Integer.valueOf(state)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7171cb6feaf8f61817d4a531c3cded29", 4611686018427387904L)) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = PublishLogger.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "94474c557c3efc84bb9e98647ca05c8e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "94474c557c3efc84bb9e98647ca05c8e");
            } else {
                CategoryLog.logAudio("record data fail, streamId : " + PublishLogger.streamId);
            }
            // The failure is reported with its state code whether or not recovery is enabled. The
            // empty-frame path passes 0 and the error path passes the negative read code.
            LiveAudioReporter.reportEvent(state);
            DebugLogger.writeLog("XVoice:read pcm data fail state is:" + state);
            if (!recoveryEnabled) {
                return;
            }
            // With the default cap of 2, the first and second failures each reopen the recorder
            // (recoverCount becomes 1, then 2). The third failure since the last start takes the
            // else branch.
            if (recoverCount < maxRecoveryCount) {
                RtmpLog.info("xrecord:recovery begin");
                recoverCount++;
                // The old recorder is released before a new one is opened through startRecording2.
                // Recovery always uses the default source, even if the original start named one.
                resetAndReleaseRecorder();
                // If the reopen does not satisfy isStoppedState, neither a read nor a retry is
                // queued from here.
                if (isStoppedState(startRecording2())) {
                    Object[] objArr3 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = PublishLogger.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "b0b3f70f8ee93ee6cbfb891949d62633", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "b0b3f70f8ee93ee6cbfb891949d62633");
                    } else {
                        CategoryLog.logAudio("record recovery success, streamId : " + PublishLogger.streamId);
                    }
                    // The new MSG_READ lands on the same thread that is calling this method, so
                    // the new loop, with fresh counters, starts only after the current
                    // handleMessage returns.
                    beginRecording();
                }
            } else {
                Object[] objArr4 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect4 = PublishLogger.changeQuickRedirect;
                if (!PatchProxy.isSupport(objArr4, null, changeQuickRedirect4, true, "52542d6692e2a42851c8c51b8738260b", 4611686018427387904L)) {
                    // Once the cap is reached, -8012 is reported and no restart is attempted.
                    // recoverCount keeps its value until the next setRecordState.
                    CategoryLog.logAudio("record recovery multi fail, streamId : " + PublishLogger.streamId);
                    LiveAudioReporter.reportEvent(-8012);
                    return;
                }
                PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect4, true, "52542d6692e2a42851c8c51b8738260b");
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7171cb6feaf8f61817d4a531c3cded29");
        }
    }

    @Override
    public final int getBufferSize() {
        // Always 0, whatever the recorder state.
        return 0;
    }

    @Override
    public final int getFrameSize() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f4a62c4e92d3cd4eb97eb4f0a537338", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f4a62c4e92d3cd4eb97eb4f0a537338")).intValue();
        } else if (audioRecord != null) {
            // Reports the audio session id of the current AudioRecord, or -1 when none exists.
            return audioRecord.getAudioSessionId();
        } else {
            return -1;
        }
    }

    private PcmData readFrame() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05a9ec4f14f132c65d0f3d004832e938", 4611686018427387904L)) {
            return (PcmData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05a9ec4f14f132c65d0f3d004832e938");
        } else if (audioRecord == null) {
            // With no recorder, every call yields an empty frame, so four calls in a row make the
            // loop stop and report -8016.
            return new PcmData(buffer, 0, 0);
        } else {
            // The read returns the number of bytes placed in the array, or a negative error code.
            int res = audioRecord.read(buffer, 0, buffer.length);
            // When focus is active and the first four bytes are zero, the frame counts as mute
            // even if read returned 0; a read error keeps its own code.
            if (res >= 0 && isFocusActive() && ByteBuffer.wrap(buffer).getInt() == 0) {
                // Mute frames are counted by the loop and never forwarded to dataListener.
                return new PcmData(buffer, 0, 2);
            }
            if (res == 0) {
                // A zero-byte read is marked type 0, which the loop counts toward its empty-frame
                // limit.
                return new PcmData(buffer, 0, 0);
            }
            if (res < 0) {
                // A negative read code becomes the frame type itself; for example
                // AudioRecord.ERROR_INVALID_OPERATION (-3) reaches the error branch and is
                // reported as errorCode -3.
                return new PcmData(buffer, 0, res);
            }
            // The form that takes a byte count carries res bytes of the array; the loop forwards a
            // frame only when its type is 1.
            return new PcmData(buffer, res);
        }
    }

    private boolean isFocusActive() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // All four conditions must hold: Android API 29 or later, focusEnabled from the config, a
        // focus listener, and that listener reporting available. Otherwise the zero-int mute check
        // in readFrame never fires.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13a3a0eb19ec320ec2b8a0cebf9b3f3c", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13a3a0eb19ec320ec2b8a0cebf9b3f3c")).booleanValue() : Build.VERSION.SDK_INT >= 29 && focusEnabled && audioFocus != null && audioFocus.isAvailable();
    }

    /**
     * Handles messages on the xv_pcm looper, so reads, recoveries started from the loop, and
     * retries run one at a time on that thread.
     */
    final class RecordHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final int MSG_IDLE = 3;

        public RecordHandler(Looper looper) {
            // Java requires super first, so the handler is bound to the looper even when the patch
            // check below dispatches elsewhere.
            super(looper);
            Object[] objArr = {PcmRecorder.this, looper};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2886ef931d964b3791b363c269a7caaf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2886ef931d964b3791b363c269a7caaf");
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            Object[] objArr = {msg};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1b849f2534a54dcf586b112c52080945", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1b849f2534a54dcf586b112c52080945");
                return;
            }
            int what = msg.what;
            if (what == MSG_READ) {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                // When patched, the whole read loop is dispatched under the same key that readLoop
                // uses.
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "43b51e7edc16b1075162491592d8c940", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "43b51e7edc16b1075162491592d8c940");
                    return;
                }
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect4 = PublishLogger.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect4, true, "d895a5615ab5db2df7fd2b6fa2ef6d1c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect4, true, "d895a5615ab5db2df7fd2b6fa2ef6d1c");
                } else {
                    CategoryLog.logAudio("record read data start, streamId : " + PublishLogger.streamId);
                }
                // The counters are local to one MSG_READ, so each loop, including one queued by
                // recovery, starts from zero.
                int muteCount = 0;
                boolean muteFlag = false;
                int recordErrorCount = 0;
                int emptyCount = 0;
                // Thread.interrupted also clears the interrupt flag, so an interrupt ends only
                // this loop.
                while (isRecording && !Thread.interrupted()) {
                    PcmData data = PcmRecorder.this.readFrame();
                    if (data != null) {
                        if (data.type == 1) {
                            try {
                                // Only IllegalStateException is absorbed. Any other exception from
                                // the listener leaves handleMessage and ends the loop.
                                PcmRecorder.this.dataListener.onPcmData(data);
                            } catch (IllegalStateException e) {
                                // the listener rejected the frame; keep reading
                            }
                            // An audio frame resets every counter, so the limits below count
                            // frames since the last real audio rather than in total.
                            muteCount = 0;
                            muteFlag = false;
                            recordErrorCount = 0;
                            emptyCount = 0;
                        } else if (data.type == 2) {
                            // Mute frames do not reset emptyCount or recordErrorCount, so empty or
                            // error frames separated only by mute frames still add up.
                            muteCount++;
                            // -8013 is reported once, on the tenth mute frame since the last audio
                            // frame. For example, 25 mute frames in a row give one report, and
                            // another ten are needed after the next audio frame.
                            if (!muteFlag && muteCount >= 10) {
                                Object[] objArr4 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect5 = PublishLogger.changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr4, null, changeQuickRedirect5, true, "1d25383fde872ac4f1e91e5dc2d5c5f1", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect5, true, "1d25383fde872ac4f1e91e5dc2d5c5f1");
                                } else {
                                    CategoryLog.logAudio("record read mute, streamId : " + PublishLogger.streamId);
                                    LiveAudioReporter.reportEvent(-8013);
                                }
                                muteFlag = true;
                            }
                        } else if (data.type == 0) {
                            RtmpLog.warn("xrecord: read mic data is empty");
                            // With a pre-increment and > 3, the fourth empty frame since the last
                            // audio frame triggers, such as empty, mute, empty, empty, empty.
                            if (++emptyCount > 3) {
                                // isRecording is cleared before onReadError, so the loop ends when
                                // recovery is off or refused.
                                isRecording = false;
                                Object[] objArr5 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect6 = PublishLogger.changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr5, null, changeQuickRedirect6, true, "80d1ea3b175750404ed17c9812811fcf", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr5, null, changeQuickRedirect6, true, "80d1ea3b175750404ed17c9812811fcf");
                                } else {
                                    CategoryLog.logAudio("record data empty, streamId : " + PublishLogger.streamId);
                                    LiveAudioReporter.reportEvent(-8016);
                                }
                                PcmRecorder.this.onReadError(data.type);
                                // If the loop keeps running after onReadError, four more empty
                                // frames are needed before the next report.
                                emptyCount = 0;
                            }
                        } else {
                            RtmpLog.warn("xrecord: read mic data error");
                            // The same fourth-occurrence rule as for empty frames applies to
                            // negative read codes.
                            if (++recordErrorCount > 3) {
                                isRecording = false;
                                Object[] objArr6 = new Object[]{Integer.valueOf(data.type)};
                                ChangeQuickRedirect changeQuickRedirect7 = PublishLogger.changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr6, null, changeQuickRedirect7, true, "e5635769366f165c529f048acc48a725", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr6, null, changeQuickRedirect7, true, "e5635769366f165c529f048acc48a725");
                                } else {
                                    CategoryLog.logAudio("record data fail, streamId : " + PublishLogger.streamId + ", errorCode : " + data.type);
                                    Map<String, Object> extraMap = new HashMap<>();
                                    extraMap.put("errorCode", Integer.valueOf(data.type));
                                    // The last error code seen is attached to the -8017 event
                                    // under errorCode.
                                    LiveAudioReporter.reportEventWithParams(-8017, extraMap);
                                }
                                PcmRecorder.this.onReadError(data.type);
                                // The count restarts at zero, so a loop that keeps running needs
                                // four more error frames to report again.
                                recordErrorCount = 0;
                            }
                        }
                    }
                }
            } else if (what == MSG_RETRY) {
                Object[] objArr7 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect8 = PublishLogger.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr7, null, changeQuickRedirect8, true, "fa0dba3f20c23242066ca20a79caa5fd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr7, null, changeQuickRedirect8, true, "fa0dba3f20c23242066ca20a79caa5fd");
                } else {
                    CategoryLog.logAudio("record retry start, streamId : " + PublishLogger.streamId);
                }
                // The synchronized start runs on this thread. If it fails again, it queues the
                // next MSG_RETRY itself.
                PcmRecorder.this.startRecording();
            }
        }

        /**
         * The body matches the MSG_READ branch of handleMessage, which runs its own copy rather
         * than calling this method, so a change to one does not reach the other.
         */
        private void readLoop() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "43b51e7edc16b1075162491592d8c940", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "43b51e7edc16b1075162491592d8c940");
                return;
            }
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = PublishLogger.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "d895a5615ab5db2df7fd2b6fa2ef6d1c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "d895a5615ab5db2df7fd2b6fa2ef6d1c");
            } else {
                CategoryLog.logAudio("record read data start, streamId : " + PublishLogger.streamId);
            }
            int muteCount = 0;
            boolean muteFlag = false;
            int recordErrorCount = 0;
            int emptyCount = 0;
            // Like the copy in handleMessage, the loop ends when isRecording is false or the
            // thread is interrupted.
            while (isRecording && !Thread.interrupted()) {
                PcmData data = PcmRecorder.this.readFrame();
                if (data != null) {
                    if (data.type == 1) {
                        try {
                            PcmRecorder.this.dataListener.onPcmData(data);
                        } catch (IllegalStateException e) {
                            // the listener rejected the frame; keep reading
                        }
                        muteCount = 0;
                        muteFlag = false;
                        recordErrorCount = 0;
                        emptyCount = 0;
                    } else if (data.type == 2) {
                        muteCount++;
                        // The mute report is sent once per run of ten or more mute frames without
                        // audio.
                        if (!muteFlag && muteCount >= 10) {
                            Object[] objArr3 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect4 = PublishLogger.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect4, true, "1d25383fde872ac4f1e91e5dc2d5c5f1", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect4, true, "1d25383fde872ac4f1e91e5dc2d5c5f1");
                            } else {
                                CategoryLog.logAudio("record read mute, streamId : " + PublishLogger.streamId);
                                LiveAudioReporter.reportEvent(-8013);
                            }
                            muteFlag = true;
                        }
                    } else if (data.type == 0) {
                        RtmpLog.warn("xrecord: read mic data is empty");
                        // The fourth empty frame since the last audio frame stops the loop,
                        // reports -8016 and hands off to onReadError.
                        if (++emptyCount > 3) {
                            isRecording = false;
                            Object[] objArr4 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect5 = PublishLogger.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr4, null, changeQuickRedirect5, true, "80d1ea3b175750404ed17c9812811fcf", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect5, true, "80d1ea3b175750404ed17c9812811fcf");
                            } else {
                                CategoryLog.logAudio("record data empty, streamId : " + PublishLogger.streamId);
                                LiveAudioReporter.reportEvent(-8016);
                            }
                            PcmRecorder.this.onReadError(data.type);
                            emptyCount = 0;
                        }
                    } else {
                        RtmpLog.warn("xrecord: read mic data error");
                        // The fourth error frame since the last audio frame stops the loop and
                        // reports -8017 with the code.
                        if (++recordErrorCount > 3) {
                            isRecording = false;
                            Object[] objArr6 = new Object[]{Integer.valueOf(data.type)};
                            ChangeQuickRedirect changeQuickRedirect6 = PublishLogger.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr6, null, changeQuickRedirect6, true, "e5635769366f165c529f048acc48a725", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr6, null, changeQuickRedirect6, true, "e5635769366f165c529f048acc48a725");
                            } else {
                                CategoryLog.logAudio("record data fail, streamId : " + PublishLogger.streamId + ", errorCode : " + data.type);
                                Map<String, Object> extraMap = new HashMap<>();
                                extraMap.put("errorCode", Integer.valueOf(data.type));
                                LiveAudioReporter.reportEventWithParams(-8017, extraMap);
                            }
                            PcmRecorder.this.onReadError(data.type);
                            recordErrorCount = 0;
                        }
                    }
                }
            }
        }
    }
}
