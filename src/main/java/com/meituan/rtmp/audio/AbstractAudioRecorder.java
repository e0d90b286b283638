/*
 * Wraps one Android AudioRecord. configure and setConfig store the rate, channel mask, format,
 * source and buffer size. startRecordingWithSource, or startRecording2 with the stored source,
 * tears down any previous recorder, builds a new AudioRecord from those fields, starts it and
 * returns an int code. stopRecording2 and resetAndReleaseRecorder both stop and release the
 * recorder and null the field, logging failures through PublishLogger rather than throwing. The
 * volatile isRecording and isInitialized flags record the outcome, and the isRecordingState,
 * isStoppedState and isPendingState helpers classify the returned codes.
 */
package com.meituan.rtmp.audio;

import android.media.AudioRecord;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.PublishLogger;

public abstract class AbstractAudioRecorder implements AudioSource
{
    /**
     * Hook for the guard at the top of many methods here: when PatchProxy.isSupport returns true,
     * the call goes to PatchProxy.accessDispatch and the method returns without running its own
     * body, casting the dispatch result for non-void methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * As returned by startRecordingWithSource: 0 means started, 1 already recording, 2 AudioRecord
     * construction threw, 3 startRecording threw, and 4 the recorder did not reach
     * RECORDSTATE_RECORDING.
     */
    protected static final int STATE_IDLE = 0;

    protected static final int STATE_READY = 1;

    protected static final int STATE_PENDING = 2;

    public static final int STATE_RECORDING = 3;

    protected static final int STATE_STARTED = 4;

    protected static final int STATE_FAILED = -1;

    /**
     * Settings for the next AudioRecord, which the constructor defaults and configure and
     * setConfig overwrite; changes apply when startRecordingWithSource next builds a recorder.
     */
    protected int sampleRate;

    protected int audioFormat;

    protected int channelConfig;

    protected int audioSource;

    /** AudioRecord buffer size in bytes from the voice config; 0 uses four minimum buffers. */
    protected int bufferSize;

    /**
     * Null before the first start and after every stop or reset; replaced by each
     * startRecordingWithSource call that gets past the isRecording check.
     */
    protected AudioRecord audioRecord;

    /**
     * Set only after startRecording left the recorder in RECORDSTATE_RECORDING; cleared by
     * resetFlags.
     */
    protected volatile boolean isRecording;

    /**
     * Set once the AudioRecord constructor returns without throwing, which does not by itself mean
     * the platform recorder initialized.
     */
    protected volatile boolean isInitialized;

    /**
     * When a patch takes over, this body is skipped and the four defaults below are not applied.
     */
    public AbstractAudioRecorder()
    {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "9a6ed4085c7ba7174697c709778ad25d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "9a6ed4085c7ba7174697c709778ad25d");
            return;
        }

        this.sampleRate = 16000;
        this.audioFormat = 2;
        this.channelConfig = 16;
        this.audioSource = 1;

    }

    @Override
    public final void configure(int sampleRate, boolean isStereo, int audioFormat, int audioSource)
    {
        // The boolean goes into the patch argument array as byte 1 or 0.
        Object[] objects = new Object[]{sampleRate, isStereo ? (byte) 1 : (byte) 0, audioFormat, audioSource};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "2a8037813d4743fd17163fb95dc74878",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "2a8037813d4743fd17163fb95dc74878");
            return;
        }

        this.sampleRate = sampleRate;
        this.audioFormat = audioFormat;
        this.audioSource = audioSource;
        // Only stereo changes the mask, to 3 << 2 = 12; passing false keeps the current mask, so
        // an earlier stereo setting stays until setConfig overwrites it.
        if (isStereo) {
            channelConfig = 3 << 2;
        }
    }

    /**
     * Takes the recorder settings of the voice config for the next AudioRecord; a value of 0 or
     * less keeps the current one.
     */
    @Override
    public final void setConfig(RecorderConfig config)
    {
        if (config == null) {
            return;
        }
        if (config.source > 0) {
            this.audioSource = config.source;
        }
        if (config.channel > 0) {
            this.channelConfig = config.channel;
        }
        if (config.format > 0) {
            this.audioFormat = config.format;
        }
        if (config.bufferSize > 0) {
            this.bufferSize = config.bufferSize;
        }
    }

    /** Session id of the current AudioRecord, -1 while there is none. */
    @Override
    public final int getAudioSessionId()
    {
        // Reads the field once, so the null check and the call use the same reference.
        AudioRecord record = audioRecord;
        return record != null ? record.getAudioSessionId() : -1;
    }

    /** Audio source the current AudioRecord records from, -1 while there is none. */
    @Override
    public final int getAudioResource()
    {
        AudioRecord record = audioRecord;
        return record != null ? record.getAudioSource() : -1;
    }

    @Override
    public final boolean isRecording()
    {
        return isRecording;
    }

    @Override
    public final int getSampleRate()
    {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "35cb6e786b6b57d4f64e80b2de9128c3",
                4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objects, this, redirect, false, "35cb6e786b6b57d4f64e80b2de9128c3");
        }

        // Once a recorder exists, its actual rate is reported instead of the requested one.
        if (audioRecord != null) {
            return audioRecord.getSampleRate();
        }
        return sampleRate;
    }

    @Override
    public final int getChannelCount()
    {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "1e07b020268b1e1be27d6d59997f7e88",
                4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objects, this, redirect, false, "1e07b020268b1e1be27d6d59997f7e88");
        }

        // Reports the audio source of the current recorder, falling back to the stored
        // audioSource.
        if (audioRecord != null) {
            return audioRecord.getAudioSource();
        }

        return audioSource;
    }

    public final int startRecording2()
    {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "9478b26924c5db442ec341572bb66c98",
                4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objects, this, redirect, false, "9478b26924c5db442ec341572bb66c98");
        }

        return startRecordingWithSource(audioSource);
    }

    public final int startRecordingWithSource(int source)
    {
        Object[] objects = new Object[]{source};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "f35403fd3addd06b0a3ef90b508c1f2c",
                4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objects, this, redirect, false, "f35403fd3addd06b0a3ef90b508c1f2c");
        }

        // While recording, the running recorder is kept and nothing is rebuilt.
        if (isRecording) {
            return STATE_READY;
        }

        //reset old state
        resetAndReleaseRecorder();

        // Any earlier recorder has already been stopped, released and nulled, so if the
        // constructor throws, audioRecord stays null. The buffer is bufferSize when positive,
        // otherwise four times getBufferSize2; a 1280-byte minimum, for example, rounds to 8192
        // and gives 32768.
        try {
            audioRecord =
                    new AudioRecord(source, sampleRate, channelConfig, audioFormat, bufferSize > 0 ? bufferSize : getBufferSize2() * 4);
            isInitialized = true;
        } catch (Exception ex) {
            isInitialized = false;
            PublishLogger.logInitAudioFail(ex);
        }

        // Construction threw, so there is nothing to release and the code is 2.
        if (!isInitialized) {
            return STATE_PENDING;
        } else {
            int result = STATE_RECORDING;
            try {
                // startRecording throws IllegalStateException on an AudioRecord that did not
                // initialize; the catch below then leaves result at 3.
                audioRecord.startRecording();
                int recordState = audioRecord.getRecordingState();
                if (recordState == AudioRecord.RECORDSTATE_RECORDING) {
                    isRecording = true;
                    result = STATE_IDLE;
                } else {
                    isRecording = false;
                    PublishLogger.logStartAudioStateError(recordState);
                    result = STATE_STARTED;
                }
            } catch (Exception ex) {
                isRecording = false;
                PublishLogger.logStartAudioException(ex);
            }
            // Any failed start releases the recorder, so the next call starts from scratch; a
            // successful one keeps it in audioRecord.
            if (!isRecording) {
                resetAndReleaseRecorder();
            }
            return result;
        }
    }

    public final void stopRecording2()
    {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "9088c662babcdc347f24c4cd05c0533e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "9088c662babcdc347f24c4cd05c0533e");
            return;
        }

        PublishLogger.logRecordStop();

        // The flags are cleared before stopping, so isRecording() reads false even when stop
        // throws.
        resetFlags();

        try {
            if (audioRecord != null) {
                audioRecord.stop();
            }
        } catch (Exception ex) {
            PublishLogger.logRecordStopError(ex);
        } finally {
            //release even if stop failed
            releaseAudioRecord();
            audioRecord = null;
        }
    }

    /**
     * Clears both flags without touching the AudioRecord.
     */
    public final void resetFlags()
    {
        this.isRecording = false;
        this.isInitialized = false;
    }

    public final int getBufferSize2()
    {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "22a01526c107401721cfdb2e0d1711a1",
                4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objects, this, redirect, false, "22a01526c107401721cfdb2e0d1711a1");
        }

        // Queries the platform minimum with format 2, not the audioFormat field.
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, 2);
        // round up to a multiple of 8192
        int buffSize = minBufferSize + (8192 - 1);
        // Worked example: 1280 + 8191 = 9471, and 9471 - 9471 % 8192 (1279) = 8192; an exact 8192
        // stays 8192; a negative error code such as -2 gives 8189 - 8189 = 0.
        buffSize = buffSize - buffSize % 8192;
        return buffSize;
    }

    /**
     * Stops and releases the current recorder, then clears the state flags.
     */
    public final synchronized void resetAndReleaseRecorder()
    {
        // Synchronized on this instance, while stopRecording2 performs the same stop and release
        // without taking the lock.
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "9f4129886786101a85113bd8be346df5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "9f4129886786101a85113bd8be346df5");
            return;
        }

        PublishLogger.logResetState();

        // Without a recorder, only the flags are cleared. The finally block releases and nulls the
        // recorder even when stop throws, as it does on a recorder that never initialized.
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (Exception ex) {
                PublishLogger.logRecordStopError(ex);
            } finally {
                releaseAudioRecord();
                audioRecord = null;
            }
        }
        resetFlags();
    }

    /**
     * Frees the platform resources of audioRecord, logging instead of throwing; callers null the
     * field afterwards.
     */
    private void releaseAudioRecord()
    {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "ddd7f9484c5d1856a0f4ef6b5a06b628",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "ddd7f9484c5d1856a0f4ef6b5a06b628");
            return;
        }

        try {
            if (audioRecord != null) {
                audioRecord.release();
            }
        } catch (Exception ex) {
            PublishLogger.logRecordStopErrorSecond(ex);
        }
    }

    // checks on the result codes of startRecordingWithSource
    public final boolean isRecordingState(int state)
    {
        // True for codes 3 and 4, which startRecordingWithSource returns when a built recorder
        // failed to start, by exception or by wrong record state.
        return state == STATE_RECORDING || state == STATE_STARTED;
    }

    public final boolean isStoppedState(int state)
    {
        // True for 0, a fresh successful start, and 1, a start skipped because recording was
        // already on.
        return state == STATE_IDLE || state == STATE_READY;
    }

    /**
     * True only for 2, returned when the AudioRecord constructor threw.
     */
    public final boolean isPendingState(int state)
    {
        return state == STATE_PENDING;
    }
}
