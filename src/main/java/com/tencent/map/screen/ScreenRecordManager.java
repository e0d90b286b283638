/*
 * Holds one app-wide screen recording session and builds it from a MediaProjection. init creates a
 * fixed video config and, only if a short microphone test passes, an audio config. It then makes a
 * time-stamped .mp4 path under the given directory, gets or creates a virtual display, and wraps
 * them in a ScreenRecord. startRecord needs that recorder and fires the listener around starting
 * it. When the recorder reports a stop, a posted task clears mRecorder and mVirtualDisplay through
 * stopRecorder, so the next init builds a fresh session.
 */
package com.tencent.map.screen;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;

import com.tencent.map.screen.encode.AudioEncodeConfig;
import com.tencent.map.screen.encode.VideoEncodeConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 屏幕录制总管理类
 */
public class ScreenRecordManager {
    /**
     * onPrepare and onStart run synchronously inside startRecord, on the caller's thread. onStop
     * runs from the task posted by the recorder's stop callback, after the manager state has been
     * cleared.
     */
    public interface OnRecordListener {
        public void onPrepare();

        public void onStart();

        public void onStop();
    }

    /**
     * Created eagerly. All session state lives in this instance except uuid, which is static.
     */
    private static ScreenRecordManager mInstance = new ScreenRecordManager();
    /**
     * Scales both bitrates. With 8000 the audio bitrate is 8000 and the video bitrate is 8000 * 20
     * = 160000. A change only affects configs built by later init calls.
     */
    public int bitrateScale = 8000;

    public static ScreenRecordManager getInctance() {
        return mInstance;
    }

    private OnRecordListener onRecordListener;

    // MIME types for the encoders
    static final String AUDIO_AVC = "audio/mp4a-latm"; // AAC audio
    static final String VIDEO_AVC = "video/avc"; // H.264 Advanced Video
    private boolean isRecording = false;
    /**
     * Reads the recorder's own state rather than the isRecording field. It is false before init
     * and after stopRecorder.
     */
    public boolean isRecording() {
        if (mRecorder == null) {
            return false;
        }
        return mRecorder.isRunning();
    }

    /**
     * True from a successful init until stopRecorder runs.
     */
    public boolean isInited() {
        return null != mRecorder;
    }

    private String mOutputPath = null;

    /**
     * init does nothing while a recorder exists, so a second call with another path keeps the
     * first recorder and output file. isMicFree briefly opens the microphone on every first-time
     * call.
     */
    public void init(MediaProjection mediaProjection, String savePath) {

        if (mRecorder == null) {
            mMediaProjection = mediaProjection;
            VideoEncodeConfig video = createVideoConfig();
            AudioEncodeConfig audio = isMicFree() ? createAudioConfig() : null;

            if (video == null) {
                return;
            }
            if (savePath == null  || savePath.isEmpty()) {
                cancelRecorder();
                return;
            }
            File dir = new File(savePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Locale.US keeps the timestamp digits ASCII on any device locale. With uuid "abc" the
            // name is "<yyyyMMdd_HHmmss>_abc.mp4".
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.US);
            mOutputPath = savePath + File.separator + format.format(new Date())
                    + "_" + uuid + ".mp4";
            File file = new File(mOutputPath);
            mRecorder = newRecorder(mediaProjection, video, audio, file);

        }
    }

    /**
     * Reuses the cached display when one exists and only resizes it if its size differs from the
     * config, keeping dpi 1. The display is created with no surface.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private VirtualDisplay getOrCreateVirtualDisplay(
            MediaProjection mediaProjection, VideoEncodeConfig config) {
        if (mVirtualDisplay == null) {
            mVirtualDisplay = mediaProjection.createVirtualDisplay(
                    "ScreenRecorder-display0", config.width, config.height, 1 /*dpi*/,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                    null /*surface*/, null, null);
        } else {
            // resize if size not matched
            Point size = new Point();
            mVirtualDisplay.getDisplay().getSize(size);
            if (size.x != config.width || size.y != config.height) {
                mVirtualDisplay.resize(config.width, config.height, 1);
            }
        }
        return mVirtualDisplay;
    }

    private ScreenRecord newRecorder(MediaProjection mediaProjection,
            VideoEncodeConfig video, AudioEncodeConfig audio, final File output) {
        final VirtualDisplay display = getOrCreateVirtualDisplay(
                mediaProjection, video);
        final ScreenRecord r = new ScreenRecord(video, audio, display, output.getAbsolutePath());
        // Each recorder gets its own callback. The callback keeps a reference to r so it can tell
        // a stale recorder from the current one.
        r.setCallback(new ScreenRecord.Callback() {
            // Keeps the first positive presentation time reported. Later reports do not change it.
            long startTime = 0;

            @Override
            public void onStop(Throwable error) {
                // new Handler() binds to the Looper of the thread that calls onStop.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // If init has since installed a different recorder, this old recorder's
                        // stop must not tear down the new session. When mRecorder is already null,
                        // the task still runs stopRecorder and notifies onStop.
                        if (mRecorder != null && mRecorder != r) {
                            return;
                        }
                        stopRecorder();
                        if (onRecordListener != null)
                            onRecordListener.onStop();
                    }
                });
                // This runs right away, before the posted task. A failed recording's file is
                // deleted.
                if (error != null) {
                    error.printStackTrace();
                    output.delete();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onRecording(long presentationTimeUs) {
                if (startTime <= 0) {
                    startTime = presentationTimeUs;
                }

            }
        });
        return r;
    }

    /**
     * Throws if init has not created a recorder. If the recorder is already running, it returns
     * without any listener calls.
     */
    public void startRecord() throws IllegalArgumentException {
        if (mRecorder == null) {
            throw new IllegalArgumentException("未初始化，请先调用init");
        }
        if (mRecorder.isRunning()) {
            return;
        }
        if (onRecordListener != null) {
            onRecordListener.onPrepare();
        }
        mRecorder.start();
        if (onRecordListener != null) {
            onRecordListener.onStart();
        }
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    /**
     * Nulling both fields makes isInited false and forces the next init to create a new recorder
     * and look up the display again.
     */
    public void stopRecorder() {
        if (mRecorder != null) {
            mRecorder.quit();
        }
        mRecorder = null;
        mVirtualDisplay = null;
    }

    /**
     * Mono at 11025 Hz, matching the rate used by the microphone test. The bitrate is 8000 with
     * the default scale.
     */
    private AudioEncodeConfig createAudioConfig() {
        int sampleRate = 11025;
        final String codec = "OMX.google.aac.encoder";
        final String mime = AUDIO_AVC;
        final int bitrate = bitrateScale * 1;
        final int channelCount = 1;
        AudioEncodeConfig config = new AudioEncodeConfig(codec, mime, bitrate,
                sampleRate, channelCount, 1);
        return config;
    }

    /**
     * Fixed 480x720 at 30 fps with iframe 5 and a named encoder. The bitrate is 160000 with the
     * default scale.
     */
    private VideoEncodeConfig createVideoConfig() {
        final int bitrate = bitrateScale * 20; 
        final int frameRate = 30;
        final String codec = "OMX.hisi.video.encoder.avc";
        final int width = 480;
        final int height = 720;
        final int iframe = 5;
        final String mime = VIDEO_AVC;
        VideoEncodeConfig config = new VideoEncodeConfig(width, height, bitrate,
                frameRate, iframe, codec, mime, null);
        return config;
    }

    private ScreenRecord mRecorder;
    private VirtualDisplay mVirtualDisplay;

    private void cancelRecorder() {
        if (mRecorder == null)
            return;
        stopRecorder();
    }

    public String getSavePath() {
        return mOutputPath;
    }

    private MediaProjection mMediaProjection = null;
    /**
     * Shared by every session and appended to each output file name, so set it before init.
     */
    private static String uuid = "";

    public static void setUuid(String uuid) {
        ScreenRecordManager.uuid = uuid;
    }

    /**
     * Opens a throwaway AudioRecord on the microphone. It returns true only if the record was
     * stopped beforehand and then actually entered the recording state. Any exception yields
     * false, and the record is always released in finally.
     */
    public boolean isMicFree() {
        int SAMPLE_RATE = 11025;
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);

        AudioRecord audio = new AudioRecord(MediaRecorder.AudioSource.MIC,
                11025, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_DEFAULT, bufferSize);

        boolean recordingCorrect = false;
        try {
            // the mic is free only if it was idle and can actually start recording
            boolean stoppedBefore = audio.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED;
            audio.startRecording();
            if (audio.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                audio.stop();
            } else {
                recordingCorrect = stoppedBefore;
            }
        } catch (Exception e) {
            recordingCorrect = false;
        } finally {
            audio.release();
            audio = null;

        }

        return recordingCorrect;
    }
}
