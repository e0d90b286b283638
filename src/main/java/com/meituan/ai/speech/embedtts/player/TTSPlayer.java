package com.meituan.ai.speech.embedtts.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.meituan.ai.speech.embedtts.TTSConfig;
import com.meituan.ai.speech.embedtts.TTSManager;

/**
 * Speaks a text: asks the TTS manager to synthesise it, then reads the segment's audio from the
 * manager and plays it as 16 kHz mono PCM, reporting each stage to the callback.
 */
public final class TTSPlayer {
    private final Object lock = new Object();
    private AudioTrack track;
    private Thread reader;
    private volatile boolean stopped;

    private TTSPlayer() {
    }

    /**
     * The engine's status, or -1 while there is no initialised engine.
     */
    public int getTtsStatus() {
        TTSManager manager = TTSManager.getInstance();
        return manager == null ? -1 : manager.getStatus();
    }

    public void play(String appKey, String text, TTSConfig config, final TTSPlayerCallback callback) {
        TTSManager manager = TTSManager.getInstance();
        if (manager == null) {
            callback.onFailed(-1, "TTSManager is not built");
            return;
        }
        stop();
        stopped = false;
        callback.onReady();
        final int sampleRate = config != null ? config.getSampleRate() : 16000;
        manager.translateAndPlayVoice(appKey, text, config, new PlayerListener() {
            @Override
            public void onStart(String segmentId) {
                startReading(segmentId, sampleRate, callback);
            }

            @Override
            public void onError(String segmentId, int code, String message) {
                callback.onFailed(code, message);
            }
        });
    }

    private void startReading(final String segmentId, final int sampleRate, final TTSPlayerCallback callback) {
        synchronized (lock) {
            int minBuffer = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, 4096), AudioTrack.MODE_STREAM);
            track.play();
            callback.onStart();
            reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] buffer = new byte[4096];
                    int size;
                    // A non-negative count is audio; -1 and below end the segment.
                    while (!stopped && (size = TTSManager.getInstance().getVoiceData(segmentId, buffer)) >= 0) {
                        if (size == 0) {
                            callback.onBuffer();
                            try {
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                break;
                            }
                            continue;
                        }
                        callback.onDataSynthesised(buffer, size);
                        AudioTrack current = track;
                        if (current != null) {
                            current.write(buffer, 0, size);
                        }
                    }
                    if (stopped) {
                        callback.onStop();
                    } else {
                        callback.onEnd();
                    }
                }
            }, "TTSPlayer");
            reader.start();
        }
    }

    public void pause() {
        synchronized (lock) {
            if (track != null) {
                track.pause();
            }
        }
    }

    public void resume() {
        synchronized (lock) {
            if (track != null) {
                track.play();
            }
        }
    }

    public void stop() {
        stopped = true;
        TTSManager manager = TTSManager.getInstance();
        if (manager != null) {
            manager.stopPlayVoice();
        }
        synchronized (lock) {
            if (track != null) {
                track.stop();
                track.release();
                track = null;
            }
        }
    }

    public static final class Builder {
        public TTSPlayer build() {
            return new TTSPlayer();
        }
    }
}
