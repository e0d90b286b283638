/*
 * Records 16 kHz mono 16-bit PCM from the default audio source into a file through one shared
 * instance. startRecord checks and sets the recording flag under the object lock, then hands a
 * task to the KnbExecutor worker. The task builds the AudioRecord, creates the file, calls
 * onStart, and writes samples until recording turns false. stopRecord only clears that flag and
 * marks the end as normal; the worker then stops and releases the recorder and reports
 * onCompleted. Setup or write errors release the recorder, delete the file and report onFail.
 */
package com.dianping.titans.js.jshandler.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.annotation.NonNull;

import com.dianping.titans.utils.Logger;
import com.sankuai.meituan.android.knb.KnbExecutor;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 语音录制帮助类
 */
public final class AudioRecorder {
    // 无麦克风权限
    public static final int MIC_PERMISSION_ERROR = 543;
    // 正在录音错误
    public static final int ALREADY_RECORDING_ERROR = 3251;
    // 录音状态错误
    public static final int WRONG_STATE_ERROR = 3252;
    // 录音开启异常
    public static final int START_FAILED_ERROR = 3250;
    // 重复停止
    public static final int STOP_WRONG_STATE_ERROR = 3257;
    // 停止时未启动录音
    public static final int NOT_INITIALIZED_ERROR = 3258;
    // 停止录音时发生异常
    public static final int STOP_FAILED_ERROR = 3259;

    // 正常结束录音
    public static final int INTERRUPT_NORMAL = 0;
    // 中断类型
    public static final int INTERRUPT_PAUSE = 1;
    // 正在录音中
    public static final int INTERRUPT_RECORDING = 2;

    // 最大录制时长
    private static int maxDurationMs = 60000;
    // 缓冲区的总大小
    private static int bufferSize = 2048;

    /**
     * Format settings used by both AudioRecord construction paths; at 16000 mono samples a second,
     * each second of audio is 16000 shorts, or 32000 bytes in the output file.
     */
    private static final int AUDIO_SOURCE = MediaRecorder.AudioSource.DEFAULT;
    // 采样率
    private static final int SAMPLE_RATE = 16000;
    // 单声道
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    // 16位PCM编码
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    // 录音
    public AudioRecord audioRecord;
    // 输出文件
    public File outputFile;
    // 当前录制时长
    public int durationMs = 0;
    // 录音结束类型
    public int interruptCode;
    // 录制标识
    public boolean recording = false;

    /**
     * Lower bound applied to the recorder buffer size returned by AudioRecord.getMinBufferSize in
     * the record task.
     */
    public static int getBufferSize() {
        return bufferSize;
    }

    /**
     * Recording limit in milliseconds; the worker loop ends the recording itself once this much
     * wall-clock time has passed.
     */
    public static int getMaxDuration() {
        return maxDurationMs;
    }

    private AudioRecorder() {
    }

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first initialised, which the JVM
     * performs once, so every caller gets the same recorder.
     */
    public static AudioRecorder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    static final class InstanceHolder {
        public static final AudioRecorder INSTANCE = new AudioRecorder();
    }

    /**
     * With a null param the text is logged as is; otherwise it is used as a format string, so
     * "time:%d" with 1500 logs "time:1500".
     */
    public static void log(String text, Object param) {
        if (param == null) {
            Logger.debug("KNBAudioManager", text);
        } else {
            Logger.debug("KNBAudioManager", String.format(text, param));
        }
    }


    /**
     * 录音结果回调
     */
    interface RecordCallback {

        void onStart();

        void onFail(String errMsg, int code);

        /**
         * duration is in whole seconds, capped at the maximum; 61234 ms becomes min(61234, 60000)
         * / 1000 = 60.
         */
        void onCompleted(File file, int interruptCode, int duration);
    }

    /**
     * 开始录音
     */
    public final void startRecord(@NonNull RecordCallback callback, @NonNull File file) {
        // Locked so two concurrent starts cannot both pass; recording is set here, before the
        // worker assigns audioRecord, so a start right after another is rejected.
        synchronized (this) {
            // A non-null audioRecord means a worker still owns a recorder; the recording flag
            // covers the gap before the worker has assigned it.
            if (null != audioRecord || recording) {
                // 正在录音中
                callback.onFail("already recording", ALREADY_RECORDING_ERROR);
                return;
            }

            outputFile = file;
            // This value survives to onCompleted only when the loop ends at the time limit,
            // because stopRecord overwrites it with INTERRUPT_NORMAL.
            interruptCode = INTERRUPT_RECORDING;
            recording = true;
            // 在工作线程执行
            runOnWorker(createRecordTask(callback));
        }
    }

    /**
     * 结束录音
     */
    public final void stopRecord(RecordCallback callback) {
        synchronized (this) {

            // audioRecord is also null while the worker is still building it, so a stop issued
            // right after a start is reported as not initialised.
            if (null == audioRecord) {
                if (null != callback) {
                    // 还未开启录音
                    callback.onFail("no init", NOT_INITIALIZED_ERROR);
                }
                return;
            }

            try {
                log("stopRecord begin", null);

                // 也可以判断录音状态是否是 AudioRecord.RECORDSTATE_RECORDING
                if (recording) {
                    // 正常结束录音
                    interruptCode = INTERRUPT_NORMAL;
                    // Clearing the flag only signals the worker; its loop exits after the current
                    // read returns, and the stop and release happen on that thread.
                    recording = false;
                    log("stopRecord", null);

                    if (callback != null) {
                        callback.onStart();
                    }
                } else if (null != callback) {
                    // 录音未启动
                    callback.onFail("wrong state ", STOP_WRONG_STATE_ERROR);
                }

            } catch (Exception e) {
                if (null != callback) {
                    callback.onFail(e.getLocalizedMessage(), STOP_FAILED_ERROR);
                }
            }
        }
    }

    /**
     * 开始录音
     */
    private Runnable createRecordTask(@NonNull final RecordCallback callback) {
        return new Runnable() {
            @Override
            public void run() {
                // The result is in bytes and may be a negative error code; taking the max with
                // 2048 keeps the size positive.
                int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
                // 缓冲区不小于 getBufferSize()
                minBufferSize = Math.max(minBufferSize, getBufferSize());

                try {
                    // AudioRecord.Builder exists only from API 23; older devices use the
                    // five-argument constructor with the same settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 初始化AudioRecord
                        audioRecord = new AudioRecord.Builder()
                                .setAudioSource(AUDIO_SOURCE)
                                .setAudioFormat(new AudioFormat.Builder()
                                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                        .setSampleRate(SAMPLE_RATE)
                                        .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                                        .build())
                                .setBufferSizeInBytes(minBufferSize)
                                .build();
                    } else {
                        audioRecord = new AudioRecord(AUDIO_SOURCE, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, minBufferSize);
                    }

                    // 创建文件
                    if (!outputFile.getParentFile().exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        outputFile.getParentFile().mkdirs();
                    }

                    // FileOutputStream below truncates an existing file, so any older content is
                    // replaced.
                    if (!outputFile.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        outputFile.createNewFile();
                    }

                    // 开始录音
                    audioRecord.startRecording();
                    log("startRecord begin,interruptCode:", interruptCode);

                    // 调用 onStart 回调录音已开启
                    callback.onStart();

                    try (FileOutputStream fos = new FileOutputStream(outputFile);
                         BufferedOutputStream bos = new BufferedOutputStream(fos);
                         DataOutputStream dos = new DataOutputStream(bos)) {

                        // The buffer holds minBufferSize shorts, and each read asks for up to that
                        // many samples.
                        short[] buffer = new short[minBufferSize];

                        int bufferReadResult;

                        long startTime = System.currentTimeMillis();

                        // recording is cleared by stopRecord, by the time limit below, or by
                        // releaseRecorder.
                        while (recording) {
                            log("startRecord while time:%d", System.currentTimeMillis() - startTime);
                            // 用该方法循环地从缓冲区中读取声音数据到 buffer 中去
                            bufferReadResult = audioRecord.read(buffer, 0, minBufferSize);

                            // read returns the number of shorts read or a negative error code;
                            // zero or negative results write nothing and the loop reads again.
                            if (bufferReadResult > 0) {
                                for (int i = 0; i < bufferReadResult; i++) {
                                    // writeShort stores each sample big-endian, so the file is raw
                                    // PCM with no header.
                                    dos.writeShort(buffer[i]);
                                }

                                long cur = System.currentTimeMillis();

                                // Duration comes from elapsed wall-clock time since the loop
                                // began, not from the count of samples written.
                                durationMs = (int) (cur - startTime);

                                // Closing the streams and clearing the flag ends the loop;
                                // interruptCode keeps INTERRUPT_RECORDING, so the caller can tell
                                // this stop from a manual one.
                                if (cur - startTime >= getMaxDuration()) {
                                    // 录音时长超出限定范围,自动终止
                                    dos.close();
                                    bos.close();
                                    fos.close();
                                    recording = false;
                                }
                            }
                        }

                        log("startRecord will stop", null);
                        // 停止录音
                        audioRecord.stop();
                        // release frees the native recorder; nulling the field afterwards lets the
                        // next startRecord pass its check.
                        audioRecord.release();
                        // Cleared here, or by releaseRecorder in the catch blocks on error.
                        audioRecord = null;

                        // Example: a manual stop after 4500 ms reports code 0 and min(4500, 60000)
                        // / 1000 = 4 seconds.
                        callback.onCompleted(outputFile, interruptCode, Math.min(durationMs, getMaxDuration()) / 1000);
                        log("startRecord onCompleted", null);
                    }
                } catch (IllegalStateException e) {
                    // IllegalStateException comes from AudioRecord, for example startRecording on
                    // a recorder that failed to initialise; the partial file is deleted before
                    // reporting.
                    releaseRecorder();
                    outputFile.delete();
                    callback.onFail(e.getMessage(), WRONG_STATE_ERROR);
                    log("startRecord wrong state，errMsg=" + e.getLocalizedMessage(), null);
                } catch (Exception e) {
                    // Covers the remaining failures, such as an IOException from creating or
                    // writing the file.
                    releaseRecorder();
                    outputFile.delete();
                    callback.onFail(e.getMessage(), START_FAILED_ERROR);
                    log("startRecord errMsg=" + e.getLocalizedMessage(), null);
                }
            }
        };
    }

    private void runOnWorker(Runnable task) {
        // The task runs on the shared KnbExecutor instance, never on the caller's thread.
        KnbExecutor.Holder.INSTANCE.execute(task);
    }

    /**
     * Synchronized so it cannot interleave with startRecord or stopRecord; clearing recording and
     * audioRecord lets a later start succeed. stop may throw on a recorder that never started, and
     * ignoring that still lets release run.
     */
    private synchronized void releaseRecorder() {
        recording = false;
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }
    }
}
