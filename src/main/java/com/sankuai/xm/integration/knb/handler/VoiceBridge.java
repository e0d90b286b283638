package com.sankuai.xm.integration.knb.handler;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.IOException;

/**
 * The voice recording and playing the "dxsdk.*" voice handlers share: one recording and one
 * playback at a time (AMR files, as IM voice messages carry).
 */
final class VoiceBridge {
    static final VoiceBridge INSTANCE = new VoiceBridge();
    /** Longest recording in milliseconds when the page sets none. */
    static final int DEFAULT_MAX_DURATION = 60000;

    private MediaRecorder recorder;
    private String recordPath;
    private long recordStart;
    private int maxDuration = DEFAULT_MAX_DURATION;
    private MediaPlayer player;

    private VoiceBridge() {
    }

    synchronized void setMaxDuration(int millis) {
        maxDuration = millis > 0 ? millis : DEFAULT_MAX_DURATION;
    }

    synchronized int getMaxDuration() {
        return maxDuration;
    }

    /** Starts recording into path (a running recording is stopped first). */
    synchronized void startRecord(String path) throws IOException {
        stopRecord();
        MediaRecorder next = new MediaRecorder();
        try {
            next.setAudioSource(MediaRecorder.AudioSource.MIC);
            next.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            next.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            next.setMaxDuration(maxDuration);
            next.setOutputFile(path);
            next.prepare();
            next.start();
        } catch (IOException | RuntimeException e) {
            next.release();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        recorder = next;
        recordPath = path;
        recordStart = System.currentTimeMillis();
    }

    /** Stops the recording; answers its file and length in milliseconds, or null when none ran. */
    synchronized Object[] stopRecord() {
        if (recorder == null) {
            return null;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any sound was taken: the file holds nothing
        }
        recorder.release();
        recorder = null;
        return new Object[]{recordPath, System.currentTimeMillis() - recordStart};
    }

    /** The loudest level since the last call (0 when nothing is recording). */
    synchronized int getAmplitude() {
        return recorder == null ? 0 : recorder.getMaxAmplitude();
    }

    /** Plays the file (a playing one is stopped first). */
    synchronized void play(String path) throws IOException {
        stopPlay();
        MediaPlayer next = new MediaPlayer();
        try {
            next.setDataSource(path);
            next.prepare();
        } catch (IOException | RuntimeException e) {
            next.release();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        next.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlay();
            }
        });
        next.start();
        player = next;
    }

    synchronized boolean stopPlay() {
        if (player == null) {
            return false;
        }
        try {
            player.stop();
        } catch (IllegalStateException e) {
            // already stopped
        }
        player.release();
        player = null;
        return true;
    }
}
