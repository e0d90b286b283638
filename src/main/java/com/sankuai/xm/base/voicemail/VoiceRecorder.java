/*
 * Drives one MediaRecorder and one MediaPlayer for voice mails, and every public method is
 * synchronized on the instance, so state changes one call at a time. startRecording fills a
 * VoiceMessage with its path. stopRecording later writes the message's length, and cancelRecording
 * deletes the file and clears both. play keeps its player until playback completes, fails or
 * finish is called, and release ends both recording and playback.
 */
package com.sankuai.xm.base.voicemail;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records voice mails as AMR files (one at a time, at most the set length) and plays them back.
 */
public class VoiceRecorder {
    /**
     * The limit in milliseconds, passed to setMaxDuration and also used to cap the length that
     * stopRecording reports. A new value applies to the next start and also to the cap of a
     * recording already under way.
     */
    private int maxRecordTime;
    private MediaRecorder recorder;
    /**
     * The message of the recording under way; it is non-null exactly while recorder is non-null,
     * since both are set together and cleared together.
     */
    private VoiceMessage recording;
    private long startTime;
    private MediaPlayer player;

    public VoiceRecorder(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
    }

    public synchronized void setMaxRecordTime(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
    }

    /** Starts recording to the path (ending a recording under way first); the message gets the path. */
    public synchronized void startRecording(String path, VoiceMessage message) {
        // Stopping first gives any earlier message its length before this recorder and message
        // take over the fields.
        stopRecording();
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setMaxDuration(maxRecordTime);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // On failure the half-made recorder is released and any partial file is removed; the
            // fields stay null and the message is left untouched.
            mediaRecorder.release();
            new File(path).delete();
            return;
        }
        recorder = mediaRecorder;
        recording = message;
        message.path = path;
        message.duration = 0;
        // elapsedRealtime keeps counting through deep sleep and is not moved by clock changes, so
        // the measured length stays right.
        startTime = SystemClock.elapsedRealtime();
    }

    /** Ends the recording; the message gets its length (at most the set length). */
    public synchronized void stopRecording() {
        if (recorder == null) {
            return;
        }
        // For example, with a 60000 ms limit, a recording stopped 75000 ms after its start reports
        // 60000, because the recorder itself stops at the limit.
        long length = Math.min(SystemClock.elapsedRealtime() - startTime, maxRecordTime);
        try {
            // MediaRecorder.stop throws when no valid audio was captured, for example on a stop
            // right after start; the length is then reported as 0.
            recorder.stop();
        } catch (RuntimeException e) {
            length = 0;
        }
        recorder.release();
        recorder = null;
        recording.duration = length;
        recording = null;
    }

    /** Ends the recording and deletes its file; the message keeps neither path nor length. */
    public synchronized void cancelRecording() {
        if (recorder == null) {
            return;
        }
        // Kept before stopRecording, which sets the recording field to null.
        VoiceMessage message = recording;
        stopRecording();
        if (message.path != null) {
            new File(message.path).delete();
        }
        message.path = null;
        message.duration = 0;
    }

    /** Plays the file on the stream type (AudioManager.STREAM_*), ending what was playing. */
    public synchronized void play(final String path, final RecordCallback callback, int streamType) {
        // Ends any earlier playback so that only one player exists at a time.
        finish();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // The legacy stream type, for example AudioManager.STREAM_MUSIC or STREAM_VOICE_CALL,
            // picks which volume stream the audio uses.
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releases this player when it reaches the end, before the callback hears of
                    // it.
                    finish();
                    if (callback != null) {
                        callback.onPlayComplete(path);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    finish();
                    if (callback != null) {
                        callback.onPlayError(path, what);
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            // prepare is synchronous, so a missing or unreadable file fails here and reaches the
            // catch, which reports error -1.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            mediaPlayer.release();
            if (callback != null) {
                callback.onPlayError(path, -1);
            }
            return;
        }
        // Only a player that has started is stored, so finish never sees a failed one.
        player = mediaPlayer;
        if (callback != null) {
            callback.onPlayStart(path);
        }
    }

    /** Stops playing. */
    public synchronized void finish() {
        if (player != null) {
            try {
                player.stop();
            } catch (RuntimeException ignored) {
                // not started yet
            }
            player.release();
            player = null;
        }
    }

    /** Ends recording and playing for good. */
    public synchronized void release() {
        // Cancelling deletes the file of a recording under way instead of keeping it.
        cancelRecording();
        finish();
    }
}
