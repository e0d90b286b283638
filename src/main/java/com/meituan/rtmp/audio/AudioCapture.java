/*
 * Captures microphone PCM audio by reading the superclass's audioRecord into one reused byte
 * buffer on a dedicated HandlerThread, and passes each good frame to a PcmListener. Starting calls
 * startRecording2 up to maxReadAttempts times, then either reports failure through RecordCallback
 * or calls onStopped and posts MSG_READ so the read loop begins. The read loop sorts each frame by
 * its type, counts bad frames in a row, and after too many calls recoverFromError, which restarts
 * capture a bounded number of times. Start, stop and recovery are synchronized on the instance,
 * and stopRecording drops any queued read message before it quits the thread.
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
import com.meituan.rtmp.RtmpLog;
import com.meituan.rtmp.focus.FocusAvailability;

import java.nio.ByteBuffer;

/**
 * 音频采集
 */
public final class AudioCapture extends AbstractAudioRecorder implements AudioSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only message ReadHandler acts on; stopRecording removes any queued copies of it.
     */
    private static final int MSG_READ = 1;
    /**
     * Size in bytes of the buffer that every read fills, also returned by getBufferSize.
     */
    public static final int BUFFER_SIZE = 4096;
    /**
     * Used for maxReadAttempts when the config gives a value of zero or less.
     */
    private static final int DEFAULT_RETRY_LIMIT = 2;
    /**
     * Used for maxRecoveryCount when the config gives a value of zero or less.
     */
    private static final int DEFAULT_RECOVERY_LIMIT = 2;

    /**
     * Receives start failures, permission denial and onStopped; notifyStopped checks it for null,
     * but setRecordState calls it directly.
     */
    private AudioCapture.RecordCallback callback;
    /**
     * Created lazily on readThread's looper and cleared together with readThread in stopRecording,
     * so a restart never keeps a handler bound to a thread that has quit.
     */
    private AudioCapture.ReadHandler readHandler;
    private HandlerThread readThread;


    /**
     * Checked on each read only on API 29 and above, and only when focusRequired is set.
     */
    private FocusAvailability audioFocus;
    /**
     * When true, a failed start also calls callback.onPermissionDenied after onError.
     */
    private boolean showPermissionDialog;
    /**
     * Gates recoverFromError; when false, a failure is only logged and reported and capture is not
     * restarted.
     */
    private boolean recoverOnError;
    private int maxReadAttempts;   // 开始采集重试次数
    private int maxRecoveryCount;// 异常恢复采集次数
    /**
     * Set from config.autoGainControl; enables the focus check in readFrame.
     */
    private boolean focusRequired;

    /**
     * Attempts made in the current start loop; setRecordState resets it to 0.
     */
    private int readAttempts;
    /**
     * Recoveries done since the last full start; only setRecordState resets it, so the limit
     * applies across the whole session.
     */
    private int recoveryCount;
    /**
     * Package-private so ReadHandler can reach it through getSink.
     */
    PcmListener sink;
    /**
     * Allocated once in the constructor, and the same array is given to every PcmData this
     * instance creates.
     */
    private byte[] buffer;

    /**
     * Static helper that takes the recorder explicitly; ReadHandler calls it as
     * readFrame(AudioCapture.this) on the read thread. It makes one blocking read and turns the
     * result into a PcmData.
     */
    public static PcmData readFrame(AudioCapture recorder) {
        // Like every method here, it first asks PatchProxy whether a patch is registered, and if
        // so returns the dispatched result instead of running the body.
        if (PatchProxy.isSupport(new Object[0], recorder, changeQuickRedirect, false, "9c1c147caefd881ca6fa03c477cc5aae", 4611686018427387904L)) {
            return (PcmData) PatchProxy.accessDispatch(new Object[0], recorder, changeQuickRedirect, false, "9c1c147caefd881ca6fa03c477cc5aae");
        }
        PcmData result;
        // Without a recorder nothing is read, and the empty result with third argument 0 is
        // returned.
        if (recorder.audioRecord == null) {
            result = new PcmData(recorder.buffer, 0, 0);
            return result;
        }
        int ret = recorder.audioRecord.read(recorder.buffer, 0, recorder.buffer.length);

        //判断是否有焦点
        boolean focusGranted = false;
        if (PatchProxy.isSupport(new Object[0], recorder, changeQuickRedirect, false, "169911fd7b9abe130f58df4e5b953fed", 4611686018427387904L)) {
            focusGranted = (Boolean) PatchProxy.accessDispatch(new Object[0], recorder, changeQuickRedirect, false, "169911fd7b9abe130f58df4e5b953fed");
        } else {
            // Focus is treated as held only on Android Q or later, and only when it was asked for
            // in the config and a focus source is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (recorder.focusRequired && null != recorder.audioFocus && recorder.audioFocus.isAvailable()) {
                    focusGranted = true;
                }
            }
        }

        // Only the first four bytes are checked, read as a big-endian int; for example, a buffer
        // starting 00 00 00 00 gives 0 and counts as empty under focus even if later bytes are not
        // zero. The ret >= 0 test keeps a negative read error from being hidden by this case.
        if (ret >= 0 && focusGranted && ByteBuffer.wrap(recorder.buffer).getInt() == 0) {
            return new PcmData(recorder.buffer, 0, 2); // 有焦点但数据为0
        } else if (ret == 0) {
            return new PcmData(recorder.buffer, 0, 0);
        } else if (ret < 0) {
            return new PcmData(recorder.buffer, 0, ret);
        } else {
            return new PcmData(recorder.buffer, ret);
        }
    }

    /**
     * Static bridge so the inner handler can run the synchronized recoverFromError on the outer
     * instance.
     */
    public static void triggerRecovery(AudioCapture recorder, int code) {
        recorder.recoverFromError(code);
    }

    public static PcmListener getSink(AudioCapture recorder) {
        return recorder.sink;
    }

    /**
     * When no patch dispatches the call, it sets every option to its default before any
     * applyConfig call, and allocates the shared buffer.
     */
    public AudioCapture(AudioCapture.RecordCallback callback, PcmListener sink) {
        if (PatchProxy.isSupport(new Object[]{callback, sink}, this, changeQuickRedirect, false, "0a77ff572147347f0bae01be4ef7188d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback, sink}, this, changeQuickRedirect, false, "0a77ff572147347f0bae01be4ef7188d");
            return;
        }
        this.showPermissionDialog = false;
        this.maxReadAttempts = DEFAULT_RETRY_LIMIT;
        this.recoverOnError = false;
        this.maxRecoveryCount = DEFAULT_RECOVERY_LIMIT;
        this.focusRequired = false;
        this.buffer = new byte[BUFFER_SIZE];
        this.callback = callback;
        this.sink = sink;
    }

    @Override
    public final void setFocusListener(FocusAvailability audioFocus) {
        this.audioFocus = audioFocus;
    }

    /**
     * A null config leaves the current settings as they are.
     */
    @Override
    public final void applyConfig(AudioConfig2 config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, "35b4e1e2bb95dd70b09a0c0b7a93f348", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "35b4e1e2bb95dd70b09a0c0b7a93f348");
            return;
        }
        if (config == null) {
            return;
        }
        // Fields map across as written: echoCancel to recoverOnError, noiseSuppress to
        // showPermissionDialog, sampleRate to maxReadAttempts, channelCount to maxRecoveryCount,
        // autoGainControl to focusRequired.
        this.recoverOnError = config.echoCancel;
        this.showPermissionDialog = config.noiseSuppress;
        // Example: sampleRate 3 allows three start attempts, while sampleRate 0 or -1 falls back
        // to 2.
        this.maxReadAttempts = config.sampleRate > 0 ? config.sampleRate : DEFAULT_RETRY_LIMIT;
        this.maxRecoveryCount = config.channelCount > 0 ? config.channelCount : DEFAULT_RECOVERY_LIMIT;
        this.focusRequired = config.autoGainControl;
    }

    /**
     * Delegates to setRecordState with a value that the body never reads.
     */
    @Override
    public final synchronized boolean startRecording() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2da1290223b505b68a2c39cd12463adc", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2da1290223b505b68a2c39cd12463adc");
        }
        return setRecordState(-1);
    }

    //尝试开始采集
    @Override
    public final synchronized boolean setRecordState(int state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "e4d5aa9a68a4fc7abc6ef803b830b5ff", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "e4d5aa9a68a4fc7abc6ef803b830b5ff");
        }
        // Returns true if recording was already active or the start reached the stopped state that
        // begins reading; otherwise false.
        boolean result = false;
        //如果正在录制，通知回调
        if (isRecording()) {
            // When already recording, no new attempt is made; the callback is told onStopped and
            // true is returned.
            notifyStopped();
            result = true;
        } else {
            //尝试开始录制
            int ret = -1;
            // Both counters restart here, so each new start gets a fresh retry and recovery
            // budget.
            recoveryCount = 0;
            readAttempts = 0;
            // Only codes that isRecordingState accepts lead to another try. With the default of 2,
            // two such codes in a row leave readAttempts at 2 and fall through to onError with the
            // last code.
            while (readAttempts < maxReadAttempts) {
                readAttempts++;

                ret = startRecording2();
                //失败状态才继续重试
                if (!isRecordingState(ret)) {
                    break;
                }
            }

            RtmpLog.info("xrecoder:start record state is:" + ret);
            //录制失败的状态
            if (isRecordingState(ret)) {
                callback.onError(ret);
                //权限不足弹Dialog
                if (showPermissionDialog) {
                    DebugLogger.writeLog("xrecoder:permiss deny begin to show dialog");
                    callback.onPermissionDenied();
                }
            } else if (isStoppedState(ret)) {
                //开始进行数据的读取
                releaseAudioRecord();
                // The read path has now called onStopped and posted MSG_READ to the read thread.
                result = true;
            } else if (isPendingState(ret)) {
                callback.onRecordFailed();
            }
        }
        return result;
    }

    /**
     * Order matters: queued reads are removed before stopRecording2, and the thread quits last.
     * removeMessages cannot end a readLoop already running, since that loop only checks
     * isRecording and interruption.
     */
    @Override
    public final synchronized void stopRecording() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "befca596b888f2a27a96a5b0ad027dfa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "befca596b888f2a27a96a5b0ad027dfa");
            return;
        }
        resetFlags();
        if (readHandler != null) {
            readHandler.removeMessages(MSG_READ);
        }
        stopRecording2();
        if (readThread != null) {
            // quit ends the looper; both references are nulled so the next startReadThread builds
            // a new thread and handler.
            readThread.quit();
            readThread = null;
            readHandler = null;
        }
    }

    @Override
    public final int getBufferSize() {
        return BUFFER_SIZE;
    }

    /**
     * Returns the recorder's audio session id, or -1 when no recorder exists.
     */
    @Override
    public final int getFrameSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8baf5be6469417541dd7c5e347325d48", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8baf5be6469417541dd7c5e347325d48");
        }
        if (audioRecord != null) {
            return audioRecord.getAudioSessionId();
        }
        return -1;
    }

    /**
     * Runs on the read thread through triggerRecovery, and holds the instance lock, so it cannot
     * overlap start or stop. Every call is logged and reported with the code it receives.
     */
    final synchronized void recoverFromError(int code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, changeQuickRedirect, false, "ab6008994a2d50aef8d5b02e60e7d847", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{code}, this, changeQuickRedirect, false, "ab6008994a2d50aef8d5b02e60e7d847");
            return;
        }
        RtmpLog.info("recovery exec state:" + code);
        LiveAudioReporter.reportEvent(code);
        DebugLogger.writeLog("XVoice:read pcm data fail state is:" + code);
        // Example with maxRecoveryCount 2: the first and second failures restart capture, and the
        // third only reports -8012. When recoverOnError is false neither branch runs.
        if (recoverOnError && recoveryCount < maxRecoveryCount) {
            RtmpLog.info("xrecord:recovery begin");
            recoveryCount++;
            // The old recorder is reset and released before startRecording2 creates a new one.
            resetAndReleaseRecorder();
            int ret = startRecording2();
            // On success, onStopped is called and a new MSG_READ is posted; the existing thread
            // and handler are reused.
            if (isStoppedState(ret)) {
                RtmpLog.info("xrecord:recovery success");
                releaseAudioRecord();
            }
        } else if (recoverOnError) {
            LiveAudioReporter.reportEvent(-8012);
        }
    }

    //读取音频数据
    private void releaseAudioRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "92fa7d8bd62d0cedf1651f536c17f39e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "92fa7d8bd62d0cedf1651f536c17f39e");
            return;
        }
        //通知回调
        notifyStopped();
        // onStopped is sent before the read message is posted, so the callback hears of it before
        // the first frame is read.
        startReadThread();
    }

    private void notifyStopped() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc65c7308ec707f4529bf891500f8fa1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc65c7308ec707f4529bf891500f8fa1");
            return;
        }
        if (callback != null) {
            callback.onStopped();
        }
    }

    /**
     * Creates the thread and handler only if missing, so calls after a recovery reuse them. It
     * must follow a successful start, because readLoop exits at once while isRecording is false.
     */
    private void startReadThread() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "92ca4d25ef9856c062d3e28f25f63d71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "92ca4d25ef9856c062d3e28f25f63d71");
            return;
        }
        RtmpLog.info("xrecord:begin to read pcm data");
        //开启音频读取线程
        if (readThread == null) {
            readThread = new HandlerThread("xv_pcm");
            readThread.start();
        }
        if (readHandler == null) {
            readHandler = new ReadHandler(readThread.getLooper());
        }
        // Posts a single read message; that one message runs the whole read loop.
        readHandler.sendEmptyMessage(MSG_READ);
    }

    private PcmData readPcmData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c1c147caefd881ca6fa03c477cc5aae", 4611686018427387904L)) {
            return (PcmData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c1c147caefd881ca6fa03c477cc5aae");
        }
        if (audioRecord == null) {
            return new PcmData(buffer, 0, 0);
        }
        int ret = audioRecord.read(buffer, 0, buffer.length);

        //判断是否有焦点
        boolean focusGranted = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "169911fd7b9abe130f58df4e5b953fed", 4611686018427387904L)) {
            focusGranted = (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "169911fd7b9abe130f58df4e5b953fed");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (focusRequired && null != audioFocus && audioFocus.isAvailable()) {
                    focusGranted = true;
                }
            }
        }

        if (focusGranted && ByteBuffer.wrap(buffer).getInt() == 0) {
            return new PcmData(buffer, 0, 2);
        } else if (ret == 0) {
            return new PcmData(buffer, 0, 0);
        } else if (ret < 0) {
            return new PcmData(buffer, 0, ret);
        } else {
            return new PcmData(buffer, ret);
        }
    }

    private boolean isFocusHeld() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "169911fd7b9abe130f58df4e5b953fed", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "169911fd7b9abe130f58df4e5b953fed");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return focusRequired && null != audioFocus && audioFocus.isAvailable();
        }
        return false;
    }

    /**
     * Inner handler bound to the read thread's looper; it reaches the outer recorder through the
     * static helpers.
     */
    final class ReadHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A failure count must exceed this, that is reach 4, before recovery starts.
         */
        private static final int MAX_CONSECUTIVE_ERRORS = 3;

        public ReadHandler(Looper looper) {
            super(looper);
            if (PatchProxy.isSupport(new Object[]{AudioCapture.this, looper}, this, changeQuickRedirect, false, "6434313018e293adfdc9026d6b825a51", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{AudioCapture.this, looper}, this, changeQuickRedirect, false, "6434313018e293adfdc9026d6b825a51");
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "e4e9b83fc06848764e07b6ba56562237", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "e4e9b83fc06848764e07b6ba56562237");
                return;
            }
            // Other message codes are ignored.
            if (msg.what == MSG_READ) {
                readLoop();
            }
        }

        private void readLoop() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b105f0c78ecfd71d4029d7ada77261f2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b105f0c78ecfd71d4029d7ada77261f2");
                return;
            }
            // Counters are local, so each posted MSG_READ starts with a clean count. A good frame
            // resets all of them, but a bad frame of one kind does not reset the counts of the
            // other kinds.
            int recordFailCount = 0;
            int readFailCount = 0;
            int readEmptyCount = 0;
            boolean hasReportEmpty = false;
            PcmData pcmData;
            // Blocks this thread for as long as recording lasts; the loop ends when isRecording is
            // cleared or the thread is interrupted.
            while (isRecording && !Thread.interrupted()) {
                //读取音频数据放入data中
                pcmData = readFrame(AudioCapture.this);
                // readFrame's own body never returns null, so null can only come from a patched
                // call; the loop then simply reads again.
                if (pcmData == null) {
                    continue;
                }
                // Type 1 frames go to the sink. An IllegalStateException thrown by the sink is
                // swallowed so capture keeps going.
                if (pcmData.type == 1) {
                    try {
                        getSink(AudioCapture.this).onPcmData(pcmData);
                    } catch (IllegalStateException ignored) {
                    }
                    readFailCount = 0;
                    recordFailCount = 0;
                    readEmptyCount = 0;
                    hasReportEmpty = false;
                } else {
                    //音频数据为空
                    if (pcmData.type == 2) {
                        // This counter is never reset except by a good frame, so the -8013 report
                        // fires once, on the tenth empty-under-focus frame since the last good
                        // one.
                        readEmptyCount++;
                        if (!hasReportEmpty && readEmptyCount >= 10) {
                            RtmpLog.warn("xrecord: report empty audio data");
                            LiveAudioReporter.reportException(-8013, null);
                            hasReportEmpty = true;
                        }
                    } else if (pcmData.type == 0) {
                        RtmpLog.warn("xrecord: read mic data is empty");
                        // Example: four zero-length reads with no good frame between them make
                        // recordFailCount 4, which is greater than 3, so recovery runs with code
                        // 0.
                        if (++recordFailCount > MAX_CONSECUTIVE_ERRORS) {
                            // isRecording is cleared before recovery, so the loop stops unless
                            // recording is set again during recovery.
                            isRecording = false;
                            triggerRecovery(AudioCapture.this, pcmData.type);
                            recordFailCount = 0;
                        }
                        //读取返回错误码
                    } else {
                        RtmpLog.warn("xrecord: read mic data error");
                        // Read errors use their own count; the fourth sends the frame type to
                        // recoverFromError as the report code.
                        if (++readFailCount > MAX_CONSECUTIVE_ERRORS) {
                            isRecording = false;
                            triggerRecovery(AudioCapture.this, pcmData.type);
                        }
                    }
                }
            }
        }
    }

    /**
     * Callbacks run on whichever thread invoked the method that fires them: the start caller, or
     * the read thread during recovery.
     */
    public interface RecordCallback {
        void onError(int code);

        void onRecordFailed();

        void onStopped();

        void onPermissionDenied();
    }
}
